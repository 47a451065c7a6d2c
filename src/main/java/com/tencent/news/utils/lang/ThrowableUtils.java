/*
 * Helpers for throwables: rethrowing a runtime exception only in debug builds, and converting a
 * throwable's stack trace to text.
 */
package com.tencent.news.utils.lang;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableUtils {
    public static void rethrowIfDebug(RuntimeException runtimeException) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37323, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) runtimeException);
            return;
        }
        // Outside debug builds the exception is dropped silently; in debug a non-null one
        // propagates to the caller, and null is ignored in both.
        if (!AppUtil.isDebug()) {
            return;
        }
        if (runtimeException != null) {
            throw runtimeException;
        }
    }

    public static String getStackTraceString(Throwable th) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37323, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, (Object) th);
        }
        // Null gives an empty string, as StackTraceUtils.getStackTraceString does.
        if (th == null) {
            return "";
        }
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }
}
