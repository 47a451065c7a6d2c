/*
 * Shows a video ad page in a web cell and reports its lifecycle to a frequency record and a
 * listener. loadData hides the cell, then either shows the page already loaded for the same URL or
 * starts a fresh load whose success arrives through onWebCellReady. Both paths record an exposure,
 * while removeWebView records a close. Every show passes through showWebCell, which the canShow
 * flag gates and which notifies the listener; an error marks the cell so the next loadData reloads
 * instead of reusing.
 */
package com.tencent.news.video.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.view.WebViewForCell;
import com.tencent.news.webview.BaseWebView;
import com.tencent.news.utils.performance.StartupTimeTracker;
import com.tencent.news.video.ad.VideoAdView2;
import com.tencent.news.video.ad.VideoMidAdListener;
import com.tencent.news.video.ad.config.VideoAdStyle;
import com.tencent.news.video.ad.config.VideoMidAd;
import com.tencent.news.video.ad.logic.VideoMidAdManager.MidAdFrequencyRecord;

/***
 * 视频贴片广告
 */
public class WebViewForVideoAd extends WebViewForCell implements WebViewForCell.CellCallback, VideoAdView2 {

    private VideoMidAd videoMidAd;
    /**
     * Set by onWebCellError and cleared by onWebCellReady; while set, loadData reloads even when
     * the URL is unchanged.
     */
    private boolean hasWebCellError;
    /**
     * Starts true in every constructor; only setCanShow changes it, and showWebCell reads it.
     */
    private boolean canShowWebView;
    private VideoMidAdListener adWebViewCallback;


    public WebViewForVideoAd(Context context) {
        super(context);
        hasWebCellError = false;
        canShowWebView = true;
    }

    public WebViewForVideoAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        hasWebCellError = false;
        canShowWebView = true;
    }

    public WebViewForVideoAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hasWebCellError = false;
        canShowWebView = true;
    }

    @Override
    public BaseWebView createWebView() {
        BaseWebView webView = super.createWebView();
        // A color int of 0 is fully transparent, so the player beneath shows through until the
        // page draws.
        webView.setBackgroundColor(0);
        return webView;
    }

    @Override
    public void loadData(@NonNull VideoMidAd videoMidAd, Item cellItem, String channel) {
        this.videoMidAd = videoMidAd;
        StartupTimeTracker.startTiming("loadData");
        getParamsBuilder().setChannel(channel)
                .setCellHeight(VideoAdStyle.StyleDimens.getStyleSize(videoMidAd))
                .setItem(cellItem)
                .build();
        // The cell is hidden first so it stays hidden until the reuse branch or the ready callback
        // shows it.
        hideWebCell();
        // The ad page handles its own taps.
        removeMaskButton();

        // Reuse needs both the same URL and no failure on the last load; one error forces the else
        // branch next time.
        if (isSameUrl(cellItem, videoMidAd.url, channel) && !hasWebCellError) {
            showWebCell();
            MidAdFrequencyRecord.getInstance().recordExposure(videoMidAd, cellItem, channel);
        } else {
            initJsInterface(this);
            loadUrl(videoMidAd.url);
            // The cell goes back to not-ready and loading; onWebCellReady reverses both flags once
            // the page reports ready.
            setCellReady(false);
            setIsLoading(true);
        }
    }

    @Override
    public void onWebCellError(int msg, String content) {
        hideWebCell();
        hasWebCellError = true;
    }

    @Override
    public void onWebCellReady() {
        showWebCell();
        setCellReady(true);
        setIsLoading(false);
        hasWebCellError = false;
        // Exposure for a fresh load is counted here, only after the page is ready, not when
        // loading starts.
        MidAdFrequencyRecord.getInstance().recordExposure(videoMidAd, cellItem, channel);

    }

    @Override
    public void removeWebView() {
        hideWebCell();
        // The close is recorded before the listener hears of the removal.
        MidAdFrequencyRecord.getInstance().recordClose(videoMidAd, cellItem, channel);
        if (adWebViewCallback != null) {
            adWebViewCallback.onWebViewRemoved(videoMidAd, cellItem, channel);
        }
    }

    @Override
    public void setAdWebViewCallback(@NonNull VideoMidAdListener adWebViewCallback) {
        this.adWebViewCallback = adWebViewCallback;
    }

    @Override
    public void setCanShow(boolean canShow) {
        this.canShowWebView = canShow;
    }

    // The ad keeps the size of its style: load end, UI and height reports change nothing.
    @Override
    public void onWebPageFinished() {
    }

    @Override
    public void onWebCellUIChanged() {
    }

    @Override
    public void onWebCellHeightChanged(int height) {
    }

    @Override
    public void showWebCell() {
        // With showing disabled the cell stays hidden and the listener gets no show event.
        if (canShowWebView) {
            super.showWebCell();
            if (adWebViewCallback != null) {
                adWebViewCallback.onWebViewShow(videoMidAd, cellItem, channel);
            }
        }
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public boolean isReleased() {
        return isDestroy();
    }

    @Override
    public Item getShareItem() {
        return cellItem;
    }
}
