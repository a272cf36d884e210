/*
 * Sends app logging through XLog to both Logcat and date-named files under the app's external
 * files directory. initLogUtil must succeed first. A static flag records whether it did. Until it
 * is set, each level method writes only a reminder to Android's Log at the same level, and the
 * caller's message is not written.
 */
package com.ixdetia.educationroom.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

import java.io.File;

public class LogAarUtil {

    private static final String LOG_FILE_PATH = "/SDKLog";

    /*用于判断是否在application.onCreate方法中进行的初始化操作*/
    private static boolean IS_OPEN = false;

    /**
     * This is the default tag in the XLog configuration. The level methods replace it with the
     * caller's tag on each call.
     */
    private static final String TAG = "EDU_ROOM_LOG";

    //初始化
    public static void initLogUtil(Context context) {
        //判断外部存储是否已挂载

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // If external storage is not mounted, IS_OPEN stays false. Every later call then takes
            // the reminder branch.
            return;
        }

        // getExternalFilesDir can return null, and in that case initialisation is skipped just as
        // above.
        File fileDir = context.getExternalFilesDir(LOG_FILE_PATH);
        if (fileDir != null) {
            // XLog's level 3 is Android's DEBUG value, so messages below it, such as those from
            // v(), are filtered out. .t() adds thread info to each entry.
            String logFilePath = fileDir.getAbsolutePath();
            // 初始化配置信息
            LogConfiguration config = new LogConfiguration.Builder()
                    .logLevel(3)
                    .tag(TAG)
                    .t()
                    .build();
            // 初始化打印器.可以输出到文件，也可以输出到Android系统Logcat上.
            FilePrinter filePrinter = new FilePrinter
                    .Builder(logFilePath)
                    .fileNameGenerator(
                            new DateFileNameGenerator())
                    .build();
            // Each entry goes to both printers: the daily file named by DateFileNameGenerator, and
            // Logcat.
            Printer androidPrinter = new AndroidPrinter();
            //初始化XLog
            XLog.init(config, filePrinter, androidPrinter);
            // The flag is set only after XLog.init returns, so the level methods never reach an
            // uninitialised XLog.
            IS_OPEN = true;
        }
    }

    /**
     * The first branch means init did not run or did not succeed. The second tags this single XLog
     * call with the caller's tag.
     */
    public static void v(String tag, String msg) {
        if (!IS_OPEN) {
            Log.v(tag, "请在 application.onCreate 方法中调用 initLogUtil()");
        } else {
            XLog
                    .tag(tag)
                    .v(msg);
        }
    }

    public static void i(String tag, String msg) {
        if (!IS_OPEN) {
            Log.i(tag, "请在 application.onCreate 方法中调用 initLogUtil()");
        } else {
            XLog
                    .tag(tag)
                    .i(msg);
        }
    }

    public static void d(String tag, String msg) {
        if (!IS_OPEN) {
            Log.d(tag, "请在 application.onCreate 方法中调用 initLogUtil()");
        } else {
            XLog
                    .tag(tag)
                    .d(msg);
        }
    }

    public static void w(String tag, String msg) {
        if (!IS_OPEN) {
            Log.w(tag, "请在 application.onCreate 方法中调用 initLogUtil()");
        } else {
            XLog
                    .tag(tag)
                    .w(msg);
        }
    }

    public static void e(String tag, String msg) {
        if (!IS_OPEN) {
            Log.e(tag, "请在 application.onCreate 方法中调用 initLogUtil()");
        } else {
            XLog
                    .tag(tag)
                    .e(msg);
        }
    }
}
