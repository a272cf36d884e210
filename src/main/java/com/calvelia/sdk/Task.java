package com.calvelia.sdk;

import android.os.AsyncTask;

/**
 * A step of a download, run on the download threads; its downloader hears of its start, progress and end on the
 * main thread. A step that fails marks the download failed (7), unless the download was cancelled.
 */
abstract class Task extends AsyncTask<Void, Void, Exception> {

    final Downloader downloader;

    Task(Downloader downloader) {
        this.downloader = downloader;
    }

    abstract void run() throws Exception;

    @Override
    protected void onPreExecute() {
        downloader.changed();
    }

    @Override
    protected Exception doInBackground(Void... voids) {
        try {
            run();
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        downloader.changed();
    }

    @Override
    protected void onPostExecute(Exception exception) {
        if (exception != null && !downloader.isCancelled.get()) {
            exception.printStackTrace();
            downloader.downloadInfo.setStatus(7);
            downloader.save();
        }
        downloader.finished(this);
    }
}
