/*
 * Audio detail view whose web page is loaded but kept out of sight. Height queries report only the
 * audio view, the web part contributes zero height and zero scroll range, and the WebView is set
 * to GONE once loading completes. handleWebHeightChange clamps the incoming height through
 * getContentHeight. isAudioControllerViewShowing compares the view's vertical offset plus the
 * toolbar height with the audio view's height.
 */
package com.tencent.news.ui.view;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.webdetails.toolbar.ToolbarDimens;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Web隐藏的语音播放页详情
 */
public class HideWebViewDetailView extends BaseAudioDetailView {

    private static final String TAG = "XmlyAudioNewsDetailView";

    public HideWebViewDetailView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8732, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int handleWebHeightChange(int contentHeight, boolean isWebLoading, int delayType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8732, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4,
                    new Object[]{this, Integer.valueOf(contentHeight), Boolean.valueOf(isWebLoading), Integer.valueOf(delayType)});
        } else {
            // Caps the reported height at getContentHeight; e.g. a web content height of 2400 with
            // a 360 px audio view returns 360. isWebLoading and delayType do not affect the
            // result.
            return Math.min(contentHeight, getContentHeight());
        }
    }

    @Override
    public boolean isAudioControllerViewShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8732, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        } else {
            // The controller counts as showing while the translated-away part plus the toolbar is
            // less than the audio view's height; e.g. translationY -200, toolbar 150 and audio
            // view 360 give 350 < 360, so true.
            return Math.abs(getTranslationY()) + ToolbarDimens.getToolbarTotalHeight() < ViewUtils.getHeightValue
                    (mAudioView);
        }
    }

    @Override
    public void loadComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8732, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.loadComplete();
        // Hidden after the base completion runs, so the page finishes loading but is never shown.
        mWebView.setVisibility(GONE);
    }

    @Override
    public int getContentHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8732, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // With a WebView this is the web height, always 0 here, plus the audio view height; a null
        // audio view counts as 0, and without a WebView the view's own height is used.
        if (mWebView != null) {
            int webViewHeight = getWebContentHeight();
            int audioHeight = mAudioView == null ? 0 : ViewUtils.getHeightValue(mAudioView);
            return webViewHeight + audioHeight;
        }
        return getHeight();
    }

    @Override
    public int getWebContentHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8732, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public int getWebMaxScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8732, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return 0;
    }
}
