/*
 * Runnable posted by ScreenshotShareCallback. It loads the QR code plugin and then runs a
 * PosterShareTask for the same holder.
 */
package com.tencent.news.webview.floatview.topwbview.list;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.tip.ToastHelper2;

public class ScreenshotTask implements Runnable {
    public final ScreenshotShareCallback callback;

    public ScreenshotTask(ScreenshotShareCallback screenshotShareCallback) {
        this.callback = screenshotShareCallback;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5735, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, screenshotShareCallback);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5735, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Loading failures show a short retry toast. An OutOfMemoryError is caught separately and
        // gets its own low-memory toast.
        try {
            QrCodeHelper.loadPluginThen(this.callback.holder.mContext, new PosterShareTask(this));
        } catch (Exception e) {
            ToastHelper2.getInstance().showTip("截图失败\n请稍后再试");
        } catch (OutOfMemoryError e) {
            ToastHelper2.getInstance().showTip("内存不足\n请稍后再试");
        }
    }
}
