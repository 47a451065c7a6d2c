/*
 * Renders the cover over a list video: a cover image, a play button, a progress bar, a pay panel
 * with its own loader, and a VideoCpVipRightsView error overlay built on demand. Each method
 * except clearReference first asks PatchRedirectCenter for a redirector and, when one is returned,
 * forwards the call to it and skips its own body. The pay-panel callbacks toggle the wrapper and
 * loader and keep mIsPayPanelShowing in step, so onReset re-applies the pay-panel layout instead
 * of the plain reset. onCpError creates or reuses the error overlay, and the float, full and inner
 * cover switches hide and later restore it through needRecoverCpErrorView.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.kkvideo.videotab.VideoCpVipRightsView;
import com.tencent.news.kkvideo.view.VideoLoadingProgress;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.ListItemConstants;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.view.PlayButtonView;
import com.tencent.news.video.view.coverview.CoverView;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * Builds on CoverView's inherited fields mPlay, mProgressBar, mCoverImage, mVideoViewConfig and
 * mViewState; initView fills the first three from the inflated layout.
 */
public class ListCoverView extends CoverView {
    private static final String TAG = "ListCoverView";
    /**
     * Pay panel container, visible from onPayPanelShow until onPayPanelHide.
     */
    private FrameLayout mPayPanelWrapper;
    /**
     * Loader inside the pay panel, visible from onPayPanelStartLoading until onPayPanelLoadFinish.
     */
    private VideoLoadingProgress mPayPanelLoading;
    /**
     * The current error overlay, or null when none is attached. onCpError sets it, and
     * removeErrorView and the wrapped back click for 3002 clear it.
     */
    public VideoCpVipRightsView mCpErrorView;

    /**
     * True between onPayPanelShow and onPayPanelHide; while true, onReset re-runs
     * setupPayPanelShow.
     */
    private boolean mIsPayPanelShowing;
    /**
     * Set by setFloatCover only when it hid a visible overlay, and by setFullCover every time;
     * setInnerCover clears it once and restores the overlay.
     */
    private boolean needRecoverCpErrorView;

