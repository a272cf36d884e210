/*
 * Runs a log command as a child process on a background thread and appends each non-empty output
 * line to a file. Once the bytes counted since that thread started pass a limit, it clears the log
 * buffer and moves to a new file. Separately, it appends formatted application log lines to a
 * second file through a single-thread executor. The command stored by setCmdString is read only
 * when start creates a dumper. A restart message on the handler stops the current dumper and
 * starts a new one on a newly obtained file.
 */
package com.bribetix.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用来记录log
 */

public class LogRecorder {
    private final static String TAG = "LogRecorder";
    private static final int EVENT_RESTART_LOG = 1001;
    private LogDumper mLogDumper = null;
    private RestartHandler mHandler;
    private Context mContext;
    private String mCmdString;
    private File mProgramWritingFile;
    private ExecutorService sExecutor;
    private final Format FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS ", Locale.getDefault());
    private final String LINE_SEP = System.getProperty("line.separator");

    public LogRecorder(Context context) {
        mContext = context;
        mHandler = new RestartHandler(this);
    }

    /**
     * The old dumper is only signalled to stop. Its thread keeps blocking in readLine until the
     * next line or end of stream arrives, so for a moment two dumpers can run. Each one closes its
     * own process, reader and writer.
     */
    public void start(File logSaveFile) {
        if (mLogDumper != null) {
            mLogDumper.stopDumping();
            mLogDumper = null;
        }
        // The size limit comes from LogFileHelper, and the command is whatever setCmdString last
        // stored.
        mLogDumper = new LogDumper(logSaveFile, LogFileHelper.LOG_SAVE_FILE_MAX_SIZE, mCmdString, mHandler);
        mLogDumper.start();
    }

    public void stop() {
        if (mLogDumper != null) {
            mLogDumper.stopDumping();
            mLogDumper = null;
        }
    }

    public void setCmdString(String cmd) {
        this.mCmdString = cmd;
    }

    public void setProgramWritingFile(File file) {
        mProgramWritingFile = file;
    }

