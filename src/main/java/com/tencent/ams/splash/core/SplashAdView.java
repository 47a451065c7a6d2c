/*
 * Hosts one splash ad on screen: showSplashAd runs init to build a SplashLayout from the logo,
 * skip and banner views set beforehand, then showSplashImageAd gets the bitmap (on a worker thread
 * if it is not ready) and showSplashAd(Bitmap) either waits for the host's hot-start animation or
 * starts the countdown, after which layoutOtherUI adds the tag, click area, banner, skip button,
 * logo and interactive view. Every ending (countdown at zero, handler timeout, skip, landing-page
 * jump, interactive bonus page) reaches doAdPlayEnd, which cleans up once because of
 * isAdPlayEndCalled. The flags isAdClicked, isAdSkiped and isAdPlayEndCalled are shared by all
 * input paths so that the first of click, skip or end wins and later input is ignored. A
 * front/back listener stops all timers on pause and reschedules them from the remaining time on
 * resume.
 */
package com.tencent.ams.splash.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ams.adcore.data.AdCoreItem;
import com.tencent.ams.adcore.gesture.AdDrawGestureBonusPageListener;
import com.tencent.ams.adcore.gesture.AdDrawGestureListener;
import com.tencent.ams.adcore.gesture.AdDrawGestureManager;
import com.tencent.ams.adcore.gesture.AdEasterEggInfo;
import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.gesture.bonus.AdBonusPageParams;
import com.tencent.ams.adcore.interactive.LightInteractiveException;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;
import com.tencent.ams.adcore.interactive.view.RedEnvelopeRainInteractiveView;
import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.fusion.widget.animatorview.AnimatorConfig;
import com.tencent.ams.fusion.widget.animatorview.AnimatorView;
import com.tencent.ams.fusion.widget.utils.ViewUtils;
import com.tencent.ams.splash.action.ActionHandlerFactory;
import com.tencent.ams.splash.action.BaseSplashActionHandler;
import com.tencent.ams.splash.base.ContextListenerHub;
import com.tencent.ams.splash.data.InteractiveInfo;
import com.tencent.ams.splash.data.JumpAbility;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.event.SplashEventHandler;
import com.tencent.ams.splash.report.ClickLinkReportHelper;
import com.tencent.ams.splash.report.LinkReporter;
import com.tencent.ams.splash.report.OneShotReportHelper;
import com.tencent.ams.splash.report.SplashGestureReporter;
import com.tencent.ams.splash.report.SplashReporter2;
import com.tencent.ams.splash.service.AppTadConfig;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.CostAnalysis;
import com.tencent.ams.splash.utility.EffectClickInfoUtil;
import com.tencent.ams.splash.utility.RedEnvelopeRainUtil;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.ams.splash.view.PageServiceHandler;
import com.tencent.ams.splash.view.banner.SplashBannerController;
import com.tencent.ams.splash.view.banner.TwoLineBannerController;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 开屏广告展示的View
 */
public class SplashAdView extends FrameLayout {
    private static final String TAG = "SplashAdView";

    /**
     * 主动关闭开屏
     */
    public static final int MSG_FORCE_CLOSE = 5;
    /**
     * Handled by mHandler exactly like MSG_FORCE_CLOSE except that only the force-close message
     * also marks mIsPlayComplated; both end in onAdPlayEnd.
     */
    private static final int MSG_DISMISS = 1;
    /**
     * Sent with a LOAD_ANIMATION_DURATION delay by callPreSplashAnim so that
     * informSplashAnimFinished still runs when the host never reports that its animation ended;
     * informSplashAnimFinished removes it when the host does report.
     */
    private static final int MSG_ANIMATION_FINISHED = 8;
    /**
     * Milliseconds to wait for the host's hot-start animation before the fallback message finishes
     * it.
     */
    private static final int LOAD_ANIMATION_DURATION = 4000;
    /**
     * Wait passed to mAd.tryGetSplashImageBitmap; when that returns null the bitmap is decoded on
     * a worker thread instead.
     */
    public static final int TRY_GET_SPLASH_IMAGE_TIMEOUT = 10;

    /**
     * One of three one-way guards with isAdSkiped and isAdPlayEndCalled: once any is true,
     * doAfterTouch, onUserSkip, onGestureResult and handleInteractiveSuccess return without
     * acting. onAdPlayEnd reports code 2 to the listener when this is set.
     */
    public boolean isAdClicked = false;
    private boolean isAdSkiped = false;
    /**
     * Set once init succeeds in showSplashAd; onAdPlayEnd reports code 0 when true and code 4 when
     * false, unless the ad was clicked.
     */
    public boolean isShowSuccess = false;
    /**
     * Set in init and set again in informSplashAnimFinished, so for hot starts timing begins after
     * the host animation; click, skip, completion durations and the background elapsed time are
     * measured from it.
     */
    public long mStartShowTime;
    /**
     * Remaining display time in milliseconds; replaced by getStartHomeTaskDelay in showSplashAd,
     * recomputed by doOnSwitchBackground, and overwritten by the dialog time left on resume.
     */
    public long mStartHomeTaskDelay = 5000L;
    /**
     * Cleared by every landing-page jump, by skip and by a successful draw gesture; doAdPlayEnd
     * fires the play-complete event only while it is still true.
     */
    private boolean isNormalFinish = true; // 是否是正常流程(非点击、非跳过)结束
    /**
     * Set by onPause and cleared by onResume; onResume does nothing beyond notifying the gesture
     * manager unless a pause came first.
     */
    private boolean isAppInBackground;
    /**
     * The bitmap shown in imageView; recycle drops this reference after a delay.
     */
    private Bitmap bitmap;
    private ImageView imageView;

    /**
     * Handed to each action handler as its intent handler in jumpToAdLandingPage.
     */
    public PageServiceHandler adServiceHandler = AppTadConfig.getInstance().getSplashView();
    private View bannerView;
    private FrameLayout.LayoutParams bannerLayoutParams;
    private View skipView;
    private FrameLayout.LayoutParams skipLayoutParams;
    private View logoView;
    private FrameLayout.LayoutParams logoLayoutParams;
    /**
     * Created by showAndProcessBanner only when isSupportBanner is true; receives
     * foreground/background events and is released in doAdPlayEnd (two-line banners only) and in
     * onDetachedFromWindow.
     */
    private SplashBannerController mSplashBannerController;

    public Context mContext;
    public SplashAdLoader mAd;
    public SplashManager.SplashAdShowListener adShowListener;
    /**
     * Built in init; most layout methods use it without a null check, so init must succeed before
     * showSplashImageAd and layoutOtherUI run.
     */
    public SplashLayout mSplashLayout;
    /**
     * The image layout taken from mSplashLayout in showSplashImageAd; it stays INVISIBLE until the
     * end of layoutOtherUI and carries the full-screen touch listener.
     */
    public SplashLayout.AdFrameLayout frameLayout;
    /**
     * Views queued by addOtherView; they are attached only when showSkipAndLogo runs, and recycle
     * clears the list.
     */
    private List<OtherViewHolder> viewHolderList;
    private View mSkipImg;// 跳过按钮的View
    private View mBottomLogo;// 广告来源标识的View(底部)
    public boolean mIsMainPageInitFinish;
    /**
     * Set to true only when mHandler handles MSG_FORCE_CLOSE.
     */
    public boolean mIsPlayComplated;
    /**
     * Only one of this and countDownTimer is started per call to
     * dismissSplashWithCountDownRunnable, chosen by isEnableNewSplashCountDown; stopping code
     * always checks both.
     */
    public SplashCountDownRunnable countDownRunnable;
    public SplashCountDownTimer countDownTimer;

    /**
     * -1 means not yet computed; calcSkipBottomMargin fills it once and later calls keep the
     * cached value. If neither processClickable nor callPreSplashAnim computes it, layoutSkip
     * receives -1.
     */
    private int mBottomMargin = -1;
    /**
     * Together with isCallingPreSplashAnim this keeps callPreSplashAnim from starting a second
     * host animation while one runs and keeps informSplashAnimFinished from restarting the
     * countdown twice.
     */
    private boolean isPreSplashAnimFinish;
    private boolean isCallingPreSplashAnim;
    /**
     * Registered in init and removed in recycle, so pause/resume handling stops once the view is
     * recycled.
     */
    private ContextListenerHub.ContextListener mFrontBackListener;
    /**
     * When true, showSkipAndLogo leaves the skip view's visibility as it is instead of making it
     * VISIBLE; it must be set before layoutOtherUI runs.
     */
    private boolean blockSkipAutoShow;// 设置跳过按钮是否自动显现

    /**
     * Raw screen coordinates of the last touch or reported click;
     * handleInteractiveEndAnimationStart reuses them when it reports a click.
     */
    private float downX = 0;
    private float downY = 0;
    /**
     * Set by recycle; doAdPlayEnd recycles only while it is false and onResume returns early once
     * it is true.
     */
    public boolean recycled;
    /**
     * Stored by the five-argument jumpToAdLandingPage and sent with the dialog-timeout event in
     * doAdPlayEnd.
     */
    private String mLocalClickId; // 本地生成的点击id

    /**
     * Makes onAdJump notify the listener once, even when both a default and a bonus-page action
     * listener call onStart.
     */
    private boolean isOnJumpCalled = false;
    /**
     * Set the first time doAdPlayEnd proceeds; after that cleanup, countdown restarts and
     * forceCloseSplash are skipped.
     */
    private boolean isAdPlayEndCalled = false;
    /**
     * Set from config by handleInteractiveSuccess and cleared at the start of every doAdPlayEnd
     * call and on the immediate-dismiss bonus-page branch.
     */
    public boolean isEnableDelayRemoveSplashUntilFinish = false;

    /**
     * The confirm dialog reported by the action handler; doAdPlayEnd dismisses it if still
     * showing, and onResume uses isShowing to decide whether the dialog's time left replaces the
     * remaining display time.
     */
    public Dialog openExternalAppDialog;
    @SplashEventHandler.AppType
    private int dialogOpenAppType = -1;

    /**
     * Source-only constants for OtherViewHolder.viewType; addOtherView without a type uses
     * LAYER_UP.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LayerType {
        int LAYER_BOTTOM = 1;
        int LAYER_UP = 2;
    }

    /**
     * Set by the skip view's accessibility delegate only when config allows accessibility
     * skipping, and passed on through onUserSkip to fireSplashSkipped.
     */
    private boolean mSkippedByAccessibility;// 通过无障碍方式关闭广告

    /**
     * Plain record of an extra view, its layout params and layer, handed unchanged to
     * mSplashLayout.addExtraView.
     */
    public static class OtherViewHolder {
        public View view;
        public FrameLayout.LayoutParams layoutParams;
        @LayerType
        public int viewType;
    }

