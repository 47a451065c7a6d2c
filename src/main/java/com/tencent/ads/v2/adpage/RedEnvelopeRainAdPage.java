/*
 * A red-envelope-rain variant of the half page that ignores the host holder for styling and always
 * uses fixed dark colours and light icons. It also keeps the back arrow hidden while the web
 * history is near its start. Its back handling matches the parent's, except that the arrow view is
 * set to GONE directly instead of going through hidePreviousButton.
 */
package com.tencent.ads.v2.adpage;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebBackForwardList;

import com.tencent.ams.adcore.view.AdCorePageListener;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;

/**
 *
 * 红包雨的半屏广告专用的广告落地页
 */
public class RedEnvelopeRainAdPage extends HalfAdPage {

    public RedEnvelopeRainAdPage(Context context, AdCorePageListener listener, boolean isShowAnimation, boolean showPreviousButton, AdCoreServiceHandler adServiceHandler) {
        super(context, listener, isShowAnimation, showPreviousButton, adServiceHandler);
    }

    @Override
    public void onPreviousButtonClicked() {
        if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
            if (mLnrError != null && mLnrError.isShown()) {
                mLnrError.setVisibility(View.GONE);
                if (!mWebViewWrapper.canGoBack()) {
                    mImgBtnPrevious.setVisibility(View.GONE);
                }
                titleView.setText(mLastTitle);
                mWebViewWrapper.getWebview().setVisibility(VISIBLE);
            } else {
                mWebViewWrapper.goBack();
            }
        }
    }

    @Override
    public void setBackgroundColor() {
        // A fixed opaque colour replaces any host styling; the title bar and title text below do
        // the same.
        setBackgroundColor(0xff231e3b);
    }

    @Override
    public void setTitleBackgroundColor() {
        if(trl != null) {
            trl.setBackgroundColor(0xff181230);
        }
    }

    @Override
    public void setTitleTextColor() {
        if(titleView != null) {
            titleView.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void showPreviousButton() {
        // no back arrow while still on the first pages of the history
        if(mWebViewWrapper != null) {
            // copyBackForwardList is typed as Object, so it is type-checked first; if it is not a
            // WebBackForwardList, the base behaviour applies.
            Object backForwardList = mWebViewWrapper.copyBackForwardList();
            // At current index 0 or 1 the arrow stays hidden; it shows from index 2, once at least
            // two earlier entries exist.
            if((backForwardList instanceof WebBackForwardList) && ((WebBackForwardList) backForwardList).getCurrentIndex() <= 1) {
                hidePreviousButton();
                return;
            }
        }
        super.showPreviousButton();
    }

    @Override
    public String getAdBackImage() {
        // Always the light icons, whatever the host holder says.
        return "images/ad_back_light.png";
    }

    @Override
    public String getAdCloseImage() {
        return "images/ad_close_light.png";
    }

}
