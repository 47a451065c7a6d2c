/*
 * Keeps one shared manager that owns a line-drawing GestureOverlayView and at most one each of a
 * shake view, a long-press view and a generic interactive view, and is registered as the listener
 * of every one of them. The create methods store the gesture config in mGestureInfo, attach the
 * view full-size to a parent and start it, sometimes after a delay. onPause, onResume,
 * stopInteractive and releaseView then act on every child that exists. Callbacks from the children
 * are passed on to the registered listener sets, and the same manager relays bonus-page and
 * confirm-dialog events to their own sets. It also preloads a web easter-egg controller into a
 * static field, and fetchWebviewController hands that controller out once. releaseView does its
 * work only once, and only setReleasedViewStatus(false) lets it run again.
 */
package com.tencent.ams.adcore.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.GestureStroke;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.ams.adcore.data.AdCoreItem;
import com.tencent.ams.adcore.gesture.bonus.AdBonusPageActivity;
import com.tencent.ams.adcore.gesture.bonus.AdBonusPageParams;
import com.tencent.ams.adcore.interactive.IInteractiveView;
import com.tencent.ams.adcore.interactive.ILightInteractive;
import com.tencent.ams.adcore.interactive.InteractiveRuleDesc;
import com.tencent.ams.adcore.interactive.LightInteractiveException;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;
import com.tencent.ams.adcore.interactive.LightInteractiveUtils;
import com.tencent.ams.adcore.interactive.longpress.LongPressInteractiveView;
import com.tencent.ams.adcore.interactive.olympic.OlympicShakeInteractiveView;
import com.tencent.ams.adcore.interactive.shakescroll.ShakeScrollInteractiveView;
import com.tencent.ams.adcore.interactive.toolbox.EasterEggWebView;
import com.tencent.ams.adcore.interactive.toolbox.InteractiveEastEggController;
import com.tencent.ams.adcore.interactive.toolbox.InteractiveViewInfo;
import com.tencent.ams.adcore.interactive.toolbox.WebEastEggController;
import com.tencent.ams.adcore.interactive.view.AuraIconFlipInteractiveView;
import com.tencent.ams.adcore.interactive.view.AuraIconTwistInteractiveView;
import com.tencent.ams.adcore.interactive.view.FlipCardInteractiveView;
import com.tencent.ams.adcore.interactive.view.HalfArcTiltInteractiveView;
import com.tencent.ams.adcore.interactive.view.OlympicSlideInteractiveView;
import com.tencent.ams.adcore.interactive.view.OlympicTwistInteractiveView;
import com.tencent.ams.adcore.interactive.view.RedEnvelopeRainInteractiveView;
import com.tencent.ams.adcore.interactive.view.ShakeAndClickInteractiveView;
import com.tencent.ams.adcore.interactive.view.SlideSplashInteractiveView;
import com.tencent.ams.adcore.interactive.view.SlopeCardInteractiveView;
import com.tencent.ams.adcore.interactive.view.SlopeSlideInteractiveView;
import com.tencent.ams.adcore.interactive.view.TwistInteractiveView;
import com.tencent.ams.adcore.interactive.view.WorldCupSlideInteractiveView;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.fusion.widget.animatorview.AnimatorView;
import com.tencent.ams.fusion.widget.utils.ViewUtils;
import com.tencent.ams.music.widget.SensorType;
import com.tencent.ams.music.widget.ShakeScrollConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 线条手势及各类轻互动视图的管理
 */
