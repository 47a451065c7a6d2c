/*
 * Builds the splash ad landing page on top of AdCorePage and supplies its title bar, click
 * handling and share/refresh button. The constructor routes report callbacks to EventCenter
 * together with the ad order. addTitleBar gets a title bar from the splash view or falls back to a
 * default one, adds it at the top and tags its exit, right and back views with VIEW_TAG values.
 * onClick dispatches on those tags, and updateRightImgButton retags the right button between SHARE
 * and REFRESH. invalidateTitleView resizes the title padding from the values saved when the title
 * bar was added.
 */
package com.tencent.ams.splash.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.AdShareInfoHelper;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.view.AdCorePage;
import com.tencent.ams.adcore.view.AdCorePageListener;
import com.tencent.ams.splash.core.SplashConfigure;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.manager.CanvasAdManager;
import com.tencent.ams.splash.service.AppTadConfig;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class TadPage extends AdCorePage {

    private static final String TAG = "TadPage";

    private CommonLPTitleBar mCommonLPTitleBar;
    /**
     * Original padding of the title text, captured in addTitleBar before any change;
     * invalidateTitleView scales from these values, so they must not be overwritten with already
     * adjusted padding.
     */
    private int paddingLROfTitleTextView;
    private int paddingTBOfTitleTextView;

    public TadPage(
            Context context,
            AdCorePageListener adPageListener,
            boolean isIndependentActivity,
            boolean forFullScreen,
            PageServiceHandler pageServiceHandler,
            final TadOrder order) {
        super(context, adPageListener, isIndependentActivity, forFullScreen, pageServiceHandler);

        // Report callbacks are forwarded to EventCenter, and the order captured from the
        // constructor is attached to each mind ping.
        setReportListener(new ReportListener() {
            @Override
            public void onMindPing(String oid, String videoPlayTime) {
                SLog.d(TAG, "onMindPing, oid: " + oid + ", type: " + videoPlayTime);
                EventCenter.getInstance().fireReportMind(order, videoPlayTime);
            }

            @Override
            public void onException(Throwable throwable, String extraInfo) {
                EventCenter.getInstance().fireReportException(throwable, extraInfo);
            }
        });
        setInPlayer(false);
    }

    @Override
    public void addTitleBar() {
        // Any Throwable here is logged and swallowed, so a failure midway leaves a partly wired
        // title bar and no error reaches the caller.
        try {
            if (AppTadConfig.getInstance().getSplashView() != null) {
                this.mCommonLPTitleBar = AppTadConfig.getInstance().getSplashView().createTitleBar(this.mContext);
            } else {
                SLog.d(TAG, "getTadServiceHandler is null");
            }
            // Covers both a null splash view and a splash view that returned null.
            if (this.mCommonLPTitleBar == null) {
                SLog.d(TAG, "create common titleBar instance failed");
                this.mCommonLPTitleBar = new CommonLPTitleBar(this.mContext);
                this.mCommonLPTitleBar.init();
            }
            // If any required child view is missing, nothing is added to the page, and this call
            // leaves the title, back, right button and loading view fields unset.
            if (this.mCommonLPTitleBar.getTitleBar() == null
                    || this.mCommonLPTitleBar.getExitView() == null
                    || this.mCommonLPTitleBar.getTitleView() == null
                    || this.mCommonLPTitleBar.getRefreshAndShareButton() == null
                    || this.mCommonLPTitleBar.getBackButton() == null) {
                SLog.d(TAG, "create titleBar failed");
                return;
            }
            this.mCommonLPTitleBar.getTitleBar().setId(99);

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    AdCoreUtils.dip2px(this.mCommonLPTitleBar.getTitleBarHeightInDp()));
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            this.mCommonLPTitleBar.setVisibility(VISIBLE);
            this.addView(this.mCommonLPTitleBar.getTitleBar(), param);

            this.mCommonLPTitleBar.getExitView().setTag(VIEW_TAG.EXIT);
            this.mCommonLPTitleBar.getExitView().setOnClickListener(this);

            this.titleView = this.mCommonLPTitleBar.getTitleView();
            this.paddingLROfTitleTextView = this.titleView.getPaddingLeft();
            this.paddingTBOfTitleTextView = this.titleView.getPaddingTop();

            this.mImgBtnRight = this.mCommonLPTitleBar.getRefreshAndShareButton();
            // Starts as REFRESH; updateRightImgButton may later switch this tag to SHARE, which
            // changes what onClick does for the same button.
            this.mImgBtnRight.setTag(VIEW_TAG.REFRESH);
            this.mImgBtnRight.setOnClickListener(this);

            this.mImgBtnPrevious = this.mCommonLPTitleBar.getBackButton();
            this.mImgBtnPrevious.setTag(VIEW_TAG.BACK);
            this.mImgBtnPrevious.setOnClickListener(this);
            this.mLoadingView = this.mCommonLPTitleBar.getTitleBarLoadingView();

        } catch (Throwable e) {
            SLog.d(TAG, "addTitleBar failed");
        }
    }

    @Override
    public void onClick(View v) {
        // The click is reported to EventCollector before and after handling, including for views
        // without a VIEW_TAG tag, which skip the switch.
        EventCollector.getInstance().onViewClickedBefore(v);
        if (v.getTag() != null && (v.getTag() instanceof VIEW_TAG)) {
            switch ((VIEW_TAG) v.getTag()) {
                case EXIT:
                    // The listener is told first, then the page closes: the hosting activity is
                    // finished when the page runs in its own activity, otherwise the landing view
                    // is closed.
                    if (this.mAdPageListener != null) {
                        this.mAdPageListener.onCloseButtonClicked();
                    }
                    if (isIndependentActivity) {
                        if (this.mContext instanceof Activity) {
                            ((Activity) this.mContext).finish();
                        }
                    } else {
                        closeLandingView();
                    }
                    break;
                case REFRESH:
                    SLog.v(TAG, "refreshImgBtn onClick");
                    reloadWebView();
                    break;
                case ERROR_REFRESH:
                    SLog.v(TAG, "errorRefreshBtn onClick");
                    reloadWebView();
                    break;
                case SHARE:
                    // Share info is fetched from the web page only when it is missing and is kept
                    // for later clicks; if it is still null, no share panel opens.
                    if (shareInfo == null) {
                        SLog.v(TAG, "share info is null while share button is clicked, get shareInfo from web page.");
                        shareInfo = AdShareInfoHelper.getShareInfo(mJsBridge, mLastTitle, mWebViewWrapper);
                    }
                    SLog.v(TAG, "shareImgBtn onClick");
                    if (shareInfo != null) {
                        SLog.d(TAG, "shareInfo, title: " + shareInfo.getTitle() + ", subTitle: " + shareInfo.getSubtitle() + ", url: "
                                + shareInfo.getUrl() + ", logo: " + shareInfo.getLogo());
                        mJsBridge.showSharePanel(
                                shareInfo.getTitle(),
                                shareInfo.getSubtitle(),
                                shareInfo.getUrl(),
                                shareInfo.getLogo(),
                                true,
                                null);
                    }
                    break;
                case BACK:
                    if (this.mWebViewWrapper == null) {
                        break;
                    }
                    // While the error layout is showing, Back dismisses it and restores the web
                    // view and the last title instead of navigating history.
                    if (this.mLnrError != null && this.mLnrError.isShown()) {
                        this.mLnrError.setVisibility(GONE);
                        // With no history left, the back button is hidden and invalidateTitleView
                        // shrinks the title padding back to its saved size.
                        if (!this.mWebViewWrapper.canGoBack()) {
                            this.mImgBtnPrevious.setVisibility(GONE);
                            invalidateTitleView();
                        }

                        if (this.titleView != null) {
                            this.titleView.setText(this.mLastTitle);
                        }

                        if (this.mWebViewWrapper.getWebview() != null) {
                            this.mWebViewWrapper.getWebview().setVisibility(View.VISIBLE);
                        }
                    } else {
                        mWebViewWrapper.goBack();
                    }
                    break;
                default:
                    break;
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void openCanvasAd(String url) {
        SLog.d(TAG, "openCanvasAd, url: " + url + ", oid: " + oid + ", soid: " + soid);
        CanvasAdManager.getInstance().openCanvasLandingPage(mContext, url, null, oid, soid);
    }

    @Override
    public void updateRightImgButton(boolean isShared, View view, boolean show) {
        // Returns without changes when no title bar was created or no button is passed.
        if (this.mCommonLPTitleBar == null || view == null) {
            SLog.v(TAG, "updateRightImgButton failed");
            return;
        }

        boolean isNetworkAvailable = AdCoreSystemUtil.isNetworkAvailable();
        // The SplashConfigure.sAutoSkip flag serves here as the switch for SDK landing page
        // sharing.
        boolean enableSdkLandingPageShare = SplashConfigure.sAutoSkip;

        // All three conditions must hold. For example, isShared true and network available but the
        // flag false gives canShare false, so the button shows the refresh image and is tagged
        // REFRESH.
        boolean canShare = isShared && isNetworkAvailable && enableSdkLandingPageShare;
        SLog.d(TAG, "updateRightImgButton, isShare: " + isShared
                + ", isNetworkAvailable: " + isNetworkAvailable
                + ", enableSdkLandingPageShare: " + enableSdkLandingPageShare
                + ", canShare: " + canShare);

        this.mCommonLPTitleBar.switchRefreshAndShareImage(canShare);
        view.setTag(canShare ? VIEW_TAG.SHARE : VIEW_TAG.REFRESH);

        // Visibility is only changed when isShown disagrees with show; isShown also reflects
        // ancestors, so a view under a hidden parent is still set VISIBLE.
        if (show) {
            if (!view.isShown()) {
                view.setVisibility(VISIBLE);
            }
        } else {
            if (view.isShown()) {
                view.setVisibility(GONE);
            }
        }
    }

    private void invalidateTitleView() {
        // Skips when any title bar view was never wired, for example after addTitleBar returned
        // early.
        if (this.mImgBtnPrevious == null || this.titleView == null || this.mImgBtnRight == null) {
            return;
        }
        if (this.mImgBtnPrevious.isShown()) {
            // Doubles the horizontal padding while the back button is visible, so a saved padding
            // of 12 px becomes 24 px on both sides; otherwise the saved values are restored.
            titleView.setPadding(2 * paddingLROfTitleTextView, paddingTBOfTitleTextView, 2 * paddingLROfTitleTextView, paddingTBOfTitleTextView);
        } else {
            titleView.setPadding(paddingLROfTitleTextView, paddingTBOfTitleTextView, paddingLROfTitleTextView, paddingTBOfTitleTextView);
        }
        titleView.invalidate();
    }

    /**
     * Tags set on title bar views; onClick switches on them to choose the action.
     */
    public enum VIEW_TAG {
        EXIT, REFRESH, SHARE, BACK, ERROR_REFRESH;
    }

}
