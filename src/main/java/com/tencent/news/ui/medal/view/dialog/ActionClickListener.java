/*
 * Handles taps on the medal dialog's action area. For a gained medal, it builds a screen capture
 * helper from the dialog's context and passes a ShareCardTask to QrCodeHelper.loadPluginThen.
 * Otherwise it opens the medal's schema_url through the router and dismisses the dialog. Both
 * paths first check that the dialog's medalInfo and weakly held context still exist.
 */
package com.tencent.news.ui.medal.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.share.capture.ScreenCaptureHelper2;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.tip.ToastHelper2;

class ActionClickListener implements View.OnClickListener {
    final MedalDetailDialog outer;

    public ActionClickListener(MedalDetailDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // The context is weakly held, so the reference or its target may be gone by the time of
        // the tap; in either case the tap does nothing.
        if (outer.medalInfo == null || outer.getContextRef() == null) {
            return;
        }
        Context context = (Context) outer.getContextRef().get();
        if (context == null) {
            return;
        }
        if (outer.medalInfo.isGained()) {
            final ScreenCaptureHelper2 shareCapture = ScreenCaptureHelper2.fromContext((Context) outer.getContextRef().get());
            if (shareCapture != null) {
                try {
                    QrCodeHelper.loadPluginThen(context, new ShareCardTask(this, shareCapture));
                } catch (Exception e) {
                    // A failure while starting the share only shows a tip and is logged, and
                    // running out of memory gets its own message, so the tap never crashes the
                    // dialog.
                    ToastHelper2.getInstance().showTip("截图失败\n请稍后再试");
                    SLog.logException(e);
                    LogFacade.e("MedalInfo_", "截图失败 e=" + e);
                } catch (OutOfMemoryError e) {
                    ToastHelper2.getInstance().showTip("内存不足\n请稍后再试");
                }
            }
        } else {
            // Without a schema_url there is nowhere to go, so the dialog stays open.
            if (outer.getContextRef() == null || outer.getContextRef().get() == null || TextUtils.isEmpty(outer.medalInfo.schema_url)) {
                return;
            }
            RouterFacade.requestFromString((Context) outer.getContextRef().get(), outer.medalInfo.schema_url).navigate();
            outer.dismiss();
        }
    }
}
