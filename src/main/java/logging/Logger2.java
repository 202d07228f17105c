package logging;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's logger. Nothing is logged until {@link #enabled} is set (MainApplication does it first
 * thing). Each line goes to logcat under "ZClone." + tag and, when {@link #logFile} is set, is
 * appended to that file as "time level/tag: message", followed by the stack trace if one is given.
 */
public class Logger2 {
    protected Logger2() {
    }

    public static volatile boolean enabled;
    public static volatile File logFile;

    private static final Object fileLock = new Object();

    public static void verbose(String tag, String msg) {
        write(Log.VERBOSE, "V", tag, msg, null);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, "D", tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, "D", tag, msg, null);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, "D", tag, msg, null);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, "I", tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, "W", tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable t) {
        write(Log.WARN, "W", tag, msg, t);
    }

    public static void warn(Throwable t, String tag, String msg) {
        write(Log.WARN, "W", tag, msg, t);
    }

    public static void warning(String tag, String msg) {
        write(Log.WARN, "W", tag, msg, null);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, "E", tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable t) {
        write(Log.ERROR, "E", tag, msg, t);
    }

    public static void error(Throwable t, String tag, String msg) {
        write(Log.ERROR, "E", tag, msg, t);
    }

    public static void errorWithCause(String tag, String msg, Throwable t) {
        write(Log.ERROR, "E", tag, msg, t);
    }

    public static void exception(String tag, String msg, Throwable t) {
        write(Log.ERROR, "E", tag, msg, t);
    }

    public static void exception(Throwable t, String tag, String msg) {
        write(Log.ERROR, "E", tag, msg, t);
    }

    public static void logError(String tag, String msg, Throwable t) {
        write(Log.ERROR, "E", tag, msg, t);
    }

    private static void write(int priority, String level, String tag, String msg, Throwable t) {
        if (!enabled) {
            return;
        }
        String text = t == null ? msg : msg + '\n' + Log.getStackTraceString(t);
        Log.println(priority, "ZClone." + tag, text);
        record(level, tag, msg, t);
    }

    /** Appends one entry to the log file; does nothing without a file. Write errors are dropped. */
    public static void record(String level, String tag, String msg, Throwable t) {
        File file = logFile;
        if (file == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        synchronized (fileLock) {
            try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
                out.println(time + " " + level + "/" + tag + ": " + msg);
                if (t != null) {
                    t.printStackTrace(out);
                }
            } catch (IOException ignored) {
            }
        }
    }
}
