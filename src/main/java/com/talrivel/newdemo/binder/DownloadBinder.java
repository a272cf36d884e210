/*
 * Keeps one app-wide connection to the download service. The first getInstance starts and binds
 * it, the connection callback stores the service object, and stopService unbinds and stops the
 * service and resets the singleton.
 */
package com.talrivel.newdemo.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talrivel.newdemo.service.ImplDownloadService;

/**
 * Starts and binds the download service once for the whole app; the screens reach the service through it.
 */
public class DownloadBinder {

    private static DownloadBinder instance;

    private final Context context;
    private ImplDownloadService downloadService;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadService = ((ImplDownloadService.DownloadServiceBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadService = null;
        }
    };

    private DownloadBinder(Context context) {
        // The application context is held so the singleton keeps no activity alive.
        this.context = context.getApplicationContext();
        Intent intent = new Intent(this.context, ImplDownloadService.class);
        // Started as well as bound, so the service keeps running even once no client is bound.
        this.context.startService(intent);
        this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public static synchronized DownloadBinder getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadBinder(context);
        }
        return instance;
    }

    public ImplDownloadService getDownloadService() {
        // Null until onServiceConnected has run, which happens after getInstance returns, and null
        // again after a disconnect.
        return downloadService;
    }

    /** Unbinds and stops the download service. */
    public void stopService() {
        context.unbindService(connection);
        context.stopService(new Intent(context, ImplDownloadService.class));
        synchronized (DownloadBinder.class) {
            // Reset so the next getInstance starts and binds the service anew.
            instance = null;
        }
    }
}
