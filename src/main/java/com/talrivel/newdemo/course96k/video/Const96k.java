package com.talrivel.newdemo.course96k.video;

import android.os.Environment;

/**
 * Constants of the 96k course media.
 */
public class Const96k {

    /**
     * The folder of the downloaded course media on external storage, with a trailing separator: callers append a
     * download's name directly (DOWNLOAD_PATH + url).
     */
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/newdemo/download/";
}
