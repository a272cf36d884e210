/*
 * Downloads a new app package from the URL in the "downloadUrl" extra into update.apk in the app's
 * external downloads folder, shows the progress in one notification, and then opens the system
 * package installer. onStartCommand sets up the notification and chains the download call with
 * save, which streams the response body to the file and emits whole percentages. Both the download
 * and the file write run on an io thread, while every notification update is observed on the main
 * thread. The manager and builder fields are shared by the progress callback and finish, which
 * turns the notification into a final message and stops the service on both failure and success.
 */
package com.talrivel.newdemo.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.talrivel.newdemo.util.RetrofitUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 版本更新服务: downloads the new version's file (extra "downloadUrl") and shows its progress in a notification;
 * then hands the file to the phone's installer and stops.
 */
public class UpdateService extends Service {

    /**
     * A fixed id, so each notify call replaces the same notification instead of adding a new one.
     */
    private static final int NOTIFY_ID = 0x1001;
    private static final String CHANNEL_ID = "update";

    private NotificationManager manager;
    private NotificationCompat.Builder builder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O on, so the builder's channel id must be
        // registered there first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        // The progress bar starts at 0 of 100, and ongoing keeps the user from dismissing the
        // notification while the download runs.
        builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载新版本")
                .setOngoing(true)
                .setProgress(100, 0, false);
        manager.notify(NOTIFY_ID, builder.build());
        // The file lives in the app's own external files directory, and a second download
        // overwrites it.
        File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        RetrofitUtil.getDemoApi().downloadApk(intent.getStringExtra("downloadUrl"))
                .flatMap(body -> save(body, apk))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                    // Progress values arrive here on the main thread, so the shared builder is
                    // only touched from that thread.
                    builder.setContentText(progress + "%").setProgress(100, progress, false);
                    manager.notify(NOTIFY_ID, builder.build());
                }, throwable -> {
                    // On a failed request or a failed write, the notification says so and the
                    // service stops; no installer is opened.
                    throwable.printStackTrace();
                    finish("新版本下载失败");
                }, () -> {
                    // Because save completes only after its streams are closed, the file is fully
                    // written before the installer reads it.
                    finish("新版本下载完成");
                    // The service is not an Activity, so starting one needs NEW_TASK, and the read
                    // grant lets the installer open the FileProvider content URI.
                    Intent install = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk), "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(install);
                });
        // If the process is killed, the system does not restart the service with a null intent.
        return START_NOT_STICKY;
    }

    /** Writes the file, emitting its progress in percent. */
    private static Observable<Integer> save(ResponseBody body, File file) {
        return Observable.create(emitter -> {
            // contentLength is -1 when the server sends no length; then no progress is emitted and
            // only completion follows.
            long total = body.contentLength();
            long done = 0;
            // Starting below 0 makes the first computed value, even 0, differ from it, so it is
            // emitted. For example, with total 1,000,000 and a first read of 8192 bytes, the value
            // is 819200 / 1,000,000 = 0.
            int percent = -1;
            // Any exception from reading or writing is passed on by Observable.create as onError,
            // which ends in the failure branch.
            try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                byte[] buffer = new byte[8 * 1024];
                int size;
                while ((size = is.read(buffer)) != -1) {
                    os.write(buffer, 0, size);
                    done += size;
                    // Integer division truncates, so only a change of whole percent emits. With
                    // total 200,000, done 8192 gives 4, and the next read, at 16384, gives 8.
                    if (total > 0 && done * 100 / total != percent) {
                        percent = (int) (done * 100 / total);
                        emitter.onNext(percent);
                    }
                }
            }
            emitter.onComplete();
        });
    }

    private void finish(String title) {
        // A progress of 0 of 0 removes the bar, and clearing ongoing lets the user swipe the
        // message away.
        builder.setContentTitle(title).setContentText(null).setOngoing(false).setProgress(0, 0, false);
        manager.notify(NOTIFY_ID, builder.build());
        // The notification stays after the service stops, because it was posted with notify rather
        // than as a foreground notification.
        stopSelf();
    }
}
