// Stand-in for Luban (top.zibin:Luban), not served here: only what the app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compression: files up to {@code ignoreBy} KB are handed back as they are; larger ones are
 * decoded with a power-of-two sample size (longest side at most {@value #MAX_SIDE} px) and written
 * as JPEG into the target directory. Work runs on a background thread, results on the main looper.
 */
public final class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Collects the files and settings, then {@link #launch()} compresses them. */
    public static final class Builder {

        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreByKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final List<String> files = new ArrayList<>(paths);
            final File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
            final int ignoreBy = ignoreByKb;
            final OnCompressListener callback = listener;
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                for (int i = 0; i < files.size(); i++) {
                    final String path = files.get(i);
                    post(main, callback, () -> callback.onStart());
                    try {
                        final File result = compress(new File(path), dir, ignoreBy, i);
                        post(main, callback, () -> callback.onSuccess(result));
                    } catch (final Exception e) {
                        post(main, callback, () -> callback.onError(e));
                    }
                }
            }, "Luban").start();
        }

        private static void post(Handler main, OnCompressListener callback, Runnable action) {
            if (callback != null) {
                main.post(action);
            }
        }

        private static File compress(File source, File dir, int ignoreByKb, int index) throws IOException {
            if (!source.isFile()) {
                throw new IOException("No such image file: " + source);
            }
            if (source.length() <= ignoreByKb * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            int longest = Math.max(options.outWidth, options.outHeight);
            int sampleSize = 1;
            // This stub doubles the sample size until the longest side is at most 1280 px, so a
            // 4000 px side gives 4 and then 1000 px. Luban picks its size by aspect ratio instead,
            // and it also rotates JPEGs by their EXIF orientation, which is skipped here.
            while (longest / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("Cannot decode image: " + source);
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create directory: " + dir);
            }
            File target = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw new IOException("Cannot write JPEG: " + target);
                }
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
