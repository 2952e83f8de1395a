/*
 * Logging facade that sends each message to Android's log under a tag prefixed with "blink_", and
 * also passes it to FileLogger. The static level field decides which calls print at all, and
 * showThreadName adds the calling thread's name to the front of the message.
 */
package com.taldato.bailingvideo.engine.binstack.util;

/** 日志管理 */
public final class BlinkLog {
	
    private static String tagPrefix = "blink_";

    /**
     * A call prints only when level is at or below that call's Android priority; with the default
     * DEBUG (3), info (4), warn (5) and error (6) all pass, and raising level to ERROR silences i
     * and w.
     */
    public static int level = android.util.Log.DEBUG;

    public static boolean debugEnabled;

    public static boolean fileLogEnabled;

    /**
     * When true, the message becomes "[threadName]msg", for example "[main]connected".
     */
    public static boolean showThreadName;

    public static void i(String msg) {

        if (level <= android.util.Log.INFO) {

            android.util.Log.i(tagPrefix, (showThreadName ? "[" + Thread.currentThread().getName() + "]"
                            : "") + msg);

            // FileLogger wraps this as "[date][" + text + "]", so an untagged line reads
            // "[date][][msg]" and a tagged one "[date][tag][msg]".
            FileLogger.write("][" + msg);
        }

    }
    
    public static void i(String tag, String msg) {

        if (level <= android.util.Log.INFO) {

            android.util.Log.i(tagPrefix + tag,
                    (showThreadName ? "[" + Thread.currentThread().getName() + "]"
                            : "") + msg);

            FileLogger.write(tag + "][" + msg);
        }

    }
    
    /**
     * Debug calls are routed to i, so they print at info priority and obey the INFO threshold, not
     * DEBUG.
     */
    public static void d(String tag, String msg) {
        i(tag, msg);
    }
    
    public static void d(String msg) {
        i(msg);
    }

    public static void w(String tag, String msg) {

        if (level <= android.util.Log.WARN) {

            android.util.Log.w(tagPrefix + tag,
                    (showThreadName ? "[" + Thread.currentThread().getName() + "]"
                            : "") + msg);
            FileLogger.write(tag + "][" + msg);
        }

    }

    public static void e(String msg) {

        if (level <= android.util.Log.ERROR) {

            android.util.Log.e(tagPrefix, (showThreadName ? "[" + Thread.currentThread().getName() + "]"
                            : "") + msg);
            FileLogger.write("][" + msg);
        }

    }

    public static void e(String tag, String msg) {

        if (level <= android.util.Log.ERROR) {

            android.util.Log.e(tagPrefix + tag,
                    (showThreadName ? "[" + Thread.currentThread().getName() + "]"
                            : "") + msg);
            FileLogger.write(tag + "][" + msg);
        }

    }

    /**
     * Unlike the other overloads, this one sends the stack trace to Android's log but writes
     * nothing to FileLogger.
     */
    public static void e(String tag, String msg, Throwable ex) {

        if (level <= android.util.Log.ERROR) {

            android.util.Log.e(tagPrefix + tag,
                    (showThreadName ? "[" + Thread.currentThread().getName() + "]"
                            : "") + msg, ex);
        }

    }

}
