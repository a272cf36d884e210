// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Where the SDK's log files go: the app's files folder, or the folder the user set.
 */
public class LogFileHelper {

    public static final int LOG_SAVE_FILE_MAX_SIZE = 5 * 1024 * 1024;

    private static final LogFileHelper INSTANCE = new LogFileHelper();

    public String mUserSettingPath;

    public static LogFileHelper getInstance() {
        return INSTANCE;
    }

    public File getProgramNewWritingFile(Context context) {
        return newFile(new File(context.getFilesDir(), "tttlog"), "program");
    }

    public File getSystemNewWritingFile(Context context) {
        return newFile(new File(context.getFilesDir(), "tttlog"), "system");
    }

    public File getUserSystemNewWritingFile(Context context) {
        if (TextUtils.isEmpty(mUserSettingPath)) {
            return getSystemNewWritingFile(context);
        }
        return newFile(new File(mUserSettingPath), "system");
    }

    private File newFile(File dir, String kind) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, kind + "_" + System.currentTimeMillis() + ".log");
    }
}
