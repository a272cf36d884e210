/*
 * Manages a queue of course downloads, each stored as a greenDAO row keyed by downloadId and run
 * by DownloadManager with this service as its listener. Clients bind, take the service from the
 * binder and call its methods directly. Adding a download inserts a row, then starts it; pausing,
 * deleting and checking edit the rows. DownloadManager reports back through onDownloadChanged,
 * which stores the status and progress and posts the matching DownloadMessage. The DAO is fetched
 * anew through GreenDaoManager on every call.
 */
package com.talrivel.newdemo.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.calvelia.sdk.DownloadManager;
import com.talrivel.newdemo.course96k.Message.Cons;
import com.talrivel.newdemo.course96k.Message.DownloadMessage;
import com.talrivel.newdemo.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.newdemo.course96k.download.greendao.GreenDaoManager;
import com.talrivel.newdemo.course96k.download.greendao.OwnDownloadInfoDao;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载服务: the queue of course downloads. Each download is a record in the download database (its id is the
 * media's play address, its url the name of its folder under the download folder), run by the calvelia
 * {@link DownloadManager}; every change is posted as a {@link DownloadMessage}.
 */
public class ImplDownloadService extends Service implements DownloadManager.OnDownloadListener {

    private final IBinder binder = new DownloadServiceBinder();

    public class DownloadServiceBinder extends Binder {
        public ImplDownloadService getService() {
            return ImplDownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static OwnDownloadInfoDao dao() {
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
    }

    private static OwnDownloadInfo find(OwnDownloadInfoDao dao, String downloadId) {
        // unique() returns null when no row matches; gotoDownload's duplicate check keeps ids to
        // one row each.
        return dao.queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(downloadId)).unique();
    }

    private static void post(int type) {
        EventBus.getDefault().post(new DownloadMessage(type));
    }

    /** Adds a lesson's media to the download list and starts downloading it. */
    public void gotoDownload(String videoCode, boolean isCatalog, boolean isVideo, int parentIndex, int catalogIndex,
                             int courseId, String courseImg, String courseName, String catalogName, String parentName,
                             int courseIndex) {
        // A null or empty address posts DOWNLOAD_ERROR and stores nothing.
        if (TextUtils.isEmpty(videoCode)) {
            post(Cons.DOWNLOAD_ERROR);
            return;
        }
        OwnDownloadInfoDao dao = dao();
        // A second request for the same address posts HASDOWNLOAD and adds nothing.
        if (find(dao, videoCode) != null) {
            post(Cons.HASDOWNLOAD);
            return;
        }
        String folder = folderName(videoCode);
        // The row is stored before DownloadManager.start runs, so that the first reports in
        // onDownloadChanged find it instead of being dropped by its null check.
        dao.insert(new OwnDownloadInfo(null, videoCode, folder, null, 8, 0, isVideo, isCatalog, parentIndex,
                catalogIndex, courseId, courseIndex, courseImg, courseName, catalogName, parentName, false));
        post(Cons.ADD_DOWNLOAD_SUCCESS);
        // The play address serves as both id and address, and the MD5 name serves as the folder.
        DownloadManager.start(videoCode, videoCode, folder, this);
    }

    public void callGoOnDownload(String downloadId, String url, boolean isVideo) {
        // Starts the download the way gotoDownload does, with downloadId as the address; callers
        // pass the row's folder name as url.
        DownloadManager.start(downloadId, downloadId, url, this);
    }

    public void callPauseDownload(String downloadId, String url, boolean isVideo) {
        // Status 5 is written to the row here as well, so a later report of 5 with unchanged
        // progress is skipped by onDownloadChanged.
        DownloadManager.stop(downloadId, 5);
        OwnDownloadInfoDao dao = dao();
        OwnDownloadInfo info = find(dao, downloadId);
        if (info != null) {
            info.setStatus(5);
            dao.update(info);
        }
        post(Cons.DOWNLOAD_PROGRESS);
    }

    /** Deletes downloads: their records and their files. */
    public void calldeleteDownloadInfo(ArrayList<String> downloadIds) {
        OwnDownloadInfoDao dao = dao();
        // Ids that have no row are skipped, and a single DOWNLOAD_DELETE is posted after the loop.
        for (String downloadId : downloadIds) {
            OwnDownloadInfo info = find(dao, downloadId);
            if (info != null) {
                // The row's url is the folder name, so the files go together with the record.
                DownloadManager.delete(downloadId, info.getUrl());
                dao.delete(info);
            }
        }
        post(Cons.DOWNLOAD_DELETE);
    }

    /** Checks or unchecks a download in the downloading list. */
    public void callUpdateLocalDb(boolean isChecked, String downloadId) {
        OwnDownloadInfoDao dao = dao();
        OwnDownloadInfo info = find(dao, downloadId);
        if (info != null) {
            info.setIsChecked(isChecked);
            dao.update(info);
        }
    }

    /** Stops the running downloads and records them as queued (8), to go on with later. */
    public void callSaveDownload() {
        OwnDownloadInfoDao dao = dao();
        List<OwnDownloadInfo> infos = dao.queryBuilder()
                .where(OwnDownloadInfoDao.Properties.Status.in(3, 6)).list();
        for (OwnDownloadInfo info : infos) {
            DownloadManager.stop(info.getDownloadId(), 8);
            info.setStatus(8);
        }
        // All changed rows are written in one transaction, and no message is posted.
        dao.updateInTx(infos);
    }

    @Override
    public void onDownloadChanged(String id, int status, int progress) {
        OwnDownloadInfoDao dao = dao();
        OwnDownloadInfo info = find(dao, id);
        // Reports that repeat the stored status and progress are dropped, so listeners get one
        // message per change. Reports for ids without a row, for example deleted ones, are
        // ignored.
        if (info == null || (info.getStatus() == status && info.getProgress() == progress)) {
            return;
        }
        info.setStatus(status);
        info.setProgress(progress);
        dao.update(info);
        // Status 4 posts DOWNLOAD_FINISH, status 7 posts DOWNLOAD_ERROR, and any other status, for
        // example 5, posts DOWNLOAD_PROGRESS.
        post(status == 4 ? Cons.DOWNLOAD_FINISH : status == 7 ? Cons.DOWNLOAD_ERROR : Cons.DOWNLOAD_PROGRESS);
    }

    /** The folder of a download: the MD5 of its play address. */
    private static String folderName(String videoCode) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(videoCode.getBytes("UTF-8"));
            // Signum 1 reads the 16 digest bytes as a positive number. The %032x format pads with
            // zeros, so the name is always 32 hex characters even when the digest starts with a
            // zero byte.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // MD5 and UTF-8 are required on every Java platform; wrapping the exception makes it
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