public class AdDrawGestureManager implements GestureOverlayView.OnGestureListener,
        GestureOverlayView.OnGesturePerformedListener, LightInteractiveListener {

    private static final String TAG = "QAdDrawGestureManager";

    /**
     * Lazily created by the synchronized getInstance, and never reset in this class, so every
     * caller shares the same views, listener sets and timers.
     */
    private static AdDrawGestureManager mInstance;
    /**
     * Created by createDrawGestureView and kept disabled until an MSG_ENABLE_DRAW message runs on
     * the main looper. releaseView detaches it and sets it to null, and a later create then builds
     * a new one.
     */
    private GestureOverlayView mDrawGestureView;
    /**
     * The config passed to the most recent create call. Whichever create method ran last
     * overwrites it. Enable timing, gesture hit checks, vibration and countDown all read it.
     */
    private AdGestureInfo mGestureInfo;
    /**
     * Wall-clock time set in onGestureStarted. isGestureTimeValid subtracts it from the current
     * time to measure how long the stroke took.
     */
    private long mGestureStartTime;
    private MotionEvent mGestureStartMotionEvent;
    /**
     * Total ad lifetime in milliseconds. countDown subtracts endTime * 1000 from it and divides
     * the result by 1000.
     */
    private long mTimeLife;
    /**
     * Makes releaseView do its work only once. The only way to clear it is
     * setReleasedViewStatus(false).
     */
    private boolean mIsReleasedView;

    /**
     * Copy-on-write sets let a dispatch loop iterate over a snapshot, so a listener may add or
     * remove itself during a callback without ConcurrentModificationException. Adding the same
     * listener twice keeps one entry.
     */
    private Set<AdDrawGestureListener> mDrawGestureListeners = new CopyOnWriteArraySet<>();
    private Set<LightInteractiveListener> mLightInteractiveListeners = new CopyOnWriteArraySet<>();
    private Set<AdDrawGestureBonusPageListener> mBonusPageListeners = new CopyOnWriteArraySet<>();
    private Set<AdConfirmDialogListener> mConfirmDialogListeners = new CopyOnWriteArraySet<>();
    /**
     * Only one instance is kept. A second create call moves the existing view to the new parent
     * and builds nothing.
     */
    private OlympicShakeInteractiveView mOlympicShakeInteractiveView;// 摇一摇互动样式
    private LongPressInteractiveView mLongPressInteractiveView;// 画面长按互动样式

    // 扭一扭/滑一滑/卡片翻转/卡片滑动
    private IInteractiveView<View> mInteractiveView;

    /**
     * Makes onEastEggPlayFinish fire at most once per bonus page. It is set by
     * dispatchEastEggPlayFinish and cleared by a successful openBonusPage and by releaseEasterEgg.
     */
    private boolean isEastEggPlayFinished = false;

    /**
     * The handler compares msg.what only against MSG_ENABLE_DRAW, so this value and any other
     * value disable the overlay.
     */
    private static final int MSG_ENABLE_DRAW = 1;
    private static final int MSG_DISABLE_DRAW = 2;

    /**
     * Converted to pixels with dip2px before it becomes the stroke width.
     */
    private static final int DEFAULT_PATH_WIDTH_DP = 8;
    /**
     * Passed to LightInteractiveUtils.vibrate after a matching stroke, unless
     * gestureInfo.forbidVibrate is set.
     */
    private static final int DEFAULT_VIBRATE_DURATION = 200;
    /**
     * Used when gestureInfo is null or has an empty color, and parsed with Color.parseColor.
     */
    private static final String DEFAULT_PAINT_COLOR = "#FF6022";

    /**
     * Map keys written by buildExtra and read back for Event_CLOSE. The values there must be an
     * Integer and a Long.
     */
    private static final String KEY_CAUSE = "cause";
    private static final String KEY_DURATION = "duration";

    /**
     * When true, the shake view waits for startTime before it starts, and countDown is allowed to
     * stop interactions.
     */
    private boolean mCnyOptimizationEnable = false;
    /**
     * Static and volatile so a controller built by a main-thread preload can be seen from any
     * thread. fetchWebviewController takes it out, and releaseEasterEgg clears it.
     */
    private static volatile WebEastEggController mController;
    /**
     * The only pending delayed start that is tracked. A new startLightInteractive call and
     * releaseView both cancel it.
     */
    private ScheduledFuture mStartScheduledFuture = null;

    /**
     * Bound to the main looper, so enabling or disabling the overlay always happens on the UI
     * thread, whichever thread sent the message. Runnables posted by preloadWebView also run here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Acts only when the enabled state really changes. Two enable messages in a row
            // therefore produce one onGestureViewAdded, and a disable on an already-disabled
            // overlay does nothing.
            boolean enable = msg.what == MSG_ENABLE_DRAW;
            if (mDrawGestureView != null && mDrawGestureView.isEnabled() != enable) {
                if (enable) {
                    // Listeners are told before setEnabled flips the state.
                    dispatchDraweGestureViewAdded();
                } else {
                    dispatchDraweGestureViewRemoved();
                }
                mDrawGestureView.setEnabled(enable);
                SLog.i(TAG, "mHandler mDrawGestureView.setEnabled:" + enable);
            }
        }
    };

    /**
     * Keys of the map that makeClickInfo builds from the first and last points of a stroke.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickInfo {
        String DOWN_X = "DOWN_X";
        String DOWN_Y = "DOWN_Y";
        String UP_X = "UP_X";
        String UP_Y = "UP_Y";
    }

    /**
     * Event codes handled by dispatchBonusPageEvent. Every value from 1 to 17 has its own branch
     * there, and any other code is ignored.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BonusPageEvent {
        int Event_Playing_Action_Click = 1;
        int Event_End_Action_Click = 2;
        int Event_Replay_Click = 3;
        int Event_Auto_Open_LandingPage = 4;
        int Event_Mute_Click = 5;
        int Event_Skip_Click = 6;
        int Event_DESTROY = 7;
        int Event_Play_Start = 8;
        int Event_Play_Finish = 9;
        int Event_Play_NotFinish = 10;
        int Event_Playing_Fullscreen_Action_Click = 11;
        int Event_CLOSE = 12;
        int Event_Page_Play_Finish = 13;
        int Event_Page_Ready = 14;
        int Event_Page_Start = 15;
        int Event_Page_TransitStart = 16;
        int Event_Page_Open = 17;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayNotFinishCause {
        int Cause_Play_Failed = 1;
        int Cause_User_Skip = 2;
        int Cause_Action_Click = 3;
        int Cause_Time_Out = 4;
    }

    /**
     * Status codes switched on in dispatchConfirmDialogStatus. Any other value matches no case and
     * is dropped.
     */
    public @interface ConfirmDialogStatus {
        int CONFIRM = 0;
        int CANCEL = 1;
        int SHOW = 2;
    }

    /**
     * Synchronized lazy creation. Together with the private constructor, this means there is only
     * ever one instance.
     */
    public static synchronized AdDrawGestureManager getInstance() {
        if (mInstance == null) {
            mInstance = new AdDrawGestureManager();
        }
        return mInstance;
    }

    private AdDrawGestureManager() {
    }

    @Override
    public void onGesture(GestureOverlayView overlay, MotionEvent event) {
        // no-op
    }

    /**
     * Tells the draw listeners first, then records the start time and the event for the length
     * check in onGestureEnded.
     */
    @Override
    public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
        SLog.i(TAG, "onGestureStarted event:" + event);
        dispatchDrawGestureStartEvent();
        mGestureStartTime = System.currentTimeMillis();
        mGestureStartMotionEvent = event;
    }

    @Override
    public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {
        SLog.i(TAG, "onGestureCancelled");
    }

    /**
     * A stroke shorter than the configured minimum ends here without any result event. For
     * example, with a minimum of 300 ms, a 120 ms stroke is ignored. Otherwise the drawn gesture
     * is matched and the result is sent out.
     */
    @Override
    public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
        SLog.i(TAG, "onGestureEnded event:" + event);
        if (!isGestureTimeValid()) {
            SLog.w(TAG, "onGestureEnded: not respond result");
            return;
        }
        if (overlay != null) {
            checkGestureResult(overlay.getGesture());
        }
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        // no-op
    }

    /**
     * In milliseconds. countDown reads it, and it has no effect unless CNY optimization is on.
     */
    public void setTimeLife(long timeLife) {
        mTimeLife = timeLife;
    }

    /**
     * Schedules enabling and disabling of the overlay, with both delays counted from this call.
     * For example, startTime 3 and endTime 8 enable the overlay after 3000 ms and disable it after
     * 8000 ms. A negative startTime is treated as 0.
     */
    public void startEnableAfterAdShow(boolean isCloudGame) {
        SLog.i(TAG, "startEnableDrawAfterAdShow");
        // Without a config nothing is scheduled, so an overlay created earlier stays disabled.
        if (mGestureInfo == null) {
            return;
        }
        // For cloud games the overlay is enabled at once, and no disable is scheduled.
        if (isCloudGame) {
            mHandler.sendEmptyMessage(MSG_ENABLE_DRAW);
            return;
        }
        int delaySecond = mGestureInfo.startTime > 0 ? mGestureInfo.startTime : 0;
        mHandler.sendEmptyMessageDelayed(MSG_ENABLE_DRAW, delaySecond * 1000L);
        SLog.i(TAG, "startEnableDrawAfterAdShow: enable draw in " + delaySecond + "s later");
        // The overlay is disabled only when endTime is positive and later than startTime.
        // Otherwise it stays enabled until stopInteractive or releaseView.
        if (mGestureInfo.endTime > 0 && mGestureInfo.endTime > mGestureInfo.startTime) {
            mHandler.sendEmptyMessageDelayed(MSG_DISABLE_DRAW, mGestureInfo.endTime * 1000L);
            SLog.i(TAG,
                    "startEnableDrawAfterAdShow: disable draw in " + mGestureInfo.endTime + "s later");
        }
    }

    /**
     * Resets the play-finished latch, drops the preloaded controller and removes all bonus-page
     * listeners. The views and the other listener sets are left as they are.
     */
    public void releaseEasterEgg() {
        isEastEggPlayFinished = false;
        mController = null;
        if (mBonusPageListeners != null) {
            mBonusPageListeners.clear();
        }
    }

    /**
     * 释放View
     */
    public void releaseView(boolean release, boolean isCloudGame) {
        // Tears down every view, timer and listener set except the bonus-page and confirm-dialog
        // listeners. The release flag passed in goes on to each child's release call.
        SLog.i(TAG, "releaseView");
        // A second call does nothing until setReleasedViewStatus(false) is called.
        if (mIsReleasedView) {
            SLog.i(TAG, "releaseView: already released");
            return;
        }

        // The flag is set first, so if a callback fired during the teardown calls releaseView
        // again, that call returns early.
        setReleasedViewStatus(true);
        // Cancelling with interruption stops a delayed startLightInteractive from running on a
        // view that is about to be released.
        if (mStartScheduledFuture != null) {
            mStartScheduledFuture.cancel(true);
            mStartScheduledFuture = null;
        }
        // Stops every child view while the fields still point to them. Without this, the null
        // checks below would find nothing left to stop.
        stopInteractive();
        // Both listeners are removed before the overlay is detached, so it can no longer call back
        // into this manager.
        if (mDrawGestureView != null) {
            mDrawGestureView.removeOnGestureListener(this);
            mDrawGestureView.removeOnGesturePerformedListener(this);
            ViewGroup parent = (ViewGroup) mDrawGestureView.getParent();
            if (parent != null) {
                parent.removeView(mDrawGestureView);
            }
            mDrawGestureView = null;
        }

        if (mDrawGestureListeners != null) {
            mDrawGestureListeners.clear();
        }
        if (mOlympicShakeInteractiveView != null) {
            mOlympicShakeInteractiveView.release(release);
            mOlympicShakeInteractiveView = null;
        }

        if (mLongPressInteractiveView != null) {
            mLongPressInteractiveView.release(release);
            mLongPressInteractiveView = null;
        }

        // Only the generic interactive view is given the cloud-game flag when it is released.
        if (mInteractiveView != null) {
            mInteractiveView.release(release, isCloudGame);
            mInteractiveView = null;
        }

        if (mLightInteractiveListeners != null) {
            mLightInteractiveListeners.clear();
        }
        // Removes pending enable and disable messages, including the one stopInteractive queued
        // above. It also removes preload runnables that were posted but have not run yet.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Must be called with false before a later releaseView can tear down again.
     */
    public void setReleasedViewStatus(boolean released) {
        mIsReleasedView = released;
    }

    /**
     * Returns true only when a new overlay was built and added. It returns false for a null config
     * or parent, for an overlay that already exists (which is moved to the new parent instead),
     * and when building throws.
     */
    public boolean createDrawGestureView(Context context, ViewGroup parent, final AdGestureInfo gestureInfo) {
        if (gestureInfo == null || parent == null) {
            return false;
        }
        if (mDrawGestureView != null) {
            changeViewContainer(mDrawGestureView, parent);
            return false;
        }
        SLog.i(TAG, "createDrawGestureView - gestureInfo（startTime:" + gestureInfo.startTime
                + ", endTime:" + gestureInfo.endTime + ", color:" + gestureInfo.color
                + ", distance:" + gestureInfo.distance + ", points:" + gestureInfo.points + ")");
        // The config is stored before the overlay is built, so it stays in place even if building
        // fails and false is returned.
        mGestureInfo = gestureInfo;
        try {
            mDrawGestureView = new GestureOverlayView(context);
            // A single stroke per gesture is what makeClickInfo relies on when it reads only the
            // first stroke.
            mDrawGestureView.setGestureStrokeType(GestureOverlayView.GESTURE_STROKE_TYPE_SINGLE);
            mDrawGestureView.setGestureColor(getGestureColor(gestureInfo));
            // The uncertain color is the same as the final color, so the stroke does not change
            // color while it is drawn.
            mDrawGestureView.setUncertainGestureColor(getGestureColor(gestureInfo));
            mDrawGestureView.setGestureStrokeWidth(AdCoreUtils.dip2px(DEFAULT_PATH_WIDTH_DP));
            // With no fade, the drawn line stays on screen after the finger lifts.
            mDrawGestureView.setFadeOffset(0);
            mDrawGestureView.setFadeEnabled(false);
            // Starts disabled. Touches are ignored until the handler receives MSG_ENABLE_DRAW from
            // startEnableAfterAdShow.
            mDrawGestureView.setEnabled(false);
            // This manager receives the stroke start and end callbacks. onGestureEnded is where a
            // drawn stroke is checked and reported.
            mDrawGestureView.addOnGestureListener(this);
            mDrawGestureView.addOnGesturePerformedListener(this);
            final ViewGroup.LayoutParams mDrawGestureLayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            parent.addView(mDrawGestureView, mDrawGestureLayoutParams);
            return true;
        } catch (Exception ex) {
            SLog.e(TAG, "createVideoAdView --> failed! exception = " + ex.getMessage());
            return false;
        }
    }

    /**
     * Builds the shake view, adds it full-size to the parent and starts it. It returns true when a
     * new view was created.
     */
    public boolean createOlympicShakeView(Context context, ViewGroup parent,
                                          final AdGestureInfo gestureInfo, final AdEasterEggInfo easterEggInfo,
                                          LightInteractiveListener lightInteractiveListener) {
        if (gestureInfo == null) {
            return false;
        }
        // An existing shake view is moved to the new parent and nothing else happens, so the
        // caller's listener is not added on this path.
        if (mOlympicShakeInteractiveView != null) {
            changeViewContainer(mOlympicShakeInteractiveView, parent);
            return false;
        }
        mGestureInfo = gestureInfo;
        // The caller's listener joins the fan-out set. The view itself reports only to this
        // manager, which then forwards to the set.
        addLightInteractiveListener(lightInteractiveListener);
        mOlympicShakeInteractiveView = new OlympicShakeInteractiveView(context);
        final FrameLayout.LayoutParams mOlympicShakeInteractiveLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(mOlympicShakeInteractiveView, mOlympicShakeInteractiveLayoutParams);
        mOlympicShakeInteractiveView.setLightInteractiveListener(this);
        mOlympicShakeInteractiveView.setRuleDesc(gestureInfo);

        // With CNY optimization on, the start waits gestureInfo.startTime seconds. Otherwise the
        // view starts immediately.
        if (isCnyOptimizationEnable()) {
            startLightInteractive(mOlympicShakeInteractiveView, gestureInfo);
        } else {
            mOlympicShakeInteractiveView.startLightInteractive();
        }
        return true;
    }

    /**
     * Returns false when either config is null, or when a long-press view already exists, which is
     * moved to the new parent instead.
     */
    public boolean createLongPressInteractiveView(Context context, ViewGroup parent,
                                                  final AdGestureInfo gestureInfo, final AdEasterEggInfo easterEggInfo,
                                                  LightInteractiveListener lightInteractiveListener) {
        if (gestureInfo == null || easterEggInfo == null) {
            return false;
        }
        if (mLongPressInteractiveView != null) {
            changeViewContainer(mLongPressInteractiveView, parent);
            return false;
        }
        mGestureInfo = gestureInfo;
        addLightInteractiveListener(lightInteractiveListener);
        mLongPressInteractiveView = new LongPressInteractiveView(context);
        final FrameLayout.LayoutParams mLongPressInteractiveLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(mLongPressInteractiveView, mLongPressInteractiveLayoutParams);
        mLongPressInteractiveView.setLightInteractiveListener(this);
        mLongPressInteractiveView.setRuleDesc(gestureInfo);
        // The long-press view always starts through the delayed path, whatever the CNY setting.
        startLightInteractive(mLongPressInteractiveView, gestureInfo);
        return true;
    }

    /**
     * 新增互动在最顶层
     */
    public boolean addInteractiveView(Context context, FrameLayout parent, AdCoreItem item,
                                      LightInteractiveListener listener, AnimatorView.ViewShowOnTop[] viewsShowOnTopOfInteractiveView) throws LightInteractiveException {
        // Builds the interactive view chosen by item.cnyDisplayType, adds it on top of the parent
        // and starts it. LightInteractiveException is declared in the signature and passed on to
        // the caller.
        SLog.i(TAG, "addInteractiveView");
        if (item == null || item.gestureInfo == null) {
            SLog.w(TAG, "order info is empty.");
            return false;
        }
        // If a view already exists it is re-parented. When it already sits in this parent,
        // changeViewContainer leaves it where it is.
        if (mInteractiveView != null && mInteractiveView.getInteractiveView() != null) {
            SLog.w(TAG, "view exits, change the view on top.");
            changeViewContainer(mInteractiveView.getInteractiveView(), parent);
            return false;
        }
        final AdGestureInfo gestureInfo = item.gestureInfo;
        // May tell the caller's listener directly, before that listener is added to the fan-out
        // set below.
        checkGestureInfo(gestureInfo, listener);
        SLog.i(TAG, "createInteractiveView - gestureInfo（startTime:"
                + gestureInfo.startTime + ", endTime:" + gestureInfo.endTime
                + ", color:" + gestureInfo.color + ", distance:" + gestureInfo.distance
                + ", points:" + gestureInfo.points + ")");
        mGestureInfo = gestureInfo;
        addLightInteractiveListener(listener);

        // By the time creation can fail, the config has already been stored and the listener
        // added. An unsupported type therefore returns false with both of them still in place.
        mInteractiveView = createInteractiveView(context, item);
        if (mInteractiveView == null || mInteractiveView.getInteractiveView() == null) {
            SLog.i(TAG, "interactive view create failure.");
            return false;
        }

        View viewInteractive = mInteractiveView.getInteractiveView();
        // Full-size layout params are applied only when the view has none of its own.
        if (viewInteractive.getLayoutParams() == null) {
            viewInteractive.setLayoutParams(
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // 将视图放在顶层
        parent.addView(viewInteractive);
        // Collects the order, its configs and the views that must stay above this one into a
        // single description, which is passed to the view before it starts.
        InteractiveRuleDesc interactiveRuleDesc = new InteractiveRuleDesc();
        interactiveRuleDesc.order = item;
        interactiveRuleDesc.gestureInfo = gestureInfo;
        interactiveRuleDesc.easterEggInfo = item.easterEggInfo;
        interactiveRuleDesc.slideHotRect = item.slideRect;
        interactiveRuleDesc.imageListAnimation = item.imageListAnimation;
        interactiveRuleDesc.viewsShowOnTopOfInteractiveView = viewsShowOnTopOfInteractiveView;
        interactiveRuleDesc.flipCardInfo = item.flipCardInfo;
        interactiveRuleDesc.safetyCreativeElements = item.safetyCreativeElements;
        interactiveRuleDesc.componentPositionInfo = item.componentPositionInfo;
        mInteractiveView.setRuleDesc(interactiveRuleDesc);
        // Routes all view callbacks through this manager, so the success path can bind controller
        // info first.
        mInteractiveView.setLightInteractiveListener(this);
        startLightInteractive(mInteractiveView, gestureInfo);
        return true;
    }

    /**
     * Cancels any earlier pending start. A startTime of 0 starts the view on the calling thread.
     * Otherwise the start runs on the worker pool after startTime * 1000 ms, for example 2000 ms
     * for a startTime of 2.
     */
    private void startLightInteractive(ILightInteractive interactiveView, AdGestureInfo gestureInfo) {
        if (interactiveView == null || gestureInfo == null) {
            return;
        }

        // The future is not cleared here. When the start below is immediate, it still refers to
        // the cancelled task.
        if (mStartScheduledFuture != null) {
            mStartScheduledFuture.cancel(true);
        }

        // 延时处理
        long delayTime = gestureInfo.startTime * 1000L;
        if (delayTime == 0) {
            interactiveView.startLightInteractive();
        } else {
            // The delayed start runs on a pool thread, not on the main thread.
            mStartScheduledFuture = WorkThreadManager.getInstance().getScheduledThreadPool().schedule(new Runnable() {
                @Override
                public void run() {
                    interactiveView.startLightInteractive();
                }
            }, delayTime, TimeUnit.MILLISECONDS);
        }

    }

    /**
     * 将视图移到指定的父容器中
     */
    private void changeViewContainer(View view, ViewGroup parent) {
        // Moves a view to the given parent with MATCH_PARENT params. It does nothing when either
        // argument is null or the view is already in that parent.
        if (view == null || parent == null) {
            return;
        }

        final ViewGroup mDrawGestureViewParent = (ViewGroup) view.getParent();
        // 父容器一致，直接return
        if (mDrawGestureViewParent == parent) {
            return;
        }

        // The view must leave its old parent first, because addView throws IllegalStateException
        // for a view that already has one.
        if (mDrawGestureViewParent != null) {
            mDrawGestureViewParent.removeView(view);
        }
        parent.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Null listeners are ignored. These listeners get stroke start, stroke result and overlay
     * enabled or disabled events.
     */
    public void addDrawGestureListener(AdDrawGestureListener listener) {
        if (listener == null) {
            return;
        }
        mDrawGestureListeners.add(listener);
    }

    public void removeDrawGestureListener(AdDrawGestureListener listener) {
        if (listener == null) {
            return;
        }
        mDrawGestureListeners.remove(listener);
    }

    public void addLightInteractiveListener(LightInteractiveListener listener) {
        if (listener == null) {
            return;
        }
        mLightInteractiveListeners.add(listener);
    }

    /**
     * Removes a listener that was added with addLightInteractiveListener. Null is ignored.
     */
    public void removeGyrosGestureListener(LightInteractiveListener listener) {
        if (listener == null) {
            return;
        }
        mLightInteractiveListeners.remove(listener);
    }

    /**
     * Bonus-page listeners are also cleared on Event_DESTROY and by releaseEasterEgg.
     */
    public void addBonusPageListener(AdDrawGestureBonusPageListener listener) {
        if (listener == null) {
            return;
        }
        mBonusPageListeners.add(listener);
    }

    public void removeBonusPageListener(AdDrawGestureBonusPageListener listener) {
        if (listener == null) {
            return;
        }
        mBonusPageListeners.remove(listener);
    }

    /**
     * Called from onGestureStarted before the start time is recorded.
     */
    private void dispatchDrawGestureStartEvent() {
        if (mDrawGestureListeners != null) {
            for (AdDrawGestureListener listener : mDrawGestureListeners) {
                if (listener != null) {
                    listener.onGestureStart();
                }
            }
        }
    }

    /**
     * extra is null when the gesture has no usable stroke points.
     */
    private void dispatchDrawGestureResultEvent(boolean result, Map extra) {
        if (mDrawGestureListeners != null) {
            for (AdDrawGestureListener listener : mDrawGestureListeners) {
                if (listener != null) {
                    listener.onGestureResult(result, extra);
                }
            }
        }
    }

    /**
     * Sent from the handler only when the overlay goes from disabled to enabled.
     */
    private void dispatchDraweGestureViewAdded() {
        if (mDrawGestureListeners != null) {
            for (AdDrawGestureListener listener : mDrawGestureListeners) {
                if (listener != null) {
                    listener.onGestureViewAdded();
                }
            }
        }
    }

    private void dispatchDraweGestureViewRemoved() {
        if (mDrawGestureListeners != null) {
            for (AdDrawGestureListener listener : mDrawGestureListeners) {
                if (listener != null) {
                    listener.onGestureViewRemoved();
                }
            }
        }
    }

    /**
     * Measures the time since onGestureStarted against the configured minimum. A minimum of 0 or
     * less turns the check off. For example, a minimum of 200 ms and a stroke of 350 ms pass,
     * while 150 ms fails.
     */
    private boolean isGestureTimeValid() {
        long clickTime = System.currentTimeMillis() - mGestureStartTime;
        long clickMinTime = AdCoreConfig.getInstance().getGestureClickMinTime();
        SLog.w(TAG, "isGestureTimeValid, clickTime:" + clickTime + ", clickMinTime:" + clickMinTime);

        if (clickMinTime > 0 && clickTime < clickMinTime) {
            return false;
        }
        return true;
    }

    /**
     * Vibrates only on a hit, and only when vibration is not forbidden. The result is sent out
     * either way, together with the stroke's first and last coordinates.
     */
    private void checkGestureResult(Gesture gesture) {
        boolean isSuccess = AdGestureUtils.checkGestureHit(gesture, mGestureInfo);
        if (isSuccess) {
            if (mGestureInfo != null && !mGestureInfo.forbidVibrate) {
                LightInteractiveUtils.vibrate(DEFAULT_VIBRATE_DURATION);
            }
        }
        Map<String, String> clickInfo = makeClickInfo(gesture);
        dispatchDrawGestureResultEvent(isSuccess, clickInfo);
        SLog.i(TAG, "checkGestureResult: " + (isSuccess ? "匹配成功" : "匹配失败"));
    }

    /**
     * GestureStroke.points holds x and y values one after the other. For points [10, 20, 30, 40,
     * 50, 60], DOWN is (10, 20) and UP is (50, 60). The method returns null when there is no
     * gesture, no stroke, or fewer than two values.
     */
    private Map<String, String> makeClickInfo(Gesture gesture) {
        if (gesture == null) {
            return null;
        }

        ArrayList<GestureStroke> strokes = gesture.getStrokes();
        if (strokes == null || strokes.size() == 0) {
            SLog.w(TAG, "onGesturePerformed: empty strokes");
            return null;
        }

        // 这里简化处理，一根线条
        final GestureStroke stroke = strokes.get(0);
        if (stroke == null || stroke.points == null || stroke.points.length < 2) {
            return null;
        }

        float x1 = stroke.points[0];
        float y1 = stroke.points[1];

        float x2 = stroke.points[stroke.points.length - 2];
        float y2 = stroke.points[stroke.points.length - 1];

        Map<String, String> event = new HashMap<String, String>();
        event.put(ClickInfo.DOWN_X, String.valueOf(x1));
        event.put(ClickInfo.DOWN_Y, String.valueOf(y1));
        event.put(ClickInfo.UP_X, String.valueOf(x2));
        event.put(ClickInfo.UP_Y, String.valueOf(y2));
        return event;
    }

    /**
     * Parses the configured color, or the default when none is set. A color string that fails to
     * parse gives -1, which Android reads as opaque white.
     */
    private int getGestureColor(AdGestureInfo gestureInfo) {
        int color = -1;
        String defaultColor = DEFAULT_PAINT_COLOR;
        if (gestureInfo != null && !TextUtils.isEmpty(gestureInfo.color)) {
            defaultColor = gestureInfo.color;
        }

        try {
            color = Color.parseColor(defaultColor);
        } catch (Exception e) {
            SLog.w(TAG, "getGestureColor fail: " + gestureInfo.color);
            return -1;
        }
        return color;
    }

    /**
     * onClick and the LightInteractiveListener callbacks below pass each event to every registered
     * light-interactive listener, in the order the set iterates.
     */
    @Override
    public void onClick() {
        SLog.i(TAG, "onClick");
        if (mLightInteractiveListeners != null) {
            for (LightInteractiveListener listener : mLightInteractiveListeners) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        }
    }

    @Override
    public void onInteractiveStart(int interactiveType) {
        if (mLightInteractiveListeners != null) {
            for (LightInteractiveListener listener : mLightInteractiveListeners) {
                if (listener != null) {
                    listener.onInteractiveStart(interactiveType);
                }
            }
        }
    }

    @Override
    public void onInteractiveReady() {
        SLog.i(TAG, "onInteractiveReady");
        if (mLightInteractiveListeners != null && !mLightInteractiveListeners.isEmpty()) {
            for (LightInteractiveListener listener : mLightInteractiveListeners) {
                if (listener != null) {
                    listener.onInteractiveReady();
                }
            }
        }
    }

    @Override
    public void onInteractiveProgress(int interactiveTime) {
        if (mLightInteractiveListeners != null) {
            for (LightInteractiveListener listener : mLightInteractiveListeners) {
                if (listener != null) {
                    listener.onInteractiveProgress(interactiveTime);
                }
            }
        }
    }

    /**
     * When a web controller was preloaded, the controller is given the geometry of the first
     * existing view, checked in this order: shake, then long press, then generic. Only after that
     * are the listeners told, so they find the controller already bound.
     */
    @Override
    public void onInteractiveSuccess(int interactiveTime) {
        if (mController != null) {
            InteractiveViewInfo interactiveViewInfo;
            if (mOlympicShakeInteractiveView != null) {
                interactiveViewInfo = new InteractiveViewInfo();
                // The shake view and the long-press view report the fixed type values 3 and 4. The
                // generic view reports its own type.
                interactiveViewInfo.cnyType = 3;
                interactiveViewInfo.circleCenterPoint = mOlympicShakeInteractiveView.getShakeAnimViewCenterPoint();
                interactiveViewInfo.viewWidth = mOlympicShakeInteractiveView.getWidth();
                interactiveViewInfo.viewHeight = mOlympicShakeInteractiveView.getHeight();
                mController.bindInteractiveViewInfo(interactiveViewInfo);
            } else if (mLongPressInteractiveView != null) {
                interactiveViewInfo = new InteractiveViewInfo();
                interactiveViewInfo.cnyType = 4;
                interactiveViewInfo.circleCenterPoint = mLongPressInteractiveView.getLongPressCenterPoint();
                interactiveViewInfo.viewWidth = mLongPressInteractiveView.getWidth();
                interactiveViewInfo.viewHeight = mLongPressInteractiveView.getHeight();
                mController.bindInteractiveViewInfo(interactiveViewInfo);
            } else if (mInteractiveView != null) {
                interactiveViewInfo = new InteractiveViewInfo();
                interactiveViewInfo.cnyType = mInteractiveView.getInteractiveType();
                interactiveViewInfo.circleCenterPoint = mInteractiveView.getCenterPoint();

                View interactiveView = mInteractiveView.getInteractiveView();
                // Width and height keep their defaults when the generic view has no View.
                if (interactiveView != null) {
                    interactiveViewInfo.viewWidth = interactiveView.getWidth();
                    interactiveViewInfo.viewHeight = interactiveView.getHeight();
                }

                mController.bindInteractiveViewInfo(interactiveViewInfo);
            }
        }

        if (mLightInteractiveListeners != null) {
            for (LightInteractiveListener listener : mLightInteractiveListeners) {
                if (listener != null) {
                    listener.onInteractiveSuccess(interactiveTime);
                }
            }
        }
    }

    @Override
    public void onInteractiveStop() {
        if (mLightInteractiveListeners != null) {
            for (LightInteractiveListener listener : mLightInteractiveListeners) {
                if (listener != null) {
                    listener.onInteractiveStop();
                }
            }
        }
    }

    @Override
    public void onInteractiveFail(int errorCode, Map<String, String> extra) {
        if (mLightInteractiveListeners != null) {
            for (LightInteractiveListener listener : mLightInteractiveListeners) {
                if (listener != null) {
                    listener.onInteractiveFail(errorCode, extra);
                }
            }
        }
    }

    @Override
    public void onInteractiveOtherEvent(int eventType, Map extra) {
        SLog.i(TAG, "onInteractiveOtherEvent: " + eventType + ", extra: " + extra);
        if (mLightInteractiveListeners != null) {
            for (LightInteractiveListener listener : mLightInteractiveListeners) {
                if (listener != null) {
                    listener.onInteractiveOtherEvent(eventType, extra);
                }
            }
        }
    }

    /**
     * When an icon URL is set but its bitmap is missing, the caller's listener receives event type
     * 1 with null extra. This is sent directly to that listener, not through the fan-out set.
     */
    private void checkGestureInfo(AdGestureInfo gestureInfo, LightInteractiveListener listener) {
        if (gestureInfo == null) {
            return;
        }
        // 有图标地址但图片没有加载到，通知监听者
        if (!TextUtils.isEmpty(gestureInfo.iconUrl) && gestureInfo.iconBitmap == null) {
            if (listener != null) {
                int type = 1;
                listener.onInteractiveOtherEvent(type, null);
            }
        }
    }

    /**
     * Pauses every child view that exists. The drawing overlay has no pause and is left as it is.
     */
    public void onPause() {
        if (mOlympicShakeInteractiveView != null) {
            mOlympicShakeInteractiveView.pauseLightInteractive();
        }

        if (mLongPressInteractiveView != null) {
            mLongPressInteractiveView.pauseLightInteractive();
        }

        if (mInteractiveView != null) {
            mInteractiveView.pauseLightInteractive();
        }
    }

    public void onResume() {
        if (mOlympicShakeInteractiveView != null) {
            mOlympicShakeInteractiveView.resumeLightInteractive();
        }

        if (mLongPressInteractiveView != null) {
            mLongPressInteractiveView.resumeLightInteractive();
        }

        if (mInteractiveView != null) {
            mInteractiveView.resumeLightInteractive();
        }
    }

    /**
     * Stops every child view. The overlay is disabled through a message, so it turns off on the
     * main looper later, not during this call.
     */
    public void stopInteractive() {
        SLog.i(TAG, "stopInteractive");
        if (mOlympicShakeInteractiveView != null) {
            mOlympicShakeInteractiveView.stopLightInteractive();
        }

        if (mLongPressInteractiveView != null) {
            mLongPressInteractiveView.stopLightInteractive();
        }

        if (mDrawGestureView != null) {
            mHandler.sendEmptyMessage(MSG_DISABLE_DRAW);
        }

        if (mInteractiveView != null) {
            mInteractiveView.stopLightInteractive();
        }
    }

    /**
     * Stops the interactions when the ad countdown reaches the point that is endTime seconds into
     * the ad. This happens only with CNY optimization on and a positive endTime.
     */
    public void countDown(int curProgress) {
        if (!isCnyOptimizationEnable()) {
            return;
        }

        if (mGestureInfo == null || mGestureInfo.endTime <= 0) {
            return;
        }

        SLog.i(TAG, "countDown, timelife:" + mTimeLife + ", countdown: " + curProgress);

        int endProgress = 0;
        // Example: mTimeLife 5000 and endTime 3 give 2000 ms, which computeCount turns into 2. The
        // views stop when curProgress equals 2. A negative result is clamped to 0.
        long delayTime = mTimeLife - mGestureInfo.endTime * 1000L;
        endProgress = computeCount(delayTime);
        if (endProgress <= 0) {
            endProgress = 0;
        }

        // Only an exact match stops the views, so a countdown that jumps past this value never
        // triggers the stop.
        if (endProgress == curProgress) {
            SLog.i(TAG, "countdown invoke stop interactive.");

            stopInteractive();
        }
    }

    /**
     * Rounds milliseconds up to whole seconds. For example, 2500 gives 3, 2000 gives 2, and -500
     * gives 0.
     */
    private int computeCount(long startTime) {
        double temp = startTime / 1000.00d;
        return Double.valueOf(Math.ceil(temp)).intValue();
    }

    /**
     * Checks whether the current machine name exactly equals an entry in a comma-separated list.
     * Entries are not trimmed, so in "A, B" the second entry is " B" and does not match "B".
     */
    private boolean isDeviceInBlacklist(String blacklist) {
        if (TextUtils.isEmpty(blacklist)) {
            return false;
        }

        String[] devices = blacklist.split(",");
        // split never returns null. A list of only commas, such as ",", gives an empty array and
        // therefore false.
        if (devices == null || devices.length <= 0) {
            return false;
        }

        String curDevice = AdCoreSystemUtil.getHwMachine();
        for (String blackDevice : devices) {
            if (blackDevice != null && blackDevice.equals(curDevice)) {
                SLog.w(TAG, "isDeviceInBlacklist, blackDevice: " + blackDevice);
                return true;
            }
        }

        return false;
    }

    /**
     * Opens the gyro easter-egg activity when the params carry a gesture config and a non-empty H5
     * URL, and the bonus-page activity otherwise. It returns false when startActivity throws.
     */
    public boolean openBonusPage(Context context, AdBonusPageParams adBonusPageParams) {
        SLog.i(TAG, "openBonusPage - " + adBonusPageParams);
        Class<?> clazz;
        if (adBonusPageParams.getAdGestureInfo() != null
                && !TextUtils.isEmpty(adBonusPageParams.getH5Url())) {
            clazz = AdGyrosEasterEggActivity.class;
        } else {
            clazz = AdBonusPageActivity.class;
        }
        Intent intent = new Intent(context, clazz);
        intent.putExtra("param_page_info", adBonusPageParams);
        try {
            SLog.i(TAG, "openBonusPage, clazz: " + clazz);
            context.startActivity(intent);
            // Clears the latch only after a successful launch, so the new page can report its
            // finish once.
            isEastEggPlayFinished = false;
            return true;
        } catch (Throwable t) {
            SLog.w(TAG, "start bonus activity failed!!, clazz: " + clazz);
        }
        return false;
    }

    /**
     * Adds a confirm-dialog listener. Null is ignored, and a listener that is already registered
     * is only logged.
     */
    public void registerConfirmDialogListener(final AdConfirmDialogListener listener) {
        SLog.i(TAG, "registerConfirmDialogListener");
        if (listener != null && mConfirmDialogListeners != null) {
            if (mConfirmDialogListeners.contains(listener)) {
                SLog.w(TAG, "Already registered");
            } else {
                final boolean result = mConfirmDialogListeners.add(listener);
                SLog.i(TAG, "register result: " + result);
            }
        }
    }

    /**
     * Removes a listener that is registered. For any other listener it only logs a warning.
     */
    public void unRegisterConfirmDialogListener(final AdConfirmDialogListener listener) {
        SLog.i(TAG, "unRegisterConfirmDialogListener");
        if (listener != null && mConfirmDialogListeners != null) {
            if (mConfirmDialogListeners.contains(listener)) {
                final boolean result = mConfirmDialogListeners.remove(listener);
                SLog.i(TAG, "unRegister result: " + result);
            } else {
                SLog.w(TAG, "please make sure you have registered before");
            }
        }
    }

    /**
     * Maps a status code to onConfirm, onCancel or onShow on every registered listener.
     */
    public void dispatchConfirmDialogStatus(@ConfirmDialogStatus int status) {
        SLog.i(TAG, "dispatchConfirmDialogStatus, status: " + status);
        switch (status) {
            case ConfirmDialogStatus.CONFIRM:
                dispatchConfirmStatus();
                break;
            case ConfirmDialogStatus.CANCEL:
                dispatchCancelStatus();
                break;
            case ConfirmDialogStatus.SHOW:
                dispatchShowStatus();
                break;
        }
    }

    /**
     * Registration rejects null, so this loop and the next two need no per-entry null check.
     */
    private void dispatchConfirmStatus() {
        if (mConfirmDialogListeners != null) {
            for (AdConfirmDialogListener listener : mConfirmDialogListeners) {
                listener.onConfirm();
            }
        }
    }

    private void dispatchCancelStatus() {
        if (mConfirmDialogListeners != null) {
            for (AdConfirmDialogListener listener : mConfirmDialogListeners) {
                listener.onCancel();
            }
        }
    }

    private void dispatchShowStatus() {
        if (mConfirmDialogListeners != null) {
            for (AdConfirmDialogListener listener : mConfirmDialogListeners) {
                listener.onShow();
            }
        }
    }

    /**
     * Routes a bonus-page event to its listener method. When extra has the wrong type, such as a
     * non-Map for a click or a non-Boolean for mute, the event is dropped without notice.
     */
    public void dispatchBonusPageEvent(Context context, @BonusPageEvent int eventType, Object extra) {
        SLog.i(TAG, "dispatchBonusPageEvent, event: " + eventType + ", eventMsg: " + extra);
        // Destroy reports the finish and then clears the bonus-page listeners, so no later event
        // reaches them.
        if (eventType == BonusPageEvent.Event_DESTROY) {
            dispatchEastEggPlayFinish();
            if (mBonusPageListeners != null) {
                mBonusPageListeners.clear();
            }
        } else if (eventType == BonusPageEvent.Event_Playing_Action_Click) {
            if (extra != null && extra instanceof Map) {
                dispatchPlayingActionButtonClick(context, false, (Map) extra);
            }
        } else if (eventType == BonusPageEvent.Event_Playing_Fullscreen_Action_Click) {
            if (extra != null && extra instanceof Map) {
                dispatchPlayingActionButtonClick(context, true, (Map) extra);
            }
        } else if (eventType == BonusPageEvent.Event_End_Action_Click) {
            if (extra != null && extra instanceof Map) {
                dispatchEndActionButtonClick(context, false, (Map) extra);
            }
        } else if (eventType == BonusPageEvent.Event_Replay_Click) {
            dispatchReplayButtonClick();
        } else if (eventType == BonusPageEvent.Event_Auto_Open_LandingPage) {
            // An automatic landing-page open is reported as an end-action click with isAutoOpen
            // true and no extra.
            dispatchEndActionButtonClick(context, true, null);
        } else if (eventType == BonusPageEvent.Event_Mute_Click) {
            if (extra != null && extra instanceof Boolean) {
                dispatchMuteButtonClick((Boolean) extra);
            }
        } else if (eventType == BonusPageEvent.Event_Skip_Click) {
            // Skip, not-finished, close and page-finish all report the finish first. The latch
            // turns every call after the first into a no-op.
            dispatchEastEggPlayFinish();
            dispatchSkipButtonClick();
        } else if (eventType == BonusPageEvent.Event_Play_Start) {
            if (extra != null && extra instanceof Boolean) {
                dispatchPlayStart((Boolean) extra);
            }
        } else if (eventType == BonusPageEvent.Event_Play_Finish) {
            if (extra != null && extra instanceof Boolean) {
                dispatchPlayFinish((Boolean) extra);
            }
        } else if (eventType == BonusPageEvent.Event_Play_NotFinish) {
            dispatchEastEggPlayFinish();

            if (extra != null && extra instanceof Integer) {
                dispatchPlayNotFinish((Integer) extra);
            }
        } else if (eventType == BonusPageEvent.Event_CLOSE) {
            dispatchEastEggPlayFinish();

            if (extra != null && extra instanceof Map) {
                Map map = (Map) extra;
                Object cause = map.get(KEY_CAUSE);
                Object duration = map.get(KEY_DURATION);
                // The close extra must come from buildExtra. For example, buildExtra(2, 1500L)
                // gives an Integer 2 and a Long 1500, which pass these checks. A map holding an
                // Integer duration would be dropped.
                if (cause instanceof Integer && duration instanceof Long) {
                    dispatchClose((Integer) cause, (Long) duration);
                }
            }
        } else if (eventType == BonusPageEvent.Event_Page_Play_Finish) { // 页面播放完成
            dispatchEastEggPlayFinish();
        } else if (eventType == BonusPageEvent.Event_Page_Ready) {
            dispatchPageReady();
        } else if (eventType == BonusPageEvent.Event_Page_Start) {
            dispatchPageStart();
        } else if (eventType == BonusPageEvent.Event_Page_TransitStart) {
            dispatchPageTransitStart();
        } else if (eventType == BonusPageEvent.Event_Page_Open) {
            dispatchBonusPageOpen();
        }
    }

    private void dispatchPlayingActionButtonClick(Context context, boolean fullScreen, Map extra) {
        if (mBonusPageListeners == null) {
            return;
        }
        for (AdDrawGestureBonusPageListener listener : mBonusPageListeners) {
            if (listener != null) {
                listener.onBonusPagePlayingActionButtonClick(context, fullScreen, extra);
            }
        }
    }

    /**
     * Autoboxing stores the cause as an Integer and the duration as a Long, which are exactly the
     * types the Event_CLOSE branch checks for.
     */
    public Map buildExtra(int playCause, long curTime) {
        Map map = new HashMap();
        map.put(KEY_CAUSE, playCause);
        map.put(KEY_DURATION, curTime);
        return map;
    }

    private void dispatchPageReady() {
        SLog.i(TAG, "dispatchPageReady");
        if (mBonusPageListeners != null) {
            for (AdDrawGestureBonusPageListener listener : mBonusPageListeners) {
                if (listener != null) {
                    listener.onBonusPageReady();
                }
            }
        }
    }

    private void dispatchPageStart() {
        SLog.i(TAG, "dispatchPageStart");
        if (mBonusPageListeners != null) {
            for (AdDrawGestureBonusPageListener listener : mBonusPageListeners) {
                if (listener != null) {
                    listener.onBonusPageStart();
                }
            }
        }
    }

    private void dispatchPageTransitStart() {
        SLog.i(TAG, "dispatchPageTransitStart");
        if (mBonusPageListeners != null) {
            for (AdDrawGestureBonusPageListener listener : mBonusPageListeners) {
                if (listener != null) {
                    listener.onBonusPageTransitStart();
                }
            }
        }
    }

    private void dispatchBonusPageOpen() {
        // The isEmpty check only skips an empty loop. The result is the same as in the other
        // dispatchers.
        if (mBonusPageListeners != null && !mBonusPageListeners.isEmpty()) {
            for (AdDrawGestureBonusPageListener listener : mBonusPageListeners) {
                if (listener != null) {
                    listener.onBonusPageOpen();
                }
            }
        }
    }

    private void dispatchEndActionButtonClick(Context context, boolean isAutoOpen, Map extra) {
        if (mBonusPageListeners == null) {
            return;
        }
        for (AdDrawGestureBonusPageListener listener : mBonusPageListeners) {
            if (listener != null) {
                listener.onBonusPageEndActionButtonClick(context, isAutoOpen, extra);
            }
        }
    }

    private void dispatchReplayButtonClick() {
        if (mBonusPageListeners == null) {
            return;
        }
        for (AdDrawGestureBonusPageListener listener : mBonusPageListeners) {
            if (listener != null) {
                listener.onBonusPageReplayButtonClick();
            }
        }
    }

    private void dispatchMuteButtonClick(boolean muteOn) {
        if (mBonusPageListeners == null) {
            return;
        }
        for (AdDrawGestureBonusPageListener listener : mBonusPageListeners) {
            if (listener != null) {
                listener.onBonusPageMuteButtonClick(muteOn);
            }
        }
    }

    private void dispatchSkipButtonClick() {
        if (mBonusPageListeners == null) {
            return;
        }
        for (AdDrawGestureBonusPageListener listener : mBonusPageListeners) {
            if (listener != null) {
                listener.onBonusPageSkipButtonClick();
            }
        }
    }

    private void dispatchPlayStart(boolean isAutoPlay) {
        if (mBonusPageListeners == null) {
            return;
        }
        for (AdDrawGestureBonusPageListener listener : mBonusPageListeners) {
            if (listener != null) {
                listener.onBonusPageVideoPlayStart(isAutoPlay);
            }
        }
    }

    private void dispatchPlayFinish(boolean isAutoPlay) {
        if (mBonusPageListeners == null) {
            return;
        }
        for (AdDrawGestureBonusPageListener listener : mBonusPageListeners) {
            if (listener != null) {
                listener.onBonusPageVideoPlayFinish(isAutoPlay);
            }
        }
    }

    private void dispatchPlayNotFinish(int cause) {
        if (mBonusPageListeners == null) {
            return;
        }
        for (AdDrawGestureBonusPageListener listener : mBonusPageListeners) {
            if (listener != null) {
                listener.onBonusPageVideoPlayNotFinish(cause);
            }
        }
    }

    private void dispatchClose(int cause, long duration) {
        if (mBonusPageListeners == null) {
            return;
        }
        for (AdDrawGestureBonusPageListener listener : mBonusPageListeners) {
            if (listener != null) {
                listener.onBonusPageClose(cause, duration);
            }
        }
    }

    /**
     * Sends onEastEggPlayFinish at most once until the latch is reset by openBonusPage or
     * releaseEasterEgg.
     */
    private void dispatchEastEggPlayFinish() {
        SLog.i(TAG, "dispatchEastEggPlayFinish");
        if (isEastEggPlayFinished || mBonusPageListeners == null) {
            return;
        }

        isEastEggPlayFinished = true;
        for (AdDrawGestureBonusPageListener listener : mBonusPageListeners) {
            if (listener != null) {
                listener.onEastEggPlayFinish();
            }
        }
    }

    public boolean isCnyOptimizationEnable() {
        return mCnyOptimizationEnable;
    }

    public void setCnyOptimizationEnable(boolean enable) {
        mCnyOptimizationEnable = enable;
    }

    /**
     * True unless this device's machine name is listed in the configured web easter-egg blacklist.
     * An empty blacklist allows every device.
     */
    public boolean isEnableWebEastEgg() {
        String blackList = AdCoreConfig.getInstance().getWebEastEggBlacklist();
        SLog.i(TAG, "isEnableWebEastEgg, blacklist: " + blackList);
        return !isDeviceInBlacklist(blackList);
    }

    /**
     * Builds the controller on the main thread, posting to the handler when called from another
     * thread. The try only covers the direct call and the post itself, not an error thrown later
     * inside the posted runnable.
     */
    public void preloadWebView(final Context context, final String url) {
        SLog.i(TAG, "preloadWebView, url: " + url);
        try {
            // 切换到主线程处理
            if (Looper.myLooper() == Looper.getMainLooper()) {
                createController(context, url);
            } else {
                SLog.i(TAG, "switch main thread preload");
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        createController(context, url);
                    }
                });
            }
        } catch (Throwable t) {
            SLog.e(TAG, "preloadH5, H5 mraid ad view create error.", t);
        }
    }

    /**
     * Reuses the static controller, or builds one the first time. If bind returns no web view, a
     * new one is created and bound. The URL is then loaded.
     */
    private void createController(Context context, String url) {
        SLog.i(TAG, "createController, url: " + url);
        if (context == null || TextUtils.isEmpty(url)) {
            SLog.w(TAG, "context or url is empty.");
            return;
        }

        if (mController == null) {
            mController = createController(context);
        }
        EasterEggWebView adWebView = mController.bind(context, false, null, null);
        if (adWebView == null) {
            adWebView = createWebview(mController, context);
            mController.bindWebview(adWebView);
        }
        adWebView.loadUrl(url);
    }

    /**
     * Creates a controller and binds a fresh web view to it. The returned web view is not kept
     * here; it is linked only through bindWebview.
     */
    public WebEastEggController createController(Context context) {
        InteractiveEastEggController controller = new InteractiveEastEggController();
        createWebview(controller, context);
        return controller;
    }

    /**
     * Hands the preloaded controller to the caller and clears the field, so a second fetch returns
     * null until the next preload.
     */
    public WebEastEggController fetchWebviewController() {
        WebEastEggController item = mController;
        mController = null;
        return item;
    }

    /**
     * False when nothing was preloaded or when the controller reports that it is not ready.
     */
    public boolean isPreloadReady() {
        return mController != null && mController.isReady();
    }

    public EasterEggWebView createWebview(WebEastEggController controller, Context context) {
        // MutableContextWrapper allows the web view's base context to be swapped later, for
        // example to the activity that finally shows it.
        EasterEggWebView webView = new EasterEggWebView(new MutableContextWrapper(context));
        if (controller != null) {
            controller.bindWebview(webView);
        }
        return webView;
    }

    /**
     * Maps cnyDisplayType to a view class. Types 2, 5 to 11 and 15 to 20 are supported. Any other
     * value, or a null context or item, returns null.
     */
    private IInteractiveView createInteractiveView(Context context, AdCoreItem item) {
        if (context == null || item == null) {
            return null;
        }

        int type = item.cnyDisplayType;
        SLog.i(TAG, "createInteractiveView, type: " + type);
        if (type == 5) {
            return new ShakeAndClickInteractiveView(context);
        } else if (type == 6) {
            return new SlideSplashInteractiveView(context);
        } else if (type == 7) {
            return new RedEnvelopeRainInteractiveView(context);
        } else if (type == 8) {
            // The shake-scroll view needs a config, and this branch returns null without one.
            ShakeScrollConfig shakeScrollConfig = getShakeScrollConfig(item);
            if (shakeScrollConfig == null) {
                return null;
            }
            return new ShakeScrollInteractiveView(context, shakeScrollConfig);
        } else if (type == 9) {
            return new WorldCupSlideInteractiveView(context);
        } else if (type == 10) {
            return new SlopeSlideInteractiveView(context);
        } else if (type == 11) {
            return new SlopeCardInteractiveView(context);
        } else if (type == 15) {
            return new FlipCardInteractiveView(context);
        } else if (type == 2) {
            return new TwistInteractiveView(context);
        } else if (type == 16) {
            // cardAnimationType 1 gives direction 0, and every other value gives direction 1.
            int twistDirection = item.cardAnimationType == 1 ? 0 : 1;
            return new OlympicTwistInteractiveView(context, twistDirection);
        } else if (type == 17) {
            int slideDirection = item.cardAnimationType == 1 ? 0 : 1;
            return new OlympicSlideInteractiveView(context, slideDirection);
        } else if (type == 18) {
            return new HalfArcTiltInteractiveView(context);
        } else if (type == 19) {
            return new AuraIconFlipInteractiveView(context);
        } else if (type == 20) {
            return new AuraIconTwistInteractiveView(context);
        }

        return null;
    }

    /**
     * Fills a shake-scroll config from the order's gesture config, falling back to defaults.
     * Returns null only for a null item.
     */
    private ShakeScrollConfig getShakeScrollConfig(AdCoreItem adCoreItem) {
        if (adCoreItem == null) {
            return null;
        }

        ShakeScrollConfig shakeScrollConfig = new ShakeScrollConfig();
        shakeScrollConfig.setBackgroundHighLightColor(0xCCB0B0B0);
        shakeScrollConfig.setShakeScrollGuideIconType(2);
        shakeScrollConfig.setSensorType(SensorType.MIX);
        shakeScrollConfig.setEnableOrientationInitDegreeProtect(true);
        shakeScrollConfig.setEnableOrientationMinXProtect(true);
        shakeScrollConfig.setEnableOrientationMinYProtect(true);

        // Effect orders get a bottom margin and guide spacing that are raised by a 200-unit
        // relative size. Other orders only get a larger icon margin.
        if (adCoreItem.isEffectOrder()) {
            int guideIconTop = AdCoreUtils.getRelativeSize(200);
            shakeScrollConfig.setButtonBottomMargin(AdCoreUtils.getRelativeSize(32) + guideIconTop);
            if (adCoreItem.gestureInfo != null && adCoreItem.gestureInfo.paddingBottom > 0) {
                shakeScrollConfig.setGuideDelay(guideIconTop);
            } else {
                shakeScrollConfig.setGuideSpacing(ViewUtils.dp2px(240.0F) + guideIconTop);
            }
            shakeScrollConfig.setGuideIconMargin(AdCoreUtils.getRelativeSize(32));
        } else {
            shakeScrollConfig.setGuideIconMargin(AdCoreUtils.getRelativeSize(66));
        }

        // Falls back to built-in texts when the title or description is missing or empty.
        shakeScrollConfig.setMainContent((adCoreItem.gestureInfo != null && !TextUtils.isEmpty(adCoreItem.gestureInfo.title)) ? adCoreItem.gestureInfo.title : "扭转手机 向右滚动");
        shakeScrollConfig.setSubContent((adCoreItem.gestureInfo != null && !TextUtils.isEmpty(adCoreItem.gestureInfo.description)) ? adCoreItem.gestureInfo.description : "跳转详情页或第三方应用");
        // gestureInfo.interactiveType 1 or 2 is passed through. Any other value, or a missing
        // config, gives jump type 3.
        int shakeScrollJumpType = 3;
        if (adCoreItem.gestureInfo != null) {
            if (adCoreItem.gestureInfo.interactiveType == 1) {
                shakeScrollJumpType = 1;
            } else if (adCoreItem.gestureInfo.interactiveType == 2) {
                shakeScrollJumpType = 2;
            }
        }
        shakeScrollConfig.setShakeScrollJumpType(shakeScrollJumpType);

        // Values of 0 or less fall back to 60 forward and 30 back, and the scroll time falls back
        // to 1000.
        int degreeA = adCoreItem.gestureInfo != null ? adCoreItem.gestureInfo.twistForwardAngle : 0;
        shakeScrollConfig.setDegreeA(degreeA > 0 ? degreeA : 60);

        int degreeB = adCoreItem.gestureInfo != null ? adCoreItem.gestureInfo.twistBackAngle : 0;
        shakeScrollConfig.setDegreeB(degreeB > 0 ? degreeB : 30);

        int scrollTime = adCoreItem.gestureInfo != null ? adCoreItem.gestureInfo.scrollTime : 0;
        shakeScrollConfig.setScrollTotalTime(scrollTime > 0 ? scrollTime : 1000);
        // When no bitmap is set, the icon is left at whatever the config class uses by default.
        if (adCoreItem.gestureInfo != null && adCoreItem.gestureInfo.iconBitmap != null) {
            shakeScrollConfig.setScrollIcon(adCoreItem.gestureInfo.iconBitmap);
        }
        shakeScrollConfig.setButtonWidth(AdCoreUtils.getRelativeSize(48));
        shakeScrollConfig.setScrollIconWidth(AdCoreUtils.getRelativeSize(30));
        shakeScrollConfig.setButtonHeight(AdCoreUtils.getRelativeSize(30));
        shakeScrollConfig.setButtonRightMargin(AdCoreUtils.getRelativeSize(48));
        shakeScrollConfig.setButtonLeftMargin(AdCoreUtils.getRelativeSize(48));
        // Runs for every order after the branch above, so it replaces the bottom margin set there
        // for effect orders. The guide spacing call below does the same.
        shakeScrollConfig.setButtonBottomMargin(AdCoreUtils.getRelativeSize(256));
        shakeScrollConfig.setScrollButtonHeight(AdCoreUtils.getRelativeSize(134));
        shakeScrollConfig.setGuideSpacing(AdCoreUtils.getRelativeSize(240));
        // Screen width minus two side margins. For example, if sWidth were 1080 and the relative
        // size of 48 were 100, the spacing would be 880.
        shakeScrollConfig.setButtonSpacing(AdCoreUtils.sWidth - AdCoreUtils.getRelativeSize(48) * 2);
        shakeScrollConfig.setScaleFactor(AdCoreStore.getInstance().getDensityScale());
        return shakeScrollConfig;
    }
}
