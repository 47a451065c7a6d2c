/*
 * Renders stack traces as strings, one for a given throwable and one for the calling point, both
 * by printing into a StringWriter through a PrintWriter.
 */
package com.tencent.news.utils.lang;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraceUtils {
    public static String getStackTraceString(Throwable th) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37324, (short) 5);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 5, (Object) th);
        } else if (th == null) {
            // A null throwable yields an empty string rather than an exception.
            return "";
        } else {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            th.printStackTrace(printWriter);
            printWriter.close();
            return stringWriter.toString();
        }
    }

    public static String getCurrentStackTrace() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37324, (short) 4);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 4);
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // A fresh Throwable captures the current call stack, so the text starts with a
        // java.lang.Throwable line and its first frame is this method itself.
        new Throwable().printStackTrace(printWriter);
        printWriter.close();
        return stringWriter.toString();
    }
}
