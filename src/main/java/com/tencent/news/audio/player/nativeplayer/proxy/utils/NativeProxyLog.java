/*
 * Logging entry point for the native proxy code: logMessage writes an info line through AudioLog,
 * and both methods hand the call to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.audio.player.nativeplayer.proxy.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audioplay.common.log.AudioLog;

public class NativeProxyLog {

    public static void logMessage(String message, String tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30307, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, message, tag);
            return;
        }
        // The argument order flips here: callers pass the message first, while AudioLog.info takes
        // the tag first.
        AudioLog.info(tag, message);
    }

    // Only reachable through the patch redirector; otherwise a no-op.
    public static void logFormat(String format, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30307, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, format, args);
        }
    }
}
