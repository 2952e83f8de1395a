/*
 * Appends timestamped lines to a text file once enable has been called. Each write opens the file
 * in append mode, adds one line and closes it again, so no file handle is kept between calls.
 */
package com.taldato.bailingvideo.engine.binstack.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileLogger {
    /**
     * Stays false until enable is called, so every write before that returns at once.
     */
    private static boolean enabled;

    /**
     * Default target is Blink/Log/Log.log under external storage, used unless enable gets a
     * non-empty path.
     */
    private static String logPath = new StringBuffer()
            .append(Environment.getExternalStorageDirectory().toString()
                    + File.separator).append("Blink").append(File.separator)
            .append("Log").append(File.separator).append("Log.log").toString();

    private static ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected synchronized SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * A null or empty filepath turns logging on but keeps the current path.
     */
    public static void enable(String filepath) {

        enabled = true;

        if (!TextUtils.isEmpty(filepath))
            logPath = filepath;

    }

    public static void write(String logFormat) {

        if (!enabled)
            return;

        try {

            StringBuffer sb = new StringBuffer();

            sb.append('\n').append('[');// append date

            long now = System.currentTimeMillis();
            // With input "tag][msg" the appended text is a newline, then "[2000-01-01
            // 12:00:00][tag][msg]" in this layout.
            sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)))
                    .append(']').append('[');

            sb.append(logFormat);
            sb.append(']');

            // 追加写入日志文件
            File logfile = new File(logPath);

            // Creates any missing parent folders first so createNewFile and FileWriter do not fail
            // on a fresh device.
            logfile.getParentFile().mkdirs();

            if (!logfile.exists())
                logfile.createNewFile();

            // The true flag appends, keeping earlier log lines in the file.
            FileWriter fw = new FileWriter(logfile, true);
            try {
                fw.append(sb);
                fw.flush();
            } finally {
                // Closing in finally releases the file even when append or flush throws.
                fw.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
