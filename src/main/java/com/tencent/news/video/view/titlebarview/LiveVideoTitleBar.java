/*
 * Drives the title bar of a live video player. init inflates the layout, caches its child views
 * and wraps the share click in a throttled proxy. Callers then supply a VideoViewConfig,
 * VideoParams, title data and view-state changes. Most visibility decisions combine four pieces of
 * shared state: mViewState (3002 is what the full-screen checks test for), config flags read
 * through isVertical and isLiving, whether mVideoParams carries cp info, and isStarted, which
 * onVideoPlaying sets. setMainPartVisible switches between mainPartView and floatLeftBtn.
 * setVideoParams should come before setTitleInfo, because the cp header is only inflated and
 * filled when cp info is already present.
 */
package com.tencent.news.video.view.titlebarview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.kkvideo.detail.DarkModeUtils;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.qnplayer.ui.widget.VideoPipTitleEntry;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.VideoResourceIds;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 视频播放器标题栏
 */
public class LiveVideoTitleBar extends BaseVideoTitleBar {
    /**
     * Extra touch margin for fenPingBtn on every side: 4dp, converted to pixels once when the
     * class loads.
     */
    private static final int FENPING_EXPAND;
    public View floatLeftBtn;
    public View leftBtn;
    public LinearLayout leftContainer, liveInfoContainer;
    public TextView titleTextView, matchInfoTextView, definitionView;
    public RoundedAsyncImageView cpHeadIcon;
    public ImageButton muteIcon;
    public Context mContext;
    /**
     * Null until setViewConfig runs; the private helpers that read it check for null first and
     * return their negative case.
     */
    public VideoViewConfig mViewConfig = null;
    public String mCpHeadUrl = null;
    public String mDefinitionText = null;
    /**
     * Current view state, written by setViewState and applyFullScreen; starts at 0, and 3002 is
     * the value every full-screen check compares against.
     */
    public int mViewState = 0;
    public VideoParams mVideoParams;
    public FrameLayout mPayButtonContainer;
    public View shareBtn;
    public Space topSpace;
    public View mainPartView;
    public ViewGroup rightContainer;
    public ImageButton fenPingBtn;
    /**
     * Throttled click proxy built with 1000; the share and definition listeners are wrapped
     * through it with createProxy.
     */
    public ClickThrottleUtils.ThrottledProxy mGroupTrigger;
    private static final String TAG = LiveVideoTitleBar.class.getSimpleName();
    /**
     * Set by onVideoPlaying and never cleared in this class; it gates applyFullScreen, clearScreen
     * and showOnlyLeftBtn.
     */
    private boolean isStarted = false;
    /**
     * Last listener passed to setLeftClickListener; setLeftBtnClickListener falls back to it when
     * given null.
     */
    private View.OnClickListener mBackListener;
    private View.OnClickListener mShareClickListener;
    /**
     * Dispatched instead of mShareClickListener while mViewState is 3002.
     */
    private View.OnClickListener mFullscreenShareClickListener;
    private LiveInfoView mLiveInfoView;
    private ViewGroup mLayoutOld;
    /**
     * Like count kept as a decimal string so addZanOne can parse and increment it.
     */
    private String mZanCount;
    private boolean mLiveFinished = false;
    private VideoOMHeader mOmHeader;
    /**
     * Title bar height in pixels, read from resources the first time adjustTopPadding needs it,
     * then reused.
     */
    private int titleBarHeight = 0;
    /**
     * Entry bound to the pipEntry view; it receives config, params and state through lambdas, so
     * it reads the current field values rather than those present at construction.
     */
    private VideoPipTitleEntry mVideoPipEntry;

    static {
        FENPING_EXPAND = DimenUtils.dpToPx(4);
    }


    public LiveVideoTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveVideoTitleBar(Context context) {
        super(context);
        init(context);
    }

