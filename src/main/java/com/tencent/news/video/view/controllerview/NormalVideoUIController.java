/*
 * Video controller overlay that finds its child views once in initView, wires the playback widgets
 * (seek bars, play buttons, speed, definition, like, share, brightness and volume adjusters,
 * danmu) and re-lays them out whenever the host calls applyFullScreen, applyInnerScreen or
 * applyFloatScreen. The host feeds it VideoParams and VideoViewConfig, listener sets, progress
 * values, time strings and VideoUiEvents; handleEvent fans each event out to the dispatchers, the
 * danmu container and the margin receiver before reacting itself. Mid-roll ad state
 * (hasVideoMidAd, waitLoadVideoMidAd, videoMidAd) is shared by attachMidAd, event handling and
 * visibility changes, so the ad web cell loads or shows only while canShowWebView allows it. The
 * bound Item carries this controller under "video_speed_controler" while attached. setViewConfig
 * should run before setListener, because mFullOnly decides which listener the horizontal-screen
 * button gets.
 */
package com.tencent.news.video.view.controllerview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.kkvideo.videotab.VideoCareTrySeeView;
import com.tencent.news.kkvideo.view.VideoDeclareView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.qnplayer.MediaInfo;
import com.tencent.news.qnplayer.Playlist;
import com.tencent.news.qnplayer.VideoBrightnessManager;
import com.tencent.news.qnplayer.tvk.DefinitionSwitcher;
import com.tencent.news.qnplayer.ui.VideoUiContext;
import com.tencent.news.qnplayer.ui.WidgetRegistry;
import com.tencent.news.qnplayer.ui.widget.DefinitionWidget;
import com.tencent.news.qnplayer.ui.widget.FloatWidget;
import com.tencent.news.qnplayer.ui.widget.GuideWidget;
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView;
import com.tencent.news.qnplayer.ui.widget.PlaySpeedWidget;
import com.tencent.news.qnplayer.ui.widget.ControllerView;
import com.tencent.news.qnplayer.ui.widget.VideoFloatPanel;
import com.tencent.news.qnplayer.ui.widget.VideoJumpGuide;
import com.tencent.news.qnplayer.ui.widget.VideoPipEntry;
import com.tencent.news.qnplayer.ui.widget.WidgetBindListener;
import com.tencent.news.qnplayer.ui.widget.WidgetCallback;
import com.tencent.news.qnplayer.ui.widget.WidgetStubView;
import com.tencent.news.qnplayer.ui.widget.share.PlayerMorePanelWidget;
import com.tencent.news.qnplayer.ui.widget.share.ShareTarget;
import com.tencent.news.qnplayer.ui.widget.share.VoiceBrightnessCallback;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.service.ReportDispatcher;
import com.tencent.news.share.utils.ShareWarmUp;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.textsize.TextSizeReceiverRegistrar;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.other.AccessibilityFocusUtils;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.FeatureFlagHolder;
import com.tencent.news.video.VideoDimens;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.VideoResourceIds;
import com.tencent.news.video.ad.VideoAdController;
import com.tencent.news.video.ad.VideoAdView2;
import com.tencent.news.video.ad.VideoAdViewFactory;
import com.tencent.news.video.ad.VideoMidAdListener;
import com.tencent.news.video.ad.config.VideoAdStyle;
import com.tencent.news.video.ad.config.VideoMidAd;
import com.tencent.news.video.danmu.api.DanmuDispatcher;
import com.tencent.news.video.danmu.api.DanmuType;
import com.tencent.news.video.danmu.widget.DanmuSwitchView;
import com.tencent.news.video.danmu.widget.VideoDanmuContainer;
import com.tencent.news.video.layer.LayerHost;
import com.tencent.news.video.ui.event.VideoUiEvent;
import com.tencent.news.video.view.GlobalMuteIcon;
import com.tencent.news.video.view.adjuster.AdjusterType;
import com.tencent.news.video.view.controllerview.dispatcher.BaseVideoDispatcher;
import com.tencent.news.video.view.controllerview.receiver.MarginReceiver;
import com.tencent.news.video.view.controllerview.receiver.MarginReceiverFactory;
import com.tencent.news.video.view.controllerview.view.AdjusterList;
import com.tencent.news.video.view.controllerview.view.AdjusterListProvider;
import com.tencent.news.video.view.controllerview.view.AdjusterStyle;
import com.tencent.news.video.view.controllerview.view.AdjusterWidget;
import com.tencent.news.video.view.controllerview.view.FullScreenBtnWidget;
import com.tencent.news.video.view.controllerview.view.StubbedControlViews;
import com.tencent.news.video.view.controllerview.view.VideoImmersiveProgressBarKt;
import com.tencent.news.video.view.controllerview.view.WidgetConfigurable;
import com.tencent.news.video.view.share.ShareChannels;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

import kotlin.Unit;

import rx.functions.Action1;

/**
 * 播放器
 */

