/*
 * Runnable, posted when the share dialog is dismissed, that hands a PosterShareRunnable to
 * QrCodeHelper.loadPluginThen with the listener's context. An Exception or OutOfMemoryError thrown
 * during that call is caught and shown as a toast, so it does not reach the dispatcher.
 */
package com.tencent.news.topic.recommend.ui.list.event;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.tip.ToastHelper2;

public class ScreenshotTask implements Runnable {
    /**
     * The Activity context taken from the dialog. PosterShareRunnable uses this one, while
     * loadPluginThen receives listener.context.
     */
    public final Context context;
    public final ScreenshotShareListener listener;

    public ScreenshotTask(ScreenshotShareListener screenshotShareListener, Context context) {
        this.listener = screenshotShareListener;
        this.context = context;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8800, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, screenshotShareListener, context);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8800, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this);
            return;
        }
        try {
            QrCodeHelper.loadPluginThen(this.listener.context, new PosterShareRunnable(this));
        } catch (Exception unused) {
            // Any Exception shows a short screenshot-failed toast that asks the user to try again
            // later.
            ToastHelper2.getInstance().showTip("截图失败\n请稍后再试");
        } catch (OutOfMemoryError unused2) {
            // OutOfMemoryError is caught separately so that a low-memory message is shown instead
            // of a crash.
            ToastHelper2.getInstance().showTip("内存不足\n请稍后再试");
        }
    }
}