    /**
     * True only when a cp URL is set, the state is 3002, and the config has coverShown.
     */
    private boolean canShowCpHead() {
        return (!StringUtil.isEmpty(mCpHeadUrl) && mViewState == 3002 && mViewConfig != null && mViewConfig.coverShown);
    }

    /**
     * Keeps the share button hidden whenever controlsVisible is combined with comment or like
     * support, so showShareBtn cannot bring it back under that config.
     */
    private void fixShareBtn() {
        if (mViewConfig != null && mViewConfig.controlsVisible && (mViewConfig.commentEnabled || mViewConfig.likeEnabled)) {
            if (shareBtn != null) {
                shareBtn.setVisibility(GONE);
            }
        }
    }

    /**
     * True when params were set and carry a cp GuestInfo; several visibility paths branch on this.
     */
    private boolean haveCp() {
        return mVideoParams != null && mVideoParams.getCpInfo() != null;
    }

    /**
     * Inflates the header stub at most once. It returns early if a header is already cached, or if
     * a view with the header id already exists. Otherwise it keeps the inflated view only when it
     * is a VideoOMHeader, so mOmHeader can stay null.
     */
    private void inflateOMHeader() {
        if (null != mOmHeader) {
            return;
        }

        final View vv = findViewById(VideoResourceIds.omHeader);
        if (null != vv) {
            return;
        }

        final ViewStub viewStub = (ViewStub) findViewById(VideoResourceIds.omHeaderStub);
        if (null != viewStub) {
            final View inflate = viewStub.inflate();
            if (null != inflate && inflate instanceof VideoOMHeader) {
                mOmHeader = (VideoOMHeader) inflate;
            }
        }
    }

    /**
     * Must run before any other method, since nearly every method dereferences the views looked up
     * here; the layout is attached to this view, so the lookups search its new children.
     */
    private void init(Context context) {
        mContext = context;
        mGroupTrigger = new ClickThrottleUtils.ThrottledProxy(1000);

        LayoutInflater.from(context).inflate(VideoResIds.liveVideoTitleBar, this, true);
        initFloatLeftBtn();
        mainPartView = findViewById(VideoResourceIds.mainPartView);
        topSpace = (Space) findViewById(ResIds.topSpace);
        leftBtn = findViewById(ResIds.leftBtn);
        leftContainer = (LinearLayout) findViewById(VideoResourceIds.leftContainer);
        titleTextView = (TextView) findViewById(VideoResourceIds.titleText);
        liveInfoContainer = (LinearLayout) findViewById(VideoResourceIds.liveInfoContainer);
        matchInfoTextView = (TextView) findViewById(ResIds.matchInfo);
        cpHeadIcon = (RoundedAsyncImageView) findViewById(VideoResourceIds.cpHeadIcon);
        muteIcon = (ImageButton) findViewById(VideoResourceIds.muteIcon);
        definitionView = (TextView) findViewById(VideoResourceIds.definitionView);
        shareBtn = findViewById(VideoResourceIds.shareBtn);
        // The target is chosen at click time: the full-screen listener in state 3002, otherwise
        // the normal one. A missing listener leaves only the event-collector calls that bracket
        // the dispatch.
        shareBtn.setOnClickListener(mGroupTrigger.createProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (isInFullScreen()) {
                    if (null != mFullscreenShareClickListener) {
                        mFullscreenShareClickListener.onClick(v);
                    }
                } else {
                    if (null != mShareClickListener) {
                        mShareClickListener.onClick(v);
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        }, "onClick", false));

        fenPingBtn = (ImageButton) findViewById(VideoResourceIds.fenPingBtn);
        // Grows fenPingBtn's tap area by FENPING_EXPAND pixels on all four sides through a touch
        // delegate.
        TouchAreaUtils.expandTouchDelegate(fenPingBtn, FENPING_EXPAND, FENPING_EXPAND, FENPING_EXPAND, FENPING_EXPAND);

        mLayoutOld = findViewById(VideoResourceIds.layoutOld);
        rightContainer = findViewById(VideoResourceIds.rightContainer);
        mLiveInfoView = findViewById(VideoResourceIds.liveInfoView);
        mPayButtonContainer = findViewById(VideoResourceIds.payButtonContainer);

        // The trailing true is passed to the entry's constructor unchanged.
        mVideoPipEntry = new VideoPipTitleEntry(findViewById(ResIds.pipEntry), () -> mViewConfig,
                () -> mVideoParams, () -> mViewState, true);
    }

