/*
 * Middle step between ScreenshotShareListener and PosterTask: it asks QrCodeHelper to load its
 * plugin and then run a PosterTask built from this task. Failures thrown by that call become
 * toasts: a screenshot-failed message for an Exception and a low-memory message for an
 * OutOfMemoryError.
 */
package com.tencent.news.share.sharedialog;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.tip.ToastHelper2;

class ScreenshotTask implements Runnable {
    final ScreenshotShareListener listener;
    final Context context;
    ScreenshotTask(ScreenshotShareListener listener, Context context) {
        this.listener = listener;
        this.context = context;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5046, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, listener, context);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5046, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // OutOfMemoryError is an Error, not an Exception, so it needs its own catch or it would
        // escape run().
        try {
            QrCodeHelper.loadPluginThen(context, new PosterTask(this));
        } catch (Exception e) {
            ToastHelper2.getInstance().showWithDuration("截图失败\n请稍后再试", 0);
        } catch (OutOfMemoryError e) {
            ToastHelper2.getInstance().showWithDuration("内存不足\n请稍后再试", 0);
        }
    }
}
