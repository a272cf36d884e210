package com.talrivel.newdemo.course96k.Message;

/**
 * The types of the download service's events ({@link DownloadMessage#type}).
 */
public class Cons {
    /** A download was added to the list. */
    public static final int ADD_DOWNLOAD_SUCCESS = 1;
    /** The file is already in the download list. */
    public static final int HASDOWNLOAD = 2;
    /** A download started, progressed or was paused. */
    public static final int DOWNLOAD_PROGRESS = 3;
    /** A download finished. */
    public static final int DOWNLOAD_FINISH = 4;
    /** A download failed: its source can't be read. */
    public static final int DOWNLOAD_ERROR = 5;
    /** Downloads were deleted. */
    public static final int DOWNLOAD_DELETE = 6;
}