public class NormalVideoUIController extends BaseNormalVideoControllerView implements
        DefinitionWidget.OnDefinitionChangedListener,
        VideoAdController.MidAdListener, VideoMidAdListener, com.tencent.news.tad.business.ui.controller.VideoAdController.Listener,
        FloatWidget.FocusListener, ControllerView {

    private static final String TAG = "NormalVideoUIController";

    /**
     * Secondary progress bar with a 0..1000 range set in initView; it shares progressListener with
     * mProgress, is shown by applyFloatScreen, is set INVISIBLE by the full and inner layouts when
     * controls are up, and is zeroed by onStop.
     */
    public SeekBar mImmerseSeekBar = null;
    /**
     * Both play buttons always receive the same click listener, scale and switchState;
     * mPauseButton2 is also shown on audio-focus pause and hidden again in onVideoStart.
     */
    public PlayButtonStateView mPauseButton;
    public PlayButtonStateView mPauseButton2;

    /**
     * Every layout method here and onStop set this mask to GONE.
     */
    public ImageView mControllerMask;

    /**
     * Its touch area is widened by FULL_SCREEN_EXPAND on each side; it is GONE in full screen and
     * shown in the inner layout only with a control bar and progressVisible set.
     */
    public View mFullScreenButton;
    public ViewGroup mPauseButtonWrapper;

    /**
     * Copied from mViewConfig.muted in setViewConfig. When true, the horizontal-screen button gets
     * the back listener, the landscape branch of the title back click is skipped, and
     * alwaysAllowGestures returns true.
     */
    private boolean mFullOnly = false;

    /**
     * Width tracks the right inset passed to adaptNotch; mVideoLeftSpace below tracks the left
     * inset.
     */
    private Space mAnimRightSpace;
    private Space mVideoLeftSpace;

    /**
     * Companion-ad controller set by bindAdCompanionController. A non-null value makes
     * enableShowCompanionAd true, and it must be bound before onCompanionAdHit runs, since that
     * method calls it directly.
     */
    public com.tencent.news.tad.business.ui.controller.VideoAdController adCompanionController;
    /**
     * Current item; changeItem, the attach and detach callbacks, onPlayerDetach and release keep
     * its "video_speed_controler" extra pointing at this controller or at null.
     */
    public Item mItem;

    private WidgetBindListener mSkipAdWidget;

    @Nullable
    public VideoAdView2 mVideoAdView;

    /**
     * True once the end-time label width has been fixed for the current endTimeLine. It is cleared
     * when the end-time text changes, by changeElementParmasIfNeed and by onStop, so timeLine
     * measures again.
     */
    public boolean measured = false;
    private TextView mEndTime;
    private TextView mCurrentTime;

    private SeekBar mProgress;
    /**
     * Last end-time string written to mEndTime. The "-1" start value differs from any real time
     * string, so the first non-null endTime is always written.
     */
    public String endTimeLine = "-1";

    /**
     * Reused by timeLine to measure text with each label's own paint.
     */
    private TextPaint paint;

    /**
     * 底部控制栏
     */
    public ViewGroup mLayoutControllerBar;

    /**
     * Assigned once in initView from a local of the same name; the definition panel attaches to
     * mVideoFloatPanel when the title bar definition entry is clicked.
     */
    @NonNull
    private DefinitionWidget mDefinitionWidget;
    @NonNull
    private PlaySpeedWidget mPlaySpeedWidget;
    /**
     * Like widget inflated from a stub; bound to an item in setVideoParams only when the config is
     * not preloaded.
     */
    private WidgetStubView mVideoLikeWidget;
    private PlayerMorePanelWidget mShareWidget;

    /**
     * Both adjusters register themselves in mAdjusters; their indicators are visible only after
     * applyFullScreen.
     */
    private AdjusterWidget mBrightnessAdjuster;
    private AdjusterWidget mVolumeAdjuster;
    /**
     * Shared list handed to both AdjusterWidgets and registered as the AdjusterListProvider, so
     * other widgets reach the adjusters through the registry.
     */
    private AdjusterList mAdjusters = new AdjusterList();

    private VideoPipEntry mVideoPipEntry;

    /**
     * Panel built on a ViewStub that initView appends to this view; the speed, definition and
     * share panels all attach to it, and its visibility callback posts event 9005 when it opens.
     */
    @NonNull
    public VideoFloatPanel mVideoFloatPanel;
    private GuideWidget mLongPressSeekWidget;

    /**
     * Expanded by applyFullScreen and cleared by applyInnerScreen, with the control-bar flag
     * passed through in both cases.
     */
    public StubbedControlViews mQuickSwitchView;

    /**
     * Latest Playlist holding more than one definition; the definition click listener reads it at
     * click time.
     */
    public Playlist definitionList;

    /**
     * 16dp converted to pixels once, when the class loads.
     */
    private static final int FULL_SCREEN_EXPAND = DimenUtils.dpToPx(16);
    /**
     * Created once and reused, so repeated setDefList calls install the same listener instance.
     */
    private View.OnClickListener mDefinitionClickListener;
    public VideoCareTrySeeView mVideoCareTrySeeView;
    public FullScreenBtnWidget mFullScreenBtnWidget;

    /**
     * Created lazily by registerReceiver and set to null after a successful unregister.
     */
    private BaseNormalVideoControllerView.TextResizeReceiver mTextResizeReceiver;

    /**
     * Scaled touch slop taken from the application context in initView and returned by
     * getTouchSlop.
     */
    private int touchSlop;
    /**
     * Chosen once in initView by the feature flag: an image toast in the toast container or a
     * progress toast in the progress toast container.
     */
    private com.tencent.news.video.view.ToastView.ToastControl timerToast;
    private VideoDanmuContainer mDanmuContainer;
    private DanmuSwitchView mDanmuSwitchView;

    @Override
    @Nullable
    public VideoUiContext getVideoUiContext() {
        return videoUiContext;
    }

    /**
     * The mid-roll ad web cell and the mute icon are kept apart: GONE lets the ad appear if
     * canShowWebView allows, VISIBLE hides the ad, and INVISIBLE changes neither.
     */
    @Override
    public void setGlobalMuteIconVisibility(int visibility) {
        super.setGlobalMuteIconVisibility(visibility);
        if (visibility == View.GONE) {
            showWebViewIfCould();
        } else if (visibility == View.VISIBLE) {
            hideWebView();
        }
    }

    /**
     * Adapter that exposes this controller to widgets (pip entry, jump guide, share panel).
     * isFullscreen always answers false whatever the view state, getHeight answers with the
     * mViewState code rather than a measured size, and the widget registry is
     * videoUiWidgetProxyHolder.
     */
    @NonNull
    private VideoUiContext videoUiContext = new VideoUiContext() {
        @Override
        public boolean isFullscreen() {
            return false;
        }

        @Override
        public void postEvent(@NonNull VideoUiEvent event) {
            NormalVideoUIController.this.postEvent(event);
        }

        @Override
        @Nullable
        public VideoParams getParams() {
            return mVideoParams;
        }

        @Override
        @Nullable
        public VideoViewConfig getViewConfig() {
            return mViewConfig;
        }

        @Override
        public int getHeight() {
            return mViewState;
        }

        @Override
        public int getWidth() {
            return NormalVideoUIController.this.getWidth();
        }

        @Override
        public boolean isVertical() {
            return NormalVideoUIController.this.isVertical();
        }

        @Override
        @Nullable
        public WidgetRegistry getWidgetRegistry() {
            return videoUiWidgetProxyHolder;
        }
    };

    /**
     * initView runs after all field initializers, so videoUiContext, mAdjusters, defShareClick,
     * onShareClick and eventDispatcherList already exist when the widgets are built.
     */
    public NormalVideoUIController(Context context, int mOrientation) {
        super(context, mOrientation);
        initView(context);
    }

    /**
     * True only when the current item is an IAdvert and the view is in full screen; this forces
     * speed on, hides the bottom progress, skips time updates and keeps the definition list from
     * showing.
     */
    private boolean isFullScreenAd() {
        return mVideoParams != null && mVideoParams.getItem() instanceof IAdvert
                && isFullScreen();
    }

    @Override
    public ViewType getViewType() {
        return ViewType.VIDEO_PANEL_NORMAL;
    }

    @Override
    public int getResourceId() {
        return VideoResourceIds.normalVideoController;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);


        setFocusable(true);
        mContext = context;

        //----------------------------------------------------------------
        // controllerview
        //----------------------------------------------------------------

        animationLayout = (RelativeLayout) findViewById(ResIds.animationLayout);
        mControllerMask = (ImageView) this.findViewById(VideoResIds.controllerMask);

        //----------------------------------------------------------------
        // pause button
        //----------------------------------------------------------------

        mPauseButton = (PlayButtonStateView) this.findViewById(ResIds.pauseButton);

        //----------------------------------------------------------------
        // pause button2
        //----------------------------------------------------------------

        mPauseButton2 = (PlayButtonStateView) this.findViewById(VideoResIds.pauseButton2);

        //----------------------------------------------------------------
        // pause button wrapper
        //----------------------------------------------------------------
        mPauseButtonWrapper = (ViewGroup) this.findViewById(ResIds.pauseButtonWrapper);

        mQuickSwitchView = new StubbedControlViews((ViewStub) this.findViewById(VideoResIds.quickSwitchStub), (ViewStub) this.findViewById(VideoResIds.quickSwitchExtraStub));

        //----------------------------------------------------------------
        // mProgress
        //----------------------------------------------------------------
        mProgress = (SeekBar) this.findViewById(ResIds.progress);
        // Progress values use a 0..1000 scale: setSeekBarProgress passes its values through
        // unscaled, so callers must already use this range, where 500 draws half the bar.
        mProgress.setMax(1000);

        //----------------------------------------------------------------
        // full screen button
        //----------------------------------------------------------------

        mFullScreenButton = this.findViewById(ResIds.fullScreenButton);
        // Widens the button's hit rectangle by FULL_SCREEN_EXPAND pixels on all four sides, so
        // touches just outside the icon still count.
        TouchAreaUtils.expandTouchDelegate(mFullScreenButton, FULL_SCREEN_EXPAND, FULL_SCREEN_EXPAND, FULL_SCREEN_EXPAND, FULL_SCREEN_EXPAND);

        //----------------------------------------------------------------
        // time
        //----------------------------------------------------------------
        mEndTime = (TextView) this.findViewById(ResIds.endTime);
        mCurrentTime = (TextView) this.findViewById(ResIds.currentTime);

        //----------------------------------------------------------------
        // immerse seekbar
        //----------------------------------------------------------------
        mImmerseSeekBar = (SeekBar) this.findViewById(ResIds.immerseSeekBar);
        mImmerseSeekBar.setMax(1000);
        VideoImmersiveProgressBarKt.applyImmersiveBackground(mImmerseSeekBar);

        FrameLayout mProgressToastContainer = this.findViewById(VideoResIds.progressToastContainer);

        FrameLayout mToastContainer = this.findViewById(VideoResIds.toastContainer);

        // Only the container that matches the flag is handed to a toast; the other container stays
        // untouched.
        if (FeatureFlagHolder.isFeatureEnabled()) {
            timerToast = new com.tencent.news.video.view.ToastView.ImageToastView(mContext, mToastContainer);
        } else {
            timerToast = new com.tencent.news.video.view.ToastView.ProgressToastView(mContext, mProgressToastContainer);
        }

        ViewConfiguration configuration = ViewConfiguration.get(AppUtil.getGlobalApplication());

        touchSlop = configuration.getScaledTouchSlop();

        mLayoutControllerBar = (ViewGroup) this.findViewById(ResIds.layoutControllerBar);
        mVideoTitle = (TextView) this.findViewById(ResIds.videoTitle);

        ViewStub mVideoDeclareInfoStub = (ViewStub) this.findViewById(VideoResIds.declareInfoStub);
        mVideoDeclareInfoWidget = new VideoDeclareView(mVideoDeclareInfoStub);

        mDanmuContainer = this.findViewById(ResIds.danmuContainer);

        mDanmuSwitchView = (DanmuSwitchView) findViewById(ResIds.danmuSwitchView);

        // The click action delivers an untyped value that is cast to Boolean; onDanmuSwitchChanged
        // ignores null.
        mDanmuSwitchView.setClickAction(new Action1() {
            @Override
            public void call(Object obj) {
                onDanmuSwitchChanged((Boolean) obj);
            }
        });

        mDanmuSwitchView.setScene("video");

        // A bare ViewStub appended as the last child, so the float panel inflates there and, being
        // last, draws over the earlier children.
        ViewStub videoFloatPanelStub = new ViewStub(mContext);
        this.addView(videoFloatPanelStub);

        mVideoFloatPanel = new VideoFloatPanel(videoFloatPanelStub);
        mVideoFloatPanel.setVisibilityCallback(this::onFloatPanelStateChange);

        // 倍速
        PlaySpeedWidget mPlaySpeedWidget = new PlaySpeedWidget(mContext, (ViewStub) this.findViewById(VideoResIds.playSpeedStub)
                , (ViewStub) this.findViewById(VideoResIds.playSpeedPanelStub)
                , mVideoFloatPanel
                , v -> {
            // 倍速选择完毕回调

            // 切换速率
            mVideoPlayController.setPlaySpeedRatio(v);
            return kotlin.Unit.INSTANCE;
        });

        // Focus requests from this widget reach onFocus.
        mPlaySpeedWidget.setFocusListener(this);

        this.mPlaySpeedWidget = mPlaySpeedWidget;

        // 切换清晰度
        DefinitionWidget mDefinitionWidget = new DefinitionWidget(mContext);
        // This controller receives onDefinitionChanged and focus requests; onFocus maps type 1 to
        // the definition view.
        mDefinitionWidget.setDefinitionListener(this);
        mDefinitionWidget.setFocusListener(this);

        this.mDefinitionWidget = mDefinitionWidget;

        // The like widget's callback is resolved through Services when the view is built.
        mVideoLikeWidget = new WidgetStubView((ViewStub) this.findViewById(VideoResIds.likeWidgetStub), Services.call(WidgetCallback.class));

        mVideoPipEntry = new VideoPipEntry(this.findViewById(ResIds.pipEntry), videoUiContext);

        // Registered under GuideWidget so other widgets can look the jump guide up by class;
        // onStop resets it.
        mLongPressSeekWidget = new VideoJumpGuide((ViewStub) this.findViewById(VideoResIds.longPressSeekStub), videoUiContext);
        videoUiWidgetInnerHolder.registerWidget(GuideWidget.class, mLongPressSeekWidget);

        mAnimRightSpace = (Space) this.findViewById(VideoResIds.animRightSpace);
        mVideoLeftSpace = (Space) this.findViewById(VideoResIds.videoLeftSpace);

        VideoCareTrySeeView trySeeView = (VideoCareTrySeeView) this.findViewById(ResIds.videoCareTrySeeView);
        mVideoCareTrySeeView = trySeeView;
        // The returned receiver adjusts the try-see view's margin and receives every event in
        // handleEvent.
        avoidControllerReceiver = MarginReceiverFactory.attachMarginReceiver(trySeeView, null, ResDimens.mediumSize, ResDimens.avoidControllerMargin);

        mFullScreenBtnWidget = new FullScreenBtnWidget();

        // setVideoParams later re-reads this slot through getWidgetProxy, so whatever is
        // registered for WidgetConfigurable at that point becomes mFullScreenBtnWidget.
        videoUiWidgetInnerHolder.registerWidget(WidgetConfigurable.class, mFullScreenBtnWidget);
        mFullScreenBtnWidget.setRootView(mFullScreenButton);

        ViewStub mBrightnessStub = (ViewStub) findViewById(VideoResIds.brightnessAdjusterStub);
        // Both adjusters are built from stubs and add themselves to the shared mAdjusters list.
        mBrightnessAdjuster = new AdjusterWidget(mBrightnessStub, this, AdjusterType.BRIGHTNESS, AdjusterStyle.BRIGHTNESS, mAdjusters);

        ViewStub mVolumeStub = (ViewStub) findViewById(VideoResIds.volumeAdjusterStub);
        mVolumeAdjuster = new AdjusterWidget(mVolumeStub, this, AdjusterType.VOLUME, AdjusterStyle.VOLUME, mAdjusters);

        // Exposes the adjuster list to the other widgets through the inner registry.
        videoUiWidgetInnerHolder.registerWidget(AdjusterListProvider.class, mAdjusters);
    }

    // 浮层显示时通知外部
    private Unit onFloatPanelStateChange(boolean visible) {
        if (visible) {
            postEvent(VideoUiEvent.obtain(9005));
        }
        return Unit.INSTANCE;
    }

    /**
     * An exception thrown while dispatching to children is swallowed and the event is reported as
     * consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public int getTouchSlop() {
        return touchSlop;
    }

    /**
     * Base params are stored first; with null params only the base call runs and all widget
     * binding below is skipped.
     */
    @Override
    public void setVideoParams(VideoParams videoParams) {
        super.setVideoParams(videoParams);

        // Gives the danmu switch the item and channel used for its reports.
        if (mDanmuSwitchView != null && videoParams != null) {
            mDanmuSwitchView.setReportData(videoParams.getItem(), videoParams.getChannelId());
        }

        if (videoParams != null) {
            // The like widget is bound only when a config exists and is not preloaded.
            if (mViewConfig != null && !mViewConfig.preloaded) {
                mVideoLikeWidget.bindItem(videoParams.getItem(), videoParams.getChannelId());
            }

            bindReportInfo(videoParams);

            // Speed selection follows the config's retryEnabled flag, but a full-screen ad always
            // enables it.
            boolean speedEnable = mViewConfig != null && mViewConfig.retryEnabled;
            if (isFullScreenAd()) {
                speedEnable = true;
            }

            mPlaySpeedWidget.bindItem(videoParams.getItem(), speedEnable);
            mDefinitionWidget.setItem(videoParams.getItem());
            // Moves the "video_speed_controler" tag to the new item and refreshes the try-see
            // view.
            changeItem(videoParams.getItem(), videoParams.getChannelId(), videoParams.getPaySourceType());
            // Runs after setViewConfig's commentEnabled-based call, so for full-screen ads the
            // later call here decides whether the bottom progress shows.
            setHideAllBottomProgress(isFullScreenAd());
            mVideoDeclareInfoWidget.bindItem(videoParams.getItem());
            // Re-reads the widget from the proxy registry; if nothing is registered, the field
            // becomes null and refreshFullScreenBtn does nothing.
            mFullScreenBtnWidget = (FullScreenBtnWidget) getWidgetProxy(WidgetConfigurable.class);

            refreshFullScreenBtn(videoParams);
        }
    }

    /**
     * Binds the item, channel and orientation to the full-screen button widget; both null checks
     * make it safe to call before params or the widget exist.
     */
    private void refreshFullScreenBtn(VideoParams params) {
        if (mFullScreenBtnWidget != null && params != null) {
            mFullScreenBtnWidget.bindItem(params.getItem(), params.getChannelId(), isVertical());
        }
    }

    /**
     * A null config is replaced by a default VideoViewConfig, so the flag reads below see default
     * values instead of failing.
     */
    @Override
    public void setViewConfig(VideoViewConfig config) {
        super.setViewConfig(config);
        mViewConfig = config;

        if (mViewConfig == null) {
            mViewConfig = new VideoViewConfig();
        }
        // Each flag below drives a behaviour whose name differs from the flag: commentEnabled
        // hides the bottom progress, autoPlayEnabled sets the lock button, muted sets mFullOnly,
        // loopEnabled sets inner gesture audio, and volumeEnabled hides the title.
        setHideAllBottomProgress(mViewConfig.commentEnabled);
        setLockScreenBtnState(mViewConfig.autoPlayEnabled);
        mFullOnly = mViewConfig.muted;
        mInnerGestureAudioEnable = mViewConfig.loopEnabled;
        if (mViewConfig.volumeEnabled) {
            hideTitle();
        }
        // When both AppUtil.isDebugMode() and RedPacketSp.isDebugMode() return true, controls are
        // forced visible.
        if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
            if (mViewConfig != null) {
                mViewConfig.controlsVisible = true;
            }
        }

        // The mute icon is hidden when the visibility rules say so or in view state 3003;
        // otherwise it is made visible only when speedEnabled is set, and left as it was when that
        // flag is off.
        if (shouldHideGlobalMuteIcon() || mViewState == 3003) {
            hideGlobalMuteIcon();
        } else {
            if (mViewConfig.speedEnabled) {
                ViewUtils.setVisibilityValue(mGlobalMuteIcon, VISIBLE);
            }
        }

        // Rebinds the full-screen button with the new config in effect; with no params yet it does
        // nothing.
        refreshFullScreenBtn(mVideoParams);
    }

    public boolean enableShowCompanionAd() {
        return adCompanionController != null;
    }

    /**
     * The controller's callback is set to this, so onRequestCompanionAd, onNoCompanionAd and
     * onCompanionAdHit arrive here.
     */
    @Override
    public void bindAdCompanionController(com.tencent.news.tad.business.ui.controller.VideoAdController controller) {
        this.adCompanionController = controller;
        if (controller != null) {
            controller.setCallback(this);
        }
    }

    /**
     * Any earlier tip view is detached first. The new view is attached at end and bottom with 12dp
     * margins only when it is not already attached; the full-screen layout later moves its bottom
     * margin to 42dp.
     */
    @Override
    public void attachNextVideoTipView(NextVideoTipView nextVideoTipView) {
        if (this.nextViewTipView != null) {
            this.nextViewTipView.detach();
        }

        if (!nextVideoTipView.isAttach()) {
            this.nextViewTipView = nextVideoTipView;
            this.nextViewTipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.nextViewTipParams.gravity = Gravity.END | Gravity.BOTTOM;
            this.nextViewTipParams.rightMargin = DimenUtils.dpToPx(12);
            this.nextViewTipParams.bottomMargin = DimenUtils.dpToPx(12);
            this.nextViewTipView.attach(this, nextViewTipParams);
        }
    }

    /**
     * Makes this view the container for the companion ad; adCompanionController must already be
     * bound.
     */
    public void onCompanionAdHit() {
        adCompanionController.setContainer(this);
    }

    /**
     * 是否显示所有底部进度条
     *
     * @param hideAllBottomProgress true: 隐藏底部进度条
     *                              false： 显示底部进度条
     */
    public void setHideAllBottomProgress(boolean hideAllBottomProgress) {
        if (hideAllBottomProgress) {
            mProgress.setVisibility(View.INVISIBLE);
            mCurrentTime.setVisibility(View.GONE);
            mEndTime.setVisibility(View.GONE);
        } else {
            mProgress.setVisibility(View.VISIBLE);
            mCurrentTime.setVisibility(View.VISIBLE);
            mEndTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Goes through setGlobalMuteIconVisibility, so hiding the icon may also let the mid-roll ad
     * web cell appear.
     */
    private void hideGlobalMuteIcon() {
        if (mGlobalMuteIcon != null) {
            setGlobalMuteIconVisibility(View.GONE);
        }
    }

    @Override
    public void setListener(View.OnClickListener playBtnListener, View.OnClickListener fullScreenBtnListener, View.OnClickListener fullScreenBtnListener2,
                            View.OnClickListener extraPlayBtnListener, final SeekBar.OnSeekBarChangeListener progressListener, final SeekBar.OnSeekBarChangeListener progressListener2,
                            View.OnClickListener backBtnListener, View.OnTouchListener touchListener, View.OnClickListener titleBackBtnListener, @Nullable View.OnClickListener retryListener) {
        // Both seek bars share one listener, so a drag on either reports through the same
        // callback.
        this.mImmerseSeekBar.setOnSeekBarChangeListener(progressListener);
        this.mProgress.setOnSeekBarChangeListener(progressListener);
        AutoReportKt.reportView(mProgress, "em_video_progress");

        this.mPauseButton.setOnClickListener(playBtnListener);
        this.mPauseButton2.setOnClickListener(playBtnListener);

        // Back handling order: in view state 3002 with controls allowed, titleBackBtnListener
        // runs. Otherwise, in landscape outside multi-window and with mFullOnly false, it also
        // runs. Otherwise the config's onMoreClick runs when set, and the back listener when not.
        View.OnClickListener leftClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The before and after EventCollector calls bracket the click so the reporting SDK
                // records it.
                EventCollector.getInstance().onViewClickedBefore(v);

                boolean isFullScreenType = mViewConfig != null && mViewConfig.canShowControls() && mViewState == 3002;
                if (isFullScreenType) {
                    titleBackBtnListener.onClick(v);
                } else {
                    int orientation = mContext.getResources().getConfiguration().orientation;
                    if (!mFullOnly && orientation == Configuration.ORIENTATION_LANDSCAPE && !ScreenUtils.isInMultiWindowMode2(mContext)) {
                        titleBackBtnListener.onClick(v);
                    } else {
                        if (mViewConfig != null) {
                            if (mViewConfig.onMoreClick != null) {
                                mViewConfig.onMoreClick.onClick(v);
                            } else {
                                backBtnListener.onClick(v);
                            }
                        } else {
                            backBtnListener.onClick(v);
                        }
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        };
        // Share in full screen always opens this controller's own panel through defShareClick.
        this.mTitleBar.setFullscreenShareClickListener(defShareClick);
        this.mTitleBar.setLeftClickListener(leftClickListener);

        // mFullOnly is read at call time, so setViewConfig must run before this for the back
        // listener to be chosen.
        if (mFullOnly) {
            setHorizontalScreenBtnClickListener(backBtnListener);
        } else {
            setHorizontalScreenBtnClickListener(fullScreenBtnListener::onClick);
        }

        this.setOnTouchListener(touchListener);

        // The try-see view's restart action uses retryListener, which may be null, and its
        // full-screen action uses the second full-screen listener.
        mVideoCareTrySeeView.setOnRestart(retryListener);
        mVideoCareTrySeeView.setOnFullScreen(fullScreenBtnListener2);
    }

    /**
     * Builds the share panel on first use, then adds or removes the Weixin-look entry according to
     * the current item before showing the panel for the current orientation.
     */
    private View.OnClickListener defShareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            initSharePanelView();
            VideoParams params = mVideoParams;
            if (ShareChannels.canShowWeixinLook(params != null ? params.getItem() : null)) {
                mShareWidget.addShareItem(ShareChannels.getWeixinLookItem());
            } else {
                mShareWidget.removeShareItem(ShareChannels.getWeixinLookItem());
            }
            mShareWidget.show(isVertical());
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    private void setHorizontalScreenBtnClickListener(View.OnClickListener v) {
        if (mFullScreenBtnWidget != null && mFullScreenButton != null) {
            mFullScreenBtnWidget.setHorizontalClickListener(v);
        }
    }

    /**
     * Only in view state 3001: showing the controls hides the ad web cell, and hiding them lets it
     * show again if allowed.
     */
    @Override
    public void showOrHideImmediate(boolean visibility) {
        super.showOrHideImmediate(visibility);
        if (mViewState == 3001) {
            if (visibility) {
                hideWebView();
            } else {
                showWebViewIfCould();
            }
        }
    }

    /**
     * Returns the controller to an idle state: hidden, progress zeroed, danmu cleared, ad state
     * dropped, panels closed and speed reset. Clearing measured makes the next timeLine call size
     * the labels again.
     */
    @Override
    public void onStop() {
        super.onStop();
        setVisibility(View.INVISIBLE);
        animationLayout.setVisibility(View.INVISIBLE);
        mImmerseSeekBar.setProgress(0);
        mImmerseSeekBar.setSecondaryProgress(0);
        mImmerseSeekBar.setVisibility(View.INVISIBLE);
        mControllerMask.setVisibility(View.GONE);

        if (mDanmuContainer != null) {
            mDanmuContainer.resetView(DanmuType.ALL);
        }
        measured = false;
        resetParams();
        resetAdData();
        hideWebView();
        mVideoFloatPanel.hide();
        mPlaySpeedWidget.resetSpeedIndex();
        mVideoLikeWidget.hideView();
        mLongPressSeekWidget.reset();
    }

    /**
     * Marks the ad view as not showable before hiding its web cell, so showWebViewIfCould must
     * re-enable it.
     */
    private void hideWebView() {
        if (this.mVideoAdView != null) {
            this.mVideoAdView.setCanShow(false);
            this.mVideoAdView.hideWebCell();
        }
    }

    /**
     * Clears only the mid-roll ad flags; callers hide the view themselves.
     */
    private void resetAdData() {
        hasVideoMidAd = false;
        waitLoadVideoMidAd = false;
        videoMidAd = null;
    }

    /**
     * Edits the existing LayoutParams objects in place without setLayoutParams, so the
     * WRAP_CONTENT sizes take effect on the next layout pass.
     */
    public void resetParams() {
        ViewGroup.LayoutParams mCurrentTimeParam = this.mCurrentTime.getLayoutParams();
        ViewGroup.LayoutParams mEndTimeParam = this.mEndTime.getLayoutParams();
        mCurrentTimeParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mCurrentTimeParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mEndTimeParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mEndTimeParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Reuses the existing receiver if one is held; unregisterReceiver sets it to null, so the next
     * call creates a new one.
     */
    @Override
    public void registerReceiver() {
        if (mTextResizeReceiver == null) {
            mTextResizeReceiver = new BaseNormalVideoControllerView.TextResizeReceiver();
        }
        TextSizeReceiverRegistrar.registerReceiver2(mTextResizeReceiver);
    }

    /**
     * Any exception from unregistering is ignored; in that case the field keeps the receiver.
     */
    @Override
    public void unregisterReceiver() {
        try {
            TextSizeReceiverRegistrar.unregisterReceiver(mTextResizeReceiver);
            mTextResizeReceiver = null;
        } catch (Exception ignore) {
            // ignore
        }
    }

    /**
     * Needs the config and both bars. Values are written only when hasPreview is set and the item
     * is not a full-screen ad; otherwise both bars are hidden and the time labels follow. This
     * method never makes a hidden bar visible again.
     */
    @Override
    public void setSeekBarProgress(long currentPosition, long bufferPercentage, long duration, long position) {
        if (this.mViewConfig != null && this.mProgress != null && this.mImmerseSeekBar != null) {
            if (this.mViewConfig.hasPreview && !isFullScreenAd()) {
                this.mProgress.setProgress((int) currentPosition);
                this.mImmerseSeekBar.setProgress((int) currentPosition);
                this.mProgress.setSecondaryProgress((int) bufferPercentage);
                this.mImmerseSeekBar.setSecondaryProgress((int) bufferPercentage);
            } else {

                if (this.mProgress.getVisibility() == View.VISIBLE) {
                    this.mProgress.setVisibility(View.GONE);
                }

                if (this.mImmerseSeekBar.getVisibility() == View.VISIBLE) {
                    this.mImmerseSeekBar.setVisibility(View.GONE);
                }
                setTimeLineVisibility();
            }
        }
    }

    /**
     * The time labels follow mProgress: if it is GONE or INVISIBLE the labels become GONE, and if
     * it is VISIBLE they become VISIBLE.
     */
    private void setTimeLineVisibility() {
        if (this.mProgress != null && this.mCurrentTime != null && this.mEndTime != null) {
            if (this.mProgress.getVisibility() != View.GONE && this.mProgress.getVisibility() != View.INVISIBLE) {
                if (this.mProgress.getVisibility() == View.VISIBLE) {
                    this.mCurrentTime.setVisibility(View.VISIBLE);
                    this.mEndTime.setVisibility(View.VISIBLE);
                }
            } else {
                this.mCurrentTime.setVisibility(View.GONE);
                this.mEndTime.setVisibility(View.GONE);
            }

        }
    }

    /**
     * For a full-screen ad the bottom progress is hidden and no text is written.
     */
    @Override
    public void timeLine(String currentTime, String endTime) {
        if (isFullScreenAd()) {
            setHideAllBottomProgress(true);
            return;
        }

        // A new end-time string clears measured so its width is measured again below.
        if (endTime != null && !endTime.equals(endTimeLine)) {
            endTimeLine = endTime;
            measured = false;
            mEndTime.setText(endTime);
        }

        // When both strings have the same length, for example "03:07" and "10:25", the
        // current-time label is widened to its measured text width if it is narrower. Because the
        // width only grows, the label does not shrink and jitter as digits change.
        if (currentTime != null && endTime != null && endTime.length() == currentTime.length()) {
            paint = mCurrentTime.getPaint();
            // measureText returns a float width; rounding up (31.2 becomes 32) keeps the last
            // glyph from being clipped.
            int currentTimeTextLength = (int) Math.ceil(paint.measureText(currentTime));

            if (mCurrentTime.getMeasuredWidth() < currentTimeTextLength) {
                ViewGroup.LayoutParams mCurrentTimeParam = this.mCurrentTime.getLayoutParams();
                mCurrentTimeParam.width = currentTimeTextLength;
                mCurrentTime.setLayoutParams(mCurrentTimeParam);
            }
        }

        mCurrentTime.setText(currentTime);

        // Runs once per end-time value: the end label is fixed to its text width. If the end
        // string is longer, for example "1:02:03" against "5:10", the current label gets the same
        // width so the longer format already fits.
        if (!measured && endTime != null) {
            paint = mEndTime.getPaint();
            int endTimeTextLength = (int) Math.ceil(paint.measureText(endTime));

            ViewGroup.LayoutParams mEndTimeParam = this.mEndTime.getLayoutParams();
            mEndTimeParam.width = endTimeTextLength;
            mEndTime.setLayoutParams(mEndTimeParam);

            if (StringUtil.safeLength(endTime) > StringUtil.safeLength(currentTime)) {
                ViewGroup.LayoutParams mCurrentTimeParam = this.mCurrentTime.getLayoutParams();
                mCurrentTimeParam.width = endTimeTextLength;
                mCurrentTime.setLayoutParams(mCurrentTimeParam);
            }

            measured = true;
        }

    }

    /**
     * Ignored until a play controller exists.
     */
    @Override
    public void setSpeed(float speed) {
        if (this.mVideoPlayController == null) {
            return;
        }

        this.mVideoPlayController.setPlaySpeedRatio(speed);

    }

    @Override
    public float getSpeed() {
        // Reports normal speed 1.0 when no play controller exists.
        if (mVideoPlayController == null) {
            return 1.0f;
        }
        return mVideoPlayController.getPlaySpeed();
    }

    /**
     * Posts event 9007 only while the controls are visible.
     */
    public void tryHideVideoNetworkTipsView() {
        if (isNeedHideVideoNetworkTipsView()) {
            postEvent(VideoUiEvent.obtain(9007));
        }
    }

    /**
     * 检查当前的 view 是否需要隐藏 网络提示的页面
     */
    @Override
    public boolean isNeedHideVideoNetworkTipsView() {
        // Controls count as shown when animationLayout is visible together with either the
        // progress bar or the full-screen button.
        return (ViewUtils.isVisible(mProgress) || ViewUtils.isVisible(mFullScreenButton)) && ViewUtils.isVisible(animationLayout);
    }

    /**
     * Switches both play buttons with animation enabled.
     */
    @Override
    public void setPlayButton(int flag) {
        setPlayButton(flag, true);
    }

    @Override
    public void hidePauseWrapper() {
        if (this.mPauseButtonWrapper != null) {
            mPauseButtonWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Only restores the wrapper from GONE; an INVISIBLE wrapper stays as it is.
     */
    @Override
    public void showPauseWrapper() {
        if (this.mPauseButtonWrapper != null && this.mPauseButtonWrapper.getVisibility() == View.GONE) {
            mPauseButtonWrapper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The end time must sit in a LinearLayout, given the cast. Its right margin becomes 24dp in
     * state 3002 and 0 in state 3001, and other states are left alone; params are reapplied only
     * when the margin differs. measured is always cleared.
     */
    private void changeElementParmasIfNeed() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mEndTime.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (mViewState == 3002) {
            if (layoutParams.rightMargin != DimenUtils.dpToPx(24)) {
                layoutParams.rightMargin = DimenUtils.dpToPx(24);
                mEndTime.setLayoutParams(layoutParams);
            }
        } else if (mViewState == 3001) {
            if (layoutParams.rightMargin != 0) {
                layoutParams.rightMargin = 0;
                mEndTime.setLayoutParams(layoutParams);
            }
        }
        this.measured = false;
    }

    @Override
    public void applyFullScreen(boolean hasControlBar) {


        // Play buttons are drawn 1.5 times their inner-screen size; applyInnerScreen scales them
        // back to 1.0.
        this.mPauseButton.scale(1.5f);
        this.mPauseButton2.scale(1.5f);

        adjustNotchScreen(this, true);

        changeElementParmasIfNeed();

        if (mImmerseSeekBar != null) {
            mImmerseSeekBar.setVisibility(View.VISIBLE);
        }

        // Reduces the title bar to its left button unless the player status is 0 or 1;
        // applyTitleBar at the end reconfigures the title bar from mViewState.
        if (mVideoPlayController.getPlayerStatus() != 1
                && mVideoPlayController.getPlayerStatus() != 0) {
            this.mTitleBar.showOnlyLeftBtn();
        }

        ViewUtils.setVisibilityValue(this.mFullScreenButton, GONE);
        if (hasControlBar) {
            // The progress bar shows when there is no config or the config has hasPreview; the
            // time labels then follow it.
            ViewUtils.setVisibleOrGone(this.mProgress, mViewConfig == null || mViewConfig.hasPreview);
            ViewUtils.setPaddingLeft(this.mProgress, DimenUtils.getDimenPxInt(ResDimens.fullProgressPadding));
            ViewUtils.setPaddingRight(this.mProgress, DimenUtils.getDimenPxInt(ResDimens.fullProgressPadding));
            setTimeLineVisibility();

            ViewUtils.setVisibilityValue(this.animationLayout, VISIBLE);
            hideGlobalMuteIcon();
            ViewUtils.setVisibilityValue(this.mControllerMask, GONE);
            ViewUtils.setVisibilityValue(this.mImmerseSeekBar, INVISIBLE);

            // Lifts the next-video tip to 42dp above the bottom so it clears the control bar;
            // without a control bar it drops back to 12dp.
            if (nextViewTipView != null && nextViewTipParams != null) {
                nextViewTipParams.bottomMargin = DimenUtils.dpToPx(42);
                nextViewTipView.updateLayoutParams(nextViewTipParams);
            }

        } else {
            ViewUtils.setVisibilityValue(this.mImmerseSeekBar, INVISIBLE);
            ViewUtils.setVisibilityValue(this.animationLayout, INVISIBLE);
            ViewUtils.setVisibilityValue(this.mControllerMask, GONE);

            if (nextViewTipView != null && nextViewTipParams != null) {
                nextViewTipParams.bottomMargin = DimenUtils.dpToPx(12);
                nextViewTipView.updateLayoutParams(nextViewTipParams);
            }
        }

        // The false flag tells the speed and like widgets they are not in the inner layout.
        this.mPlaySpeedWidget.updateSpeedState(false, this.isVertical(), this.mVideoPlayController.getPlaySpeed());
        this.mVideoLikeWidget.updateVisibility(false, this.isVertical());

        this.mVideoPipEntry.applyFullScreen(hasControlBar);
        // The mute icon is hidden at once only when the controls are up and no ad is playing.
        if (!mVideoPlayController.isPlayingAD() && hasControlBar) {
            hideMuteIconRunnable.run();
        }
        applyTitleBar(hasControlBar);

        if (mDanmuContainer != null) {
            mDanmuContainer.onViewStateChanged(true, hasControlBar);
        }

        if (mDanmuSwitchView != null) {
            mDanmuSwitchView.setIsFullScreen(true);
        }

        if (mQuickSwitchView != null) {
            mQuickSwitchView.setExpanded(hasControlBar);
        }

        // Full-screen controller bar height, bottom padding and time text size; applyInnerScreen
        // sets the inner values.
        ViewUtils.setHeightFromDimen(mLayoutControllerBar, ResDimens.fullControllerBarHeight);
        ViewUtils.setTextSizePx(this.mCurrentTime, DimenUtils.getDimenPxInt(ResDimens.mediumSize));
        ViewUtils.setTextSizePx(this.mEndTime, DimenUtils.getDimenPxInt(ResDimens.mediumSize));
        ViewUtils.setPaddingBottom(mLayoutControllerBar, DimenUtils.getDimenPxInt(ResDimens.fullControllerBarPaddingBottom));

        this.mBrightnessAdjuster.setIndicatorVisible(true);
        this.mVolumeAdjuster.setIndicatorVisible(true);
    }

    /**
     * Mirrors applyFullScreen for the inner layout; the float panel is closed first so no open
     * panel survives the switch.
     */
    @Override
    public void applyInnerScreen(boolean hasControlBar) {
        this.mPauseButton.scale(1.0f);
        this.mPauseButton2.scale(1.0f);

        adjustNotchScreen(this, false);

        changeElementParmasIfNeed();
        this.mVideoFloatPanel.hide();
        ViewUtils.setVisibilityValue(this.mFullScreenButton, View.GONE);

        if (hasControlBar) {
            ViewUtils.setVisibleOrGone(this.mProgress, mViewConfig == null || mViewConfig.hasPreview);
            ViewUtils.setPaddingLeft(this.mProgress, DimenUtils.getDimenPxInt(ResDimens.innerProgressPadding));
            ViewUtils.setPaddingRight(this.mProgress, DimenUtils.getDimenPxInt(ResDimens.innerProgressPadding));
            setTimeLineVisibility();
            // The full-screen button is shown only when progressVisible is set, and
            // refreshAndReport then updates it and reports the exposure; otherwise it stays
            // INVISIBLE and keeps its space.
            if (this.mFullScreenButton != null) {
                if (mViewConfig != null && mViewConfig.progressVisible) {
                    this.mFullScreenButton.setVisibility(View.VISIBLE);
                    showFullScreenButton();
                } else {
                    this.mFullScreenButton.setVisibility(View.INVISIBLE);
                }
            }

            ViewUtils.setVisibilityValue(this.animationLayout, VISIBLE);
            ViewUtils.setVisibilityValue(this.mImmerseSeekBar, INVISIBLE);
            ViewUtils.setVisibilityValue(this.mControllerMask, GONE);

            // With the controls just shown, the network tip may be dismissed through event 9007.
            tryHideVideoNetworkTipsView();
        } else {
            // Without a control bar, the secondary progress bar shows when there is no config or
            // liveMode is set, and stays INVISIBLE otherwise.
            if (mViewConfig != null && !mViewConfig.liveMode) {
                ViewUtils.setVisibilityValue(mImmerseSeekBar, INVISIBLE);
            } else {
                ViewUtils.setVisibilityValue(mImmerseSeekBar, VISIBLE);
            }

            ViewUtils.setVisibilityValue(this.animationLayout, INVISIBLE);
            ViewUtils.setVisibilityValue(this.mControllerMask, GONE);
            // When the play controller's mVipMaskForbidden is set, the try-see view is hidden too.
            if (mVideoPlayController.mVipMaskForbidden) {
                ViewUtils.setVisibilityValue(this.mVideoCareTrySeeView, GONE);
            }
        }

        // The mute icon needs panel permission, no VIP mask restriction and speedEnabled to be
        // made visible; without the first two it is hidden, and without speedEnabled it is left as
        // it was.
        if (ControllerVisibilityRules.canShowPanel(playingMode, mViewConfig) && !mVideoPlayController.mVipMaskForbidden) {
            if (mViewConfig.speedEnabled) {
                ViewUtils.setVisibilityValue(mGlobalMuteIcon, VISIBLE);
            }
        } else {
            hideGlobalMuteIcon();
        }

        this.mPlaySpeedWidget.updateSpeedState(true, this.isVertical(), this.mVideoPlayController.getPlaySpeed());
        this.mVideoLikeWidget.updateVisibility(true, this.isVertical());

        this.mVideoPipEntry.applyInnerScreen(hasControlBar);

        applyTitleBar(hasControlBar);

        if (mDanmuContainer != null) {
            mDanmuContainer.onViewStateChanged(false, hasControlBar);
        }

        if (mDanmuSwitchView != null) {
            mDanmuSwitchView.setIsFullScreen(false);
        }

        if (mQuickSwitchView != null) {
            mQuickSwitchView.clearExpanded(hasControlBar);
        }

        // Inner controller bar height, no bottom padding and the smaller time text size; adjuster
        // indicators are turned off.
        ViewUtils.setHeightFromDimen(mLayoutControllerBar, ResDimens.innerControllerBarHeight);
        ViewUtils.setPaddingBottom(mLayoutControllerBar, 0);
        ViewUtils.setTextSizePx(this.mCurrentTime, DimenUtils.getDimenPxInt(ResDimens.innerTimeTextSize));
        ViewUtils.setTextSizePx(this.mEndTime, DimenUtils.getDimenPxInt(ResDimens.innerTimeTextSize));

        this.mBrightnessAdjuster.setIndicatorVisible(false);
        this.mVolumeAdjuster.setIndicatorVisible(false);
    }

    /**
     * Float layout only hides the controls and mute icon and shows the secondary progress bar;
     * title bar, widget state and sizes are left as they were.
     */
    @Override
    public void applyFloatScreen(boolean hasControlBar) {
        if (animationLayout != null) {
            animationLayout.setVisibility(INVISIBLE);
        }
        hideMuteIconRunnable.run();
        if (mControllerMask != null) {
            mControllerMask.setVisibility(GONE);
        }
        mImmerseSeekBar.setVisibility(View.VISIBLE);

        if (mDanmuContainer != null) {
            mDanmuContainer.onViewStateChanged(false, hasControlBar);
        }

        if (mDanmuSwitchView != null) {
            mDanmuSwitchView.setIsFullScreen(false);
        }
    }

    /**
     * Example: state 3001, controls hidden, mute icon not visible and no network tip gives true.
     * In state 3002 the showing and icon checks are skipped, but an active network tip still
     * blocks the ad.
     */
    private boolean canShowWebView() {
        return (mViewState == 3002 || (!isShowing && !ViewUtils.isVisible(mGlobalMuteIcon))) && !isNetworkTipShow;
    }

    @Override
    public void setOnShareClick(View.OnClickListener clickListener) {
        mShareClickListener = clickListener;
    }

    /**
     * Built only once. The panel attaches to the shared float panel, gets the base share channels
     * and routes clicks through onShareClick; ShareWarmUp runs after the first build.
     */
    private void initSharePanelView() {
        if (mShareWidget != null) {
            return;
        }

        this.mShareWidget = new PlayerMorePanelWidget(this.mContext);
        this.mShareWidget.setUiContext(videoUiContext);
        this.mShareWidget.setOnShareClick(onShareClick);

        mShareWidget.attachVideoPanel(this.mVideoFloatPanel)
                .addShareItems(ShareChannels.getShareItems())
                .updateView();

        mShareWidget.bindAudioChangeListener(new VoiceBrightnessCallback() {
            @Override
            public void applyChanges() {
                // Applies the panel's audio changes through the shared ControllerView helper,
                // using this controller's play controller.
                com.tencent.news.video.ControllerView.restoreAudioState(mVideoPlayController, NormalVideoUIController.this);
            }

            @Override
            public float getVoiceVolume() {
                // Reports volume 0 and ignores volume changes while there is no play controller.
                if (mVideoPlayController == null) {
                    return 0.0f;
                }
                return mVideoPlayController.getAudioVolume();
            }

            @Override
            public int getBrightness() {
                return VideoBrightnessManager.getInstance().getCurrentBrightness();
            }

            @Override
            public void setVoiceVolume(float volume) {
                if (mVideoPlayController == null) {
                    return;
                }
                mVideoPlayController.setAudioVolume(volume);
            }
        });

        ShareWarmUp.warmUp();
    }

    /**
     * The float panel is told as well, so its own panels keep their stacking order after a child
     * is raised.
     */
    @Override
    public void bringChildToFront(View child) {
        super.bringChildToFront(child);
        mVideoFloatPanel.bringPanelToFront(child);
    }

    /**
     * The chosen target's id is stored as the panel view's tag before the external listener runs;
     * a null target passes a null view. Nothing happens until setOnShareClick supplies a listener.
     */
    private PlayerMorePanelWidget.OnShareClickListener onShareClick = new PlayerMorePanelWidget.OnShareClickListener() {

        @Override
        public void onShareItemClick(ShareTarget shareTarget) {
            if (mShareClickListener != null) {
                if (shareTarget != null) {
                    mShareWidget.setTag(shareTarget.getId());
                    mShareClickListener.onClick(mShareWidget);

                } else {
                    mShareClickListener.onClick(null);
                }
            }
        }
    };

    /**
     * A null or empty title hides the title text instead of showing a blank line.
     */
    @Override
    public void setTitle(String title) {
        TextView titleView = this.mTitleBar.getTitleTextView();

        if (titleView != null) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setMuteClickCallBack(final View.OnClickListener listener) {
        super.setMuteClickCallBack(listener);
    }

    /**
     * audioVolume 2 or 3 adjusts the music stream. Muting saves the given volume and sets the
     * stream to 0, and unmuting restores a saved value other than -1 or 0. Failing that, mode 2
     * uses 30% of the maximum, so a maximum of 15 gives round(4.5) = 5.
     */
    @Override
    public void setMuteState(boolean isMute, int audioVolume, int mSavedUnMuteVolume) {

        if (mAudioManager == null) {
            return;
        }

        if (audioVolume == 2 || audioVolume == 3) {
            if (isMute) {
                this.mSavedUnMuteVolume = mSavedUnMuteVolume;
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            } else if (!isMute && this.mSavedUnMuteVolume != -1 && this.mSavedUnMuteVolume != 0) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.mSavedUnMuteVolume, 0);
            } else if (audioVolume == 2) {
                int current = Math.round(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.3f);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, 0);
            }
        }

        // Compares the parameter, not the field, and then stores 0 in the field.
        if (audioVolume == 1 && mSavedUnMuteVolume == 0) {
            this.mSavedUnMuteVolume = 0;
        }

        // The icon switch is posted to the main thread, and the mute listener is checked 100 ms
        // later.
        AppUtil.runOnMainThread(() -> {
            switchMuteIcon(true, mViewConfig != null && mViewConfig.lockEnabled);
        });
        AppUtil.postToMainThreadDelayed(this::checkMuteListenerState, 100);
    }

    /**
     * Puts the speed entry and the progress bar in TalkBack order; the traversal methods need API
     * 22.
     */
    @TargetApi(22)
    private void setProgressAccessibility() {
        if (this.mProgress != null && this.mPlaySpeedWidget != null) {
            View speedView = this.mPlaySpeedWidget.getAdvertView();
            if (speedView != null) {
                this.setOrder(speedView, this.mProgress);
            }
        }
    }

    @TargetApi(22)
    private void setLikeViewAccessibility() {
        if (this.mVideoLikeWidget != null) {
            View clickView = this.mVideoLikeWidget.getClickView();
            if (clickView != null) {
                if (this.mProgress != null) {
                    this.setOrder(this.mProgress, clickView);
                }

                if (this.mPauseButton != null) {
                    this.setOrder(clickView, this.mPauseButton);
                }
            }
        }
    }

    @TargetApi(22)
    private void setShareBtnAccessibility() {
        if (this.mTitleBar != null) {
            View shareView = this.mTitleBar.findViewById(VideoResourceIds.shareBtn);
            if (shareView != null) {
                if (this.mPauseButton != null) {
                    this.setOrder(this.mPauseButton, shareView);
                }

                View definitionView = this.mTitleBar.findViewById(VideoResourceIds.definitionView);
                if (definitionView != null) {
                    this.setOrder(shareView, definitionView);
                }

            }
        }
    }

    @TargetApi(22)
    private void setBackBtnAccessibility() {
        if (this.mTitleBar != null) {
            View backView = this.mTitleBar.findViewById(ResIds.leftBtn);
            if (backView != null) {
                if (this.mPlaySpeedWidget == null) {
                    return;
                }
                View speedView = this.mPlaySpeedWidget.getAdvertView();
                if (speedView != null) {
                    this.setOrder(backView, speedView);
                }

                View share = this.mTitleBar.findViewById(ResIds.pipEntry);
                if (share != null) {
                    this.setOrder(share, backView);
                }

            }
        }
    }

    /**
     * The view passed as after is read first: before is marked to follow it, and after is marked
     * to precede before.
     */
    @TargetApi(22)
    private void setOrder(View before, View after) {
        before.setAccessibilityTraversalAfter(after.getId());
        after.setAccessibilityTraversalBefore(before.getId());
    }

    /**
     * Moves TalkBack focus to the title back button only while touch exploration is on.
     */
    @Override
    public void setTalkBackBcakBtnFocus() {
        if (DeviceInfo2.isTouchExplorationEnabled() && this.mTitleBar != null) {
            View backView = this.mTitleBar.findViewById(ResIds.titleBackButton);
            if (backView != null) {
                AccessibilityFocusUtils.sendFocusEventWithDefaultDelay(backView);
            }

        }
    }

    /**
     * Applies all traversal pairs once per instance, and only on API 22 or later.
     */
    @Override
    public void setTalkBackViewOrder() {
        if (!this.isHaveTBOrder && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.setLikeViewAccessibility();
            this.setShareBtnAccessibility();
            this.setBackBtnAccessibility();
            this.setProgressAccessibility();
            this.isHaveTBOrder = true;
        }
    }

    @Override
    public void setShowing(boolean showing) {
        super.setShowing(showing);
        isShowing = showing;
    }

    /**
     * Any logic mode other than 100 resets a bound companion controller and clears the params'
     * page type.
     */
    @Override
    public void setPlayLogicMode(int logicMode) {
        if (logicMode != 100) {
            if (this.adCompanionController != null) {
                this.adCompanionController.onReset();
                if (this.mVideoParams != null) {
                    this.mVideoParams.setPageType("");
                }
            }
        }
    }

    @Override
    public void setShareListener(OnClickListener listener) {
        if (this.mTitleBar != null) {
            this.mTitleBar.setShareClickListener(listener);
        }
    }

    @Override
    public void getTitleHitRect(Rect rect) {
        if (this.mVideoTitle != null) {
            this.mVideoTitle.getHitRect(rect);
        }
    }

    /**
     * Type 1 moves accessibility focus to the definition entry and type 2 to the speed entry;
     * other types are ignored.
     */
    @Override
    public void onFocus(int type) {
        switch (type) {
            case 1:
                onDefinitionFocus();
                break;
            case 2:
                onPlaySpeedFocus();
                break;
            default:
                break;
        }
    }

    private void onDefinitionFocus() {
        if (mTitleBar == null) {
            return;
        }
        View definitionView = mTitleBar.findViewById(VideoResourceIds.definitionView);
        if (definitionView != null) {
            AccessibilityFocusUtils.sendFocusEventWithDefaultDelay(definitionView);
        }
    }

    private void onPlaySpeedFocus() {
        if (mPlaySpeedWidget == null) {
            return;
        }
        View speedView = mPlaySpeedWidget.getAdvertView();
        if (speedView != null) {
            AccessibilityFocusUtils.sendFocusEventWithDefaultDelay(speedView);

        }
    }

    @Override
    public boolean isMuteState() {
        return super.isMuteState();
    }

    public View.OnClickListener mShareClickListener = null;

    /**
     * Removes the tag from the old item before tagging the new one, so only the current item
     * refers to this controller.
     */
    private void changeItem(final Item item, String channelId, int paySourceType) {
        if (this.mItem != null) {
            this.mItem.putExtraData("video_speed_controler", null);
        }
        this.mItem = item;
        if (this.mItem != null) {
            this.mItem.putExtraData("video_speed_controler", this);
        }

        updateVideoCareTrySeeParams(channelId, paySourceType);
    }

    private void updateVideoCareTrySeeParams(String channelId, int paySourceType) {
        mVideoCareTrySeeView.setItemData(mItem, channelId, paySourceType);
    }

    @Override
    public void updateVideoCareTrySeeParams(VideoParams videoParams) {
        if (videoParams == null) {
            return;
        }
        updateVideoCareTrySeeParams(videoParams.getChannelId(), videoParams.getPaySourceType());
    }

    /**
     * Binds the first item to the speed and declare widgets and fixes the try-see pay source type
     * at 2.
     */
    @Override
    public void updateFirstItem(Item item, String channelId) {
        super.updateFirstItem(item, channelId);
        mPlaySpeedWidget.setItem(item);
        changeItem(item, channelId, 2);
        mVideoDeclareInfoWidget.bindItem(item);
    }

    /**
     * The try-see view's left margin uses the full-screen dimension in state 3002 and the small
     * margin otherwise.
     */
    @Override
    public void onViewStateChanged(int viewState) {
        super.onViewStateChanged(viewState);
        // 视频试看按钮的 leftMargin, dp
        int leftMarginDpRes = viewState == 3002 ? ResDimens.fullTrySeeMargin : ResDimens.smallMargin;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mVideoCareTrySeeView.getLayoutParams();
        params.leftMargin = (int) DimenUtils.getDimenFloatOffset(leftMarginDpRes);
        mVideoCareTrySeeView.setLayoutParams(params);
    }

    /**
     * ***************************************** 广告支持 start*************************
     */

    private VideoMidAd videoMidAd;
    /**
     * hasVideoMidAd records that an ad is attached, and waitLoadVideoMidAd that its data load is
     * deferred until showing is allowed.
     */
    private boolean hasVideoMidAd = false;
    private boolean waitLoadVideoMidAd = false;

    private FrameLayout.LayoutParams nextViewTipParams;
    private NextVideoTipView nextViewTipView;
    /**
     * Built once at construction from this controller; every event passed to handleEvent is
     * offered to each dispatcher in list order.
     */
    private List<BaseVideoDispatcher> eventDispatcherList = BaseVideoDispatcher.createDispatchers(this);

    /**
     * The ad view is inflated on demand; if no view can be made, the ad is ignored. Otherwise the
     * ad loads at once when canShowWebView allows, or waits with waitLoadVideoMidAd set until
     * showWebViewIfCould runs.
     */
    @Override
    public void attachMidAd(@NonNull VideoMidAd videoMidAd) {
        //属于支持广告的控制器
        inflateVideoAdCell();
        if (this.mVideoAdView != null) {
            hasVideoMidAd = true;
            this.videoMidAd = videoMidAd;
            if (canShowWebView()) {
                loadVideoAd();
            } else {
                //显示标识
                waitLoadVideoMidAd = true;
            }
        }
    }

    /**
     * Clears all mid-roll state and hides the web cell, whichever ad is passed.
     */
    @Override
    public void detachMidAd(@NonNull VideoMidAd videoMidAd) {
        //属于支持广告的控制器
        resetAdData();
        hideWebView();
    }

    /**
     * The stub is inflated through the VideoAdViewFactory service only when the service exists.
     * The new view starts GONE, and this controller becomes its web view callback.
     */
    private void inflateVideoAdCell() {
        if (this.mVideoAdView == null) {
            ViewStub viewStub = (ViewStub) this.findViewById(ResIds.videoAdStub);
            if (viewStub != null) {
                VideoAdViewFactory factory = Services.get(VideoAdViewFactory.class);
                if (factory != null) {
                    this.mVideoAdView = factory.createFromStub(viewStub);
                }
                if (this.mVideoAdView != null) {
                    ViewUtils.setVisibilityValue(this.mVideoAdView.getView(), GONE);
                    this.mVideoAdView.setAdWebViewCallback(this);
                }
            }
        }
    }

    /**
     * A deferred ad loads its data first; an already loaded ad is shown again.
     */
    private void showWebViewIfCould() {
        if (hasVideoMidAd && canShowWebView()) {
            if (waitLoadVideoMidAd) {
                loadVideoAd();
            } else {
                showWebView();
            }
        }
    }

    private void showWebView() {
        if (this.mVideoAdView != null) {
            this.mVideoAdView.setCanShow(true);
            this.mVideoAdView.showWebCell();
        }
    }

    /**
     * The pending flag is cleared before layout and load, so a later showWebViewIfCould shows the
     * ad rather than loading it again.
     */
    private void loadVideoAd() {
        if (this.mVideoAdView != null) {
            waitLoadVideoMidAd = false;
            layoutVideoAd(this.videoMidAd);
            this.mVideoAdView.setCanShow(true);
            this.mVideoAdView.loadData(videoMidAd, this.mVideoParams == null ? null : this.mVideoParams.getItem(), this.mVideoParams == null ? "" : this.mVideoParams.getChannelId());
        }
    }

    /**
     * The parent must be a RelativeLayout, given the cast. Size comes from the ad's style and all
     * margins are zeroed before the style branches. The view is always pinned to the bottom; a
     * style other than the four handled keeps its earlier left and right rules.
     */
    private void layoutVideoAd(VideoMidAd videoMidAd) {
        if (this.mVideoAdView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.mVideoAdView.getView().getLayoutParams();
            params.width = VideoAdStyle.StyleDimens.getStyleOffset(videoMidAd);
            params.height = VideoAdStyle.StyleDimens.getStyleSize(videoMidAd);
            //修改样式了
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = 0;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if ("text".equals(videoMidAd.style)) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.rightMargin = DimenUtils.getDimenPxInt(ResDimens.mediumSize);
                params.bottomMargin = DimenUtils.getDimenPxInt(ResDimens.mediumSize);
            }
            if ("bottom".equals(videoMidAd.style)) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            }
            if ("left_bottom".equals(videoMidAd.style)) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.leftMargin = DimenUtils.getDimenPxInt(ResDimens.smallMargin);
                params.bottomMargin = DimenUtils.getDimenPxInt(VideoDimens.adBottomMargin);
            }
            if ("right_bottom".equals(videoMidAd.style)) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.rightMargin = DimenUtils.getDimenPxInt(ResDimens.smallMargin);
                params.bottomMargin = DimenUtils.getDimenPxInt(VideoDimens.adBottomMargin);
            }
            this.mVideoAdView.getView().setLayoutParams(params);
        }
    }

    @Override
    public void onWebViewShow(VideoMidAd videoMidAd, Item item, String channelID) {
    }

    /**
     * Clearing the ad state keeps later visibility changes from reshowing a removed ad.
     */
    @Override
    public void onWebViewRemoved(VideoMidAd videoMidAd, Item item, String channelID) {
        resetAdData();
    }

    /**
     * ***************************************** 广告支持 end*************************
     */

    /**
     * 显示全屏按钮
     */
    private void showFullScreenButton() {
        if (this.mFullScreenBtnWidget != null) {
            this.mFullScreenBtnWidget.refreshAndReport();
        }
    }

    /**
     * Registers the like view's "em_up" report; the parameters are built only when the report
     * fires, using the item's cached hot-event state and a fixed is_full_screen of 1. Nothing is
     * registered without the dispatcher service.
     */
    public void bindReportInfo(final VideoParams videoParams) {
        ReportDispatcher dispatcher = Services.get(ReportDispatcher.class);

        if (dispatcher == null) {
            return;
        }

        dispatcher.reportWithCallback(new Object[]{mVideoLikeWidget.getClickView()}, "em_up", () ->
                new MapBuilder()
                .put("is_up", ListItemUtils.isHotEventCached(videoParams.getItem()) ? 1 : 0)
                .put("is_full_screen", 1)
                .putMap(ItemReportParams.getItemReportMap(videoParams.getItem()))
                .getParams()
        );
    }

    @Override
    public boolean alwaysAllowGestures() {
        return mFullOnly;
    }

    /**
     * Set from the config's loopEnabled flag in setViewConfig and returned by
     * getInnerGestureEnable.
     */
    private boolean mInnerGestureAudioEnable = true;

    @Override
    public boolean getInnerGestureEnable() {
        return mInnerGestureAudioEnable;
    }

    @Nullable
    @Override
    public VideoAdController.MidAdListener getMidAdEventReceiver() {
        return this;
    }

    @Override
    public void onPauseByAudioFocusLoss() {
        ViewUtils.setVisibleOrGone(mPauseButton2, true);
    }

    /**
     * Destroys the ad web view and removes this controller from the item's extras.
     */
    @Override
    public void onPlayerDetach() {
        super.onPlayerDetach();
        if (mVideoAdView != null) {
            mVideoAdView.destroyWebView();
        }

        if (mItem != null) {
            mItem.putExtraData("video_speed_controler", null);
        }
    }

    @Override
    public void onPrepared(boolean isVideoPrepared) {
        super.onPrepared(isVideoPrepared);
    }

    /**
     * Same cleanup as onPlayerDetach, run after the base release.
     */
    @Override
    public void release() {
        super.release();

        if (mVideoAdView != null) {
            mVideoAdView.destroyWebView();
        }

        if (mItem != null) {
            mItem.putExtraData("video_speed_controler", null);
        }
    }

    @Override
    public void onPause() {
        if (mDanmuContainer != null) {
            mDanmuContainer.onVideoPause();
        }
    }

    @Override
    public void onVideoStart() {
        super.onVideoStart();
        if (mDanmuContainer != null) {
            mDanmuContainer.onVideoResume();
        }

        ViewUtils.setVisibleOrGone(mPauseButton2, false);
    }

    @Override
    public void onReceiverDanmu(@Nullable DanmuDispatcher danmuDispatcher) {
        if (mDanmuContainer == null) {
            return;
        }
        if (danmuDispatcher != null) {
            danmuDispatcher.addReceiver(mDanmuContainer);
        }
    }

    /**
     * Only state 3 turns danmu on; every other value turns it off, while the switch view receives
     * the raw state.
     */
    @Override
    public void setDanmuSwitchState(int state) {
        if (mDanmuSwitchView != null) {
            mDanmuSwitchView.setSwitchState(state);
        }
        if (mDanmuContainer != null) {
            mDanmuContainer.setDanmuSwitch(state == 3);
        }
    }

    /**
     * The speed and definition widgets get the same LayerHost as the base view.
     */
    @Override
    public void injectPoster(@NonNull LayerHost poster) {
        super.injectPoster(poster);
        mPlaySpeedWidget.injectPoster(poster);
        mDefinitionWidget.injectPoster(poster);
    }

    /**
     * Returns this view to the shared view pool.
     */
    @Override
    public void clearReference() {
        ViewPoolUtils.recycle(this);
    }

    /**
     * Attaching to the window re-tags the current item, reversing the untag done on detach.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (this.mItem != null) {
            this.mItem.putExtraData("video_speed_controler", this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (this.mItem != null) {
            this.mItem.putExtraData("video_speed_controler", null);
        }
    }

    public void onHalfCommentPanelShow() {
    }

    public void onHalfCommentPanelHide() {
    }

    @Override
    public void setPlayButton(int state, boolean animation) {
        mPauseButton.switchState(state, animation);
        mPauseButton2.switchState(state, animation);
    }

    /**
     * The definition entry is offered only with more than one definition and no full-screen ad;
     * otherwise it is hidden. On click, only player status 4 or 5 opens the panel, after
     * applyScreenType with isShown false hides the controls.
     */
    @Override
    public void setDefList(@NonNull Playlist list) {
        if (list.getSize() > 1 && !isFullScreenAd()) {
            this.definitionList = list;

            if (mDefinitionClickListener == null) {
                mDefinitionClickListener = v -> {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    int state = mVideoPlayController.getPlayerStatus();
                    if (state == 5
                            || state == 4) {
                        applyScreenType(mVideoPlayController.getState(), mVideoPlayController.getOrientation(), false);
                        mDefinitionWidget.setDefinitionList(definitionList);
                        mDefinitionWidget.attach(mVideoFloatPanel, isVertical());
                    }
                    EventCollector.getInstance().onViewClicked(v);
                };
            }

            this.mTitleBar.setDefinitionClick(mDefinitionClickListener);

            this.mTitleBar.setDefinition(list.getCurrent().getName());
        } else {
            this.mTitleBar.setDefinitionVisibility(View.GONE);
        }
    }

    /**
     * The switch uses the player's DefinitionSwitcher behaviour when one exists, falling back to
     * the play controller itself; needPlayVideo false does nothing.
     */
    @Override
    public void onDefinitionChanged(boolean needPlayVideo, int currentDefinitionIndex, @NonNull MediaInfo info) {
        if (needPlayVideo) {

            DefinitionSwitcher qualityChanger = mVideoPlayController.getBehavior(DefinitionSwitcher.class);

            if (qualityChanger == null) {
                qualityChanger = mVideoPlayController;
            }

            qualityChanger.switchDefinition(info);
        }
    }

    public void onExitDetail() {
    }

    public void onEnterDetail() {
    }

    public void onControlPanelHide() {
        setGlobalMuteIconShowController(false);
    }

    public void onControlPanelShow() {
        setGlobalMuteIconShowController(true);
    }

    /**
     * Order matters: the base class, each dispatcher, the danmu container and the margin receiver
     * see the event before the switch below.
     */
    @Override
    public void handleEvent(@NonNull VideoUiEvent event) {
        super.handleEvent(event);
        for (BaseVideoDispatcher dispatcher : eventDispatcherList) {
            dispatcher.handleEvent(event);
        }

        if (mDanmuContainer != null) {
            mDanmuContainer.handleEvent(event);
        }

        if (avoidControllerReceiver != null) {
            avoidControllerReceiver.handleEvent(event);
        }

        switch (event.what) {

            case 9003:
                showLikeAnim("");
                break;

            // Events 9001 and 9002 set and clear isNetworkTipShow, which canShowWebView checks,
            // and hide or reoffer the ad.
            case 9001:
                isNetworkTipShow = true;
                hideWebView();
                break;

            case 9002:
                isNetworkTipShow = false;
                showWebViewIfCould();
                break;

            // arg3 decides whether the mute icon is allowed to show with the panel; its visibility
            // is then recomputed.
            case 1000:

                if (event.arg3) {
                    onControlPanelShow();
                } else {
                    onControlPanelHide();
                }

                globalMuteIconUpdateVisibility();
                break;

            case 9008:

                if (event.arg3) {
                    onHalfCommentPanelShow();
                } else {
                    onHalfCommentPanelHide();
                }
                break;
            default:
                break;
        }
    }

    public void loginSuccess(String uin) {

    }

    public void loginFailed() {

    }

    private boolean isHaveTBOrder;
    @Nullable
    private MarginReceiver avoidControllerReceiver;

    /**
     * True when controls may show, or when the panel may not show and audio is not muted.
     */
    public boolean shouldHideGlobalMuteIcon() {
        return ControllerVisibilityRules.canShowControls(playingMode, mViewConfig) || (!ControllerVisibilityRules.canShowPanel(playingMode, mViewConfig) && !isMuteState());
    }

    public void onRequestCompanionAd() {

    }

    public void onNoCompanionAd() {

    }

    private void onDanmuSwitchChanged(Boolean isSwitch) {
        if (isSwitch != null && mDanmuContainer != null) {
            mDanmuContainer.setDanmuSwitch(isSwitch);
        }
    }

    /**
     * Also registers the full-screen button widget in the external registry, so setVideoParams can
     * fetch it back through the proxy.
     */
    @Override
    public void bindVideoUiWidgetProxy(WidgetRegistry widgetRegistry) {
        super.bindVideoUiWidgetProxy(widgetRegistry);
        widgetRegistry.registerWidget(WidgetConfigurable.class, mFullScreenBtnWidget);
    }

    /**
     * XOR detects changes: 3001 ^ 3002 = 3 marks a new state, and the same state gives 0. A
     * showing flip starts the animation. A state change, or no showing change, cancels the
     * animators and applies visibility at once. Event 1008 then carries the new screen type.
     */
    @Override
    public void applyScreenType(int screenType, int orientation, boolean isShown) {
        mViewStateChanged = (this.mViewState ^ screenType);
        this.mViewState = screenType;
        this.mOrientation = orientation;
        showingChanged = (isShowing ^ isShown);
        isShowing = isShown;

        if (showingChanged) {
            mainControllerAnm(isShown);
        }

        if (mViewStateChanged != 0 || !showingChanged) {
            hideAnimator.cancel();
            showAnimator.cancel();
            showOrHideImmediate(isShown);
        }

        postEvent(VideoUiEvent.obtain(1008).setArg1(screenType));
    }

    /**
     * A null innerScene is ignored; true calls onEnterDetail and false calls onExitDetail.
     */
    @Override
    public void switchCurrentScene(Boolean innerScene, Boolean firstSwitch) {
        if (innerScene == null) {
            return;
        }

        if (innerScene) {
            onEnterDetail();
        }

        if (!innerScene) {
            onExitDetail();
        }
    }

    @Override
    public void switchPlayingMode(int playingMode) {
        super.switchPlayingMode(playingMode);
    }

    @Override
    public void setGlobalMuteIcon(GlobalMuteIcon muteIcon) {
        super.setGlobalMuteIcon(muteIcon);
    }

    @Override
    public com.tencent.news.video.view.ToastView.ToastControl getTimerToast() {
        return timerToast;
    }

    /**
     * In state 3001 the title bar shows only when bottomBarVisible is set, with either the inner
     * layout or the left button alone. In state 3002 it fades in and takes the full-screen layout
     * or the left button. In any other state it is GONE.
     */
    private void applyTitleBar(boolean hasControlBar) {
        if (mViewConfig == null || mTitleBar == null) {
            return;
        }

        if (mViewState == 3001) {
            if (mViewConfig.bottomBarVisible) {
                if (hasControlBar) {
                    mTitleBar.applyInnerScreen();
                } else {
                    mTitleBar.showOnlyLeftBtn();
                }
                mTitleBar.setVisibility(View.VISIBLE);
            } else {
                mTitleBar.setVisibility(View.GONE);
            }
            adjustNotchScreen(mTitleBar, false);
        } else if (mViewState == 3002) {
            mTitleBar.startAlphaAnim(1.0f, isShowing, false);
            mTitleBar.setVisibility(View.VISIBLE);
            adjustNotchScreen(mTitleBar, true);
            if (!hasControlBar) {
                mTitleBar.showOnlyLeftBtn();
            } else {
                mTitleBar.applyFullScreen(isVertical());
            }
        } else {
            mTitleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideVideoFloatPanel() {
        if (mVideoFloatPanel != null) {
            mVideoFloatPanel.hide();
        }
    }

    private boolean isNetworkTipShow = false;

    @Override
    public void showTitleOnly() {
        super.showTitleOnly();
        animationLayout.setVisibility(INVISIBLE);
        mTitleBar.showOnlyLeftBtnAndTitle();
    }

    /**
     * Both animators are cancelled first so neither keeps changing visibility after the base hide.
     */
    @Override
    public void hideImmediate() {
        showAnimator.cancel();
        hideAnimator.cancel();
        super.hideImmediate();
    }

    /**
     * The controller bar takes the left and right insets as padding and keeps its bottom padding;
     * the two spacers take the same widths when they have layout params.
     */
    @Override
    public void adaptNotch(int left, int right) {
        mLayoutControllerBar.setPadding(left, 0, right, mLayoutControllerBar.getPaddingBottom());
        if (mAnimRightSpace != null && mAnimRightSpace.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = mAnimRightSpace.getLayoutParams();
            params.width = right;
            mAnimRightSpace.setLayoutParams(params);
        }

        if (mVideoLeftSpace != null && mVideoLeftSpace.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = mVideoLeftSpace.getLayoutParams();
            params.width = left;
            mVideoLeftSpace.setLayoutParams(params);
        }
    }

}