    /**
     * Starts hidden; setMainPartVisible(false) and showOnlyLeftBtn reveal it later.
     */
    private void initFloatLeftBtn() {
        floatLeftBtn = findViewById(VideoResourceIds.floatLeftBtn);
        ViewUtils.setVisibilityValue(floatLeftBtn, View.GONE);
    }

    private boolean isFullScreen() {
        return mViewState == 3002;
    }

    private boolean isInFullScreen() {
        return mViewState == 3002;
    }

    /**
     * Uses commentEnabled as the live flag; false whenever no config is set.
     */
    private boolean isLiving() {
        return mViewConfig != null && mViewConfig.commentEnabled;
    }

    /**
     * Uses controlsVisible as the vertical flag; false whenever no config is set.
     */
    private boolean isVertical() {
        return mViewConfig != null && mViewConfig.controlsVisible;
    }

    private void setCpHeadClickListener(OnClickListener listener) {
        cpHeadIcon.setOnClickListener(listener);
    }

    private void setIsLive(boolean isLive) {
        if (isLive) {
            liveInfoContainer.setVisibility(View.VISIBLE);
        } else {
            liveInfoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Increments the stored like count. Empty becomes "0" first, so the first call yields "1". A
     * value Integer.valueOf cannot parse throws, and the exception is swallowed, leaving the count
     * and the info view unchanged.
     */
    @Override
    public void addZanOne() {
        if (TextUtils.isEmpty(this.mZanCount)) {
            this.mZanCount = "0";
        }

        try {
            // The new value is assigned to mZanCount inside the argument, so it is stored even
            // when setZanCount would skip it. For example, "41" becomes "42" and is then pushed to
            // mLiveInfoView.
            this.setZanCount(this.mZanCount = String.valueOf(Integer.valueOf(this.mZanCount) + 1));
            if (this.mLiveInfoView != null) {
                this.mLiveInfoView.updateHot(this.mZanCount);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Padding is the notch height only when ignoreChild is true on a tablet, and 0 otherwise. For
     * example, a notch of 80px and a default height of 120px give a 200px bar, while a phone
     * always gets 120px.
     */
    public void adjustTopPadding(boolean ignoreChild) {
        int padddingTop = 0;
        boolean isPad = DarkModeUtils.isTablet(getContext());

        if (ignoreChild && isPad) {
            padddingTop = ScreenUtils.getNotchHeight(getContext());
        }
        if (topSpace != null && topSpace.getLayoutParams() != null) {

            ViewGroup.LayoutParams layoutParams = topSpace.getLayoutParams();
            layoutParams.height = padddingTop;
            topSpace.setLayoutParams(layoutParams);
        }

        // Skipped while the bar has no layout params, because there is no height to change before
        // then.
        if (getLayoutParams() != null) {
            if (titleBarHeight == 0) {
                titleBarHeight = DimenUtils.getDimenPixelSize(ResourceIds.titleBarHeight);
            }

            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = titleBarHeight + padddingTop;
            setLayoutParams(layoutParams);
        }
    }

    @Override
    public void applyFullScreen(boolean ignoreChild) {
        // The state is recorded before the started check, so later checks see full screen even on
        // the early return.
        mViewState = 3002;
        if (!isStarted) { // 尚未开始播放
            showOnlyLeftBtn();
            return;
        }
        // ignoreChild false shows the definition view when text exists and pads for the notch only
        // in multi-window mode (and only on tablets, per adjustTopPadding). ignoreChild true hides
        // definition and mute and always requests the notch padding.
        if (!ignoreChild) {
            if (!StringUtil.isEmpty(mDefinitionText)) {
                definitionView.setVisibility(VISIBLE);
            }
            boolean multiwindow = ScreenUtils.isInMultiWindowMode2(mContext);
            adjustTopPadding(multiwindow);

        } else {
            definitionView.setVisibility(View.GONE);
            muteIcon.setVisibility(View.GONE);

            adjustTopPadding(true);
        }
        ViewUtils.setVisibleOrGone(mLiveInfoView, true);
        setMainPartVisible(true);
        applyLeftContainer(true);
        mVideoPipEntry.applyFullScreen(true);
    }

    /**
     * Leaves mViewState unchanged. It hides definition, mute and the cp head icon, and calls
     * adjustTopPadding(false), which sets the padding to 0 and the bar back to its default height.
     */
    @Override
    public void applyInnerScreen() {
        definitionView.setVisibility(View.GONE);
        muteIcon.setVisibility(View.GONE);
        setMainPartVisible(true);
        cpHeadIcon.setVisibility(View.GONE);
        applyLeftContainer(false);
        adjustTopPadding(false);

        ViewUtils.setVisibleOrGone(mLiveInfoView, false);
        mVideoPipEntry.applyInnerScreen(true);
    }

    /**
     * Full screen always shows the left container. Otherwise tipsShown decides, and with no config
     * the visibility is left as it is.
     */
    public void applyLeftContainer(boolean isFullScreen) {
        if (isFullScreen) {
            leftContainer.setVisibility(View.VISIBLE);
            return;
        }
        if (mViewConfig == null) {
            return;
        }
        if (mViewConfig.tipsShown) {
            leftContainer.setVisibility(View.VISIBLE);
        } else {
            leftContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing before playback or in horizontal full screen. Otherwise it resets all three
     * alphas to 1. Then, in portrait without cp, it fades only leftContainer to 0; landscape keeps
     * it at 1.
     */
    @Override
    public void clearScreen(boolean portrait) {
        if (!isStarted) {
            return;
        }
        if (isFullScreen() && !isVertical()) {
            return;
        }
        mainPartView.setAlpha(1);
        leftContainer.setAlpha(1);
        rightContainer.setAlpha(1);

        if (portrait) {
            if ((isFullScreen() && !isVertical()) || haveCp()) { // 横屏 || 有cp
                return;
            }
            leftContainer.setAlpha(0);
        } else {
            if (haveCp()) {
                return;
            }
            leftContainer.setAlpha(1);
        }
    }

    @Override
    public ViewGroup getAuthPayButtonContainer() {
        return mPayButtonContainer;
    }

    @Override
    public AsyncImageView getCpHeadIcon() {
        return cpHeadIcon;
    }

    @Override
    public TextView getMatchTextView() {
        return matchInfoTextView;
    }

    @Override
    public ImageButton getMuteIcon() {
        return muteIcon;
    }

    /**
     * Read from resources on each call, unlike the cached titleBarHeight.
     */
    @Override
    public int getTitleBarDefaultHeightInPx() {
        return DimenUtils.getDimenPixelSize(ResourceIds.titleBarHeight);
    }

    @Override
    public TextView getTitleTextView() {
        return this.titleTextView;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.VIDEO_TITLE_LIVE;
    }

    /**
     * The share button is hidden first, then fixShareBtn applies the config rule.
     */
    @Override
    public void hideShareBtn() {
        if (shareBtn != null) {
            shareBtn.setVisibility(GONE);
        }
        fixShareBtn();
    }

    @Override
    public void onAdPlaying() {
        setMainPartVisible(false);
    }

    /**
     * The parameter isVertical shadows the method isVertical(). The main part stays only in
     * vertical full screen for live or cp content, and only when the argument is false; there its
     * alpha is restored to 1. Every other branch hides it, which shows floatLeftBtn.
     */
    @Override
    public void onHideAnimEnd(boolean isVertical) {
        if (isFullScreen()) {
            if (isVertical()) {
                if (isLiving() || haveCp()) {
                    if (isVertical) {
                        setMainPartVisible(false);
                    } else {
                        setMainPartVisible(true);
                        mainPartView.setAlpha(1);
                    }
                } else {
                    setMainPartVisible(false);
                }
            } else {
                setMainPartVisible(false);
            }
        } else {
            setMainPartVisible(false);
        }
    }

    /**
     * In horizontal full screen the floating back button is hidden as soon as the hide animation
     * begins.
     */
    @Override
    public void onHideAnimStart(boolean isVertical) {
        if (isFullScreen() && !isVertical()) {
            floatLeftBtn.setVisibility(GONE);
        }
    }

    /**
     * Device orientation decides the left container: landscape forces it visible, portrait falls
     * back to tipsShown.
     */
    @Override
    public void onReset() {
        mainPartView.setAlpha(1);
        setMainPartVisible(true);
        applyLeftContainer(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onVideoPlaying(boolean isAd) {
        // Ads also mark playback as started, but only non-ad playback touches the layout.
        this.isStarted = true;
        if (!isAd) {
            if (isFullScreen()) {
                setMainPartVisible(true);
            }
        }

        // showOnlyLeftBtn recomputes main-part visibility, so its result replaces the
        // setMainPartVisible(true) above.
        if (!isAd) {
            showOnlyLeftBtn();
        }
    }

    /**
     * The text is kept so that applyFullScreen can reveal the definition view later, even if the
     * text arrived before full screen.
     */
    @Override
    public void setDefinition(String text) {
        mDefinitionText = text;
        if (definitionView != null) {
            definitionView.setText(text);
        }
    }

    @Override
    public void setDefinitionClick(OnClickListener listener) {
        if (definitionView != null) {
            definitionView.setOnClickListener(mGroupTrigger.createProxy(listener, "onClick", false));
        }
    }

    @Override
    public void setDefinitionVisibility(int flag) {
        if (definitionView != null) {
            definitionView.setVisibility(flag);
        }
    }

    /**
     * actionDown goes straight to setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
     */
    @Override
    public void setFenPingBtnVisibility(int actionDown) {
        fenPingBtn.setVisibility(actionDown);

    }

    @Override
    public void setFenPingClickListener(OnClickListener listener) {
        fenPingBtn.setOnClickListener(listener);
    }

    @Override
    public void setFullscreenShareClickListener(OnClickListener listener) {
        mFullscreenShareClickListener = listener;
    }

    /**
     * Only leftBtn is affected. Null falls back to mBackListener, then to an empty listener, which
     * still makes the button clickable and consumes its taps.
     */
    public void setLeftBtnClickListener(OnClickListener listener) {
        if (listener != null) {
            leftBtn.setOnClickListener(listener);
        } else if (mBackListener != null) {
            leftBtn.setOnClickListener(mBackListener);
        } else {
            leftBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Sets both back buttons and remembers the listener, but does nothing at all if either view is
     * missing.
     */
    @Override
    public void setLeftClickListener(OnClickListener listener) {
        if (leftBtn != null && floatLeftBtn != null) {
            leftBtn.setOnClickListener(listener);
            floatLeftBtn.setOnClickListener(listener);
            mBackListener = listener;
        }
    }

    /**
     * Acts only on a change. mLiveFinished starts false, so a first call with false does nothing;
     * finished hides the share button, and unfinished shows it.
     */
    public void setLiveStatus(boolean isFinished) {
        if (isFinished == this.mLiveFinished) {
            return;
        }
        this.mLiveFinished = isFinished;
        ViewUtils.setVisibleOrGone(shareBtn, !isFinished);
    }

    /**
     * Shows exactly one of mainPartView and floatLeftBtn, and does nothing when mainPartView is
     * missing.
     */
    public void setMainPartVisible(boolean isVisible) {
        if (mainPartView != null) {
            if (isVisible) {
                ViewUtils.setVisibilityValue(floatLeftBtn, View.GONE);
                mainPartView.setVisibility(VISIBLE);
            } else {
                mainPartView.setVisibility(GONE);
                ViewUtils.setVisibilityValue(floatLeftBtn, View.VISIBLE);
            }
        }
    }

    @Override
    public void setMuteListener(OnClickListener listener) {
        if (muteIcon != null) {
            muteIcon.setOnClickListener(listener);
        }
    }

    /**
     * Empty or "0" counts are ignored, so the info view keeps its previous number.
     */
    @Override
    public void setPvCount(String pvCount) {
        if (!StringUtil.isEmpty(pvCount) && !"0".equals(pvCount)) {
            if (this.mLiveInfoView != null) {
                this.mLiveInfoView.updateCount(pvCount);
            }
        }
    }

    @Override
    public void setShareClickListener(OnClickListener listener) {
        mShareClickListener = listener;
    }

    /**
     * The cp head loads with the default bitmap centered inside and the real image center-cropped.
     * Its first visibility follows the state, and the block at the end may override it.
     */
    @Override
    public void setTitleInfo(CharSequence title, @Nullable String pv, @Nullable String zan, @Nullable String cpUrl) {
        titleTextView.setText(title);
        setPvCount(pv);
        setZanCount(zan);
        mCpHeadUrl = cpUrl;
        if (!StringUtil.isEmpty(mCpHeadUrl)) {
            Bitmap defHeadIcon = BackgroundImageUtils.getDefaultBitmap();
            cpHeadIcon.setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
            cpHeadIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cpHeadIcon.setUrl(cpUrl, ImageType.SMALL_IMAGE, defHeadIcon);
            if (mViewState == 3002) {
                cpHeadIcon.setVisibility(VISIBLE);
            } else {
                cpHeadIcon.setVisibility(GONE);
            }
        } else {
            cpHeadIcon.setVisibility(GONE);
        }


        // The header is inflated and filled only when cp info exists, so params must already be
        // set. Without cp info an existing header is hidden.
        if (haveCp()) {
            inflateOMHeader();
            final GuestInfo cpInfo = mVideoParams.getCpInfo();
            if (null != mOmHeader) {
                mOmHeader.setItem(mVideoParams.getItem());
                mOmHeader.setData(cpInfo, mVideoParams.getChannelId());
                mOmHeader.setVisibility(VISIBLE);
            }
        } else {
            if (null != mOmHeader) {
                mOmHeader.setVisibility(GONE);
            }
        }

        // Repeats setViewState's rule, so the header shows only in full screen with cp. The old
        // layout hides when the header shows or the config is vertical, and in full screen the
        // head icon is always gone.
        boolean isCpShow = isFullScreen() && haveCp();
        if (mOmHeader  != null) {
            mOmHeader.setVisibility(isCpShow ? View.VISIBLE : View.GONE);
        }
        mLayoutOld.setVisibility(isCpShow || isVertical() ? View.GONE : View.VISIBLE);
        if (isFullScreen()) {
            cpHeadIcon.setVisibility(View.GONE);
        } else {
            if (canShowCpHead()) {
                cpHeadIcon.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void setVideoParams(VideoParams params) {
        mVideoParams = params;
    }

    /**
     * viewConfig must not be null. setIsLive sets liveInfoContainer from commentEnabled, and the
     * adEnabled check then runs and decides its final visibility.
     */
    @Override
    public void setViewConfig(VideoViewConfig viewConfig) {
        mViewConfig = viewConfig;
        setIsLive(viewConfig.commentEnabled);
        if (viewConfig.adEnabled) {
            liveInfoContainer.setVisibility(View.VISIBLE);
        } else {
            liveInfoContainer.setVisibility(View.GONE);
        }
        if (viewConfig.tipsShown) {
            leftContainer.setVisibility(View.VISIBLE);
        } else {
            leftContainer.setVisibility(View.GONE);
        }

        // onMoreClick drives the back button, with a null value falling back as
        // setLeftBtnClickListener describes. onFollowClick becomes the non-full-screen share
        // listener.
        setLeftBtnClickListener(mViewConfig.onMoreClick);
        setShareClickListener(viewConfig.onFollowClick);
        setCpHeadClickListener(mViewConfig.onTitleClick);
    }

    /**
     * Applies the same cp-header, old-layout and head-icon rules as the end of setTitleInfo, then
     * refreshes the header's focus state.
     */
    @Override
    public void setViewState(int viewState) {
        mViewState = viewState;
        invalidate();

        boolean isCpShow = isFullScreen() && haveCp();
        if (mOmHeader != null) {
            mOmHeader.setVisibility(isCpShow ? View.VISIBLE : View.GONE);
        }
        mLayoutOld.setVisibility(isCpShow || isVertical() ? View.GONE : View.VISIBLE);
        if (isFullScreen()) {
            cpHeadIcon.setVisibility(View.GONE);
        } else {
            if (canShowCpHead()) {
                cpHeadIcon.setVisibility(VISIBLE);
            }
        }
        if (null != mOmHeader) {
            mOmHeader.refreshFocusState();
        }

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Empty or "0" values are ignored, so a non-zero count is never reset through this path.
     */
    @Override
    public void setZanCount(String zanCount) {
        if (TextUtils.isEmpty(zanCount) || "0".equals(zanCount)) {
            return;
        }
        this.mZanCount = zanCount;
    }

    /**
     * Outside full screen, or in vertical full screen with notch padding added, floatLeftBtn is
     * shown. The main part then appears only for started live or cp content in full screen.
     * Because setMainPartVisible toggles floatLeftBtn, the floating button ends up visible exactly
     * when the main part is hidden.
     */
    @Override
    public void showOnlyLeftBtn() {
        if (!isFullScreen() || isVertical()) {
            if (isFullScreen()) {
                adjustTopPadding(true);
            }
            floatLeftBtn.setVisibility(View.VISIBLE);
        }

        if (isFullScreen() && (isLiving() || haveCp()) && isStarted) {
            setMainPartVisible(true);
        } else {
            setMainPartVisible(false);
        }
    }

    /**
     * The share button is shown first, then fixShareBtn may hide it again under the config rule.
     */
    @Override
    public void showShareBtn() {
        if (shareBtn != null) {
            shareBtn.setVisibility(VISIBLE);
        }
        fixShareBtn();
    }

    /**
     * With isShow true, the given alpha applies only in horizontal full screen, and every other
     * case sets the main part to 0. With isShow false, vertical full screen with cp just shows the
     * main part and the header without touching alpha. All other cases cancel any running
     * animation, show the main part and apply the alpha.
     */
    @Override
    public void startAlphaAnim(float alpha, boolean isVertical, boolean isShow) {
        if (!isFullScreen()) {
            leftContainer.setAlpha(1);
        }
        if (isShow) {
            if (isFullScreen() && !isVertical()) {
                mainPartView.setAlpha(alpha);
            } else {
                mainPartView.setAlpha(0);
            }
        } else {
            if (isFullScreen()) {
                if (isVertical()) {
                    if (haveCp()) {
                        setMainPartVisible(true);
                        if (mOmHeader != null) {
                            mOmHeader.setVisibility(VISIBLE);
                        }
                    } else {
                        mainPartView.clearAnimation();
                        setMainPartVisible(true);
                        mainPartView.setAlpha(alpha);
                    }
                } else {
                    mainPartView.clearAnimation();
                    setMainPartVisible(true);
                    mainPartView.setAlpha(alpha);
                }
            } else {
                mainPartView.clearAnimation();
                setMainPartVisible(true);
                mainPartView.setAlpha(alpha);
            }
        }
    }

    /**
     * Hands this bar back to the view pool rather than clearing fields itself.
     */
    @Override
    public void clearReference() {
        ViewPoolUtils.recycle(this);
    }

    @Override
    public void restoreState() {
    }

    @Override
    public void showOnlyLeftBtnWithSaveState() {
    }

}
