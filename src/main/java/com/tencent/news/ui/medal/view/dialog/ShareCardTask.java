/*
 * Runs as the callback given to QrCodeHelper.loadPluginThen, building the medal share card and
 * handing it, with share data, to the screen capture helper's share dialog. It reaches the
 * dialog's context and medalInfo through the click listener that created it.
 */
package com.tencent.news.ui.medal.view.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.news.share.capture.ScreenCaptureHelper2;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.ui.medal.view.share.MedalShareCardView;

class ShareCardTask implements Runnable {
    private final ActionClickListener outer;
    private final ScreenCaptureHelper2 shareCapture;

    public ShareCardTask(ActionClickListener outer, ScreenCaptureHelper2 shareCapture) {
        this.outer = outer;
        this.shareCapture = shareCapture;
    }

    @Override
    public void run() {
        // The context comes from a weak reference; this reads it again and stops if it is gone,
        // like the click path.
        Context context = (Context) outer.outer.getContextRef().get();
        if (context == null) {
            return;
        }
        MedalShareCardView shareCardView = new MedalShareCardView(context);
        // The card receives a clone of medalInfo rather than the dialog's own object.
        shareCardView.setData(outer.outer.medalInfo.clone());
        // The card spans the parent's width and takes its own height.
        shareCardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShareData shareData = new ShareData();
        shareData.doodleTheme = 2;
        shareCapture.showShareDialog(shareCardView, shareData);
    }
}
