// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer), not served here: only what the app calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * PDF view. This stand-in renders nothing: {@link Configurator#load()} only checks that the file can be
 * read and starts like a PDF, and reports an error to the {@link OnErrorListener} otherwise.
 */
public class PDFView extends RelativeLayout {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The options of one load; each setter returns this configurator. */
    public class Configurator {

        private final File file;
        /**
         * The options are only stored here, and load() reads nothing but the file and the error
         * listener, whereas the library applies the swipe, page, password, spacing and rendering
         * options when it shows the document.
         */
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private int defaultPage;
        private OnErrorListener onErrorListener;
        private boolean annotationRendering;
        private String password;
        private ScrollHandle scrollHandle;
        private boolean antialiasing = true;
        private int spacing;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        /** Checks the file; a missing, unreadable or non-PDF file is reported to the error listener. */
        public void load() {
            // The check runs at once on the calling thread, whereas the library decodes the
            // document in a background task and reports an error later.
            try {
                if (file == null || !file.isFile() || !file.canRead()) {
                    throw new IOException("File not found or not readable: " + file);
                }
                byte[] head = new byte[5];
                int read;
                try (InputStream in = new FileInputStream(file)) {
                    read = in.read(head);
                }
                if (read < 5 || !"%PDF-".equals(new String(head, "US-ASCII"))) {
                    throw new IOException("Not a PDF file: " + file);
                }
            } catch (IOException e) {
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
            }
        }
    }
}
