package com.talrivel.newdemo.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Locale;

/**
 * Sizes for the download screens: the space that downloads take and the space left.
 */
public class StorageUtils {

    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    /** A byte count as text: "512B", "3.5KB", "12.3MB", "1.20GB". */
    public static String convertFileSize(long size) {
        if (size >= GB) {
            return String.format(Locale.US, "%.2fGB", (double) size / GB);
        } else if (size >= MB) {
            return String.format(Locale.US, "%.1fMB", (double) size / MB);
        } else if (size >= KB) {
            return String.format(Locale.US, "%.1fKB", (double) size / KB);
        }
        return Math.max(size, 0) + "B";
    }

    /** The bytes of all files in a folder and its subfolders (a file's own size; 0 when missing). */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** The bytes still free on the external storage (where downloads go), or on the data partition without it. */
    public static long checkStorage() {
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        try {
            StatFs stat = new StatFs(root.getPath());
            return stat.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return root.getUsableSpace();
        }
    }
}
