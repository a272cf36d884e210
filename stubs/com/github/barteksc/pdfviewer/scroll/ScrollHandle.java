// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer), not served here: only what the app calls.
package com.github.barteksc.pdfviewer.scroll;

/**
 * A handle shown beside the document to scroll it (the app passes none).
 */
public interface ScrollHandle {
}