    /**
     * Each constructor runs the superclass constructor first, then either forwards to the
     * redirector or starts with the pay panel marked as not showing.
     */
    public ListCoverView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mIsPayPanelShowing = false;
    }

    public ListCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mIsPayPanelShowing = false;
    }

    public ListCoverView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defaultStyle)});
            return;
        }
        mIsPayPanelShowing = false;
    }

    /**
     * Wraps the back listener only for errorType 3002; any other type gets the caller's listener
     * unchanged. The wrapper runs back, then rebuilds the overlay through onCpError as type 3001
     * with the same item, URL, live type and other listeners. isFirst receives the
     * isMobileNetPlayWithoutCheck value that onCpError passes in.
     */
    private View.OnClickListener getBack(Item item, String liveUrl, int liveType, int errorType, boolean isFirst, View.OnClickListener back, View.OnClickListener noJSOrSDKBack, View.OnClickListener play, View.OnClickListener more) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 23);
        if (redirector != null) {
            return (View.OnClickListener) redirector.redirect((short) 23, this, item, liveUrl, Integer.valueOf(liveType),
                    Integer.valueOf(errorType), Boolean.valueOf(isFirst), back, noJSOrSDKBack, play, more);
        }
        if (errorType != 3002) {
            return back;
        }
        // Going back drops the current error view and shows it again with error type 3001.
        return v -> {
            IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(17377, (short) 24);
            if (clickRedirector != null) {
                clickRedirector.redirect((short) 24, this, back, item, liveUrl, Integer.valueOf(liveType),
                        Boolean.valueOf(isFirst), noJSOrSDKBack, play, more, v);
                return;
            }
            // The click handling is bracketed by EventCollector calls before and after it.
            EventCollector.getInstance().onViewClickedBefore(v);
            // The remaining countdown is read before the view is detached, so the rebuilt 3001
            // view continues the same cooldown instead of restarting it; with no old view it gets
            // the full 5000 ms cooldown that a fresh error view gets.
            long millisUntilFinished = 5000L;
            if (mCpErrorView != null) {
                millisUntilFinished = mCpErrorView.getMillisUntilFinished();
                // Detaching and nulling here makes onCpError create a new overlay, whose scene is
                // InList because 3001 is not 3002.
                mCpErrorView.detach();
                mCpErrorView = null;
            }
            // The caller's back action runs before the rebuild, so the 3001 overlay is attached
            // after it.
            back.onClick(v);
            onCpError(item, liveUrl, liveType, 3001, isFirst, millisUntilFinished, back, noJSOrSDKBack, play, more);
            EventCollector.getInstance().onViewClicked(v);
        };
    }

    @Override
    public ViewGroup getAuthPayPanelContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 10);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 10, this);
        }
        return super.getAuthPayPanelContainer();
    }

    @Override
    public ViewType getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 4);
        if (redirector != null) {
            return (ViewType) redirector.redirect((short) 4, this);
        }
        return ViewType.VIDEO_COVER_NORMAL;
    }

    @Override
    public void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
            return;
        }
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(VideoResIds.layout_list_cover_view, this, true);
        mPlay = (PlayButtonView) findViewById(ResIds.play_button);
        mPlay.setVisibility(View.VISIBLE);
        mProgressBar = findViewById(ResIds.progress_bar);
        mCoverImage = (AsyncImageView) findViewById(ResIds.cover_image);
        mPayPanelLoading = findViewById(ResIds.pay_panel_loading);
        mPayPanelLoading.onlyShowProgress(true);
        mPayPanelWrapper = findViewById(ResIds.pay_panel_wrapper);
    }

    @Override
    public void onCpError(Item item, String liveUrl, int liveType, int errorType, boolean isMobileNetPlayWithoutCheck, long millisUntilFinished, View.OnClickListener back, View.OnClickListener noJSOrSDKBack, View.OnClickListener play, View.OnClickListener more) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, item, liveUrl, Integer.valueOf(liveType), Integer.valueOf(errorType),
                    Boolean.valueOf(isMobileNetPlayWithoutCheck), Long.valueOf(millisUntilFinished), back, noJSOrSDKBack, play, more);
            return;
        }
        // Resets the cover for this error type first; when isCpErrorShowOp is true, that hides the
        // play button and the cover image.
        onReset(errorType);
        // An existing overlay is reused and keeps its scene. Only a new one picks Full for 3002 or
        // InList for any other type, and fills the whole cover.
        if (mCpErrorView == null) {
            mCpErrorView = new VideoCpVipRightsView(getContext());
            mCpErrorView.setScene(errorType == 3002 ? CpVipViewV2Config.Full : CpVipViewV2Config.InList);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mCpErrorView.setLayoutParams(lp);
            mCpErrorView.setVisibility(View.VISIBLE);
        }
        // attach runs on every call, including when the overlay is reused.
        mCpErrorView.attach(this);
        // For 3002 the back listener is swapped for getBack's wrapper, so the overlay's back
        // button rebuilds it as 3001.
        back = getBack(item, liveUrl, liveType, errorType, isMobileNetPlayWithoutCheck, back, noJSOrSDKBack, play, more);
        mCpErrorView.setData(item, liveUrl, liveType, errorType, isMobileNetPlayWithoutCheck, back, noJSOrSDKBack, play, more);
        // Starts the overlay's countdown from the given remaining time: for example, 5000 ms when
        // getBack found no old overlay, or whatever the old overlay had left.
        mCpErrorView.coolDown(millisUntilFinished);
    }

    @Override
    public void onPayPanelHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // Hides the wrapper and clears the flag, so later onReset calls fall back to the normal
        // reset path.
        super.onPayPanelHide();
        ViewUtils.setVisibleOrGone(mPayPanelWrapper, false);
        mIsPayPanelShowing = false;
    }

    @Override
    public void onPayPanelLoadFinish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        super.onPayPanelLoadFinish();
        // Only the loader is hidden here; the wrapper keeps the state onPayPanelShow gave it.
        ViewUtils.setVisibleOrGone(mPayPanelLoading, false);
    }

    @Override
    public void onPayPanelShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        super.onPayPanelShow();
        // The flag stays set after this call, so every onReset until onPayPanelHide re-applies the
        // same pay-panel layout.
        mIsPayPanelShowing = true;
        ViewUtils.setVisibleOrGone(mPayPanelWrapper, true);
        setupPayPanelShow();
    }

    @Override
    public void onPayPanelStartLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.onPayPanelStartLoading();
        ViewUtils.setVisibleOrGone(mPayPanelLoading, true);
    }

    @Override
    public void onReset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        super.onReset();
        // While the pay panel is showing, setupPayPanelShow overrides the layout that
        // super.onReset applied. Otherwise, a locked config hides the cover image and runs
        // doAfterCoverAnim on the main thread. removeCallbacks first drops any copy already queued
        // on this view.
        if (mIsPayPanelShowing) {
            setupPayPanelShow();
        } else if (mVideoViewConfig != null && mVideoViewConfig.locked) {
            setCoverImageState(false);
            removeCallbacks(doAfterCoverAnim);
            AppUtil.runOnMainThread(doAfterCoverAnim);
        }
    }

    @Override
    public void onReset(int errorType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, errorType);
            return;
        }
        super.onReset(errorType);
        // When isCpErrorShowOp is true, the play button and cover image are both hidden for this
        // error type.
        if (isCpErrorShowOp()) {
            setPlayButtonState(false, errorType);
            setCoverImageState(false);
        }
    }

    @Override
    public void removeErrorView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // Also detaches and nulls the error overlay, so the next onCpError builds a new one with a
        // fresh scene.
        super.removeErrorView();
        if (mCpErrorView != null) {
            mCpErrorView.detach();
            mCpErrorView = null;
        }
    }

    @Override
    public void setCoverImage(String coverImage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, coverImage);
            return;
        }
        // Applies the dark-mode tint settings before loading. The default image is fitted with
        // CENTER_INSIDE, while the loaded image fills the view with CENTER_CROP.
        setCoverImageDarkColor(mIgnoreNightModeConfig, mIsDarkMode);
        mCoverImage.setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mCoverImage.setUrl(coverImage, ImageType.LIST_LARGE_IMAGE, ListItemConstants.getLayoutResId());
    }

    @Override
    public void setCoverImage(Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, bitmap);
            return;
        }
        // Does nothing when mCoverImage is null.
        if (mCoverImage != null) {
            mCoverImage.setBitmapWithResetUrl(bitmap);
        }
    }

    @Override
    public void setCoverImageState(boolean visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, visibility);
            return;
        }
        super.setCoverImageState(visibility);
    }

    @Override
    public void setFloatCover() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        super.setFloatCover();
        // Only a visible overlay is hidden and flagged; one that is already hidden is left
        // unflagged.
        if (mCpErrorView != null && mCpErrorView.getVisibility() == View.VISIBLE) {
            needRecoverCpErrorView = true;
            mCpErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFullCover() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        super.setFullCover();
        // The flag is set even when there is no overlay or the overlay stays visible;
        // setInnerCover decides what to do with it.
        needRecoverCpErrorView = true;
    }

    @Override
    public void setInnerCover() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        super.setInnerCover();
        // Acts once per flag. An overlay hidden by setFloatCover becomes visible again. A visible
        // one, left after setFullCover, has its back button clicked, which for 3002 runs getBack's
        // wrapper and rebuilds the overlay as 3001.
        if (needRecoverCpErrorView && mCpErrorView != null) {
            needRecoverCpErrorView = false;
            if (View.GONE == mCpErrorView.getVisibility()) {
                mCpErrorView.setVisibility(View.VISIBLE);
            } else {
                mCpErrorView.getBackView().performClick();
            }
        }
    }

    @Override
    public void setOnPlayClickListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, listener);
            return;
        }
        // Binds the listener to the play button only, not to the whole cover.
        mPlay.setOnClickListener(listener);
    }

    private void setupPayPanelShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17377, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Brings the cover to the front and shows it. It hides the play button (passing the
        // current mViewState) and the progress bar, and shows the cover image.
        bringToFront();
        setVisibility(VISIBLE);
        setPlayButtonState(false, mViewState);
        setCoverImageState(true);
        setProgressBarState(false);
    }

    @Override
    public void clearReference() {
        // Returns this view to ViewPoolUtils; unlike the other methods, it does not look up a
        // redirector.
        ViewPoolUtils.recycle(this);
    }
}
