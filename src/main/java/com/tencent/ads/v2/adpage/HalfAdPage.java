/*
 * A half-screen ad landing page that lets an optional host property holder override the base
 * page's styling and loading behaviour. The holder comes from the service handler in initView and
 * can change the animation flag, title colours, icons and loading view. When the holder supplies a
 * loading view, loadWebView lays it centred over the page and hides the web view until
 * onPageFinished or showErrorPage removes it. showWithAnim slides the page up from the parent's
 * bottom edge, and closeWithAnim slides it back down before calling doClose, both only while
 * isShowAnimation is set.
 */
package com.tencent.ads.v2.adpage;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.ads.utility.OrientationDetector;
import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.view.AdCorePage;
import com.tencent.ams.adcore.view.AdCorePageListener;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.ams.adcore.view.HostAppPropertyHolder;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 *
 * 是一个半屏广告专用的广告落地页
 *
 */
public class HalfAdPage extends AdCorePage {

    /**
     * Null when there is no service handler or the handler returns none; the methods then fall
     * back to base behaviour or the default icons.
     */
    public HostAppPropertyHolder mHostAppPropertyHolder;
    /**
     * Host-supplied loading view; stays null if the host gives none, and is cleared if adding it
     * to the page throws.
     */
    public View                  mPageLoadingView;

    /**
     * 构造函数
     * 
     * @param context 应用上下文
     * @param listener 广告页动作监听
     * @param isShowAnimation 是否支持显示打开广告页动画
     * @param showPreviousButton 是否显示返回按钮
     * @param adServiceHandler 广告对外服务接口
     */
    public HalfAdPage(Context context, AdCorePageListener listener, boolean isShowAnimation,
            boolean showPreviousButton, AdCoreServiceHandler adServiceHandler) {
        super(context, listener, isShowAnimation, showPreviousButton, adServiceHandler);
    }

    @Override
    public void initView() {
        // Without a service handler, no holder is fetched and isShowAnimation keeps the value
        // passed to the constructor.
        if (adServiceHandler != null) {
            mHostAppPropertyHolder = adServiceHandler.getHostAppPropertyHolder(mContext);
            // Runs before super.initView, so the orientation-specific animation flag is already in
            // place when the base setup runs.
            handleShowAnimation();
        }
        super.initView();
    }

    private void handleShowAnimation() {
        if (mHostAppPropertyHolder == null) {
            return;
        }
        // The flag is recomputed on each call, and showWithAnim calls this again, so a rotation
        // after initView still picks the setting for the current orientation.
        if (OrientationDetector.isLandscape(mContext)) {
            isShowAnimation = mHostAppPropertyHolder.isShowPageAnimationInLandscape();
        } else {
            isShowAnimation = mHostAppPropertyHolder.isShowPageAnimationInPortrait();
        }
    }

    private void showLoadingPageView() {
        if (mHostAppPropertyHolder != null) {
            mPageLoadingView = mHostAppPropertyHolder.getPageLoadingView();
        }
        if (mPageLoadingView == null) {
            return;
        }

        // If addView throws (for example because the host view already has a parent), the field is
        // cleared and the web view is left visible.
        try {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mPageLoadingView, lp);
        } catch (Throwable e) {
            mPageLoadingView = null;
            return;
        }

