/*
 * Copies a video file into the shared video collection through MediaStore. It inserts an entry
 * named after the file with a generic video MIME type, then streams the file's bytes into the
 * returned URI. The source file is left in place. A missing file, a failed insert or any exception
 * yields an empty string.
 */
package com.bribetix.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MyFileUtils {

    public static String moveVideoFileToDCIM(Context mContext, String oldPath) {
        File file = new File(oldPath);
        if (!file.exists()) {
            return "";
        }
        FileInputStream fis = null;
        ParcelFileDescriptor.AutoCloseOutputStream output = null;
        ParcelFileDescriptor pfd = null;
        try {
            ContentResolver resolver = mContext.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/*");
            Uri insertUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

            // The resolver returns null when it cannot create the entry, and in that case nothing
            // is copied.
            if (insertUri == null) {
                return "";
            }
            fis = new FileInputStream(file);
            pfd = resolver.openFileDescriptor(insertUri, "w");
            output = new ParcelFileDescriptor.AutoCloseOutputStream(pfd);

            // Copies in 1 KB chunks until read reports end of file with -1.
            byte[] buf = new byte[1024];
            int len;
            while ((len = fis.read(buf)) != -1) {
                output.write(buf, 0, len);
            }
            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            // The returned path is built from the public Movies directory and the file name. It is
            // not read back from insertUri.
            return directory.getAbsolutePath() + "/" + file.getName();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
