// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer), not served here: only what the app calls.
package com.github.barteksc.pdfviewer.listener;

/**
 * Called when a document cannot be loaded.
 */
public interface OnErrorListener {

    void onError(Throwable t);
}
