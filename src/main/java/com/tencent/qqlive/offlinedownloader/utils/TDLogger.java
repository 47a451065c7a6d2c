/*
 * Routes library log messages either to an app-supplied listener or to Android logcat. Levels run
 * from 10 (error) through 20 (warn), 40 (info) and 50 (debug) to 60 (verbose), and a smaller
 * number means more severe. debug, info, warn, error and logException all funnel into log, which
 * formats the message, filters it against logLevel and picks the output. buildTag and
 * toAndroidLevel adapt the tag and level for logcat, while printToListener maps levels onto the
 * listener's methods. The static fields are global settings changed through setDebugEnabled and
 * setLogListener.
 */
package com.tencent.qqlive.offlinedownloader.utils;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.api.TDOfflineDownloaderEngine;
import com.tencent.qqlive.offlinedownloader.config.ConfigState;

import java.util.MissingFormatArgumentException;

public class TDLogger {

    /**
     * Process id read once when the class loads and embedded in tags by buildTag.
     */
    public static int PID;

    public static boolean enabled;
    public static TDOfflineDownloaderEngine.OnLogListener logListener;
    /**
     * Upper bound on the levels that get printed. With the default 50, error, warn, info and debug
     * messages pass, and verbose (60) is dropped.
     */
    public static int logLevel;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38220, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
        } else {
            PID = android.os.Process.myPid();
            enabled = true;
            logListener = null;
            logLevel = 50;
        }
    }

    public static String buildTag(String tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38220, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, (Object) tag);
        } else {
            // In mode 0 the tag passes through unchanged. Otherwise it is prefixed: for example,
            // pid 1234 and tag "Net" give "TD1234_Net".
            if (ConfigState.getMode() == 0) {
                return tag;
            }
            return "TD" + PID + "_" + tag;
        }
    }

    public static void debug(String tag, String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38220, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) tag, (Object) message);
        } else {
            log(50, tag, message);
        }
    }

    public static void error(String tag, String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38220, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) tag, (Object) message);
        } else {
            log(10, tag, message);
        }
    }

    public static void logException(String tag, Throwable throwable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38220, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) tag, (Object) throwable);
        } else {
            // Passes an empty message, so only the stack trace is logged.
            logExceptionWithMessage(tag, throwable, "");
        }
    }

    public static void logExceptionWithMessage(String tag, Throwable throwable,
            String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38220, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) tag, (Object) throwable, (Object) message);
        } else {
            String detailMsg = "";
            // The message line is added only when it is non-empty. With a null throwable only the
            // message is logged, and when both are missing an empty string is still logged at
            // error level.
            if (!TextUtils.isEmpty(message)) {
                detailMsg = message + "\n";
            }
            if (throwable != null) {
                detailMsg += Log.getStackTraceString(throwable);
            }
            log(10, tag, detailMsg);
        }
    }

    public static void info(String tag, String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38220, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) tag, (Object) message);
        } else {
            log(40, tag, message);
        }
    }

    public static int toAndroidLevel(int level) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38220, (short) 14);
        if (redirector != null) {
            return (int) redirector.redirect((short) 14, (Object) level);
        }
        int androidLevel = 0;
        // Levels other than the five known values map to 0.
        switch (level) {
            case 60:
                androidLevel = Log.VERBOSE;
                break;
            case 50:
                androidLevel = Log.DEBUG;
                break;
            case 40:
                androidLevel = Log.INFO;
                break;
            case 20:
                androidLevel = Log.WARN;
                break;
            case 10:
                androidLevel = Log.ERROR;
                break;
        }
        return androidLevel;
    }

    public static void printToListener(int logLevel, String tag, String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38220, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, (Object) logLevel, (Object) tag, (Object) message);
        } else {
            // Levels outside the five cases are dropped without output. Case 20 is reached only by
            // direct callers, because log rewrites warnings to 10 first.
            switch (logLevel) {
                case 60:
                    logListener.v(tag, message);
                    break;
                case 50:
                    logListener.d(tag, message);
                    break;
                case 40:
                    logListener.i(tag, message);
                    break;
                case 20:
                    logListener.w(tag, message);
                    break;
                case 10:
                    logListener.e(tag, message);
                    break;
            }
        }
    }

    public static void log(int level, String tag, String message,
            Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38220, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, (Object) level, (Object) tag, (Object) message,
                    (Object) args);
        } else {
            // warnings are logged at error level
            if (level == 20) {
                level = 10;
            }
            try {
                // Formatting runs only when arguments are given, so a message containing % without
                // args is printed as it is. The level helpers in this class never pass args.
                if (args != null && args.length != 0) {
                    message = String.format(message, args);
                }
                // The listener takes precedence: when one is set, output goes only to it and the
                // enabled flag is not consulted. Logcat is used only when no listener is set and
                // enabled is true.
                if (logListener != null && level <= logLevel) {
                    printToListener(level, buildTag(tag), message);
                } else if (enabled && level <= logLevel) {
                    Log.println(toAndroidLevel(level), buildTag(tag), message);
                }
            } catch (MissingFormatArgumentException e) {
                // Any failure in formatting, in the listener or in logcat, including running out
                // of memory while building the message, is printed to stderr and never propagates
                // to the caller.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }
        }
    }

    public static void setDebugEnabled(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38220, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) enable);
        } else {
            // Switches only logcat output; messages still reach a registered listener.
            enabled = enable;
        }
    }

    public static void setLogListener(TDOfflineDownloaderEngine.OnLogListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38220, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) listener);
        } else {
            // Passing null sends output back to logcat, subject to the enabled flag.
            logListener = listener;
        }
    }

    public static void warn(String tag, String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38220, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) tag, (Object) message);
        } else {
            log(20, tag, message);
        }
    }


}
