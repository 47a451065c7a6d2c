/*
 * Routes Fresco-style leveled log calls into the app's own log, keeping only messages whose tag
 * mentions AsyncImageView. Each v/d/i/w/e/wtf/log call passes through printLog or
 * printLogWithThrowable, which use buildLogMessage to join tag, message and an optional stack
 * trace into one block and hand it to dispatchAsyncImageLog for the tag check and the write
 * through LogUtils. minimumLoggingLevel is stored, reported and compared in isLoggable, but the
 * print path shown here never reads it. Every method first asks PatchRedirectCenter for a
 * redirector; when one is returned the call goes to it and the local body is skipped, so behaviour
 * depends on that lookup.
 */
package com.tencent.news.managers.fresconet;

import android.text.TextUtils;

import com.tencent.fresco.common.logging.LoggingDelegate;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.LogUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class FrescoLogDelegate implements LoggingDelegate {
    /**
     * Shared instance returned by getInstance; it is only assigned by the static block, so it
     * stays null when that block is redirected.
     */
    public static FrescoLogDelegate INSTANCE;

    static {
        // Runs once at class load; a redirector here takes over creation and INSTANCE is left
        // unset.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25);
        } else {
            INSTANCE = new FrescoLogDelegate();
        }
    }

    /**
     * Tag under which forwarded text is written to LogUtils; the caller's own tag goes inside the
     * message body instead.
     */
    public String tag;
    /**
     * Default 5 makes isLoggable true only for levels 5 and above, e.g. isLoggable(3) gives false
     * and isLoggable(6) gives true.
     */
    public int minimumLoggingLevel;

    public FrescoLogDelegate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this);
        } else {
            this.tag = "TNLogDelegate";
            this.minimumLoggingLevel = 5;
        }
    }

    public static FrescoLogDelegate getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 1);
        return redirector != null ? (FrescoLogDelegate) redirector.redirect((short) 1) : INSTANCE;
    }

    /**
     * Builds three labelled parts, e.g. tag "AsyncImageView", msg "load", no throwable gives "tag
     * :AsyncImageView\nmsg : load\n" with an empty trailing part; a null msg or tag is printed as
     * the text "null" by string concatenation.
     */
    public static String buildLogMessage(String msg, String tag, Throwable throwable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, (Object) msg, (Object) tag, (Object) throwable);
        }
        return "tag :" + tag + "\n" + "msg : " + msg + "\n" + stackTraceToString(throwable);
    }

    public static String stackTraceToString(Throwable throwable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, (Object) throwable);
        }
        // A null throwable yields an empty string, so messages without an exception just end after
        // the msg line.
        if (throwable == null) {
            return "";
        } else {
            StringWriter sw = new StringWriter();
            // printStackTrace writes the full trace, including causes, into the StringWriter
            // buffer so it can be embedded in one log entry.
            throwable.printStackTrace(new PrintWriter(sw));
            return sw.toString();
        }
    }

    @Override
    public void v(String tag, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this, (Object) tag, (Object) msg);
        } else {
            // Levels 2 to 6 passed by v, d, i, w and e follow android.util.Log's VERBOSE to ERROR
            // values.
            printLog(2, tag, msg);
        }
    }

    @Override
    public void v(String tag, String msg, Throwable throwable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) this, (Object) tag, (Object) msg, (Object) throwable);
        } else {
            printLogWithThrowable(2, tag, msg, throwable);
        }
    }

    @Override
    public void d(String tag, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this, (Object) tag, (Object) msg);
        } else {
            printLog(3, tag, msg);
        }
    }

    @Override
    public void d(String tag, String msg, Throwable throwable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this, (Object) tag, (Object) msg, (Object) throwable);
        } else {
            printLogWithThrowable(3, tag, msg, throwable);
        }
    }

    @Override
    public void i(String tag, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, (Object) this, (Object) tag, (Object) msg);
        } else {
            printLog(4, tag, msg);
        }
    }

    @Override
    public void i(String tag, String msg, Throwable throwable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, (Object) this, (Object) tag, (Object) msg, (Object) throwable);
        } else {
            printLogWithThrowable(4, tag, msg, throwable);
        }
    }

    @Override
    public void w(String tag, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, (Object) this, (Object) tag, (Object) msg);
        } else {
            printLog(5, tag, msg);
        }
    }

    @Override
    public void w(String tag, String msg, Throwable throwable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, (Object) this, (Object) tag, (Object) msg, (Object) throwable);
        } else {
            printLogWithThrowable(5, tag, msg, throwable);
        }
    }

    @Override
    public void e(String tag, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, (Object) this, (Object) tag, (Object) msg);
        } else {
            printLog(6, tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, (Object) this, (Object) tag, (Object) msg, (Object) throwable);
        } else {
            printLogWithThrowable(6, tag, msg, throwable);
        }
    }

    @Override
    public void wtf(String tag, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, (Object) this, (Object) tag, (Object) msg);
        } else {
            // wtf uses the same level 6 as e, so the two produce identical output.
            printLog(6, tag, msg);
        }
    }

    @Override
    public void wtf(String tag, String msg, Throwable throwable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, (Object) this, (Object) tag, (Object) msg, (Object) throwable);
        } else {
            printLogWithThrowable(6, tag, msg, throwable);
        }
    }

    @Override
    public void log(int priority, String tag, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, new Object[]{this, Integer.valueOf(priority), tag, msg});
        } else {
            // The caller's priority is passed through unchanged; it does not change what is
            // written.
            printLog(priority, tag, msg);
        }
    }

    @Override
    public boolean isLoggable(int level) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6, (Object) this, (Object) level)).booleanValue();
        }
        // Inclusive comparison: a level equal to the minimum counts as loggable.
        return this.minimumLoggingLevel <= level;
    }

    @Override
    public int getMinimumLoggingLevel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 5);
        return redirector != null ? ((Integer) redirector.redirect((short) 5, (Object) this)).intValue() : this.minimumLoggingLevel;
    }

    @Override
    public void setMinimumLoggingLevel(int level) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, (Object) level);
        } else {
            // Any int is stored as is, with no range check.
            this.minimumLoggingLevel = level;
        }
    }

    public final void printLog(int level, String tag, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, new Object[]{this, Integer.valueOf(level), tag, msg});
        } else {
            // level is accepted but not used; whether anything is written is decided only by the
            // tag in dispatchAsyncImageLog.
            dispatchAsyncImageLog(tag, buildLogMessage(msg, tag, null));
        }
    }

    public final void printLogWithThrowable(int level, String tag, String msg, Throwable throwable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, (Object) this, (Object) level, (Object) tag, (Object) msg, (Object) throwable);
        } else {
            // Same as printLog except the throwable's stack trace is appended through
            // buildLogMessage.
            dispatchAsyncImageLog(tag, buildLogMessage(msg, tag, throwable));
        }
    }

    // Only logs whose tag mentions AsyncImageView are forwarded; all others are dropped.
    public final boolean dispatchAsyncImageLog(String tag, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32787, (short) 23);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 23, (Object) this, (Object) tag, (Object) msg)).booleanValue();
        }
        // isEmpty covers both null and "" before contains runs, so a null tag returns false
        // instead of throwing; the match is case-sensitive.
        if (!TextUtils.isEmpty(tag) && tag.contains("AsyncImageView")) {
            // Written at warn level whatever the original level was, under this.tag rather than
            // the caller's tag.
            LogUtils.logWarn(this.tag, msg);
            // true tells the caller the message was forwarded; false means it was dropped.
            return true;
        }
        return false;
    }
}
