/*
 * Runs the title bar shown over a video player, in a normal state and a full-screen state, with a
 * back button, a title, a definition selector, a share button, a cast entry and a creator widget.
 * The player feeds it data through setViewConfig and setVideoParams, then calls the apply, show
 * and hide callbacks to switch layouts. Most of those callbacks read the shared mViewState and
 * mViewConfig, so a config or state set earlier changes what later calls show. It also sizes
 * spacer views for the status bar and the display notch, and goes back to a view pool when
 * released.
 */
package com.tencent.news.video.view.titlebarview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.qnplayer.ui.widget.InfoWidget;
import com.tencent.news.qnplayer.ui.widget.WidgetFactory;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.tad.business.data.AdGuestInfoKt;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.utils.platform.NotchAdapter;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoResourceIds;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.view.controllerview.ViewVisibilityHelper;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public class NormalVideoTitleBar extends BaseVideoTitleBar implements NotchAdapter {
    private static final String TAG = "NormalVideoTitleBar";
    public Space topSpace;
    public Space leftSpace;
    public Space rightSpace;
    public TextView titleTextView;
    public TextView mCastEntry;
    public View mainPartView;
    public View shareBtn;
    public LinearLayout leftContainer;
    public ViewGroup rightContainer;
    /**
     * Saved by showOnlyLeftBtnWithSaveState and read back by restoreState. Before any save it
     * holds the int default 0, which equals View.VISIBLE.
     */
    private int mainPartViewState;
    /**
     * Same save and restore pairing as mainPartViewState, but for floatLeftBtn.
     */
    private int floatLeftBtnState;

    public TextView definitionView;
    /**
     * Kept so applyFullScreen can hide the definition view when no text has been set. Null and
     * empty both count as empty there.
     */
    private String mDefinitionText = null;
    public View floatBtnContainer;
    public View leftBtn;
    public View floatLeftBtn;
    private OnClickListener mShareClickListener;
    private OnClickListener mFullscreenShareClickListener;
    private OnClickListener mBackListener;
    public View mainTitleMask;
    public VideoParams mVideoParams;
    public FrameLayout mPayButtonContainer;
    // 3001: normal screen, 3002: full screen
    public int mViewState = 3001;
    public InfoWidget videoCpWidget;
    private VideoViewConfig mViewConfig = null;
    private Context mContext;
    private boolean isStarted = false;
    /**
     * Starts at -1, meaning no delay. onVideoPlaying only collapses to the back button while this
     * is zero or below, so a positive value set through setDelayHide keeps the full bar up.
     */
    private int delayHide = -1;

    /**
     * One throttler, built with 1000, wraps both the share click and the definition click. Both
     * listeners therefore go through the same proxy instance.
     */
    private ClickThrottleUtils.ThrottledProxy mGroupTrigger;

    public NormalVideoTitleBar(Context context) {
        super(context);
        init(context);
    }

    public NormalVideoTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void setTitleInfo(CharSequence text, @Nullable String userId, @Nullable String userName, @Nullable String userUin) {
        titleTextView.setText(text);
    }

    private void init(Context context) {
        this.mContext = context;
        // The throttler must exist before the share listener below is wrapped by it.
        mGroupTrigger = new ClickThrottleUtils.ThrottledProxy(1000);
        LayoutInflater.from(context).inflate(VideoResIds.normalVideoTitleBar, this, true);
        floatBtnContainer = findViewById(VideoResourceIds.floatBtnContainer);
        floatLeftBtn = findViewById(VideoResourceIds.floatLeftBtn);
        mainPartView = findViewById(VideoResourceIds.mainPartView);
        leftBtn = findViewById(ResIds.leftBtn);
        leftContainer = (LinearLayout) findViewById(VideoResourceIds.leftContainer);

        titleTextView = findViewById(VideoResourceIds.titleText);
        definitionView = findViewById(VideoResourceIds.definitionView);
        AutoReportKt.reportView(definitionView, "em_video_def");
        topSpace = findViewById(ResIds.topSpace);
        leftSpace = findViewById(ResIds.leftSpace);
        rightSpace = findViewById(ResIds.rightSpace);

        shareBtn = findViewById(VideoResourceIds.shareBtn);

        // The share button is bound once here but dispatches at click time. It calls the
        // full-screen listener or the normal listener depending on mViewState when the click
        // happens, so either listener can be swapped later without rebinding.
        shareBtn.setOnClickListener(mGroupTrigger.createProxy(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The EventCollector before and after calls bracket the dispatch, so the reporting
                // hooks see the click even when no listener is set.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (isInFullScreen()) {
                    if (mFullscreenShareClickListener != null) {
                        mFullscreenShareClickListener.onClick(v);
                    }
                } else {
                    if (mShareClickListener != null) {
                        mShareClickListener.onClick(v);
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        }, "onClick", false));
        rightContainer = (ViewGroup) findViewById(VideoResourceIds.rightContainer);
        // The creator widget is built from a ViewStub through the service lookup. Every later
        // reset, show, hide and bind goes through this instance.
        videoCpWidget = Services.call(WidgetFactory.class).createWidget((ViewStub) findViewById(VideoResourceIds.videoCpWidgetStub));
        mPayButtonContainer = findViewById(VideoResourceIds.payButtonContainer);
        mCastEntry = findViewById(VideoResourceIds.castEntry);
        mainTitleMask = findViewById(VideoResourceIds.mainTitleMask);
    }

    private void setCpHeadClickListener(OnClickListener mClickListener) {
    }

    @Override
    public void clearReference() {
        ViewPoolUtils.recycle(this);
    }

    private boolean isFullScreen() {
        return mViewState == 3002;
    }

    /**
     * True only when the current item is an advert and the bar is in the full-screen state. The
     * same ad in normal state still counts as not full screen.
     */
    private boolean isFullScreenAd() {
        if (mVideoParams != null && mVideoParams.getItem() instanceof IAdvert) {
            return isFullScreen();
        }
        return false;
    }

    /**
     * The checks run in order: a null item allows sharing, then the item's own disable flag, then
     * an unaudited Weibo item, then a full-screen ad. Any one of these disables sharing.
     */
    private boolean getDisableShare() {
        if (mVideoParams == null) {
            return false;
        }
        Item item = mVideoParams.getItem();
        if (item == null) {
            return false;
        }
        if (item.isDisableShare()) {
            return true;
        } else if (item.isWeiBo() && !item.isWeiBoAudited()) {
            return true;
        } else if (isFullScreenAd()) {
            return true;
        }
        return false;
    }

    /**
     * With no config the button may show. In full screen only rotateEnabled matters. In normal
     * state titleShown is also required: rotateEnabled true with titleShown false hides the
     * button.
     */
    private boolean getShareBtnVisibilityFromConfig() {
        if (mViewConfig == null) {
            return true;
        }
        return mViewState == 3002 ?
               mViewConfig.rotateEnabled : mViewConfig.rotateEnabled && mViewConfig.titleShown;
    }

    /**
     * The button is visible only when the item allows sharing and the config allows the button.
     * Otherwise it is set to GONE, so it takes no layout space.
     */
    private void fitShareVisible() {
        if (!getDisableShare() && getShareBtnVisibilityFromConfig()) {
            ViewUtils.setVisibilityValue(shareBtn, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityValue(shareBtn, View.GONE);
        }
    }

    @Override
    public void onReset() {
        mainPartView.setAlpha(1);
        setMainPartVisible(true);
        getAuthPayButtonContainer().removeAllViews();

        ViewUtils.setVisibleOrGone(rightContainer, false);
        ViewVisibilityHelper.setVisibleOrGone(mCastEntry, false);

        boolean isH = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        applyLeftContainer(isH);
        // The creator widget keeps its content only for a cached config in landscape. A null
        // config, an uncached config or portrait orientation all reset it.
        if (mViewConfig == null || !mViewConfig.cached || !isH) {
            videoCpWidget.reset();
        }
    }

    @Override
    public void onStop() {
        mainPartView.setAlpha(1);
        setMainPartVisible(true);
        // When sharing is disabled in the config, a stopped video collapses the bar to the back
        // button alone.
        if (mViewConfig != null && !mViewConfig.sharedEnabled) {
            showOnlyLeftBtn();
        }
        ViewUtils.setVisibleOrGone(rightContainer, false);
        ViewVisibilityHelper.setVisibleOrGone(mCastEntry, false);
    }

    /**
     * The same height, either the status bar height or 0, goes to the top spacer's height and to
     * the top margin of the floating button container, so the two stay aligned. The cast assumes
     * the container's layout params support margins.
     */
    public void adjustTopPadding(boolean showTopPadding) {
        int statusBarHeight = showTopPadding ? ScreenUtils.getStatusBarHeight(getContext()) : 0;
        if (topSpace != null && topSpace.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = topSpace.getLayoutParams();
            layoutParams.height = statusBarHeight;
            topSpace.setLayoutParams(layoutParams);
        }
        if (floatBtnContainer != null && floatBtnContainer.getLayoutParams() != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) floatBtnContainer.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            floatBtnContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void applyFullScreen(boolean isSmallScreen) {
        // The full-screen state is set first because the helpers called below read it.
        // isFullScreenAd only reports true in 3002, and setFloatLeftBtnVisibility only forces the
        // floating button to GONE in 3001.
        mViewState = 3002;
        if (!isSmallScreen) {
            ViewUtils.setHeightFromDimen(mainTitleMask, ResourceIds.fullScreenTitleMaskHeight);
            getTitleTextView().setMaxLines(2);
            // For the non-small case, a top spacer equal to the status bar height is added only in
            // multi-window mode. The small-screen branch always adds it.
            adjustTopPadding(ScreenUtils.isInMultiWindowMode2(mContext));
        } else {
            getTitleTextView().setMaxLines(2);
            adjustTopPadding(true);
        }
        boolean showTitle = needShowTitle();
        if (!showTitle) {
            getTitleTextView().setVisibility(View.GONE);
        } else {
            getTitleTextView().setVisibility(View.VISIBLE);
        }
        videoCpWidget.hide();
        ViewUtils.setVisibleOrGone(leftBtn, true);
        setFloatLeftBtnVisibility(View.GONE);

        // The definition selector stays hidden when no text has been set or when a full-screen ad
        // is playing.
        if (StringUtil.isEmpty(mDefinitionText) || isFullScreenAd()) {
            definitionView.setVisibility(View.GONE);
        } else {
            definitionView.setVisibility(View.VISIBLE);
        }

        // This uses rotateEnabled alone, not getShareBtnVisibilityFromConfig, and with no config
        // the share button keeps its current visibility.
        if (mViewConfig != null) {
            if (mViewConfig.rotateEnabled && !getDisableShare()) {
                shareBtn.setVisibility(View.VISIBLE);
            } else {
                shareBtn.setVisibility(View.GONE);
            }
        }
        setMainPartVisible(true);
        ViewUtils.setVisibleOrGone(rightContainer, true);
        ViewUtils.setTextSizePx(mCastEntry, DimenUtils.getDimension(ResourceIds.fullScreenCastTextSize));
        ViewUtils.setEndMarginFromDimen(mCastEntry, ResourceIds.fullScreenCastMargin);
        // The cast entry shows only when a config is present and its stretched flag is set.
        ViewVisibilityHelper.setVisibleOrGone(mCastEntry, mViewConfig != null && mViewConfig.stretched);
        ViewUtils.setFontBold(mCastEntry, true);

        applyLeftContainer(true);
        adjustRightActionMargin(true, isSmallScreen);
        ViewUtils.setWidthFromDimen(shareBtn, ResourceIds.fullScreenShareBtnWidth);
        ViewUtils.setWidthFromDimen(leftBtn, ResourceIds.fullScreenBackBtnWidth);
    }

    /**
     * A null item or a non-stream item always shows the title. A stream item with a loid of
     * exactly 130 also shows it. Any other stream item hides the title only while it is a
     * full-screen ad.
     */
    private boolean needShowTitle() {
        Item item = mVideoParams != null ? mVideoParams.getItem() : null;
        if (!(item instanceof IStreamItem)) {
            return true;
        }
        IStreamItem adItem = (IStreamItem) item;
        if (adItem.getLoid() == 130) {
            return true;
        }
        return !isFullScreenAd();
    }

    /**
     * The flag starts at 0, which shows no dividers. It gets SHOW_DIVIDER_MIDDLE only for full
     * screen that is not small screen. The call has an effect only when the right container really
     * is a LinearLayout.
     */
    private void adjustRightActionMargin(boolean isFullScreen, boolean isSmallScreen) {
        int flag = 0;
        if (isFullScreen && !isSmallScreen) {
            flag |= LinearLayout.SHOW_DIVIDER_MIDDLE;
        }
        if (rightContainer instanceof LinearLayout) {
            ((LinearLayout) rightContainer).setShowDividers(flag);
        }
    }

    @Override
    public void applyInnerScreen() {
        definitionView.setVisibility(View.GONE);
        updateViewConfig();
        setMainPartVisible(true);
        // In normal state the right container shows only when a config is present and its dimmed
        // flag is set.
        ViewUtils.setVisibleOrGone(rightContainer, mViewConfig != null && mViewConfig.dimmed);
        ViewUtils.setTextSizePx(mCastEntry, DimenUtils.getDimension(ResourceIds.castTextSize));
        ViewUtils.setEndMarginFromDimen(mCastEntry, ResourceIds.castMargin);
        ViewVisibilityHelper.setVisibleOrGone(mCastEntry, mViewConfig != null && mViewConfig.stretched);
        ViewUtils.setFontBold(mCastEntry, false);

        applyLeftContainer(false);
        adjustRightActionMargin(false, false);
        ViewUtils.setHeightFromDimen(mainTitleMask, ResourceIds.titleMaskHeight);
        ViewUtils.setWidthFromDimen(shareBtn, ResourceIds.shareBtnWidth);
        ViewUtils.setWidthFromDimen(leftBtn, ResourceIds.backBtnWidth);

        videoCpWidget.show();
    }

    /**
     * In landscape the left container is always shown. In portrait, a null config leaves it
     * untouched; otherwise tipsShown decides its visibility.
     */
    public void applyLeftContainer(boolean isH) {
        if (isH) {
            leftContainer.setVisibility(View.VISIBLE);
        } else {
            if (mViewConfig == null) return;
            if (mViewConfig.tipsShown) {
                leftContainer.setVisibility(View.VISIBLE);
            } else {
                leftContainer.setVisibility(View.GONE);
            }
            // The measured width comes from the last measure pass. A right container that is empty
            // or not yet measured reads 0 and gets a 12dp end padding on the left container
            // instead.
            if (rightContainer.getMeasuredWidth() == 0) {
                leftContainer.setPadding(0, 0, DimenUtils.dpToPx(12), 0);
            } else {
                leftContainer.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onAdPlaying() {
        setMainPartVisible(false);
    }

    @Override
    public void onVideoPlaying(boolean isStarted) {
        this.isStarted = true;
        if (!isStarted && delayHide <= 0) {
            showOnlyLeftBtn();
        }
    }

    @Override
    public void onHideAnimEnd(boolean isSmallScreen) {
        setMainPartVisible(false);
    }

    @Override
    public ViewGroup getAuthPayButtonContainer() {
        return mPayButtonContainer;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setDelayHide(int delayTime) {
        this.delayHide = delayTime;
        if (delayTime > 0) {
            mainPartView.setAlpha(1);
            setMainPartVisible(true);
            ViewUtils.setVisibleOrGone(rightContainer, false);
            ViewVisibilityHelper.setVisibleOrGone(mCastEntry, false);
        }
    }

    @Override
    public void showOnlyLeftBtn() {
        // The floating back button appears only in normal state, because in full screen the main
        // part's own back button is used. setFloatLeftBtnVisibility can still force it to GONE
        // through the config.
        if (mViewState == 3002) {
            setFloatLeftBtnVisibility(View.GONE);
        } else {
            setFloatLeftBtnVisibility(View.VISIBLE);
        }

        setMainPartVisible(false);
        // In normal state the config is reapplied, which can show the floating button again or
        // hide it based on brightnessEnabled.
        if (mViewState == 3001) {
            updateViewConfig();
        }
    }

    @Override
    public void showOnlyLeftBtnAndTitle() {
        setMainPartVisible(true);
        ViewUtils.setVisibleOrGone(leftContainer, true);
        ViewUtils.setVisibleOrGone(rightContainer, false);
        ViewVisibilityHelper.setVisibleOrGone(mCastEntry, false);
    }

    @Override
    public void showOnlyLeftBtnWithSaveState() {
        floatLeftBtnState = floatLeftBtn.getVisibility();
        setFloatLeftBtnVisibility(View.VISIBLE);
        mainPartViewState = mainPartView.getVisibility();
        setMainPartVisible(false);
    }

    @Override
    public void restoreState() {
        // The floating button goes back through setFloatLeftBtnVisibility, so the config gate may
        // still keep it hidden. The main part is restored directly.
        setFloatLeftBtnVisibility(floatLeftBtnState);
        mainPartView.setVisibility(mainPartViewState);
    }

    @Override
    public void startAlphaAnim(float alpha, boolean flag, boolean tagAd) {
        if (!isFullScreen()) {
            leftContainer.setAlpha(1);
        }
        // Any running animation is cleared first so it cannot override the alpha set below.
        mainPartView.clearAnimation();
        setMainPartVisible(true);
        if (flag) {
            if (mainPartView.getAlpha() < 1) {
                mainPartView.setAlpha(alpha);
            }
        } else {
            mainPartView.setAlpha(alpha);
        }
        // The stored back listener is bound again each time, restoring it after
        // setLeftBtnClickListener may have replaced it.
        if (mBackListener != null) {
            leftBtn.setOnClickListener(mBackListener);
        }
    }

    /**
     * A non-null listener goes to both back buttons but is not stored. A null listener leaves
     * floatLeftBtn unchanged and rebinds leftBtn to the stored back listener, or to an empty
     * listener if none is stored.
     */
    public void setLeftBtnClickListener(OnClickListener onClickListener) {
        if (onClickListener != null) {
            leftBtn.setOnClickListener(onClickListener);
            floatLeftBtn.setOnClickListener(onClickListener);
        } else {
            if (mBackListener != null) {
                leftBtn.setOnClickListener(mBackListener);
            } else {
                leftBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }

    @Override
    public void setLeftClickListener(OnClickListener onClickListener) {
        if (leftBtn != null && floatLeftBtn != null) {
            leftBtn.setOnClickListener(onClickListener);
            floatLeftBtn.setOnClickListener(onClickListener);
            this.mBackListener = onClickListener;
        }
    }

    @Override
    public void setMuteListener(OnClickListener onClickListener) {
    }

    @Override
    public TextView getTitleTextView() {
        return titleTextView;
    }

    @Override
    public void setShareClickListener(OnClickListener onClickListener) {
        this.mShareClickListener = onClickListener;
    }

    @Override
    public void setFullscreenShareClickListener(OnClickListener onClickListener) {
        this.mFullscreenShareClickListener = onClickListener;
    }

    @Override
    public void setDefinition(String text) {
        mDefinitionText = text;
        if (definitionView != null) {
            definitionView.setText(text);
            if (mVideoParams != null && mVideoParams.offlineVideoParam != null &&
                    !NetStatusHelper.isConnected()) {
                definitionView.setAlpha(0.3f);
                definitionView.setEnabled(false);
            } else {
                definitionView.setAlpha(1f);
                definitionView.setEnabled(true);
            }
        }
    }

    @Override
    public void setDefinitionClick(OnClickListener onClickListener) {
        if (definitionView != null) {
            // The definition click goes through the same throttler instance as the share button.
            definitionView.setOnClickListener(mGroupTrigger.createProxy(onClickListener, "onClick", false));
        }
    }

    @Override
    public void setDefinitionVisibility(int visibility) {
        if (definitionView != null) {
            definitionView.setVisibility(visibility);
        }
    }

    @Override
    public void setVideoParams(VideoParams videoParams) {
        mVideoParams = videoParams;
        // The share button is refitted first, because disabling sharing depends on the new item.
        fitShareVisible();
        if (mVideoParams != null) {
            // The creator widget is bound only when a config is present and its ended flag is not
            // set. Stream items get their guest info built from the ad data, and all other items
            // go through ItemHelper.
            if (mViewConfig != null && !mViewConfig.ended) {
                Item item = videoParams.getItem();
                GuestInfo guestInfo = ((item instanceof IStreamItem) ?
                                       AdGuestInfoKt.buildGuestInfo((IStreamItem) item) :
                                       ItemHelper.Helper.getGuestInfo(videoParams.getItem()));
                videoCpWidget.bind(item, guestInfo, videoParams.getChannelId(), isInFullScreen());
            }
        } else {
            // Null params clear the creator widget.
            videoCpWidget.reset();
        }
    }

    @Override
    public void setViewConfig(VideoViewConfig viewConfig) {
        mViewConfig = viewConfig;

        if (mViewConfig.tipsShown) {
            leftContainer.setVisibility(View.VISIBLE);
        } else {
            leftContainer.setVisibility(View.GONE);
        }
        setShareClickListener(mViewConfig.onFollowClick);
        setCpHeadClickListener(mViewConfig.onTitleClick);
        fitShareVisible();

        if (mViewState != 3002) {
            ViewUtils.setVisibilityValue(titleTextView, mViewConfig.gestureEnabled ? View.VISIBLE : View.GONE);
            if (mViewConfig.gestureEnabled) {
                titleTextView.setVisibility(View.VISIBLE);
            } else {
                titleTextView.setVisibility(View.GONE);
            }
            ViewUtils.setVisibilityValue(leftBtn, mViewConfig.brightnessEnabled ? View.VISIBLE : View.GONE);
            setFloatLeftBtnVisibility(mViewConfig.brightnessEnabled ? View.VISIBLE : View.GONE);
            adjustTopPadding(mViewConfig.forceLandscape);
        }
    }

    /**
     * Reapplies the config to the normal-state views. Here the share button depends on titleShown
     * and the item only, without rotateEnabled. A null config changes nothing.
     */
    private void updateViewConfig() {
        if (mViewConfig != null) {
            shareBtn.setVisibility(mViewConfig.titleShown && !getDisableShare() ? View.VISIBLE : View.GONE);
            adjustTopPadding(mViewConfig.forceLandscape);
            ViewUtils.setVisibilityValue(titleTextView, mViewConfig.gestureEnabled ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibilityValue(leftBtn, mViewConfig.brightnessEnabled ? View.VISIBLE : View.GONE);
            setFloatLeftBtnVisibility(mViewConfig.brightnessEnabled ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isInFullScreen() {
        return mViewState == 3002;
    }

    @Override
    public void setViewState(int viewState) {
        mViewState = viewState;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.VIDEO_TITLE_NORMAL;
    }

    public void setMainPartVisible(boolean isVis) {
        if (mainPartView != null) {
            if (isVis) {
                mainPartView.setVisibility(View.VISIBLE);
            } else {
                mainPartView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void adaptNotch(int left, int right) {
        // Each spacer is only resized when its layout params exist, so a call before layout params
        // are assigned is skipped for that view.
        if (leftSpace != null && leftSpace.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = leftSpace.getLayoutParams();
            layoutParams.width = left;
            leftSpace.setLayoutParams(layoutParams);
        }
        if (rightSpace != null && rightSpace.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = rightSpace.getLayoutParams();
            layoutParams.width = right;
            rightSpace.setLayoutParams(layoutParams);
        }
        if (floatBtnContainer != null && floatBtnContainer.getLayoutParams() != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) floatBtnContainer.getLayoutParams();
            // Only the left inset moves the floating container, through its left margin. The right
            // inset affects only rightSpace.
            layoutParams.leftMargin = left;
            floatBtnContainer.setLayoutParams(layoutParams);
        }
    }

    private void setFloatLeftBtnVisibility(int visibility) {
        if (floatLeftBtn == null) {
            return;
        }
        // In normal state, a config whose brightnessEnabled is false forces the floating button to
        // GONE whatever value the caller asked for. In full screen, or with no config, the
        // requested value is applied as given.
        if (mViewConfig != null && !mViewConfig.brightnessEnabled && mViewState == 3001) {
            floatLeftBtn.setVisibility(View.GONE);
        } else {
            floatLeftBtn.setVisibility(visibility);
        }
    }

    @Override
    public ImageButton getMuteIcon() {
        // This bar has no mute icon, so callers get null and must handle it. The creator head icon
        // and match text getters below also return null.
        return null;
    }

    @Override
    public AsyncImageView getCpHeadIcon() {
        return null;
    }

    @Override
    public void setPvCount(String text) {

    }

    @Override
    public void setZanCount(String text) {

    }

    @Override
    public void addZanOne() {

    }

    @Override
    public TextView getMatchTextView() {
        return null;
    }

    @Override
    public void setFenPingBtnVisibility(int visibility) {

    }

    @Override
    public void setFenPingClickListener(OnClickListener onClickListener) {

    }

    @Override
    public int getTitleBarDefaultHeightInPx() {
        return -2;
    }

    @Override
    public void hideShareBtn() {

    }

    @Override
    public void showShareBtn() {

    }

    @Override
    public void onHideAnimStart(boolean isSmallScreen) {

    }

    @Override
    public void clearScreen(boolean isClearTitleBar) {
    }
}