    /**
     * Only stores the arguments and may schedule a WebView preload; nothing is laid out until
     * showSplashAd runs.
     */
    public SplashAdView(Context context, SplashAdLoader ad, SplashManager.SplashAdShowListener splashAdShowListener) {
        super(context);
        mContext = context;
        mAd = ad;
        adShowListener = splashAdShowListener;
        isPreSplashAnimFinish = false;
        isCallingPreSplashAnim = false;
        // The preload needs an interactive info with a non-empty URL and the web easter egg
        // switch; otherwise only a warning is logged.
        if (ad != null && ad.getInteractiveInfo() != null && !TextUtils.isEmpty(ad.getInteractiveInfo().getUrl())) {
            // 是否允许WebView预加载彩蛋资源
            if (AdDrawGestureManager.getInstance().isEnableWebEastEgg()) {
                SLog.i(TAG, "preloadWebView start");
                // Posted with a 500 ms delay and re-checked inside, so a click, skip or end that
                // happens first cancels the preload and the bonus-page listener is not registered.
                AdCoreUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 避免点击广告瞬间，仍然在预加载WebView
                        if (isAdClicked || isAdSkiped || isAdPlayEndCalled) {
                            SLog.i(TAG, "splash is clicked、skiped or end, not need preload webview.");
                            return;
                        }
                        String url = ad.getInteractiveInfo().getUrl();
                        // Preloads with the application-wide context AdCoreUtils.CONTEXT rather
                        // than mContext.
                        AdDrawGestureManager.getInstance().preloadWebView(AdCoreUtils.CONTEXT, url);
                        // 彩蛋落地页监听
                        AdDrawGestureManager.getInstance().addBonusPageListener(mGestureBonusPageListener);
                    }
                }, 500L);
            } else {
                SLog.w(TAG, "preloadWebView failed: in blacklist");
            }
        }

        // 设置动画view灰态
        AnimatorConfig.setGrayModeOn(SplashConfigure.sDebugEnabled);
        SLog.i(TAG, "setGrayModeOn: " + SplashConfigure.sDebugEnabled);
    }

    // 彩蛋落地页处理逻辑
    private AdDrawGestureBonusPageListener mGestureBonusPageListener = new AdDrawGestureBonusPageListener() {
        @Override
        public void onBonusPageReady() {
            SLog.i(TAG, "onBonusPageReady");
            if (mAd != null) {
                EventCenter.getInstance().fireBonusPageReady(mAd.getOrder());
            }
        }

        @Override
        public void onBonusPageStart() {
            SLog.i(TAG, "onBonusPageStart");
            if (mAd != null) {
                EventCenter.getInstance().fireBonusPageStart(mAd.getOrder());
            }
        }

        @Override
        public void onBonusPageTransitStart() {
            SLog.i(TAG, "onBonusPageTransitStart");
            if (mAd != null) {
                EventCenter.getInstance().fireBonusPageTransitStart(mAd.getOrder());
            }
        }

        @Override
        public void onBonusPageVideoPlayStart(boolean playCache) {
            SLog.i(TAG, "onBonusPageVideoPlayStart playCache: " + playCache);
            // 上报彩蛋页视频开始播放
            if (mAd != null) {
                EventCenter.getInstance().fireBonusPageVideoPlayStart(mAd.getOrder(), playCache);
            }
        }

        @Override
        public void onBonusPageVideoPlayFinish(boolean autoOpenLandPage) {
            SLog.i(TAG, "onBonusPageVideoPlayFinish autoOpenLandPage: " + autoOpenLandPage);
            // 上报彩蛋页视频播放完成
            if (mAd != null) {
                EventCenter.getInstance().fireBonusPageVideoPlayFinished(mAd.getOrder(),
                        autoOpenLandPage ? 1 : 0);
            }
        }

        @Override
        public void onBonusPageVideoPlayNotFinish(int cause) {
            SLog.i(TAG, "onBonusPageVideoPlayNotFinish cause: " + cause);
            // 上报彩蛋页视频未播放完成
            if (mAd != null) {
                EventCenter.getInstance().fireBonusPageVideoPlayUnfinished(mAd.getOrder(), cause);
            }
        }

        @Override
        public void onEastEggPlayFinish() {
            SLog.i(TAG, "onEastEggPlayFinish");
            // Ends the splash when the easter egg finishes, unless the splash has already ended.
            if (isAdPlayEndCalled) {
                return;
            }
            dismissSplashImmediately();
        }

        @Override
        public void onBonusPageOpen() {
            SLog.i(TAG, "onBonusPageOpen");
            // The skip button is hidden after a short post so it does not cover the bonus page.
            hideSkipView();
        }

        @Override
        public void onBonusPageClose(int playType, long playTime) {
            SLog.i(TAG, "onBonusPageClose cause:" + playType);
            if (mAd != null) {
                EventCenter.getInstance().fireBonusPageClosed(mAd.getOrder(), playType, playTime);
            }
        }

        @Override
        public void onBonusPagePlayingActionButtonClick(Context context, boolean isFullScreen, Map<String, String> clickInfo) {
            SLog.i(TAG, "onBonusPagePlayingActionButtonClick isFullScreen: " + isFullScreen + ", clickInfo:" + clickInfo);
            // A tap while the bonus page plays always asks for confirmation (showDialog true) with
            // trigger 16, then reports either a full-screen click or an action click tagged 1.
            handleBonusPageJump(context, true, clickInfo, 16);
            if (mAd != null) {
                if (isFullScreen) {
                    EventCenter.getInstance().fireBonusPageFullScreenClick(mAd.getOrder());
                } else {
                    EventCenter.getInstance().fireBonusPageActionClick(mAd.getOrder(), 1);
                }
            }
        }

        @Override
        public void onBonusPageEndActionButtonClick(Context context, boolean isAutoOpen, Map<String, String> clickInfo) {
            SLog.i(TAG, "onBonusPagePlayingActionButtonClick isAutoOpen: " + isAutoOpen + ", clickInfo:" + clickInfo);
            // 自动打开落地页，点击跳转
            final int actType = isAutoOpen ? 15 : 16;
            handleBonusPageJump(context, !isAutoOpen, clickInfo, actType);
            if (mAd != null) {
                EventCenter.getInstance().fireBonusPageActionClick(mAd.getOrder(), 2);
            }
        }

        @Override
        public void onBonusPageSkipButtonClick() {
            SLog.i(TAG, "onBonusPageSkipButtonClick");
        }

        @Override
        public void onBonusPageReplayButtonClick() {
            SLog.i(TAG, "onBonusPageReplayButtonClick");
        }

        @Override
        public void onBonusPageMuteButtonClick(boolean isMute) {
            SLog.i(TAG, "onBonusPageMuteButtonClick isMute:" + isMute);
            if (mAd != null) {
                EventCenter.getInstance().fireBonusPageMuteClick(mAd.getOrder(), isMute);
            }
        }

        // Takes DOWN_X and DOWN_Y from clickInfo, using 0 when the map is null, creates a new
        // click id, and sets click type 1 with a dialog or 3 without. Only the dialog case reports
        // a click here. The jump uses the caller's context and a listener that reports dialog
        // status to AdDrawGestureManager (2 shown, 1 cancelled, 0 confirmed) and finishes an
        // Activity context when the jump finishes, whether or not it succeeded.
        public final void handleBonusPageJump(Context context, boolean showDialog,
                                         Map<String, String> clickInfo, @TadParam.TriggerMethod int actType) {
            float clickX = clickInfo == null ? 0f : AdCoreUtils.getFloatFromString(clickInfo.get("DOWN_X"));
            float clickY = clickInfo == null ? 0f : AdCoreUtils.getFloatFromString(clickInfo.get("DOWN_Y"));
            String localClickId = AdCoreUtils.getUUID();
            final int clickType = showDialog ? 1 : 3;
            if (showDialog) {
                doReportClick(clickX, clickY, localClickId, actType, clickType);
            }
            jumpToAdLandingPage(context, mAd.getUrl(), false, localClickId, actType, clickType, new BaseSplashActionHandler.ActionListener() {
                @Override
                public void onPrepare() {
                    SLog.i(TAG, "onBonusPagePlayingActionButtonClick, pauseSplashCountDown");

                }

                @Override
                public void onDialogShow(Dialog dialog, @SplashEventHandler.AppType int dialogOpenApp) {
                    SLog.i(TAG, "onDialogCreated");
                    // 展示了二次确认弹框
                    AdDrawGestureManager.getInstance().dispatchConfirmDialogStatus(2);
                }

                @Override
                public void onDialogCanceled(Dialog dialog) {
                    SLog.i(TAG, "onBonusPagePlayingActionButtonClick, onDialogCanceled");
                    AdDrawGestureManager.getInstance().dispatchConfirmDialogStatus(1);
                    // Cancelling only closes anything in the auto-open case; when the user tapped
                    // (showDialog true) a cancel leaves the bonus page as it is.
                    if (!showDialog) {
                        // 自动跳转场景：资讯或热启动时直接finish闪屏页面，否则关闭开屏
                        if (AdCoreSetting.getApp() == AdCoreSetting.APP.NEWS || SplashManager.isHotStartState()) {
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        } else {
                            dismissSplashImmediately();
                        }
                    }
                }

                @Override
                public void onStart() {
                    SLog.i(TAG, "onBonusPagePlayingActionButtonClick    willJump");
                    // Goes through onAdJump, so the show listener is told about the jump once.
                    onAdJump();
                }

                @Override
                public void onDialogConfirm(Dialog dialog) {
                    SLog.i(TAG, "onBonusPagePlayingActionButtonClick, onDialogConfirmed");
                    AdDrawGestureManager.getInstance().dispatchConfirmDialogStatus(0);
                }

                @Override
                public void onFinish(boolean isSuccess, String errMsg, @JumpAbility.ActionType int actionType) {
                    SLog.i(TAG, "onBonusPageActionClick, jumpToAdLandingPage, onJumpFinished, isSuccess: " + isSuccess
                            + ", cause: " + errMsg);
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
    };
    /**
     * enterFullScreen sets it when the window was not already fullscreen; exitFullScreen removes
     * window flags only when it is true, so a host that was already fullscreen keeps that state.
     */
    private boolean needHideStatusBar;
    /**
     * Makes doReportClick report once per view; later calls from gestures, end animations or bonus
     * pages return at once after the first report.
     */
    private boolean hasDoReportClick;
    /**
     * Loaded lazily from config by initProgressReport, with 20 used when config gives 0.
     */
    private int mInteractiveProgressReportInterval; // 互动进度上报的步长间隔

    /**
     * Dialog window in milliseconds set by processOpenExternalDialogSplashPause; with
     * externalAppDialogStartTime it lets onPause compute externalAppDialogTimeLeft.
     */
    private long externalAppDialogTimeout;
    /**
     * Milliseconds of the dialog window left when the app went to background; onResume uses it as
     * the new remaining time while the dialog is still showing.
     */
    public long externalAppDialogTimeLeft;
    private long externalAppDialogStartTime;
    // 各进度档位是否已上报
    private boolean[] mInteractiveProgressReported = null;
    // 声明点击事件
    private View.OnTouchListener mTouchLisener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return handleTouchEvent(event);
        }
    };

    /**
     * Listener for the older draw-gesture view created in showDrawGestureView when the order has a
     * valid gesture.
     */
    private AdDrawGestureListener mDrawGestureListener = new AdDrawGestureListener() {
        // Set when the gesture view is added; onGestureStart reports the time from then until the
        // user begins drawing.
        public long gestureStartTimeMillis;

        @Override
        public void onGestureStart() {
            SLog.i(TAG, "onGestureStart");
            if (mAd != null) {
                EventCenter.getInstance().fireGestureRecognizeStart(mAd.getOrder(), 0,
                        System.currentTimeMillis() - gestureStartTimeMillis);
            }
        }

        @Override
        public void onGestureViewAdded() {
            SLog.i(TAG, "onGestureViewAdded");
            if (mAd != null) {
                EventCenter.getInstance().fireDrawGestureViewAdded(mAd.getOrder());
            }
            gestureStartTimeMillis = System.currentTimeMillis();
        }

        @Override
        public void onGestureViewRemoved() {
            SLog.i(TAG, "onGestureViewRemoved");
            if (mAd != null) {
                EventCenter.getInstance().fireDrawGestureViewRemoved(mAd.getOrder());
            }
        }

        @Override
        public void onGestureResult(boolean result, Map<String, String> clickInfo) {
            SLog.i(TAG, "onGestureEnd success:" + result);
            // The first result wins; the ad counts as clicked even when recognition failed, but
            // only success clears isNormalFinish. Trigger 0 becomes 14 in getTriggerMethod.
            if (!isAdClicked && !isAdPlayEndCalled && !isAdSkiped) {
                isAdClicked = true;
                if (result) {
                    isNormalFinish = false;
                }
                jumpToGestureBonusPage(result, clickInfo, 0);
                if (mAd != null) {
                    if (result) {
                        EventCenter.getInstance().fireGestureRecognizeSuccess(mAd.getOrder(), 0);
                    } else {
                        EventCenter.getInstance().fireGestureRecognizeFailDefault(mAd.getOrder());
                    }
                }
            }
        }
    };

    private SplashInteractiveListener mLightInteractiveListener = new SplashInteractiveListener();

    /**
     * Receives callbacks from the light interactive views (shake, long press and the views added
     * by addInteractiveView), turns them into events and reports, and passes success on to
     * handleInteractiveSuccess.
     */
    public class SplashInteractiveListener implements LightInteractiveListener {
        public int maxProgress;
        public long readyTimeMillis;

        @Override
        public void onInteractiveReady() {
            // Basis for the interval reported by onInteractiveStart.
            readyTimeMillis = System.currentTimeMillis();
            SLog.i(TAG, "onInteractiveReady, duration: "
                    + (readyTimeMillis - mStartShowTime));
            if (mAd != null) {
                EventCenter.getInstance().fireDrawGestureViewAdded(mAd.getOrder());
            }
        }

        @Override
        public void onInteractiveFail(int failReason, Map<String, String> clickInfo) {
            SLog.i(TAG, "onInteractiveFail, failReason: " + failReason);
            if (mAd != null) {
                EventCenter.getInstance().fireGestureRecognizeFail(mAd.getOrder(), failReason, clickInfo);
            }
            // After a failure the bonus-page listener is removed, so bonus-page events are no
            // longer relayed.
            AdDrawGestureManager.getInstance().removeBonusPageListener(mGestureBonusPageListener);
        }

        @Override
        public void onInteractiveSuccess(int interactiveType) {
            SLog.i(TAG, "onInteractiveSuccess");
            handleInteractiveSuccess(interactiveType);
        }

        @Override
        public void onInteractiveProgress(int progress) {
            // Only a new maximum is reported, so repeated or falling progress values are ignored
            // and maxProgress never decreases.
            if (maxProgress < progress) {
                maxProgress = progress;
                reportGestureProgress(progress);
                SLog.i(TAG, "onInteractiveProgress: " + progress);
            }
        }

        @Override
        public void onInteractiveStart(int interactiveType) {
            long intervalMs = System.currentTimeMillis() - readyTimeMillis;
            SLog.i(TAG, "onInteractiveStart, interval: " + intervalMs);
            if (mAd != null) {
                EventCenter.getInstance().fireGestureRecognizeStart(mAd.getOrder(), interactiveType, intervalMs);
            }
        }

        @Override
        public void onInteractiveStop() {
            SLog.i(TAG, "onInteractiveStop");
            if (mAd != null) {
                // The removal event depends on the order variant: long press reports the time
                // threshold reached, shake variants report the acceleration threshold reached, all
                // others report a plain removal.
                if (TadUtil.isCny4Enabled(mAd.getOrder())) {
                    EventCenter.getInstance().fireLongPressInteractiveViewRemoved(
                            mAd.getOrder(), getLongPressThreshold());
                } else if (TadUtil.isCny3Enabled(mAd.getOrder()) || TadUtil.isCny5Enabled(mAd.getOrder())) {
                    EventCenter.getInstance().fireOlympicShakeInteractiveViewRemoved(
                            mAd.getOrder(), getShakeThreshold());
                } else {
                    EventCenter.getInstance().fireDrawGestureViewRemoved(mAd.getOrder());
                }
            }
        }

        @Override
        public void onClick() {
            // A plain click on the interactive view is treated as a success with interactive type
            // 1.
            handleInteractiveSuccess(1);
        }

        /**
         * Scales the configured long-press time by the highest progress percent with integer
         * arithmetic, e.g. longPressTime 1500 at progress 60 gives 1500*60/100 = 900, and 1000 at
         * 33 gives 330; returns 0 without gesture info or with a non-positive time. It reads mAd
         * without a null check, so callers must have checked mAd.
         */
        public final int getLongPressThreshold() {
            AdCoreItem order = mAd.getOrder();
            if (order != null && order.gestureInfo != null && order.gestureInfo.longPressTime > 0
                    && mLightInteractiveListener != null) {
                return order.gestureInfo.longPressTime * mLightInteractiveListener.getProgress() / 100;
            }
            return 0;
        }

        public int getProgress() {
            return maxProgress;
        }

        /**
         * Same scaling for shake acceleration, e.g. shakeAcc 20 at progress 45 gives 20*45/100 =
         * 9; returns 0 when gesture info is missing or shakeAcc is not positive.
         */
        public final int getShakeThreshold() {
            AdCoreItem order = mAd.getOrder();
            if (order != null && order.gestureInfo != null && order.gestureInfo.shakeAcc > 0
                    && mLightInteractiveListener != null) {
                return order.gestureInfo.shakeAcc * mLightInteractiveListener.getProgress() / 100;
            }
            return 0;
        }

        /**
         * Dispatches on the event code to one reporter or EventCenter call each; the clickInfo
         * keys read depend on the code and a null map leaves those values null. Codes without a
         * branch are ignored, as are all events when mAd is null.
         */
        @Override
        public void onInteractiveOtherEvent(int event, Map<String, String> clickInfo) {
            SLog.i(TAG, "onInteractiveOtherEvent: " + event);
            if (mAd == null) {
                return;
            }
            TadOrder order = mAd.getOrder();
            if (event == 1) {// 互动图片不存在
                SplashGestureReporter.reportInteractiveIconNotExit(order);
            } else if (event == 2) {
                SplashGestureReporter.reportBonusPageDuration(order, clickInfo);
            } else if (event == 3) { // 彩蛋页逻辑异常
                SplashGestureReporter.reportBonusPageOther(order);
            } else if (event == 4) { // 彩蛋页出错
                SplashGestureReporter.reportBonusPageError(order, clickInfo);
            } else if (event == 5) {
                EventCenter.getInstance().fireShakeScrollProcess(order, 2);
            } else if (event == 6) {
                EventCenter.getInstance().fireShakeScrollProcess(order, 1);
            } else if (event == 7) {
                if (clickInfo != null) {
                    EventCenter.getInstance().fireShakeScrollTwist(order, 2, clickInfo.get("twist_degree"));
                }
            } else if (event == 8) {
                if (clickInfo != null) {
                    EventCenter.getInstance().fireShakeScrollTwist(order, 1, clickInfo.get("twist_degree"));
                }
            } else if (event == 9) { // 结束动画开始
                EventCenter.getInstance().fireEndAnimationStart(order);
                SplashAdView.this.handleInteractiveEndAnimationStart(order, clickInfo);
            } else if (event == 10) { // 结束动画完成
                EventCenter.getInstance().fireEndAnimationFinish(order);
                // cny11/cny15：按配置在一段时间后自动跳过开屏
                if ((TadUtil.isCny11Enabled(order) || TadUtil.isCny15Enabled(order))
                        && order.easterEggInfo != null
                        && order.easterEggInfo.landingPageOpenType == 2) {
                    // countMax is in seconds, e.g. 5 posts skipSplashAd after 5000 ms;
                    // skipSplashAd goes through onUserSkip, which does nothing if the splash has
                    // already ended, been clicked or skipped by then.
                    int countMax = SplashConfig.getInstance().getCnyMaxCountdown();
                    if (countMax > 0) {
                        AdCoreUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                skipSplashAd();
                            }
                        }, SplashConfig.getInstance().getCnyMaxCountdown() * 1000L);
                        SLog.i(TAG, "onInteractiveOtherEvent: end animation finish, skip splash "
                                + countMax + " second later");
                    }
                }
            } else if (event == 11) { // 结束动画落地页跳转
                String endCardJumpType = null;
                String endCardJumpDuration = null;
                if (clickInfo != null) {
                    endCardJumpType = clickInfo.get("endCardJumpType");
                    endCardJumpDuration = clickInfo.get("endCardJumpDuration");
                }
                EventCenter.getInstance().fireEndAnimationFinishJump(order,
                        endCardJumpType, endCardJumpDuration);
            } else if (event == 12) { // JS埋点上报
                String url = null;
                String type = null;
                String index = null;
                if (clickInfo != null) {
                    url = clickInfo.get("url");
                    type = clickInfo.get("type");
                    index = clickInfo.get("index");
                }
                EventCenter.getInstance().fireOlympic24InteractiveReport(url, type, index);
            } else if (event == 13) {
                String type = null;
                String time = null;
                String failReason = null;
                if (clickInfo != null) {
                    type = clickInfo.get("playType");
                    time = clickInfo.get("duration");
                    failReason = clickInfo.get("failReason");
                }
                SplashReporter2.getInstance().
                        doVideoPlayReport(order, type, time, failReason);
            } else if (event == 14) {
                // Uses an empty order id when the order is null and custom type "1" only for
                // real-time material orders.
                String order_id = order == null ? "" : order.oid;
                String customType = "0";
                if (order != null && order.isRealTimeMaterialOrder) {
                    customType = "1";
                }
                SplashReporter2.getInstance().fillKeysAndValues(1786,
                        new String[]{"oid", "customType"}, new String[]{order_id, customType});
            }
        }

        /**
         * 初始化进度值
         */
        public final void initProgressReport() {
            // Reads the interval from config only while it is still 0 and falls back to 20, then
            // sizes the array once. With interval 20 there are ceil(100/20)+1 = 6 slots for 0, 20,
            // 40, 60, 80, 100; with 30 there are ceil(3.34)+1 = 5 slots, the last clamped from 120
            // to 100.
            if (mInteractiveProgressReportInterval == 0) {
                mInteractiveProgressReportInterval = SplashConfig.getInstance().getShakeProgressReportInterval();
            }
            if (mInteractiveProgressReportInterval == 0) {
                mInteractiveProgressReportInterval = 20;
            }
            if (mInteractiveProgressReported == null) {
                int length = (int) Math.ceil(100.0 / mInteractiveProgressReportInterval) + 1;
                mInteractiveProgressReported = new boolean[length];
            }
        }

        /**
         * 对摇一摇、长按等具体行为的进度上报
         *
         * @param progress 回传上来的进度信息（单位百分比）
         */
        public final void reportGestureProgress(int progress) {
            // Walks the slots from 0 and stops at the first step above progress, reporting each
            // step reached that was not reported before. With interval 20, progress 45 reports 0,
            // 20 and 40; a later 85 reports only 60 and 80. A jump straight to 100 reports every
            // remaining step in order.
            SLog.d(TAG, "reportGestureProgress, progress: " + progress);

            TadOrder order = mAd != null ? mAd.getOrder() : null;
            if (order == null) {
                SLog.w(TAG, "order is null.");
                return;
            }

            initProgressReport();
            int length = mInteractiveProgressReported.length;
            for (int i = 0; i < length; i++) {
                int curProgress = i * mInteractiveProgressReportInterval;
                if (curProgress > 100) {
                    curProgress = 100;
                }
                if (curProgress > progress) {
                    break;
                }
                if (!mInteractiveProgressReported[i]) {  // 还未上报的进度值
                    SplashGestureReporter.reportGestureRecognizeProgress(order, curProgress);
                    mInteractiveProgressReported[i] = true;
                }
            }
        }
    }

    /**
     * Returns null unless the order has or enables an easter egg page. Otherwise it fills the
     * params from the order's easter egg and gesture info, the configured countdown, the
     * interactive info's video path, H5 URL and type, the pure-splash end action and the skip view
     * with its params. It reads mAd.getOrder() without a null check; jumpToGestureBonusPage checks
     * before calling.
     */
    private AdBonusPageParams buildAdBonusPageParams() {
        AdBonusPageParams params = null;
        if (TadUtil.hasEasterEggPage(mAd.getOrder()) || TadUtil.isEasterEggPageEnabled(mAd.getOrder())) {
            params = new AdBonusPageParams();
            AdEasterEggInfo easterEggInfo = mAd.getOrder().getEasterEggInfo();
            params.setEasterEggInfo(easterEggInfo); // 彩蛋信息
            params.setAdGestureInfo(mAd.getOrder().getGestureInfo());
            params.setEasterEggCountdownInterval(SplashConfig.getInstance().getCnyMaxCountdown());

            InteractiveInfo info = mAd.getInteractiveInfo();
            if (info != null) { // 处理素材路径
                params.setLocalVideoUrl(info.getVideoUrl());// 视频地址
                params.setH5Url(info.getUrl());
                params.setType(info.getType());
            }
            if (TadUtil.isPureSplashOrder(mAd.getOrder())) {
                params.setDoActionWhenVideoEnd(true);// 视频播放完成执行order的点击跳转逻辑
            }
            params.setSkipViewLayoutParams(skipView, skipLayoutParams);
            params.setSdtfrom(mAd.getOrder().sdtfrom);
        }
        return params;
    }

    /**
     * Arguments of -1 mean derive them: size from the ad, falling back to 1080x1920 when the ad
     * gives less than 1, and scale from calcResizeRatio. The margin is computed only while
     * mBottomMargin is -1 and mAd exists; later calls only log. Example: splash margin 100 on a
     * 1920-high image gives base ceil(100*1920/1920.0) = 100, and a scale of 1.22 gives
     * mBottomMargin 122.
     */
    private void calcSkipBottomMargin(int width, int height, float scale) {
        if (mBottomMargin == -1 && mAd != null) {
            if (width == -1 || height == -1) {
                width = mAd.getWidth();
                height = mAd.getHeight();
                if (width < 1 || height < 1) {
                    width = 1080;
                    height = 1920;
                }
            }
            // 边距 = 图片底部边距 * 图片高度 / 1920 * 缩放比例
            int baseMargin = (int) Math.ceil(mAd.getSplashMargin() * height / 1920.0);

            if (scale == -1) {
                scale = calcResizeRatio(width, height);
            }

            mBottomMargin = (int) (baseMargin * scale);
        }

        SLog.d(TAG, "calcSkipBottomMargin, contentWidth: " + width
                + ", contentHeight: " + height + ", scale: " + scale
                + ", mBottomMargin: " + mBottomMargin);
    }

    /**
     * With no size, returns screen height over 1920 above 1280 pixels or over 1280 otherwise. With
     * a size matching the screen it returns 1. Otherwise w is the image height after scaling its
     * width to the screen width; the taller of w and the screen height is divided by the image
     * height. Example: 1080x1920 image on a 1080x2340 screen gives w = 1920, so 2340/1920 ≈ 1.22.
     */
    private float calcResizeRatio(int widthOrigin, int heightOrigin) {
        if (widthOrigin <= 0 && heightOrigin <= 0) {
            int displayHeight = TadUtil.screenHeight;
            if (displayHeight > 1280) {
                return displayHeight / 1920f;
            } else {
                return displayHeight / 1280f;
            }
        }
        float heightFloat = heightOrigin * 1.0f;
        float ratio = widthOrigin / heightFloat;
        int displayWidth = TadUtil.screenWidth;
        int displayHeight = TadUtil.screenHeight;
        SLog.i(TAG, "calcResizeRatio, displayWidth: " + displayWidth + ", displayHeight: " + displayHeight);
        if (widthOrigin == displayWidth && heightOrigin == displayHeight) {
            // 图片和屏幕尺寸一致
            return 1.0f;
        } else {
            // 计算图片在屏幕上铺满之后, 按照原比例的高是多少
            int w = (int) (displayWidth / ratio);
            int h = displayHeight;
            if (w >= displayHeight) {
                h = w;
            }
            return h / heightFloat;
        }
    }

    /**
     * 初始化
     */
    public boolean init() {
        CostAnalysis.lastTime = CostAnalysis.getCurrentTime();

        if (mAd == null || mAd.getOrder() == null) {
            SLog.i(TAG, "SplashAdLoader is null or order is null");
            onAdPlayEnd();
            return false;
        }

        mStartShowTime = System.currentTimeMillis();

        mSplashLayout = new SplashLayout(mContext, logoView, logoLayoutParams, skipView, skipLayoutParams,
                bannerView, bannerLayoutParams);
        mSplashLayout.setAdLoader(mAd);
        mSplashLayout.setSplashTouchListener(new GestureDetectLayout.SplashTouchListener() {
            @Override
            public void onSplashTouch(int action, float rawX, float rawY) {
                downX = rawX;
                downY = rawY;
                doAfterTouch(action);
            }
        });

        registerFrontBackListener();
        return true;
    }

    /**
     * Returns false only for a null event; every other event is consumed so the listener keeps
     * receiving the gesture, but only ACTION_DOWN starts a click, with trigger 11.
     */
    private boolean handleTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        // 只处理按下事件
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }

        downX = event.getRawX();
        downY = event.getRawY();

        doAfterTouch(11);
        return true;
    }

    /**
     * Lets callers outside this view report a touch at given raw coordinates with their own
     * trigger.
     */
    public boolean doAfterTouch(int actType, float x, float y) {
        downX = x;
        downY = y;
        return doAfterTouch(actType);
    }

    /**
     * Returns true when the touch is ignored because the ad was already clicked, skipped or ended,
     * and false after it marks the click, reports it with click type 1 and starts the landing-page
     * jump.
     */
    private boolean doAfterTouch(int actType) {
        SLog.i(TAG, "onTouch, splash frameLayout click, downX: " + downX
                + ", downY: " + downY + ", isAdClicked: " + isAdClicked
                + ", isAdPlayEndCalled: " + isAdPlayEndCalled
                + ", isAdSkiped: " + isAdSkiped
                + ", action: " + actType);
        if (isAdClicked || isAdPlayEndCalled || isAdSkiped) {
            return true;
        }
        isAdClicked = true;

        String localClickId = AdCoreUtils.getUUID();
        doReportClick(downX, downY, localClickId, actType, 1);
        jumpToAdLandingPage(mAd.getUrl(), false, localClickId, actType, 1);

        return false;
    }

    /**
     * Runs once per view because of hasDoReportClick. Before the event fires it refreshes
     * order.clickCount and substitutes the touch point into effect-order URLs, so
     * fireSplashClicked sees the updated order; the reported time is milliseconds since
     * mStartShowTime.
     */
    private void doReportClick(float clickX, float clickY, String localClickId, int triggerType,
                               @ClickLinkReportHelper.ClickActionType int clickType) {
        if (hasDoReportClick) {
            return;
        }
        readClickCount();
        hasDoReportClick = true;
        downX = clickX;
        downY = clickY;
        long clickTimeFromSplashStart = System.currentTimeMillis() - mStartShowTime;
        SLog.i(TAG, "doReportClick, splash frameLayout click, downX: "
                + downX + ", downY: " + downY + ", clickTimeFromSplashStart: " + clickTimeFromSplashStart);
        // 替换url中宏
        replaceUrlWithTouchPointForEffectOrder(mAd.getOrder(), (int) downX, (int) downY);

        EventCenter.getInstance().fireSplashClicked(mAd.getOrder(),
                clickX, clickY, clickTimeFromSplashStart, localClickId, triggerType, clickType);
    }

    /**
     * 跳转至落地页
     */
    public void jumpToAdLandingPage(String url, boolean fromWebButton, String localClickId) {
        // Defaults to trigger 11 and click type 1.
        jumpToAdLandingPage(url, fromWebButton, localClickId, 11, 1);
    }

    public void jumpToAdLandingPage(String url, boolean fromWebButton, String localClickId,
                                    @TadParam.TriggerMethod int actType, @ClickLinkReportHelper.ClickActionType int clickType) {
        // Recorded for the dialog-timeout report in doAdPlayEnd; this overload always uses
        // mContext and the default listener.
        mLocalClickId = localClickId;
        jumpToAdLandingPage(mContext, url, fromWebButton, localClickId, actType, clickType, null);
    }

    /**
     * Marks the finish as non-normal and reports the click link before the handler is created;
     * when ActionHandlerFactory returns no handler nothing more happens here. Without a listener
     * the default one pauses the splash while a confirm dialog is pending, dismisses 500 ms after
     * a successful jump or at once on failure or cancel, and then flushes link reports.
     */
    public void jumpToAdLandingPage(Context context, String url, boolean fromWebButton, String localClickId,
                                    @TadParam.TriggerMethod int actType,
                                    @ClickLinkReportHelper.ClickActionType int clickType,
                                    BaseSplashActionHandler.ActionListener listener) {
        SLog.i(TAG, "jumpToAdLandingPage invoked: url = " + url + ", forceH5: " + fromWebButton
                + ", action: " + actType
                + ", localClickId: " + localClickId);
        isNormalFinish = false;

        TadOrder order = mAd.getOrder();
        ClickLinkReportHelper.reportClickLink(order, clickType);

        BaseSplashActionHandler handler = ActionHandlerFactory.createHandler(
                context, order, fromWebButton);
        if (handler != null) {
            handler.setAdLoader(mAd);
            handler.setIntentHandler(adServiceHandler);
            handler.setActType(0);
            handler.setTriggerMethod(actType);
            handler.jumpToAdLandingPage(TadUtil.appendSignature(url), localClickId, listener == null ? new BaseSplashActionHandler.ActionListener() {
                @Override
                public void onPrepare() {
                    SLog.i(TAG, "jumpToAdLandingPage, pauseSplashCountDown");

                    // 打开外部系统弹窗，开屏广告计时停止
                    processOpenExternalDialogSplashPause(SplashConfig.getInstance().getMiniProgramDialogTimeout());
                }

                @Override
                public void onDialogShow(Dialog dialog, @SplashEventHandler.AppType int appType) {
                    SLog.i(TAG, "jumpToAdLandingPage, onDialogCreated, dialog: " + dialog);
                    openExternalAppDialog = dialog;
                    dialogOpenAppType = appType;

                    // 打开外部系统弹窗，开屏广告计时停止
                    processOpenExternalDialogSplashPause(SplashConfig.getInstance().getMiniProgramDialogTimeout());

                    // For easter-egg orders the interaction is stopped while the confirm dialog is
                    // on screen.
                    if (TadUtil.isEasterEggPageEnabled(order)) {
                        // 当展示二次确认弹框的时候，停止互动
                        AdDrawGestureManager.getInstance().stopInteractive();
                    }
                }

                @Override
                public void onStart() {
                    SLog.i(TAG, "jumpToAdLandingPage, willJump");
                    onAdJump();
                }

                @Override
                public void onFinish(boolean isSuccess, String errMsg, @JumpAbility.ActionType int actionType) {
                    SLog.i(TAG, "jumpToAdLandingPage, onJumpFinished, isSuccess: "
                            + isSuccess + ", cause: " + errMsg + ", actionType: " + actionType);
                    // 跳转成功延迟关闭, 失败立即关闭
                    if (isSuccess) {
                        dismissSplasDelayed(500L);
                    } else {
                        dismissSplashImmediately();
                    }
                    // 发送link上报
                    LinkReporter.getInstance().scheduleImmediately();
                    // The push jump is logged for every action type except 1.
                    if (actionType != 1) {
                        PushLogger.logPushJump(order);
                    }
                }

                @Override
                public void onDialogCanceled(Dialog dialog) {
                    SLog.i(TAG, "jumpToAdLandingPage, onDialogCanceled, dialog: " + dialog);
                    dismissSplashImmediately();
                }

                @Override
                public void onDialogConfirm(Dialog dialog) {
                    SLog.i(TAG, "jumpToAdLandingPage, onDialogConfirmed, dialog: " + dialog);
                }

            } : listener);
        }
    }

    /**
     * Returns null here, so addInteractiveView is asked to keep no views above the interactive
     * view.
     */
    public AnimatorView.ViewShowOnTop[] getViewsShowOnTopOfInteractiveView() {
        return null;
    }

    /**
     * 通知倒计时
     */
    public void notifyCountdown(int count) {
        // Called from the countdown loop on a worker thread and from CountDownTimer ticks, so the
        // state listener may be called off the UI thread.
        SplashManager.StateListener stateListener = SplashManager.getStateListener();
        if (stateListener != null) {
            stateListener.onStateChanged(count);
        }

        AdDrawGestureManager.getInstance().countDown(count);
    }

    /**
     * 修改SkipView的Layoutparams
     */
    public void updateSkipViewLayoutParams(FrameLayout.LayoutParams layoutParams) {
        // Stores the params for a SplashLayout built later and also passes them to the existing
        // layout, so it works before or after init.
        skipLayoutParams = layoutParams;
        if (mSplashLayout != null) {
            mSplashLayout.setSkipParams(layoutParams);
        }
    }

    /**
     * Must be called before init, because the SplashLayout constructor takes the logo view at that
     * point.
     */
    public void setLogoView(View logoView, FrameLayout.LayoutParams logoLayoutParams) {
        this.logoView = logoView;
        this.logoLayoutParams = logoLayoutParams;
    }

    /**
     * Must be called before init; the same params are also passed to bonus pages by
     * buildAdBonusPageParams.
     */
    public void setSkipView(View skipView, FrameLayout.LayoutParams skipLayoutParams) {
        this.skipView = skipView;
        this.skipLayoutParams = skipLayoutParams;
    }

    /**
     * Must be called before init, because SplashLayout receives the banner view in its
     * constructor.
     */
    public void setBannerView(View bannerView, FrameLayout.LayoutParams layoutParams) {
        this.bannerView = bannerView;
        this.bannerLayoutParams = layoutParams;
    }

    public View getBannerView() {
        return bannerView;
    }

    public View getSkipView() {
        return skipView;
    }

    public View getTagView() {
        if (mSplashLayout != null) {
            return mSplashLayout.getTagLayout();
        }
        return null;
    }

    public void addOtherView(View view, FrameLayout.LayoutParams layoutParams) {
        // Defaults to the upper layer.
        addOtherView(view, layoutParams, LayerType.LAYER_UP);
    }

    public void addOtherView(View view, FrameLayout.LayoutParams layoutParams,
                             @LayerType int type) {
        // A null view or params is dropped silently. Views added after showSkipAndLogo has run are
        // not attached, because the list is only read there.
        if (view == null || layoutParams == null) {
            return;
        }
        if (viewHolderList == null) {
            viewHolderList = new ArrayList<OtherViewHolder>();
        }

        OtherViewHolder holder = new OtherViewHolder();
        holder.view = view;
        holder.layoutParams = layoutParams;
        holder.viewType = type;
        viewHolderList.add(holder);
    }

    public int getSplashType() {
        // -1 when no ad is loaded, which isNeedShowAfterVideoPlay treats as not type 1.
        if (mAd == null) {
            return -1;
        }
        return mAd.type;
    }

    public void setBlockSkipAutoShow(boolean value) {
        blockSkipAutoShow = value;
    }

    /**
     * Maps the gesture trigger to a reported trigger method. Trigger 1 on a cny8 or cny3 order
     * gives 11, but on other orders falls through to 14; trigger 2 gives 13; anything else,
     * including the 0 from onGestureResult, gives 14.
     */
    private int getTriggerMethod(int triggerMethod, TadOrder adData) {
        int resultTriggerMethod;
        if ((TadUtil.isCny8Enabled(adData) || TadUtil.isCny3Enabled(adData)) && triggerMethod == 1) {
            resultTriggerMethod = 11;
        } else if (triggerMethod == 2) {
            resultTriggerMethod = 13;
        } else {
            resultTriggerMethod = 14;
        }
        return resultTriggerMethod;
    }

    /**
     * A cny7 order with an image list shows a banner exactly when its action button is not hidden.
     * Any other interactive order, and any ad of type 2, gets none. Otherwise effect orders follow
     * the effect-banner switch and all other orders follow the contract-banner switch.
     */
    public boolean isSupportBanner() {
        TadOrder order = mAd == null ? null : mAd.getOrder();
        SLog.i(TAG, "isSupportBanner, mAd: " + mAd + ", order: " + order);
        if (order == null) {
            return false;
        }
        if (TadUtil.isCny7WithImageList(order)) {
            return !RedEnvelopeRainUtil.isActionButtonHidden(order);
        }
        boolean effectOrder = TadUtil.isRotOrderType1(order);
        boolean isSupportEffectOrderBanner = SplashConfig.getInstance().isSupportBanner();
        boolean isSupportBanner = SplashConfig.getInstance().isSupportContractBanner(); // 支持非光效广告，由config配置
        boolean isCnyOrder = TadUtil.isInteractiveOrder(order);// 互动广告
        boolean isPreloadPilePointType = mAd.type == 2;
        SLog.i(TAG, "isSupportBanner, isEffectOrder: "
                + effectOrder + ", isSupportBanner: "
                + isSupportEffectOrderBanner + ", isSupportContractBanner: "
                + isSupportBanner + ", isGestureOrder: " + isCnyOrder);
        return !isCnyOrder && !isPreloadPilePointType
                && ((effectOrder && isSupportEffectOrderBanner) // 光效
                || (!effectOrder && isSupportBanner)); // 非光效
    }

    /**
     * 显示tag标签
     */
    private void showTag() {
        SLog.i(TAG, "showTag, mSplashLayout: " + mSplashLayout);
        if (mSplashLayout == null) {
            return;
        }
        mSplashLayout.showTagLayout();
        StrokeTextView dspNameTag = mSplashLayout.getSecondaryTagText();
        TextView adIconTag = mSplashLayout.getPrimaryTagText();
        if (mAd == null || mAd.getOrder() == null) {
            return;
        }

        // (1). dsp name
        if (dspNameTag != null) {
            String dspName = mAd.getOrder().dspName;
            SLog.i(TAG, "showTag, dspName: " + dspName);
            if (!TextUtils.isEmpty(dspName)) {
                dspNameTag.resetStrokeTextColor(0x7f000000);
                dspNameTag.setText(dspName);
                dspNameTag.setVisibility(View.VISIBLE);
            }
        }

        // (2). 广告标识
        if (adIconTag != null) {
            String adIcon = mAd.getOrder().adIcon;
            SLog.i(TAG, "showTag, adIcon: " + adIcon);
            boolean showAdIcon = false;
            if (adIcon == null) { // null-->透传字段没有此信息
                showAdIcon = true;
                adIcon = "广告";
            } else if ("".equalsIgnoreCase(adIcon) || "0".equalsIgnoreCase(adIcon)) {// 0或空不展示
                showAdIcon = false;
            } else {
                showAdIcon = true;
            }
            boolean preloadByWifi = needShowAlreadyWifiPreloadedTag();
            if (preloadByWifi) {
                if (!showAdIcon) { // 之前应该是隐藏的， 只显示是否wifi预加载
                    adIcon = "已WIFI预加载";
                } else { // 之前应该是展示， 之前的展示才能叠加
                    adIcon = adIcon + " | " + "已WIFI预加载";
                }
                showAdIcon = true;
            }
            adIconTag.setText(adIcon);
            adIconTag.setVisibility(showAdIcon ? View.VISIBLE : View.GONE);
        }
    }

    public boolean needShowAlreadyWifiPreloadedTag() {
        return false;
    }

    /**
     * 显示广告以及处理广告布局
     */
    public void layoutOtherUI(int splashDisplayType) {
        SLog.i(TAG, "layoutOtherUI, splashDisplayType: " + splashDisplayType);
        if (SplashManager.getHotStartListener() == null) {
            enterFullScreen();
        }

        // 设置动画渲染配置
        AnimatorConfig.setEnableHardware(SplashConfig.getInstance().isAnimatorEnableHardware());
        AnimatorConfig.setRunOnOldRenderer(SplashConfig.getInstance().isAnimatorRunOnOldRenderer());

        ViewUtils.setDensityScale(AdCoreStore.getInstance().getDensityScale());
        ViewUtils.setDensity(AdCoreUtils.sDensity);
        ViewUtils.setAsyncDrawSlideTrack(SplashConfig.getInstance().isEnableAsyncDrawSlideTrack());
        ViewUtils.setNewSlideGestureView(SplashConfig.getInstance().isEnableNewSlideGestureView());

        // 处理底部Tag
        showTag();

        // 处理可点击区域
        processClickable(splashDisplayType);

        // banner样式
        showAndProcessBanner();

        // 显示skip和logo
        showSkipAndLogo();

        if (mSplashLayout != null) {
            showDrawGestureView(mSplashLayout.getGestureLayout());
        }

        frameLayout.setVisibility(View.VISIBLE);

        if (adShowListener != null) {
            adShowListener.onSplashWillShow();
        }
        EventCenter.getInstance().fireFinishedLayoutUI(mAd.getOrder());
    }

    /**
     * Does nothing when banners are unsupported; real-time splash banners get no touch listener,
     * and others get one only under one of the new banner styles, so old-style banners do not
     * start a click here.
     */
    private void showAndProcessBanner() {
        SLog.i(TAG, "showAndProcessBanner");
        boolean isSupportBanner = isSupportBanner();
        if (!isSupportBanner) {
            return;
        }

        mSplashBannerController = mSplashLayout.layoutBanner();
        View bannerView = mSplashBannerController == null ? null : mSplashBannerController.getView();
        if (bannerView == null || TadUtil.isRealTimeSplash(mAd)) {
            return;
        }

        // 处理banner点击
        if (SplashConfig.getInstance().isEnableSplashBannerNewStyle()
                || SplashConfig.getInstance().isUseNewBanner()
                || SplashConfig.getInstance().isUseNewSingleLineBanner()) {
            bannerView.setOnTouchListener(mTouchLisener);
        }
    }

    /**
     * 添加互动视图
     *
     * @param rootFrame 互动视图的父容器
     */
    private void showDrawGestureView(FrameLayout rootFrame) {
        SLog.i(TAG, "showGestureView");
        final long startTimeMillis = System.currentTimeMillis();
        if (rootFrame == null) {
            return;
        }
        if (mAd == null || mAd.getOrder() == null) {
            return;
        }
        final TadOrder order = mAd.getOrder();
        // 只处理互动广告
        if (!TadUtil.isInteractiveOrder(order)) {
            return;
        }
        // 设置cny优化开关
        AdDrawGestureManager.getInstance().setCnyOptimizationEnable(SplashConfig.getInstance().isEnableOptimizationCny());

        // Resets the released state before a new view is created, since doAdPlayEnd and
        // onDetachedFromWindow release the previous one.
        AdDrawGestureManager.getInstance().setReleasedViewStatus(false);
        setInteractivePaddingBottom(order);
        if (TadUtil.hasValidGesture(order)) {// 旧版光效部分
            SLog.i(TAG, "showGestureView: isDrawGestureOrder");
            if (AdDrawGestureManager.getInstance().createDrawGestureView(mContext, rootFrame,
                    order.getGestureInfo())) {
                AdDrawGestureManager.getInstance().addDrawGestureListener(mDrawGestureListener);
                // The flag passed is whether the ad is of type 0.
                AdDrawGestureManager.getInstance().startEnableAfterAdShow(mAd.type == 0);
            }
        } else if (TadUtil.isCny3Enabled(order)) {
            // cny3支持摇一摇
            SLog.i(TAG, "showGestureView: isOlympicShakeOrder");
            AdGestureInfo gestureInfo = order.getGestureInfo();
            if (gestureInfo != null) {
                // The circle background is forced on for effect orders and for interactive types 2
                // and 3.
                boolean circleBgShowAlways = TadUtil.isRotOrderType1(order)
                        || (gestureInfo.interactiveType == 2)
                        || (gestureInfo.interactiveType == 3);
                gestureInfo.circleBgShowAlways = circleBgShowAlways;
            }
            if (AdDrawGestureManager.getInstance().createOlympicShakeView(mContext, rootFrame,
                    gestureInfo, order.getEasterEggInfo(), mLightInteractiveListener)) {
                SLog.i(TAG, "showGestureView: createOlympicShakeView success");
            }
        } else if (TadUtil.isCny4Enabled(order)) {
            // cny4支持长按
            SLog.i(TAG, "showGestureView: isLongPressOrder");
            if (AdDrawGestureManager.getInstance().createLongPressInteractiveView(mContext, rootFrame,
                    order.getGestureInfo(), order.getEasterEggInfo(), mLightInteractiveListener)) {
                SLog.i(TAG, "showGestureView: createLongPressInteractiveView success");
            }
        } else {
            SLog.i(TAG, "add interactive view.");
            if (TadUtil.isCny7WithImageList(order) && mSplashLayout != null) {
                handleRedEnvelopeRain(order);
            }
            // cny11：加载按钮资源
            if (TadUtil.isCny11Enabled(order)) {
                mAd.loadInteractiveIconBitmap();
                mAd.loadEasterEggImageBitmap();
            }
            // cny15：加载翻卡资源
            if (TadUtil.isCny15Enabled(order)) {
                mAd.loadFlipCardImageBitmap();
            }

            // Adds the view on the calling thread; on LightInteractiveException the splash ends at
            // once through the UI-thread path and the error code is reported. The reported
            // duration is measured from the start of showDrawGestureView, so it includes any
            // background loading.
            final Runnable showGestureRunnable = () -> {
                try {
                    SLog.i(TAG, "showGestureView cost: " + (System.currentTimeMillis() - startTimeMillis) + "ms");
                    if (AdDrawGestureManager.getInstance().addInteractiveView(
                            mContext, rootFrame, order,
                            mLightInteractiveListener, getViewsShowOnTopOfInteractiveView())) {
                        SLog.i(TAG, "add interactive view success.");
                        SplashGestureReporter.reportSplashDuration(order,
                                System.currentTimeMillis() - startTimeMillis);
                    }
                } catch (LightInteractiveException e) {
                    SLog.e(TAG, "add interactive error.", e);
                    // 互动加载失败上报
                    dismissSplasDelayed(0L);
                    SplashGestureReporter.reportSplashError(order, e.errorCode);
                }
            };

            final long loadStartTime = System.currentTimeMillis();
            // Resources load on the immediate pool and the view is then added on the UI thread, so
            // the view appears after loading; the load duration is reported first.
            if (TadUtil.isCny16Or17(order)) {
                // 子线程加载资源后再在主线程添加互动视图
                WorkThreadManager.getInstance().getImmediateThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        mAd.loadOlympic2024Resources();
                        SplashReporter2.getInstance().fillKeysAndValues(68, new String[]{"duration"},
                                new String[]{String.valueOf(System.currentTimeMillis() - loadStartTime)});
                        AdCoreUtils.runOnUiThread(showGestureRunnable);
                    }
                });
            } else if (TadUtil.isBrokenOneShotReady(order) || TadUtil.isInteractiveIconsReady(order)) {
                AdGestureInfo gestureInfo = order.getGestureInfo();
                if (gestureInfo != null) {
                    // The collision image path is set on the gesture info before the background
                    // load, so the view built afterwards can use it.
                    gestureInfo.collisionAnimationPath = TadUtil.getCollisionImagePath(order);
                }
                WorkThreadManager.getInstance().getImmediateThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        mAd.loadInteractiveZipIconResources();
                        SplashReporter2.getInstance().fillKeysAndValues(70, new String[]{"duration"},
                                new String[]{String.valueOf(System.currentTimeMillis() - loadStartTime)});
                        AdCoreUtils.runOnUiThread(showGestureRunnable);
                    }
                });
            } else {
                // No resources to load first, so the view is added synchronously.
                showGestureRunnable.run();
            }
        }
    }

    /**
     * 红包雨处理逻辑
     */
    public void handleRedEnvelopeRain(TadOrder order) {
        // Registers rect getters with RedEnvelopeRainUtil; they read mSplashLayout when called, so
        // they reflect the layout at that time. When the action button is hidden, the pile rect is
        // built from this view's current width and height and the banner is left out of the broken
        // rects; the skip area is always included.
        if (order == null) {
            return;
        }
        // banner区域
        RedEnvelopeRainInteractiveView.RectGetter contentRectGetter = new RedEnvelopeRainInteractiveView.RectGetter() {
            @Override
            public Rect getRect() {
                return mSplashLayout == null ? null : mSplashLayout.getBannerRect();
            }
        };

        RedEnvelopeRainUtil.initGestureStartTime(order);
        // 隐藏按钮的情况
        boolean actionButtonHidden = RedEnvelopeRainUtil.isActionButtonHidden(order);
        if (actionButtonHidden) {
            RedEnvelopeRainUtil.setPileRectGetter(order, new RedEnvelopeRainInteractiveView.RectGetter() {
                @Override
                public Rect getRect() {
                    return new Rect(0, SplashAdView.this.getHeight(), SplashAdView.this.getWidth(), 1);
                }
            });
        } else {
            RedEnvelopeRainUtil.setPileRectGetter(order, contentRectGetter);
        }
        List<RedEnvelopeRainInteractiveView.RectGetter> rectGetters = new ArrayList<>();
        if (!actionButtonHidden) {
            rectGetters.add(contentRectGetter);
        }
        // 跳过按钮区域
        rectGetters.add(new RedEnvelopeRainInteractiveView.RectGetter() {
            @Override
            public Rect getRect() {
                return mSplashLayout == null ? null : mSplashLayout.getSkipViewRect();
            }
        });
        RedEnvelopeRainUtil.setBrokenRectGetters(order, rectGetters);

        // 准备红包资源
        RedEnvelopeRainUtil.prepareRedRainBitmaps(mAd);
    }

    /**
     * 处理可点击区域
     */
    @SuppressLint("ClickableViewAccessibility")
    private void processClickable(int splashDisplayType) {
        // Touch handling is installed only with the full-screen click switch. The skip bottom
        // margin is computed here first, even for H5 display type 2, which gets no touch listener.
        boolean localEnableFullscreenClickable = SplashConfig.getInstance().isEnableFullScreenClick();
        SLog.i(TAG, "processClickable, splashDisplayType: " + splashDisplayType
                + ", enableFullscreenClickable: " + localEnableFullscreenClickable);

        if (localEnableFullscreenClickable) {
            if (mAd == null || mAd.getOrder() == null || frameLayout == null) {
                return;
            }

            // 计算跳过按钮底部边距
            calcSkipBottomMargin(-1, -1, -1);

            if (splashDisplayType == 2) {// H5不可点击
                SLog.i(TAG, "processClickable, H5 does not support click.");
                return;
            }

            // 监听触摸事件
            frameLayout.setOnTouchListener(mTouchLisener);
        }
    }

    public void notifyMainPageInitFinish() {
        SLog.i(TAG, "notifyMainPageInitFinish");
        mIsMainPageInitFinish = true;
    }

    /**
     * 返回是否需要启动动画
     */
    public boolean needAnim() {
        return true;
    }

    /**
     * Remaining time is the full timelife minus the elapsed time, clamped at 0, e.g. 5000 − 3200 =
     * 1800 ms; an elapsed time beyond timelife gives 0.
     */
    public void doOnSwitchBackground(long delta) {
        mStartHomeTaskDelay = mAd.getTimelife() - delta;
        mStartHomeTaskDelay = Math.max(0, mStartHomeTaskDelay);
    }

    /**
     * With time left the countdown restarts, unless a confirm dialog is still showing, in which
     * case only the force close rescheduled by onResume ends the splash; with no time left the
     * splash ends now.
     */
    public void doOnSwitchFront(boolean isExternalAppDialogShowing) {
        if (mStartHomeTaskDelay > 0) {
            // 未播完
            if (!isExternalAppDialogShowing) {
                dismissSplashWithCountDownRunnable(mStartHomeTaskDelay);
            }
        } else {
            // 已播完，自动关闭
            onAdPlayEnd();
        }
    }

    /**
     * Only acts with a hot-start listener and not while an animation call is pending. It computes
     * the skip margin the host needs, schedules the timeout fallback and hands the host needAnim
     * and the margin; the countdown starts only when informSplashAnimFinished runs.
     */
    public void callPreSplashAnim() {
        SLog.i(TAG, "callPreSplashAnim, isPreSplashAnimFinish: " + isPreSplashAnimFinish
                + ", isCallingPreSplashAnim: " + isCallingPreSplashAnim);
        if (isCallingPreSplashAnim) { // 正在调用前贴片动画
            return;
        }

        SplashManager.HotStartListener listener = SplashManager.getHotStartListener();
        if (listener != null) {
            isPreSplashAnimFinish = false;
            isCallingPreSplashAnim = true;

            calcSkipBottomMargin(-1, -1, -1);
            SLog.i(TAG, "callPreSplashAnim, onLoadAnim, mBottomMargin: " + mBottomMargin);
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(MSG_ANIMATION_FINISHED, LOAD_ANIMATION_DURATION);
            }

            CostAnalysis.splashEndTime = System.currentTimeMillis();
            listener.onHotStartChanged(needAnim(), mBottomMargin);

            EventCenter.getInstance().fireDebugEvent(40, "call app animation.", null);
        }
    }

    public void informSplashAnimFinished() {
        CostAnalysis.splashTimeMark = System.currentTimeMillis();
        SLog.i(TAG, "informSplashAnimFinished, isPreSplashAnimFinish: " + isPreSplashAnimFinish);
        // Removing the fallback first keeps the timeout from calling this method again after the
        // host has reported.
        mHandler.removeMessages(MSG_ANIMATION_FINISHED);

        isCallingPreSplashAnim = false;
        // The calling flag is cleared even on the early return, so a later callPreSplashAnim can
        // start again.
        if (isPreSplashAnimFinish || isAdPlayEndCalled) {
            return;
        }

        EventCenter.getInstance().fireDebugEvent(41, "app inform animation finished.", null);
        isPreSplashAnimFinish = true;
        // Display timing restarts here, so the time spent in the host animation is not counted
        // against the ad.
        mStartShowTime = System.currentTimeMillis();
        SLog.i(TAG, "informSplashAnimFinished, mStartShowTime: " + mStartShowTime
                + ", mStartHomeTaskDelay: " + mStartHomeTaskDelay);

        enterFullScreen();

        doWhenInformSplashAnimFinished();
        forceCloseSplash(mStartHomeTaskDelay);
    }

    /**
     * 前贴片动画完成后执行
     */
    public void doWhenInformSplashAnimFinished() {
        SLog.i(TAG, "doWhenInformSplashAnimFinished");
        dismissSplashWithCountDownRunnable(mStartHomeTaskDelay);
    }

    public boolean shouldCallDismissSplashWithCountDownRunnableInImage() {
        return true;
    }

    public boolean shouldCallPreSplashAnim() {
        return SplashManager.getHotStartListener() != null;
    }

    /**
     * Schedules MSG_FORCE_CLOSE at timelife plus the configured grace in seconds, e.g. 5000 ms and
     * 3 s give 8000 ms, replacing any pending one. Nothing is scheduled for a negative timelife or
     * grace, without a handler, or after the splash ended.
     */
    public void forceCloseSplash(long timelife) {
        long splashForceCloseDelay = SplashConfig.getInstance().getSplashForceCloseDelay() * 1000;
        if (mHandler == null || timelife < 0 || splashForceCloseDelay < 0 || isAdPlayEndCalled) {
            return;
        }

        long totalDelay = timelife + splashForceCloseDelay;
        SLog.i(TAG, "forceCloseSplash, timelife: " + timelife + ", splashForceCloseDelay: "
                + splashForceCloseDelay + ", totalDelay: " + totalDelay);
        mHandler.removeMessages(MSG_FORCE_CLOSE);
        mHandler.sendEmptyMessageDelayed(MSG_FORCE_CLOSE, totalDelay);
    }

    /**
     * 显示开屏广告
     */
    public void showSplashAd() {
        SLog.i(TAG, "RealTimeSplashConfigshowSplashAd()");
        CostAnalysis.onSplashShowStart();

        if (!init()) {
            return;
        }

        showSplashImageAd();
        forceCloseSplash(mAd.getTimelife());

        AdDrawGestureManager.getInstance().setTimeLife(mAd.getTimelife());
        isShowSuccess = true;
    }

    public void skipSplashAd() {
        SLog.i(TAG, "skipSplashAd");
        // Goes through the same guards as the skip button, so it does nothing after a click, skip
        // or end.
        onUserSkip(mSkippedByAccessibility);
    }

    // 展示开屏图片广告
    public void showSplashImageAd() {
        // Returns without ending play when the ad is not a valid image ad.
        if (mAd == null || mAd.getOrder() == null || mHandler == null) {
            return;
        }

        if (!mAd.isValidImageAd()) {
            return;
        }

        long beginTime = CostAnalysis.getCurrentTime();
        SLog.i("RealTimeSplashConfig", "showSplashImageAd invoked");
        frameLayout = mSplashLayout.getImageLayout();
        // Kept invisible until layoutOtherUI finishes so the partly built layout is not seen.
        frameLayout.setVisibility(View.INVISIBLE);
        imageView = mSplashLayout.getSplashImageView();
        if (frameLayout == null || imageView == null) { // 正常情况下这里的frameLayout和view不可能为空
            SLog.w(TAG, "Weclome image and view got null, return.");
            return;
        }

        // Attaches the image layout to this view before the bitmap is available.
        showSplashViewAd();
        CostAnalysis.onSplashViewPrepared();
        CostAnalysis.logCost("[showSplashImageAd] prepare view",
                CostAnalysis.getCurrentTime() - beginTime);

        if (mAd.getOrder().isDowngraded) {
            OneShotReportHelper.reportOneShotDowngrade(mAd.getOrder());
        }

        CostAnalysis.resourceDecodeEndTime = CostAnalysis.getCurrentTime();
        // 优先使用已经加载的图片
        Bitmap bm = mAd.tryGetSplashImageBitmap(TRY_GET_SPLASH_IMAGE_TIMEOUT);
        CostAnalysis.splashDecodeTime = CostAnalysis.getCurrentTime();
        CostAnalysis.logCost("[showSplashImageAd] tryGetSplashImageBitmap",
                CostAnalysis.getCurrentTime() - CostAnalysis.resourceDecodeEndTime);

        if (bm != null) {
            CostAnalysis.onSplashResourceDecodeEnd(mAd.getOrder(), 0);
            showSplashAd(bm);

            if (!mAd.isVideoSwitchToImg) {
                CostAnalysis.onSplashShowEnd(mAd.getOrder(), 0);
            }
        } else {
            // 图片没准备好, 在子线程加载图片
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The ad may have been cleared before the worker runs.
                    if (mAd == null) {
                        return;
                    }
                    Bitmap splashBitmap = mAd.getSplashImageBitmap();

                    CostAnalysis.onSplashResourceDecodeEnd(mAd.getOrder(), 0);

                    CostAnalysis.splashDecodeTime = CostAnalysis.getCurrentTime();
                    CostAnalysis.logCost("[showSplashImageAd] getSplashImageBitmap",
                            CostAnalysis.splashDecodeTime - CostAnalysis.resourceDecodeEndTime);
                    // 在主线程中展示图片
                    AdCoreUtils.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (splashBitmap != null) {
                                showSplashAd(splashBitmap);

                                if (mAd != null && !mAd.isVideoSwitchToImg) {
                                    CostAnalysis.onSplashShowEnd(mAd.getOrder(), 0);
                                }
                            } else {
                                // 从本地获取不到图片, 直接完成播放
                                onAdPlayEnd();
                            }
                        }
                    }, true);
                }
            });
        }
    }

    /**
     * Only with async click reporting enabled, copies the stored click count for the order's click
     * id into the order before the click event fires.
     */
    private void readClickCount() {
        SLog.i(TAG, "readClickCount");
        if (SplashConfig.getInstance().isEnableAsyncClickReport()) {
            TadOrder order = mAd.getOrder();
            if (order != null) {
                order.clickCount = EffectClickInfoUtil.getInstance().getClickCount(order.clickId);
                SLog.i(TAG, "readClickCount clickId=" + order.clickId + ", clickCount=" + order.clickCount);
            }
        } else {
            SLog.w(TAG, "readClickCount: config not enable");
        }
    }

    /**
     * 光效广告点击区域上报，替换__DOWN_X__，__DOWN_Y__， __UP_X__，__UP_Y__
     */
    private void replaceUrlWithTouchPointForEffectOrder(TadOrder order, int x, int y) {
        boolean isEffectOrder = TadUtil.isRotOrderType1(order);
        SLog.i(TAG, "replaceUrlWithTouchPointForEffectOrder, isEffect: " + isEffectOrder
                + ", clickX: " + x + ", clickY: " + y);
        if (isEffectOrder) {
            String newUrl = order.url.replace("__DOWN_X__", AdCoreUtils.urlEncode(x));
            newUrl = newUrl.replace("__DOWN_Y__", AdCoreUtils.urlEncode(y));
            newUrl = newUrl.replace("__UP_X__", AdCoreUtils.urlEncode(x));
            newUrl = newUrl.replace("__UP_Y__", AdCoreUtils.urlEncode(y));
            newUrl = newUrl.replace("__WIDTH__", AdCoreUtils.urlEncode(TadUtil.screenWidth));
            newUrl = newUrl.replace("__HEIGHT__", AdCoreUtils.urlEncode(TadUtil.screenHeight));
            newUrl = TadUtil.appendSignature(newUrl);
            SLog.i(TAG, "replaceUrlWithTouchPointForEffectOrder, replaceUrl: " + newUrl);
            order.url = newUrl;
            // adLoader也有url字段，也替换一下
            if (mAd != null) {
                mAd.setUrl(newUrl);
            }
        }
    }

    /**
     * 新互动广告，设置初始按钮数据bottomPadding
     */
    private void setInteractivePaddingBottom(TadOrder order) {
        // Applies only to logo type 0. The padding is the relative size of 250 unless the bottom
        // logo has a positive explicit height, which is used instead. It uses mSplashLayout
        // without a null check; showDrawGestureView calls it only with a layout taken from
        // mSplashLayout.
        View bottomLogo = mSplashLayout.getBottomLogoView();
        // 默认高度为250的相对尺寸，底部Logo有高度时取其高度
        if (TadUtil.getLogoType(order) == 0) {
            int height = AdCoreUtils.getRelativeSize(250);
            if (bottomLogo != null && bottomLogo.getLayoutParams() != null) {
                ViewGroup.LayoutParams params = bottomLogo.getLayoutParams();
                if (params != null && params.height > 0) {
                    height = params.height;
                }
            }
            if (order.gestureInfo != null) {
                order.gestureInfo.paddingBottom = height;
            }
        }
    }

    /**
     * 开屏倒计时
     */
    public void dismissSplashWithCountDownRunnable(long timeLifeMillis) {
        // A non-positive time or an ended splash dismisses at once. The new style replaces any
        // running timer with a fresh one ticking every 200 ms. The old style reuses one runnable:
        // its timeLife is updated, and it is submitted only when not already running, since a
        // running loop reads timeLife on each pass.
        SLog.i(TAG, "dismissSplashWithCountDownRunnable, timelife: " + timeLifeMillis);
        if (timeLifeMillis <= 0 || isAdPlayEndCalled) {
            dismissSplashImmediately();
        } else {
            if (SplashConfig.getInstance().isEnableNewSplashCountDown()) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new SplashCountDownTimer(timeLifeMillis, 200L);
                countDownTimer.start();
            } else {
                if (countDownRunnable == null) {
                    countDownRunnable = new SplashCountDownRunnable(timeLifeMillis);
                } else {
                    countDownRunnable.setTimeLife(timeLifeMillis);
                }

                if (!countDownRunnable.running) {
                    WorkThreadManager.getInstance().getCachedThreadPool().execute(countDownRunnable);
                }
            }
        }
    }

    /**
     * Stops both countdown styles, removes the pending force close and resets the state listener;
     * it does not end the splash.
     */
    public void cancelSplashAdCountdown() {
        SLog.i(TAG, "cancelSplashAdCountdown");
        if (countDownRunnable != null && countDownRunnable.running) {
            countDownRunnable.stop();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mHandler != null) {
            SLog.d(TAG, "removeMessages MSG_FORCE_CLOSE");
            mHandler.removeMessages(MSG_FORCE_CLOSE);
        }
        SplashManager.StateListener stateListener = SplashManager.getStateListener();
        if (stateListener != null) {
            stateListener.onStateReset();
        }
    }

    /**
     * 实际的关闭, 没有延迟
     */
    public void dismissSplashImmediately() {
        SLog.i(TAG, "dismissSplashImmediately");
        // Even with no delay, onAdPlayEnd is posted to the UI thread rather than called directly,
        // so it runs after the current callback returns and can be called from worker threads.
        dismissSplasDelayed(0L);
    }

    /**
     * A positive delay sends MSG_DISMISS through mHandler. Every call also removes the pending
     * force close, so the ending that was just requested replaces it.
     */
    public void dismissSplasDelayed(long delayMills) {
        SLog.i(TAG, "dismissSplashWithHandler, delay: " + delayMills);
        if (delayMills > 0) {
            mHandler.sendEmptyMessageDelayed(MSG_DISMISS, delayMills);
        } else {
            AdCoreUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onAdPlayEnd();
                }
            }, 0L);
        }
        mHandler.removeMessages(MSG_FORCE_CLOSE);
    }

    /**
     * Only on fold screens with the switch on: a pre-blurred bitmap is used when the loader has
     * one, otherwise the shown bitmap is blurred asynchronously.
     */
    public void showSplashBlurBgImage(Bitmap realBitmap) {
        if (SplashConfig.getInstance().isEnableFoldScreen() && TadUtil.isFoldScreen()) {
            if (mAd.blurImageBitmap != null) {
                mSplashLayout.setBlurImage(mAd.blurImageBitmap);
                SLog.i(TAG, "showSplashBlurBgImage, setBlurImage success.");
            } else {
                SLog.i(TAG, "showSplashBlurBgImage, setBlurImage with normal image.");
                mSplashLayout.loadBlurImageAsync(realBitmap);
            }
        }
    }

    public void showSplashViewAd() {
        SLog.i(TAG, "showSplashViewAd invoked");
        FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A View can have only one parent, so frameLayout is detached from any previous parent
        // before addView, which would otherwise throw.
        AdCoreUtils.safeRemoveChildView(frameLayout);
        addView(frameLayout, fllp);
    }

    /**
     * 展现开屏广告
     */
    private void showSplashAd(Bitmap bm) {
        long begin = CostAnalysis.getCurrentTime();
        // Remaining time starts as the full timelife here, overriding the 5000 ms default.
        mStartHomeTaskDelay = getStartHomeTaskDelay();
        SLog.i(TAG, "showSplashAd invoked: bm = " + bm + ", mStartHomeTaskDelay: " + mStartHomeTaskDelay);
        this.bitmap = bm;

        // A hot start waits for the host animation before counting down; otherwise the countdown
        // starts before the image is drawn.
        if (shouldCallPreSplashAnim()) {
            callPreSplashAnim();
        } else if (shouldCallDismissSplashWithCountDownRunnableInImage()) {
            dismissSplashWithCountDownRunnable(mStartHomeTaskDelay);
        }
        CostAnalysis.logCost("[showSplashAd] callPreSplashAnim", CostAnalysis.getCurrentTime() - begin);

        long startDraw = CostAnalysis.getCurrentTime();
        // A failure to set the bitmap is logged and the layout still continues, so the skip button
        // and timers still work.
        try {
            imageView.setImageBitmap(this.bitmap);
        } catch (Throwable e) {
            SLog.e(TAG, "showSplashAd, setImageBitmap error.", e);
        }
        imageView.setVisibility(View.VISIBLE);
        showSplashBlurBgImage(bm);
        // 显示其他UI
        layoutOtherUI(0);

        CostAnalysis.cacheStartTime = System.currentTimeMillis();
        CostAnalysis.logCost("[showSplashAd] draw image", CostAnalysis.getCurrentTime() - startDraw);
    }

    /**
     * 进入全屏
     */
    public void enterFullScreen() {
        // Only on API 19 and above and when SplashManager.isNetworkAllowed is set. Whether the
        // window was already fullscreen is recorded before the flags are added, so exitFullScreen
        // can restore it; cutout mode is set only on API 28 and above.
        if (Build.VERSION.SDK_INT >= 19 && mContext != null && SplashManager.isNetworkAllowed) {
            SLog.d(TAG, "enterFullScreen");
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE); // immersive mode

            if (mContext != null && mContext instanceof Activity) {
                Window window = ((Activity) mContext).getWindow();
                WindowManager.LayoutParams attrs = window.getAttributes();
                boolean isCurrentFullscreen = (attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
                SLog.d(TAG, "enterFullScreen, isCurrentFullscreen: " + isCurrentFullscreen);
                if (!isCurrentFullscreen) {
                    needHideStatusBar = true;
                } else {
                    needHideStatusBar = false;
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                attrs.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attrs);
            }
        }
    }

    private void exitFullScreen() {
        // The system UI flags are always reset, but window flags are removed only if
        // enterFullScreen added fullscreen, so a host that was already fullscreen keeps it.
        if (Build.VERSION.SDK_INT >= 19 && mContext != null
                && SplashManager.isNetworkAllowed) {
            SLog.d(TAG, "exitFullScreen");
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            if (mContext != null && mContext instanceof Activity
                    && needHideStatusBar) {
                Activity activity = (Activity) mContext;
                WindowManager.LayoutParams ps = activity.getWindow()
                        .getAttributes();
                ps.flags = (ps.flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().setAttributes(ps);

                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * builds this view and its messages run there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            // Dismiss and force close share one branch; only force close marks the play as
            // completed. The animation message is the hot-start timeout fallback.
            switch (msg.what) {
                case MSG_DISMISS:
                case MSG_FORCE_CLOSE: {
                    if (msg.what == MSG_FORCE_CLOSE) {
                        mIsPlayComplated = true;
                    }
                    SLog.i(TAG, "MSG_FORCE_CLOSE, onAdPlayEnd, case: " + msg.what);
                    onAdPlayEnd();
                    break;
                }
                case MSG_ANIMATION_FINISHED: {
                    SLog.i(TAG, "timeout for pre splash anim");
                    informSplashAnimFinished();
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * 跳过当前的广告
     */
    private void onUserSkip(boolean byAccessibility) {
        SLog.i(TAG, "onUserSkip, isAdSkiped: " + isAdSkiped
                + ", isAdPlayEndCalled: " + isAdPlayEndCalled + ", isAdClicked: " + isAdClicked);
        if (isAdSkiped || isAdPlayEndCalled || isAdClicked) {
            return;
        }
        isAdSkiped = true;
        isNormalFinish = false;
        long skipTimeFromSplashStart = System.currentTimeMillis() - mStartShowTime;
        SLog.i(TAG, "onUserSkip, skipTimeFromSplashStart: " + skipTimeFromSplashStart);

        EventCenter.getInstance().fireSplashSkipped(mAd.getOrder(), skipTimeFromSplashStart, byAccessibility);
        if (adShowListener != null) {
            adShowListener.onAdFailed(1);
        }
        doAdPlayEnd();
    }

    /**
     * 展现结束
     */
    public void onAdPlayEnd() {
        SLog.i(TAG, "onAdPlayEnd");
        if (adShowListener != null) {
            // Code 2 if the ad was clicked, else 0 if showing succeeded, else 4; the listener is
            // called on every call, before doAdPlayEnd's guard.
            adShowListener.onAdFailed(isAdClicked ? 2 : (isShowSuccess ? 0 : 4));
        }
        doAdPlayEnd();
    }

    /**
     * Clears the delayed-removal flag even on repeated calls, then runs the rest only once. It
     * releases the interactive view, dismisses a pending confirm dialog and reports its timeout,
     * stops both countdowns, reports completion only for a normal finish, leaves fullscreen 500 ms
     * later, recycles, frees loader bitmaps, removes touch listeners so late taps start no jump,
     * and finally reports play end.
     */
    private void doAdPlayEnd() {
        SLog.i(TAG, "doAdPlayEnd, mHandler: " + mHandler
                + ", recycled: " + recycled
                + ", isNormalFinish: " + isNormalFinish
                + ", isAdPlayEndCalled: " + isAdPlayEndCalled);
        isEnableDelayRemoveSplashUntilFinish = false;

        if (isAdPlayEndCalled) {
            return;
        }
        isAdPlayEndCalled = true;

        if (mAd != null && TadUtil.isInteractiveOrder(mAd.getOrder())) {
            AdDrawGestureManager.getInstance().releaseView(isAdSkiped, isAdClicked);
        }

        // 关闭外跳弹框
        if (openExternalAppDialog != null && openExternalAppDialog.isShowing()) {
            try {
                openExternalAppDialog.dismiss();
            } catch (Throwable e) {
                SLog.e(TAG, "doAdPlayEnd, openExternalAppDialog.dismiss error.", e);
            }
            TadOrder adCoreItem = mAd.getOrder();
            if (adCoreItem != null && dialogOpenAppType != -1) {
                EventCenter.getInstance().fireOpenAppDialogTimeout(adCoreItem,
                        dialogOpenAppType, mLocalClickId, 0);
            }
        }

        if (countDownRunnable != null && countDownRunnable.running) {
            countDownRunnable.stop();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (isNormalFinish) {
            long durationMs = System.currentTimeMillis() - mStartShowTime;
            EventCenter.getInstance().fireSplashPlayComplete(mAd.getOrder(), durationMs);
        }

        AdCoreUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exitFullScreen();
            }
        }, 500L);

        if (!recycled) {
            recycle();
        }

        if (mHandler != null) {
            mHandler.removeMessages(MSG_FORCE_CLOSE);
        }

        if (mAd != null) {// 资源回收
            mAd.recycleImageBitmap();
            mAd.recycleShakeIconBitmap();
            mAd.recycleRedRainBitmaps();
            mAd.recycleEasterEggImageBitmap();
            mAd.recycleEasterEggImageBitmap();
        }

        if (frameLayout != null) {
            SLog.d(TAG, "onAdPlayEnd, remove frameLayout click listener.");
            frameLayout.setOnTouchListener(null);
        }

        if (mSplashBannerController != null) {
            View bannerView = mSplashBannerController.getView();
            if (bannerView != null) {
                bannerView.setOnTouchListener(null);
            }
            if (mSplashBannerController instanceof TwoLineBannerController) {
                // Only the two-line banner is released here; other banners are released in
                // onDetachedFromWindow.
                mSplashBannerController.release();
            }
        }

        String traceId = mAd != null ? mAd.selectId : null;
        EventCenter.getInstance().fireSplashPlayEnd(traceId, SplashManager.getLaunchId());
    }

    public void onAdJump() {
        // The guard keeps the listener's onSplashError and doWhenOnAdJump to one call per view.
        if (isOnJumpCalled) {
            return;
        }
        isOnJumpCalled = true;
        SLog.i(TAG, "onAdJump");

        if (adShowListener != null) {
            adShowListener.onSplashError();
        }

        doWhenOnAdJump();
    }

    /**
     * Called once from onAdJump; does nothing here.
     */
    public void doWhenOnAdJump() {

    }

    /**
     * The full timelife of the ad in milliseconds.
     */
    public long getStartHomeTaskDelay() {
        return mAd.getTimelife();
    }

    /**
     * 是否播完了视频再展现广告
     */
    public boolean isNeedShowAfterVideoPlay() {
        // True only for ad type 1 with the show-after-video switch on.
        return getSplashType() == 1 && SplashConfig.getInstance().isEnableShowAfterVideoPlay();
    }

    /**
     * On pause, records elapsed time, stops every timer and captures the confirm dialog's time
     * left. On resume after such a pause, re-enters fullscreen, uses the dialog's time left as the
     * remaining time while the dialog still shows, reschedules the force close and restarts or
     * ends the countdown. A recycled view ignores resume.
     */
    public void registerFrontBackListener() {
        mFrontBackListener = new ContextListenerHub.ContextListener() {

            @Override
            public void onResume(Context context) {
                SLog.i(TAG, "onSwitchFront, mStartHomeTaskDelay: " + mStartHomeTaskDelay
                        + ", externalAppDialogTimeLeft: " + externalAppDialogTimeLeft
                        + ", isAppInBackground: " + isAppInBackground
                        + ", recycled: " + recycled);
                // The gesture manager is resumed on every resume, even without a preceding pause.
                AdDrawGestureManager.getInstance().onResume();
                if (isAppInBackground) {
                    if (recycled) {
                        return;
                    }
                    isAppInBackground = false;
                    enterFullScreen();

                    // Example: a 5000 ms dialog window paused 2000 ms after it opened leaves 3000
                    // ms, so the force close fires at 3000 ms plus the configured grace.
                    boolean isExternalAppDialogShowing = externalAppDialogTimeLeft > 0
                            && openExternalAppDialog != null && openExternalAppDialog.isShowing();
                    if (isExternalAppDialogShowing) {
                        mStartHomeTaskDelay = externalAppDialogTimeLeft;
                    }
                    SLog.i(TAG, "onSwitchFront, isExternalAppDialogShowing: "
                            + isExternalAppDialogShowing + ", mStartHomeTaskDelay: " + mStartHomeTaskDelay);
                    forceCloseSplash(mStartHomeTaskDelay);
                    doOnSwitchFront(isExternalAppDialogShowing);

                    if (mSplashBannerController != null) {
                        mSplashBannerController.onSwitchForeground();
                    }
                }
            }

            @Override
            public void onPause(Context context) {
                SLog.i(TAG, "onSwitchBackground");
                isAppInBackground = true;

                AdDrawGestureManager.getInstance().onPause();

                // Only the gesture manager is paused when there is no ad or order; timers keep
                // running then.
                if (mAd == null || mAd.getOrder() == null) {
                    return;
                }
                long endTime = System.currentTimeMillis();
                // Wall time since mStartShowTime is used unless the new countdown timer exists,
                // whose elapsed time excludes earlier pauses only to the precision of its 200 ms
                // ticks.
                long delta = endTime - mStartShowTime;
                if (countDownTimer != null) {
                    delta = countDownTimer.getElapsedTime();
                }
                doOnSwitchBackground(delta);

                SLog.i(TAG, "onSwitchBackground, mAd.type: " + mAd.type
                        + ", delta: " + delta
                        + ", mStartHomeTaskDelay: " + mStartHomeTaskDelay);
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_FORCE_CLOSE);
                }
                if (countDownRunnable != null && countDownRunnable.running) {
                    countDownRunnable.stop();
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                // Time left in the dialog window is timeout − (now − start), e.g. 10000 − 4000 =
                // 6000 ms.
                if (externalAppDialogTimeout > 0 && externalAppDialogStartTime > 0) {
                    externalAppDialogTimeLeft = (externalAppDialogTimeout
                            - System.currentTimeMillis() + externalAppDialogStartTime);
                }
                if (mSplashBannerController != null) {
                    mSplashBannerController.onSwitchBackground();
                }
                SLog.i(TAG, "onSwitchBackground, mAd.type: " + mAd.type + ", delta: " + delta
                        + ", externalAppDialogTimeout: " + externalAppDialogTimeout
                        + ", externalAppDialogStartTime: " + externalAppDialogStartTime
                        + ", externalAppDialogTimeLeft: " + externalAppDialogTimeLeft);
            }

        };
        ContextListenerHub.addListener(mFrontBackListener);
    }


    public void doWhenExternalDialogOpen() {
        // Opening a confirm dialog stops the countdown; the force close scheduled afterwards
        // becomes the only timer.
        cancelSplashAdCountdown();
    }

    private void processOpenExternalDialogSplashPause(int timeout) {
        SLog.i(TAG, "processOpenExternalDialogSplashPause, timeout: " + timeout
                + ", openExternalAppDialog: " + openExternalAppDialog);
        // Converts seconds to milliseconds, e.g. 10 gives 10000, and restarts the window from now
        // before cancelling the countdown and scheduling a force close at that window plus the
        // configured grace.
        externalAppDialogTimeout = timeout * 1000;
        externalAppDialogStartTime = System.currentTimeMillis();
        doWhenExternalDialogOpen();
        forceCloseSplash(externalAppDialogTimeout);
    }

    // 资源
    public void recycle() {
        // Marks the view recycled and unregisters the front/back listener first so no resume
        // restarts timers. The bitmap reference is dropped after a delay equal to the screen
        // height in milliseconds with a 1000 ms floor, e.g. 2340 ms on a 2340-pixel screen and
        // 1000 ms on an 800-pixel one.
        recycled = true;

        ContextListenerHub.removeListener(mFrontBackListener);

        if (bitmap != null && !bitmap.isRecycled()) {
            int delay = SplashConfigure.sScreenHeight > 1000 ? SplashConfigure.sScreenHeight : 1000;
            SLog.d(TAG, "recycle, delay: " + delay);
            AdCoreUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    recycleDelay();
                }
            }, delay);
        }

        if (viewHolderList != null) {
            viewHolderList.clear();
            viewHolderList = null;
        }
    }

    public void recycleDelay() {
        SLog.d(TAG, "recycle");
        // Only this view's reference is cleared; Bitmap.recycle is not called here.
        if (bitmap != null) {
            SLog.d(TAG, "recycle:" + bitmap);
            bitmap = null;
        }
    }

    /**
     * DetachedFromWindow 事件
     */
    @Override
    public void onDetachedFromWindow() {
        SLog.i(TAG, "onDetachedFromWindow");
        // Releases the interactive view and the banner whenever the view leaves the window,
        // whether or not doAdPlayEnd has run.
        AdDrawGestureManager.getInstance().releaseView(isAdSkiped, isAdClicked);
        if (mSplashBannerController != null) {
            mSplashBannerController.release();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (frameLayout == null) {
            return;
        }
        // Screen parameters are read again on attach and the image layout is updated only when
        // they changed.
        boolean reset = AdCoreUtils.initScreenParams(getContext());
        if (reset) {
            frameLayout.updateView();
        }
    }

    /**
     * Old-style countdown run on the cached thread pool: every 200 ms it computes the remaining
     * whole seconds, fires the 4 s and 2 s events once each, notifies the count, and dismisses the
     * splash at zero. stop and setTimeLife are read on the next loop pass, so stopping takes
     * effect within one sleep.
     */
    public class SplashCountDownRunnable implements Runnable {
        public boolean running = false;// 标记是否正在计数
        public long timeLife;// 闪屏的有效时间（毫秒）
        public long startTime;
        public boolean hasReachedFourSeconds = false;// 是否大于4s
        public boolean hasReachedTwoSeconds = false;// 是否大于2s

        public SplashCountDownRunnable(long timeLife) {
            super();
            this.timeLife = timeLife;
        }

        @Override
        public void run() {
            startTime = System.currentTimeMillis();
            running = true;

            // Upper bound for the displayed count, e.g. 5000 ms gives 5 so rounding never shows a
            // higher number than the full duration.
            int times = (int) (timeLife / 1000f);

            SLog.i(TAG, "CountDownRunnable, run, timeLifeInt: " + times);
            while (running && timeLife > 0 && startTime > 0) {
                long curTime = System.currentTimeMillis();
                float delta = (timeLife - curTime + startTime) / 1000f;
                // Adding 0.4 before rounding shows a second until less than 0.1 s of it remains.
                // With 5000 ms: after 700 ms 4.3 gives 5, after 1200 ms 3.8 gives 4, after 4700 ms
                // 0.3 gives 1, after 5100 ms −0.1 gives 0 and the splash is dismissed.
                int count = Math.round(delta + 0.4f);
                if (count > times) {
                    count = times;
                }
                SLog.i(TAG, "CountDownRunnable, delta: " + delta + ", count: "
                        + count + ", timeLife: " + timeLife);
                // The else branch means the 2 s event only fires on a pass where the count is 2 or
                // 3.
                if (count >= 4) {
                    if (!hasReachedFourSeconds) {
                        hasReachedFourSeconds = true;
                        EventCenter.getInstance().fireDebugEvent(29,
                                "splash play count greater than 4s.", null);
                        String localSelectId = mAd != null ? mAd.selectId : null;
                        EventCenter.getInstance().fireSplashCountDownGreaterThan4(localSelectId, SplashManager.getLaunchId());
                    }
                } else if (count >= 2) {
                    if (!hasReachedTwoSeconds) {
                        hasReachedTwoSeconds = true;
                        EventCenter.getInstance().fireDebugEvent(30,
                                "splash play count greater than 2s and less then 4s.", null);
                    }
                }
                // Count 0 ends the splash and the loop; notifyCountdown(0) is still sent on that
                // pass.
                if (count <= 0) {
                    count = 0;
                    dismissSplashImmediately();
                    running = false;
                }

                notifyCountdown(count);

                // 间隔200ms
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Cleared on exit so dismissSplashWithCountDownRunnable can submit the runnable again.
            running = false;
        }


        public synchronized void stop() {
            SLog.i(TAG, "CountDownRunnable stop");
            running = false;
        }

        public synchronized void setTimeLife(long timeLife) {
            this.timeLife = timeLife;
        }
    }

    /**
     * New-style countdown built on android.os.CountDownTimer, whose callbacks run on the looper of
     * the creating thread. It keeps the last remaining time so onPause can read elapsed time,
     * fires the 4 s and 2 s events once each and notifies the count every 200 ms.
     */
    public class SplashCountDownTimer extends CountDownTimer {
        public long timeLifeMillis;
        public long remainingMillis;
        public boolean hasReachedFourSeconds = false;// 是否大于4s
        public boolean hasReachedTwoSeconds = false;// 是否大于2s

        public SplashCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.timeLifeMillis = millisInFuture;
            remainingMillis = millisInFuture;
        }

        public final int secondsFromMillis(long millis) {
            // Rounds up to whole seconds, e.g. 4999 ms gives 5, 1 ms gives 1 and 0 gives 0, so the
            // count shows 0 only when no time remains.
            return Double.valueOf(Math.ceil(millis / 1000.0)).intValue();
        }

        @Override
        public void onFinish() {
            SLog.i(TAG, "SplashCountDownTimer onFinish");
            SplashManager.StateListener stateListener = SplashManager.getStateListener();
            if (stateListener != null) {
                stateListener.onStateReset();
            }
            dismissSplashImmediately();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            SLog.i(TAG, "SplashCountDownTimer millisUntilFinished：" + millisUntilFinished);
            remainingMillis = millisUntilFinished;
            // Passes total and remaining milliseconds to onCountdownTick before the count is
            // derived.
            onCountdownTick(timeLifeMillis, millisUntilFinished);
            int count = secondsFromMillis(millisUntilFinished);
            if (count >= 4) {
                if (!hasReachedFourSeconds) {
                    hasReachedFourSeconds = true;
                    EventCenter.getInstance().fireDebugEvent(29,
                            "splash play count greater than 4s.", null);
                    String localSelectId = mAd != null ? mAd.selectId : null;
                    EventCenter.getInstance().fireSplashCountDownGreaterThan4(localSelectId, SplashManager.getLaunchId());
                }
            } else if (count >= 2) {
                if (!hasReachedTwoSeconds) {
                    hasReachedTwoSeconds = true;
                    EventCenter.getInstance().fireDebugEvent(30,
                            "splash play count greater than 2s and less then 4s.", null);
                }
            }
            if (count <= 0) {
                count = 0;
            }
            notifyCountdown(count);
            // Dismissal happens on a tick at zero or in onFinish when the timer runs out.
            if (count == 0) {
                dismissSplashImmediately();
            }
        }

        public long getElapsedTime() {
            // Total minus the remaining time from the last tick, so it can lag by up to one 200 ms
            // tick; before any tick it is 0.
            return timeLifeMillis - remainingMillis;
        }
    }

    /**
     * 用于接收内部定时器倒计时结果。
     */
    public void onCountdownTick(long totalTimeMillis, long remainingTimeMillis) {
        // do nothing
    }

    public boolean isNeedMainPageInitFinish() {
        // Returns false here.
        return false;
    }

    /**
     * 跳过按钮和底部logo的展示
     */
    private void showSkipAndLogo() {
        // Lays out the skip view with the cached bottom margin only when the order does not hide
        // it, and wires both accessibility and normal clicks to onUserSkip. The bottom logo
        // follows the order's hide flag, and queued extra views are attached last.
        if (mAd == null || mAd.getOrder() == null) {
            SLog.w(TAG, "showSkipAndLogo, mAd == null || mAd.getOrder() == null");
            return;
        }

        boolean hideSplashSkip = mAd.getOrder().hideSplashSkip;
        SLog.d(TAG, "showSkipAndLogo, hideSplashSkip: " + hideSplashSkip);
        if (!hideSplashSkip) {
            mSplashLayout.layoutSkip(mBottomMargin, mAd.getIcon());
            mSkipImg = mSplashLayout.getSkipView();
            if (mSkipImg == null) {
                SLog.i(TAG, "showSkipAndLogo, mSkipImg got null");
            } else {
                if (!blockSkipAutoShow) {
                    mSkipImg.setVisibility(View.VISIBLE);
                }
                mSkipImg.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                    public boolean hasReportedSkipAction;

                    @Override
                    public boolean performAccessibilityAction(View host, int action, Bundle args) {
                        // 过滤无障碍点击Action事件
                        if (AccessibilityNodeInfo.ACTION_CLICK == action) {
                            // 只上报一次
                            if (!hasReportedSkipAction) {
                                hasReportedSkipAction = true;
                                SplashReporter2.getInstance().fillErrorCode(66);
                            }
                            // 控制是否忽略该事件
                            if (!SplashConfig.getInstance().isEnableSkippedByAccessibility()) {
                                return true;
                            }
                            mSkippedByAccessibility = true;
                        }
                        // 响应点击事件，最终会触发OnClickListener上注册的监听
                        return super.performAccessibilityAction(host, action, args);
                    }
                });
                mSkipImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The skip is wrapped in EventCollector's before and after calls so
                        // view-click collection sees it.
                        EventCollector.getInstance().onViewClickedBefore(v);
                        onUserSkip(mSkippedByAccessibility);
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
            }
        }

        mBottomLogo = mSplashLayout.getBottomLogoView();
        if (mBottomLogo == null) {
            SLog.i(TAG, "showSkipAndLogo, mBottomLogo got null");
        } else {
            boolean hideSplashLogo = mAd.getOrder().hideSplashLogo;
            SLog.d(TAG, "showSkipAndLogo, hideLogo: " + hideSplashLogo);
            if (hideSplashLogo) {
                mBottomLogo.setVisibility(View.GONE);
            } else {
                mBottomLogo.setVisibility(View.VISIBLE);
            }
        }

        // 其它额外添加的View
        if (!AdCoreUtils.isEmpty(viewHolderList)) {
            for (OtherViewHolder holder : viewHolderList) {
                mSplashLayout.addExtraView(holder);
            }
        }
    }

    /**
     * Only for cny11 and cny15 orders: the countdown stops when the end animation starts, and a
     * click is reported from the stored touch point. clickInfo "triggerMethod" 1 maps to 11, 2 to
     * 13, anything else or a missing map to 14; the report does nothing if a click was already
     * reported.
     */
    public void handleInteractiveEndAnimationStart(TadOrder order, Map<String, String> clickInfo) {
        if (TadUtil.isCny11Enabled(order) || TadUtil.isCny15Enabled(order)) {
            cancelSplashAdCountdown();
            String localClickId = AdCoreUtils.getUUID();
            int triggerMethod;
            if (clickInfo != null) {
                int type = TadUtil.parseInt(clickInfo.get("triggerMethod"), 0);
                if (type == 1) {
                    triggerMethod = 11;
                } else if (type == 2) {
                    triggerMethod = 13;
                } else {
                    triggerMethod = 14;
                }
            } else {
                triggerMethod = 14;
            }
            doReportClick(downX, downY, localClickId, triggerMethod, 1);
        }
    }

    /**
     * The success event is always reported, but only the first success while nothing else happened
     * marks the click. The bonus-page jump is posted to the UI thread, and when no bonus page
     * opens the bonus-page listener is removed.
     */
    public void handleInteractiveSuccess(int interactiveType) {
        if (mAd != null) {
            EventCenter.getInstance().fireGestureRecognizeSuccess(mAd.getOrder(), interactiveType);
        }
        if (!isAdClicked && !isAdPlayEndCalled && !isAdSkiped) {
            isAdClicked = true;
            isEnableDelayRemoveSplashUntilFinish = SplashConfig.getInstance().isEnableDelayRemoveSplashUntilPlayFinish();
            AdCoreUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!jumpToGestureBonusPage(true, null, interactiveType)) {
                        AdDrawGestureManager.getInstance().removeBonusPageListener(mGestureBonusPageListener);
                    }
                }
            }, 0L);
        }
    }

    /**
     * 互动完成后打开彩蛋页，彩蛋页不可用时打开落地页
     *
     * @param permited    互动是否成功
     * @param circles     点击坐标信息，包含DOWN_X，DOWN_Y
     * @param triggerType 触发方式
     */
    public boolean jumpToGestureBonusPage(boolean permited, Map<String, String> circles, int triggerType) {
        SLog.i(TAG, "jumpToGestureBonusPage");
        if (mAd == null || mAd.getOrder() == null) {
            SLog.w(TAG, "jumpToGestureBonusPage --> splashAdOrderInfo is null!!!");
            return false;
        }
        TadOrder order = mAd.getOrder();
        if (!TadUtil.isInteractiveOrder(order)) {// 只处理互动广告
            SLog.w(TAG, "jumpToGestureBonusPage --> is not valid gesture order");
            return false;
        }
        Context context = mContext;
        if (!(context instanceof Activity)) {// 彩蛋页依赖Activity
            SLog.w(TAG, "jumpToGestureBonusPage --> activity is null!!!");
            return false;
        }

        if (permited) {
            SLog.i(TAG, "jumpToGestureBonusPage --> openBonusPage draw gesture success");
        } else {
            SLog.i(TAG, "jumpToGestureBonusPage --> openBonusPage draw gesture failed");
        }

        int clickX = circles == null ? 0 : (int) (AdCoreUtils.getFloatFromString(circles.get("DOWN_X")));
        int clickY = circles == null ? 0 : (int) (AdCoreUtils.getFloatFromString(circles.get("DOWN_Y")));

        final String localClickId = AdCoreUtils.getUUID();
        // A failed gesture builds no params, so resources count as not ready and the landing page
        // opens instead.
        AdBonusPageParams params = permited ? buildAdBonusPageParams() : null;
        boolean isResReady = isGestureResReady(params);
        boolean openPageResult = isResReady && isPreloadReady();
        int tType = getTriggerMethod(triggerType, order);
        doReportClick(clickX, clickY, localClickId, tType, openPageResult ? 2 : 1);
        if (!openPageResult) {
            SLog.w(TAG, "jumpToGestureBonusPage --> openBonusPage failed: res not ready");
            SplashGestureReporter.reportBonusPageNotReady(mAd.getOrder());
            if (!isResReady) {
                // Missing params count as a disabled bonus page, so the not-enabled report is
                // sent.
                boolean bonusPageNotEnable = params == null ? true : !params.isBonusPageEnable();
                if (AdDrawGestureManager.getInstance().isEnableWebEastEgg() && !bonusPageNotEnable) {
                    SLog.w(TAG, "eggpage res is not exit.");
                    SplashGestureReporter.reportBonusPageNotExit(mAd.getOrder());
                } else {
                    SLog.w(TAG, "eggpage is not enable.");
                    SplashGestureReporter.reportBonusPageNotEnable(mAd.getOrder());
                }
            }
        } else {
            if (TadUtil.isEasterEggPageEnabled(order)
                    && SplashConfig.getInstance().isEnableDelayRemoveSplashUntilPlayFinish()) {
                // 保留开屏画面，只取消强制关闭
                mHandler.removeMessages(MSG_FORCE_CLOSE);
            } else {
                isEnableDelayRemoveSplashUntilFinish = false;
                dismissSplashImmediately();
            }
            if (AdDrawGestureManager.getInstance().openBonusPage(context, params)) {
                ClickLinkReportHelper.reportClickLink(order, 2);
                AdDrawGestureManager.getInstance().addBonusPageListener(mGestureBonusPageListener);// 监听彩蛋页展示逻辑
                onOpenBonusPage();
                SLog.i(TAG, "jumpToGestureBonusPage --> openBonusPage");
                return true;
            } else {
                // The splash is dismissed and control falls through to the landing-page jump
                // below.
                dismissSplashImmediately();
            }
        }
        // 彩蛋页未打开，走普通点击跳转落地页
        jumpToAdLandingPage(mAd.getUrl(), false, localClickId, tType, 1);
        SLog.i(TAG, "jumpToGestureBonusPage --> openBonusPage fail, do normal click");
        return false;
    }

    /**
     * Ready when an easter-egg-page order has an H5 URL or a valid-gesture order has a local video
     * path; null params are never ready.
     */
    private boolean isGestureResReady(AdBonusPageParams params) {
        if (params == null) {
            return false;
        }
        return (TadUtil.isEasterEggPageEnabled(mAd.getOrder()) && !TextUtils.isEmpty(params.getH5Url()))
                || (TadUtil.hasValidGesture(mAd.getOrder()) && !TextUtils.isEmpty(params.getLocalVideoUrl()));
    }

    /**
     * 预加载资源是否就绪
     * 只针对WebView预加载的资源
     */
    private boolean isPreloadReady() {
       // Only easter-egg-page orders wait for the WebView preload; all other orders count as
       // ready.
       if (mAd != null && TadUtil.isEasterEggPageEnabled(mAd.getOrder())) {
           return AdDrawGestureManager.getInstance().isPreloadReady();
       }
       return true;
    }

    /**
     * 彩蛋落地页打开后回调
     */
    public void onOpenBonusPage() {
    }

    private void hideSkipView() {
        SLog.i(TAG, "hideSkipView");
        // Does nothing before showSkipAndLogo has found a skip view.
        if (mSkipImg == null) {
            return;
        }
        // Captures the current view, so the posted hide applies to it even if mSkipImg changes
        // before the 50 ms delay passes.
        final View skipImg = mSkipImg;
        AdCoreUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SLog.i(TAG, "do hide skip view.");
                skipImg.setVisibility(View.GONE);
            }
        }, 50L);
    }
}
