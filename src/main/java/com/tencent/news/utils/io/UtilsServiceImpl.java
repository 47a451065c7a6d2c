/*
 * Implements AsyncLogger with app utilities. Readiness follows the debug-mode flag, delayed tasks
 * go to the main thread, errors go to LogUtils, and bytes become a hex string. Each method first
 * asks the patch redirect center for a redirector and, if one is returned, delegates the call to
 * it.
 */
package com.tencent.news.utils.io;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.AsyncLogger;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.text.StringUtil;

import org.jetbrains.annotations.NotNull;

@Service(service = AsyncLogger.class)
public class UtilsServiceImpl implements AsyncLogger {
    public UtilsServiceImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37301, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    @Override
    public boolean isReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37301, (short) 3);
        // Ready exactly when AppUtil reports debug mode, so the result is false whenever debug
        // mode is off.
        return redirector != null ? ((Boolean) redirector.redirect((short) 3, (Object) this)).booleanValue() : AppUtil.isDebugMode();
    }

    @Override
    public void postDelayed(@NotNull Runnable runnable, long delayMillis) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37301, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, runnable, Long.valueOf(delayMillis)});
        } else {
            // The runnable runs on the main thread after the delay, not on the caller's thread.
            AppUtil.postToMainThreadDelayed(runnable, delayMillis);
        }
    }

    @Override
    public void logError(@NotNull String tag, String message, Throwable throwable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37301, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, tag, message, throwable);
        } else {
            LogUtils.logError(tag, message, throwable);
        }
    }

    @Override
    @NotNull
    public String bytesToString(@NotNull byte[] bytes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37301, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this, bytes);
        }
        // The bytes are rendered as hexadecimal rather than decoded as text in any charset.
        return StringUtil.bytesToHex(bytes);
    }
}
