/*
 * Builds the image shown when a medal is shared and opens the share dialog with it.
 * ShareClickListener creates it with a ScreenCaptureHelper2 and hands it to the QR plugin loader,
 * which runs it later.
 */
package com.tencent.news.ui.medal.view;

import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.capture.ScreenCaptureHelper2;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.ui.medal.view.share.MedalShareCardView;

public class ShareCardRunnable implements Runnable {
    public final ScreenCaptureHelper2 helper;
    public final ShareClickListener listener;

    public ShareCardRunnable(ShareClickListener shareClickListener, ScreenCaptureHelper2 screenCaptureHelper2) {
        this.listener = shareClickListener;
        this.helper = screenCaptureHelper2;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4547, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, shareClickListener, screenCaptureHelper2);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4547, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // A new share card view is created in the card's context and filled with a clone of the
        // bound medal, so the share card has its own copy of the data.
        MedalShareCardView medalShareCardView = new MedalShareCardView(this.listener.cardView.getContext());
        medalShareCardView.setData(this.listener.cardView.mMedalInfo.clone());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        medalShareCardView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        ShareData shareData = new ShareData();
        // The share data carries doodle theme 2 and no other fields.
        shareData.doodleTheme = 2;
        this.helper.showShareDialog(medalShareCardView, shareData);
    }
}
