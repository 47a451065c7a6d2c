/*
 * Writes a plain-text trace of activity lifecycle events and tab or channel switches to one file
 * per process per day under the storage root. Callers build indented lines and pass them to
 * logDebugIf, which drops them unless debugEnabled or the force flag is set, then hands them to
 * logToFile. That method either writes on the calling thread or queues a LogToFileTask on the
 * serial pool, and both routes end in writeLogFile, which holds logLock while it opens, appends to
 * and closes the day's file. Creating a new day's file also schedules a background sweep that
 * keeps only the three most recently modified files for the process.
 */
package com.tencent.news.ui.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.news.module.splash.SplashHost;
import com.tencent.news.live.ui.LiveTabMarker;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.topic.api.TopicData;
import com.tencent.news.ui.mainchannel.AbsChannelBaseFragment;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.module.core.AbsMainFragment;
import com.tencent.news.ui.view.Marker;
import com.tencent.news.user.api.UserCard;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.status.ProcessStatus;

import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class UserActionTraceHelper {

    /**
     * Starts from the build's debug mode; while false, logDebug writes nothing and only forced
     * calls reach the file.
     */
    public static boolean debugEnabled = AppUtil.isDebugMode();

    /**
     * Created on first use by getDayFormat and reused for every later file name.
     */
    public static SimpleDateFormat dayFormat = null;
    /**
     * Written in the second bracket of every entry header.
     */
    public static String edition = (AppUtil.isDebugMode() ? "debugEdition" : "releaseEdition");
    public static String indent = "   ";

    /**
     * Created on first use by getTimeFormat and reused for every entry header.
     */
    public static SimpleDateFormat timeFormat = null;

    /**
     * Replaced on every write and used only inside writeLogFile under logLock, which closes it
     * before the lock is released.
     */
    public static FileWriter logWriter = null;
    public static String logDir = StoragePaths.rootPath;
    public static Object logLock = new Object();

    /**
     * Built once at class load from the SDK version and startup channel; it fills the first
     * bracket of each header.
     */
    public static String logPrefix = (DeviceInfo2.getSdkVersion() + "_android_" + AppEnv.getStartupChannel());

    public static String myTabName = "我";
    public static String newsTabName = "新闻";
    public static boolean logEnabled = true;

    public static String liveTabName = "直播";

    public static String recommendTabName = "推荐";

    /**
     * Tab switches get three leading spaces and channel switches six, so channel lines sit nested
     * under tab lines in the file.
     */
    public static String switchTabPrefix = "   切到Tab ";
    public static String switchChannelPrefix = "      切到频道 ";
    /**
     * Logs each activity by its simple class name; create and destroy are forced into the file,
     * while resume, pause, start and stop appear only when debugEnabled.
     */
    public static class ActivityLifecycleTracer implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // A SplashHost gets an unindented line framed by ===, unlike other activities, which
            // get the indent.
            if (activity instanceof SplashHost) {
                UserActionTraceHelper.logDebugIf("TraceUserAction_A", "=== " + activity.getClass().getSimpleName() + " === 启动!", true);
            } else {
                UserActionTraceHelper.logDebugIf("TraceUserAction_A", UserActionTraceHelper.getTraceIndent() + activity.getClass().getSimpleName() + " 启动", true);
            }
        }

        public void onActivityDestroyed(Activity activity) {
            UserActionTraceHelper.logDebugIf("TraceUserAction_A", UserActionTraceHelper.getTraceIndent() + activity.getClass().getSimpleName() + ".onDestroy", true);
        }

        public void onActivityResumed(Activity activity) {
            String name = activity.getClass().getSimpleName();
            // The class name is passed as both page and button; recordResumeTrace forwards it to
            // traceRecord.
            UserActionTraceHelper.recordResumeTrace(name, name, activity);
            UserActionTraceHelper.logDebug("TraceUserAction_A", UserActionTraceHelper.getTraceIndent() + name + ".onResume");
        }

        public void onActivityPaused(Activity activity) {
            UserActionTraceHelper.logDebug("TraceUserAction_A", UserActionTraceHelper.getTraceIndent() + activity.getClass().getSimpleName() + ".onPause");
        }

        public void onActivityStarted(Activity activity) {
            UserActionTraceHelper.logDebug("TraceUserAction_A", UserActionTraceHelper.getTraceIndent() + activity.getClass().getSimpleName() + ".onStart");
        }

        public void onActivityStopped(Activity activity) {
            UserActionTraceHelper.logDebug("TraceUserAction_A", UserActionTraceHelper.getTraceIndent() + activity.getClass().getSimpleName() + ".onStop");
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    /**
     * Checks the marker types in order, and the first match gives the tab label; a fragment
     * matching none is labelled with its simple class name.
     */
    public static String getFragmentTag(AbsBaseFragment fragment) {
        if (fragment instanceof Marker) {
            return newsTabName;
        }
        if (fragment instanceof LiveTabMarker) {
            return liveTabName;
        }
        if (fragment instanceof TopicData) {
            return recommendTabName;
        }
        if (fragment instanceof UserCard) {
            return myTabName;
        }
        return fragment.getClass().getSimpleName();
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device locale, so file names always look like
     * processName_yyyy.MM.dd.txt.
     */
    public static SimpleDateFormat getDayFormat() {
        if (dayFormat == null) {
            dayFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
        }
        return dayFormat;
    }

    /**
     * Millisecond time for entry headers, such as 14:03:07:042, with a colon before the
     * milliseconds.
     */
    public static SimpleDateFormat getTimeFormat() {
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("HH:mm:ss:SSS", Locale.US);
        }
        return timeFormat;
    }

    public static String getTraceIndent() {
        return indent;
    }

    public static void logDebug(String tag, String msg) {
        logDebugIf(tag, msg, false);
    }

    /**
     * Gate for all trace lines: they go out only when debugEnabled or force is true, always
     * asynchronously, and with an empty class name, so the header carries only prefix and edition.
     */
    public static void logDebugIf(String tag, String msg, boolean force) {
        if (debugEnabled || force) {
            logToFile("", tag, "info", msg, (Throwable) null, false);
        }
    }

    /**
     * With local true the entry is written synchronously, taking logLock on the caller's thread.
     * Otherwise a LogToFileTask is queued on the serial pool and writes later.
     */
    public static void logToFile(String className, String functionName, String logLevel, String message, Throwable e, boolean local) {
        if (local) {
            writeLogFile(className, functionName, logLevel, message, e);
        } else {
            TaskDispatcher.postToSerialPool(new LogToFileTask(UserActionTraceHelper.class.getSimpleName() + "#logToFile", className, functionName, logLevel, message, e));
        }
    }

    public static void writeLogEntry(String className, String functionName, String logLevel, String message, Throwable e) {
        writeLogFile(className, functionName, logLevel, message, e);
    }

    /**
     * Each call reopens the day's file, writes one entry, then flushes and closes, so no handle
     * stays open between entries. An entry is the time, then [logPrefix]-[edition], then
     * -[className] when one is given. The message follows with no separator and then CRLF. A stack
     * trace and CRLF come next when e is non-null, and a final CRLF leaves a blank line. A forced
     * trace line with no throwable thus gives one header-plus-message line and one empty line.
     */
    public static void writeLogFile(String className, String functionName, String logLevel, String message, Throwable e) {
        synchronized (logLock) {
            try {
                Date now = new Date(System.currentTimeMillis());
                String day = getDayFormat().format(now);
                // The name ties the file to both process and day, so each process writes its own
                // file and a new file starts when the formatted day changes.
                String filePathName = logDir + File.separator + ProcessStatus.getProcessName() + "_" + day + ".txt";
                File destFile = new File(filePathName);
                // A missing file means a new day's log: parents are created, the file is opened
                // for overwrite, and cleanup is scheduled. This branch is the only place the sweep
                // starts.
                if (!destFile.exists()) {
                    logWriter = null;
                    File destFile2 = FileUtil2.createFileWithParents(filePathName);
                    logWriter = new FileWriter(destFile2);
                    deleteOldLogFiles();
                } else {
                    // An existing file is opened in append mode, so earlier entries are kept.
                    logWriter = new FileWriter(destFile, true);
                }
                String time = getTimeFormat().format(now);
                if (className == null || "".equals(className)) {
                    logWriter.write(time + " [" + logPrefix + "]-[" + edition + "]");
                } else {
                    logWriter.write(time + " [" + logPrefix + "]-[" + edition + "]-[" + className + "]");
                }
                logWriter.write(message);
                logWriter.write("\r\n");
                if (e != null) {
                    logWriter.write(stackTraceToString(e) + "\r\n");
                }
                logWriter.write("\r\n");
            } catch (Exception ex) {
                // Exceptions are logged and swallowed; control falls through to the flush and
                // close below, so the caller never sees them.
                SLog.logException(ex);
            } catch (Throwable th) {
                try {
                    if (logWriter != null) {
                        logWriter.flush();
                    }
                } catch (Exception ex3) {
                    SLog.logException(ex3);
                }
                try {
                    if (logWriter != null) {
                        logWriter.close();
                    }
                } catch (Exception ex4) {
                    SLog.logException(ex4);
                }
                throw th;
            }
            // Both the normal and the Exception paths end here; flush and close are guarded
            // separately, so a failed flush still lets close run.
            try {
                if (logWriter != null) {
                    logWriter.flush();
                }
            } catch (Exception ex5) {
                SLog.logException(ex5);
            }
            try {
                if (logWriter != null) {
                    logWriter.close();
                }
            } catch (Exception ex6) {
                SLog.logException(ex6);
            }
        }
    }

    /**
     * Queues a background task that lists the log directory and sorts the matching files by
     * last-modified time, oldest first. It then deletes all but the newest three. With five
     * matches delNum is 2, so the two oldest go and three remain; with three or fewer matches
     * nothing is deleted.
     */
    public static void deleteOldLogFiles() {
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("TraceUserActionHelper#deleteOldLogFile", 2) {
            public void run() {
                try {
                    File logFile = new File(UserActionTraceHelper.getLogDir());
                    // Proceeds only when the path exists and is not a plain file.
                    if (logFile.exists() && !logFile.isFile()) {
                        File[] traceFiles = logFile.listFiles(new FileFilter() {
                            public boolean accept(File pathName) {
                                // Any name containing the process name matches, so the file just
                                // created for today is counted too.
                                if (Pattern.matches(".*" + ProcessStatus.getProcessName() + ".*", pathName.getName())) {
                                    return true;
                                }
                                return false;
                            }
                        });
                        if (traceFiles != null && traceFiles.length > 3) {
                            Arrays.sort(traceFiles, new Comparator<File>() {
                                public int compare(File file1, File file2) {
                                    return compareByModified(file1, file2);
                                }

                                public boolean equals(Object obj) {
                                    return true;
                                }

                                public int compareByModified(File file1, File file2) {
                                    // The sign of the time difference gives ascending order, so
                                    // index 0 holds the oldest file.
                                    long gap = file1.lastModified() - file2.lastModified();
                                    if (gap > 0) {
                                        return 1;
                                    }
                                    if (gap == 0) {
                                        return 0;
                                    }
                                    return -1;
                                }
                            });
                            int delNum = traceFiles.length - 3;
                            for (File file : traceFiles) {
                                // The whole task returns once enough of the oldest files have been
                                // handled. A file whose delete fails still counts toward delNum.
                                if (delNum <= 0) {
                                    return;
                                }
                                delNum--;
                                try {
                                    file.delete();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                } catch (Exception e2) {
                }
            }
        });
    }

    public static String getLogDir() {
        return logDir;
    }

    /**
     * Returns the full printed stack trace, causes included, or empty text for a null throwable.
     */
    public static String stackTraceToString(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static void recordResumeTrace(String pageName, String button, Object object) {
        traceRecord(pageName, button, object);
    }

    /**
     * Channel fragments are checked first, so a fragment of both kinds is logged as a channel
     * switch using buttonName. Main fragments are logged by the tab label from getFragmentTag, and
     * any other fragment still logs a channel line. Every branch forces the write regardless of
     * debugEnabled.
     */
    public static void traceUserAction(AbsBaseFragment fragment, String buttonName, String pageName) {
        if (fragment instanceof AbsChannelBaseFragment) {
            traceRecord(buttonName, pageName, null);
            logDebugIf("TraceUserAction_C", switchChannelPrefix + buttonName, true);
        } else if (fragment instanceof AbsMainFragment) {
            String tabName = getFragmentTag(fragment);
            traceRecord(tabName, pageName, null);
            logDebugIf("TraceUserAction_T", switchTabPrefix + tabName, true);
        } else {
            logDebugIf("TraceUserAction_C", switchChannelPrefix + buttonName, true);
        }
    }

    public static void traceRecord(String pageName, String button, Object object) {
        // Records nothing at present.
    }
}
