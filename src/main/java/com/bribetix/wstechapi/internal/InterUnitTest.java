/*
 * Appends raw external video frames to one file on external storage for internal testing. initTest
 * must run first to empty the file and open the stream. writeVideoRawDatas then adds frames until
 * the file passes a size cap, and closeWrite releases the stream.
 */
package com.bribetix.wstechapi.internal;

import android.os.Environment;

import com.bribetix.utils.PviewLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 内部测试用的类，把外部视频原始数据写入文件。
 */
public class InterUnitTest {
    private static final String TAG = "InterUnitTest";

    private final String FILE_PATH = Environment.getExternalStorageDirectory() + "/ttt_external_video.rgb";

    private FileOutputStream outputStream;

    public void initTest() {
        try {
            File file = new File(FILE_PATH);
            if (file.exists()) {
                file.delete();
            }
            // The stream opens in append mode, but the file was just deleted, so each session
            // starts from an empty file.
            outputStream = new FileOutputStream(FILE_PATH, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void writeVideoRawDatas(byte[] videoRawDatas, int width, int height) {
        // Frames with null data or a zero width or height are skipped without logging.
        if (!(videoRawDatas == null || width == 0 || height == 0)) {
            long totalSpace = 0L;
            File file = new File(FILE_PATH);
            if (file.exists()) {
                totalSpace = file.length();
                // The cap is 104857600 bytes and is checked before writing, so the final frame can
                // push the file past it; later calls return here.
                if (totalSpace > 100 * 1024 * 1024) {
                    closeWrite();
                    return;
                }
            }

            PviewLog.d(TAG, "totalSpace : " + totalSpace + " | "
                    + videoRawDatas.length + " | " + width + " | " + height);

            try {
                outputStream.write(videoRawDatas, 0, videoRawDatas.length);
                outputStream.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void closeWrite() {
        if (outputStream != null) {
            try {
                outputStream.close();
                // The field is cleared only after a successful close, so a second closeWrite call
                // does nothing.
                outputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