    /**
     * Echoes the process's error stream to standard output until that stream closes, then blocks
     * until the process exits. The process's standard output is not read here. Any exception is
     * printed and swallowed.
     */
    private void processWaitFor(Process process) {

        InputStream in = process.getErrorStream();

        InputStreamReader isr = new InputStreamReader(in);

        BufferedReader br = new BufferedReader(isr);

        String x;
        try {
            while ((x = br.readLine()) != null)
                System.out.println(x);

            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /********************* 应用日志文件保存 *********************/
    void print2File(final int type, final String tag, final String msg) {
        // Does nothing until setProgramWritingFile has supplied a target file.
        if (mProgramWritingFile == null) {
            return;
        }

        Date date = new Date(System.currentTimeMillis());
        // Dropping the first six characters removes the "MM-dd " part of the pattern. For example,
        // type 3, tag "Main" and msg "started" give "14:03:07.512 3/Main: started" followed by the
        // platform line separator.
        if (!input2File(FORMAT.format(date).substring(6) + type + "/" + tag + ": " + msg + LINE_SEP)) {
            logE("Log to " + mProgramWritingFile.getAbsolutePath() + " failed!");
        }
    }


    /**
     * Creates the executor on first use and then blocks the caller on future.get. Writes therefore
     * run one at a time on a single thread, and the caller still receives the outcome. Each call
     * opens the file in append mode, writes one record and closes it again.
     */
    private boolean input2File(String msg) {
        if (sExecutor == null) {
            sExecutor = Executors.newSingleThreadExecutor();
        }
        Future<Boolean> future = sExecutor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                BufferedWriter bwProgramLog = null;
                try {
                    // The length is checked before appending, so a file can end up somewhat over
                    // the limit. After a switch, print2File's failure message also names the new
                    // file.
                    if (mProgramWritingFile.length() > LogFileHelper.LOG_SAVE_FILE_MAX_SIZE) {
                        mProgramWritingFile = LogFileHelper.getInstance().getProgramNewWritingFile(mContext);
                    }
                    bwProgramLog = new BufferedWriter(new FileWriter(mProgramWritingFile, true));
                    bwProgramLog.write(msg);
                    return true;
                } catch (IOException e) {
                    return false;
                } finally {
                    if (bwProgramLog != null) {
                        try {
                            bwProgramLog.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        try {
            // An ExecutionException or an interruption while waiting makes the result false.
            return future.get();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private class LogDumper extends Thread {
        private Process logcatProc;
        private BufferedReader mReader = null;
        /**
         * The flag is atomic so that stopDumping, called from another thread, is seen by the read
         * loop in run.
         */
        private AtomicBoolean mRunning = new AtomicBoolean(true);
        private BufferedWriter writer;

        /**
         * 日志文件上限
         */
        final int logFileLimitation;
        final String logCmd;
        final RestartHandler restartHandler;
        /**
         * 日志文件当前大小
         */
        private long currentFileSize;

        /**
         * If the writer cannot be created it stays null. run then still reads the command's output
         * but discards every line.
         */
        LogDumper(File saveFile, int logFileLimitation, String cmd, RestartHandler restartHandler) {

            this.logFileLimitation = logFileLimitation;
            this.logCmd = cmd;
            this.restartHandler = restartHandler;

            try {
                log("Create BufferedWriter, path:" + saveFile.getAbsolutePath() + " | size:" + saveFile.length());
                writer = new BufferedWriter(new FileWriter(saveFile, true));
            } catch (Exception e) {
                logE("Create BufferedWriter failed! path: " + saveFile.getAbsolutePath());
            }
        }

        void stopDumping() {
            mRunning.set(false);
        }

        @Override
        public void run() {
            Log.d(TAG, "LogDumper thread create! " + Thread.currentThread().getId());
            try {
                if (logcatProc != null) {
                    logcatProc.destroy();
                    logcatProc = null;
                }

                Log.d(TAG, "-------------------------- Start collecting system information again-----------------------");

                // Runtime.exec with a single string splits it on whitespace into the program and
                // its arguments.
                logcatProc = Runtime.getRuntime().exec(logCmd);
                mReader = new BufferedReader(new InputStreamReader(logcatProc.getInputStream()), 1024);

                String line;
                final String sep = System.getProperty("line.separator");

                // The flag is tested before each blocking read and again after it returns. A stop
                // that arrives during a read therefore takes effect only once the next line comes
                // in.
                while (mRunning.get() && (line = mReader.readLine()) != null) {
                    if (!mRunning.get()) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    if (writer != null) {
                        writer.write(line);
                        writer.write(sep);
                        // Flushing after every line keeps the file current even if the thread ends
                        // abruptly.
                        writer.flush();

                        // The count uses the platform default charset plus one byte for "\n". It
                        // starts at zero for each dumper, whatever the file already held. For
                        // example, with a limit of 1000 and lines of 100 ASCII characters, each
                        // line adds 101. The tenth line brings the total to 1010, which exceeds
                        // the limit, so the counter resets and the file rotates. A limit of 0
                        // turns rotation off.
                        byte[] lineBytes = (line + "\n").getBytes();

                        if (logFileLimitation != 0) {
                            currentFileSize += lineBytes.length;
                            if (currentFileSize > logFileLimitation) {

                                Log.d(TAG, "The size of the system log file currently being written has exceeded the limit , needs to be changed : " + currentFileSize);
                                currentFileSize = 0;
                                newWritingFileAndWriter();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                Log.d(TAG, "LogDumper thread exception! " + e.getLocalizedMessage());
            } finally {

                if (logcatProc != null) {
                    logcatProc.destroy();
                    logcatProc = null;
                }
                if (mReader != null) {
                    try {
                        mReader.close();
                        mReader = null;
                    } catch (IOException e) {
                        Log.d(TAG, "LogDumper BufferedReader Exception! " + e.getLocalizedMessage());
                    }
                }

                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        Log.d(TAG, "LogDumper BufferedWriter Exception! " + e.getLocalizedMessage());
                    }
                    writer = null;
                }
                Log.d(TAG, "LogDumper thread over! " + Thread.currentThread().getId());
            }
        }

        /**
         * Runs "logcat -c" and waits for it to finish. It then takes a new file from
         * LogFileHelper: the system-log file when mUserSettingPath is empty, otherwise the user
         * one. Finally it closes the old writer and opens an appending writer on the new file. If
         * opening fails, writer stays null and the lines that follow are dropped.
         */
        void newWritingFileAndWriter() {
            try {
                Process process = Runtime.getRuntime().exec("logcat -c");
                processWaitFor(process);
            } catch (IOException e) {
                logE("logcat -c exception! : " + e.getLocalizedMessage());
            }

            File systemLogFile = TextUtils.isEmpty(LogFileHelper.getInstance().mUserSettingPath) ?
                    LogFileHelper.getInstance().getSystemNewWritingFile(mContext) :
                    LogFileHelper.getInstance().getUserSystemNewWritingFile(mContext);

            try {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        logE("BufferedWriter close exception! : " + e.getLocalizedMessage());
                    }
                    writer = null;
                }
                writer = new BufferedWriter(new FileWriter(systemLogFile, true));
            } catch (IOException e) {
                logE("Create BufferedWriter exception! : " + e.getLocalizedMessage());
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // inner class
    ///////////////////////////////////////////////////////////////////////////

    private static class RestartHandler extends Handler {
        final LogRecorder logRecorder;

        RestartHandler(LogRecorder logRecorder) {
            this.logRecorder = logRecorder;
        }

        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored. A restart picks the new file by the same rule that
            // newWritingFileAndWriter uses.
            if (msg.what == EVENT_RESTART_LOG) {
                logRecorder.stop();
                File systemLogFile = TextUtils.isEmpty(LogFileHelper.getInstance().mUserSettingPath) ?
                        LogFileHelper.getInstance().getSystemNewWritingFile(logRecorder.mContext) :
                        LogFileHelper.getInstance().getUserSystemNewWritingFile(logRecorder.mContext);
                logRecorder.start(systemLogFile);
            }
        }
    }

    /**
     * Both helpers forward to PviewLog under this class's tag, at debug and error level
     * respectively.
     */
    private void log(String msg) {
        PviewLog.d(TAG, msg);
    }

    private void logE(String msg) {
        PviewLog.e(TAG, msg);
    }

}
