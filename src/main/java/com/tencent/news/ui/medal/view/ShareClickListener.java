/*
 * Handles taps on a medal card's share row, using the card's mMedalInfo and mContext. An ungained
 * medal opens its schema URL through the router. A gained medal loads the QR plugin and then runs
 * a ShareCardRunnable that opens the share dialog. Each tap is wrapped between the before and
 * after click events of the video report collector.
 */
package com.tencent.news.ui.medal.view;

import android.text.TextUtils;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.share.capture.ScreenCaptureHelper2;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ShareClickListener implements View.OnClickListener {
    public final MedalCardView cardView;

    public ShareClickListener(MedalCardView medalCardView) {
        this.cardView = medalCardView;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4548, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, medalCardView);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4548, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        // The before and after collector calls bracket every tap, including taps that do nothing
        // because no medal is bound.
        EventCollector.getInstance().onViewClickedBefore(view);
        MedalCardView medalCardView = this.cardView;
        if (medalCardView.mMedalInfo != null) {
            if (!medalCardView.mMedalInfo.isGained()) {
                // Nothing happens without a context or when the schema URL is empty.
                if (this.cardView.mContext != null && !TextUtils.isEmpty(this.cardView.mMedalInfo.schema_url)) {
                    RouterFacade.requestFromString(this.cardView.mContext, this.cardView.mMedalInfo.schema_url).open();
                }
            } else {
                ScreenCaptureHelper2 fromContext = ScreenCaptureHelper2.fromContext(this.cardView.getContext());
                // Without a capture helper for this context the tap only reports the click.
                if (fromContext != null) {
                    try {
                        QrCodeHelper.loadPluginThen(this.cardView.mContext, new ShareCardRunnable(this, fromContext));
                    } catch (OutOfMemoryError unused) {
                        ToastHelper2.getInstance().showTip("内存不足\n请稍后再试");
                    } catch (Exception e) {
                        ToastHelper2.getInstance().showTip("截图失败\n请稍后再试");
                        SLog.logException(e);
                        LogFacade.error("MedalInfo_", "截图失败 e=" + e);
                    }
                }
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }
}