        // The web view is hidden so only the loading view shows; onPageFinished makes it visible
        // again.
        mHostAppPropertyHolder.showLoadingView();
        if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
            mWebViewWrapper.getWebview().setVisibility(INVISIBLE);
        }
    }

    @Override
    public void buildPreviousTitleButton() {
        // do nothing
    }

    @Override
    public void buildLeftImage(RelativeLayout trlAd) {
        mImgBtnPrevious = createImageButton(getAdBackImage());
        // The icon itself takes no clicks, so taps on it fall through to trlAd, whose listener
        // below runs the back action.
        mImgBtnPrevious.setClickable(false);
        // The icon is 24 dp square, converted with the screen density, e.g. 72 px at density 3.0.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (24 * AdCoreUtils.sDensity),
                (int) (24 * AdCoreUtils.sDensity));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        trlAd.addView(mImgBtnPrevious, lp);

        trlAd.setId(105);
        trlAd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back action runs between the event collector's before and after click calls,
                // so reporting brackets it.
                EventCollector.getInstance().onViewClickedBefore(v);
                onPreviousButtonClicked();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public void buildRightTitleButtons(LinearLayout lnr) {
        ImageButton imgBtnClose = createImageButton(getAdCloseImage());
        // This listener is replaced by the next call, so clicks run closeWithAnim rather than the
        // page's own onClick.
        imgBtnClose.setOnClickListener(this);
        imgBtnClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                closeWithAnim();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                (int) (24 * AdCoreUtils.sDensity), (int) (24 * AdCoreUtils.sDensity));
        lnr.addView(imgBtnClose, lp);
    }

    public String getAdBackImage() {
        // The light variants are used only when a holder exists and asks for light icons.
        if (mHostAppPropertyHolder != null && mHostAppPropertyHolder.isUseLightIcon()) {
            return "images/ad_back_light.png";
        } else {
            return "images/ad_back.png";
        }
    }

    public String getAdCloseImage() {
        if (mHostAppPropertyHolder != null && mHostAppPropertyHolder.isUseLightIcon()) {
            return "images/ad_close_light.png";
        } else {
            return "adcore/images/ad_close.png";
        }
    }

    @Override
    public boolean showLoading() {
        return mHostAppPropertyHolder == null
                || mHostAppPropertyHolder.getPageLoadingView() == null;
    }

    @Override
    public void loadWebView(String url) {
        super.loadWebView(url);
        // Added after the base starts loading; addView appends the view last, so it is drawn above
        // the page's existing children.
        showLoadingPageView();
    }

    @Override
    public void adRemoveRichAd() {
        // Removing the rich ad closes the page with the same slide-down as the close button.
        closeWithAnim();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showWithAnim() {
        // A detached page is neither shown nor animated.
        if (isDetached) {
            return;
        }

        handleShowAnimation();
        setVisibility(VISIBLE);
        if (isShowAnimation) {
            // move below the parent first
            final float orginalY = ((View) getParent()).getHeight();
            setY(orginalY);

            // start the animation
            ValueAnimator closeHalfPage = ObjectAnimator.ofFloat(this, "y",
                    new float[] { orginalY, 0 });
            closeHalfPage.setDuration(200);
            closeHalfPage.start();
        }
    }

    @Override
    public void setTitleBackgroundColor() {
        // The host colour is used only when both the holder and the title bar exist; otherwise the
        // base colour applies.
        if (mHostAppPropertyHolder != null && trl != null) {
            trl.setBackgroundColor(mHostAppPropertyHolder.getTitleBarBackgroundColor());
        } else {
            super.setTitleBackgroundColor();
        }
    }

    @Override
    public void setTitleTextColor() {
        if (mHostAppPropertyHolder != null && titleView != null) {
            titleView.setTextColor(mHostAppPropertyHolder.getTitleTextColor());
        } else {
            super.setTitleTextColor();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void closeWithAnim() {
        if (isDetached) {
            return;
        }

        // Without animation the page closes immediately with no slide.
        if (isShowAnimation) {
            // slide down out of the parent
            ValueAnimator closeHalfPage = ObjectAnimator.ofFloat(this, "y",
                    new float[] { getY(), ((View) getParent()).getHeight() });
            closeHalfPage.setDuration(200);
            closeHalfPage.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The page is hidden and closed only after the slide, so it stays visible
                    // while moving.
                    setVisibility(GONE);
                    doClose();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
            closeHalfPage.start();
        } else {
            doClose();
        }
    }

    // adpage start

    public void onPreviousButtonClicked() {
        // While the error panel is showing, back dismisses it and restores the web view and its
        // last title instead of navigating; the previous button is hidden if there is no history
        // to return to.
        if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
            if (mLnrError != null && mLnrError.isShown()) {
                mLnrError.setVisibility(View.GONE);
                if (!mWebViewWrapper.canGoBack()) {
                    hidePreviousButton();
                }
                titleView.setText(mLastTitle);
                mWebViewWrapper.getWebview().setVisibility(VISIBLE);
            } else {
                mWebViewWrapper.goBack();
            }
        }
    }

    @Override
    public void onApplicationResignActive(Enum<AdCoreBaseMraidAdView.ActiveType> type) {
        super.onApplicationResignActive(type);
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(1004, 200L);
        }
    }

    // adpage end

    // check if it is to remove half page
    @Override
    public void doDetectRemoveHalfPage() {
        // Acts only in landscape. Emptying the parent container also removes this page from it,
        // and then the landing view is closed.
        if (!OrientationDetector.isLandscape(getContext())) {
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ViewGroup rlt = (ViewGroup) getParent();
            if (rlt != null) {
                rlt.setVisibility(View.GONE);
                rlt.removeAllViews();
            }
            closeLandingView();
        }
    }

    // webview
    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        // The loading view is removed and the web view unhidden only when a holder exists, which
        // is the only case in which showLoadingPageView could have hidden the web view.
        if (mHostAppPropertyHolder != null) {
            mHostAppPropertyHolder.hideLoadingView();
            Utils.removeView(mPageLoadingView);
            if (mWebViewWrapper != null && mWebViewWrapper.getWebview() != null) {
                mWebViewWrapper.getWebview().setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void showErrorPage() {
        super.showErrorPage();
        // Unlike onPageFinished, this does not unhide the web view.
        if (mHostAppPropertyHolder != null) {
            mHostAppPropertyHolder.hideLoadingView();
            Utils.removeView(mPageLoadingView);
        }
    }
}
