/*
 * Wraps a slide-up gesture view as an ad interaction and registers itself as the gesture listener,
 * so the parent's gesture callbacks become LightInteractiveListener calls. setRuleDesc must
 * receive gesture info before startLightInteractive will start the view; it applies text, icon,
 * track colour, slide distance and a bottom hot area. Gesture start and result callbacks report
 * start and progress, and success is reported only when the end animation finishes. Volatile flags
 * for started, stopped and complete decide whether stop runs and which failure code release
 * reports.
 */
package com.tencent.ams.adcore.interactive.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.ams.adcore.data.SlideHotRect;
import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.interactive.IInteractiveView;
import com.tencent.ams.adcore.interactive.InteractiveRuleDesc;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;
import com.tencent.ams.adcore.interactive.LightInteractiveUtils;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.slideinteractive.SlideInteractiveView;
import com.tencent.ams.fusion.widget.slideinteractive.SlideGestureListener;

/**
 *  上划开屏的互动组件
 */
public class SlideSplashInteractiveView extends SlideInteractiveView
        implements IInteractiveView<SlideSplashInteractiveView>, SlideGestureListener {

    private final static String TAG = "SlideSplashInteractiveView";
    // 未指定上划距离时的默认滑动距离
    private final static int DEFAULT_VALID_SLIDE_DISTANCE = 100;
    /**
     * Set only after start() returns normally.
     */
    private volatile boolean mFlagStarted;
    private volatile boolean mFlagStopped;
    /**
     * Set by any gesture result, successful or not, so release reports no failure after the first
     * result.
     */
    private volatile boolean mFlagComplete;
    private LightInteractiveListener mLightInteractiveListener;
    /**
     * True only once setRuleDesc has received gesture info; startLightInteractive will not start
     * the view without it.
     */
    private boolean mIsRuleDescSet;
    private AdGestureInfo mAdGestureInfo;
    private int mSlideSensitiveness;

    public SlideSplashInteractiveView(Context context) {
        super(context);
    }

    @Override
    public void setLightInteractiveListener(LightInteractiveListener listener) {
        mLightInteractiveListener = listener;
    }

    @Override
    public void setRuleDesc(InteractiveRuleDesc ruleDesc) {
        // A null rule leaves every setting unset, so startLightInteractive will not start the
        // view.
        if (ruleDesc == null) {
            SLog.w(TAG, "adGestureInfo is null");
            return;
        }
        AdGestureInfo gestureInfo = ruleDesc.gestureInfo;
        if (gestureInfo != null) {
            // 设置标题副标题
            setTitle(gestureInfo.title);
            setSubTitle(gestureInfo.description);
            // 设置上划icon
            setSlideIconBitmap(gestureInfo.iconBitmap);
            // 设置轨迹颜色
            setGestureColor(gestureInfo.color);
            // 上划距离
            mSlideSensitiveness = gestureInfo.slideSensitiveness;
            // Stored for getProgress as well as passed to the parent as the valid slide height in
            // dp.
            setGestureSlideValidHeightDp(mSlideSensitiveness);
            // 设置底部热区
            SlideHotRect slideHotRect = ruleDesc.slideHotRect;
            if (slideHotRect != null) {
                int hotPaddingBottom = 0;
                // A negative hot-rect value counts as unset: the paddings fall back to 0 and the
                // height to -1; non-negative values are scaled by getRelativeSize.
                if (slideHotRect.getBottomPadding() >= 0) {
                    hotPaddingBottom = AdCoreUtils.getRelativeSize(slideHotRect.getBottomPadding());
                }
                int hotHeight = -1;
                if (slideHotRect.getHeight() >= 0) {
                    hotHeight = AdCoreUtils.getRelativeSize(slideHotRect.getHeight());
                }
                int hotPaddingLeft = 0;
                if (slideHotRect.getEdgePadding() >= 0) {
                    hotPaddingLeft = AdCoreUtils.getRelativeSize(slideHotRect.getEdgePadding());
                }
                // The edge padding is applied to both the left and the right side.
                setGestureHotArea(hotPaddingLeft, hotPaddingLeft, hotPaddingBottom, hotHeight);
            }
            // 是否隐藏轨迹图标
            setGestureVisible(!gestureInfo.isHideTrack);
            // Gesture callbacks reach this view only after a rule with gesture info has been set.
            setSlideInteractiveListener(this);
            mAdGestureInfo = gestureInfo;
            mIsRuleDescSet = true;
        }
    }

    @Override
    public SlideSplashInteractiveView getInteractiveView() {
        return this;
    }

    @Override
    public PointF getCenterPoint() {
        return getArrowIconCenterPoint();
    }

    @Override
    public boolean startLightInteractive() {
        SLog.i(TAG, "startLightInteractive");
        if (mFlagStarted) {
            SLog.w(TAG, "interactive view is started.");
            return false;
        }
        LightInteractiveListener listener = mLightInteractiveListener;
        if (listener != null) {
            listener.onInteractiveReady();
        }
        // Returns false if the view is already started, if no gesture info has been set, or if
        // start() throws; onInteractiveReady is still sent in the last two cases.
        if (mIsRuleDescSet) {
            try {
                start();
                mFlagStarted = true;
                return true;
            } catch (Throwable e) {
                SLog.w(TAG, "startLightInteractive failed", e);
            }
        }
        return false;
    }

    @Override
    public void stopLightInteractive() {
        SLog.i(TAG, "stopLightInteractive");
        if (!mFlagStarted) {
            SLog.w(TAG, "please call startLightInteractive first.");
            return;
        }
        if (mFlagStopped) {
            return;
        }
        // Set before stop() so that a repeated call returns early.
        mFlagStopped = true;
        stop();
        LightInteractiveListener listener = mLightInteractiveListener;
        if (listener != null) {
            listener.onInteractiveStop();
        }
    }

    @Override
    public void pauseLightInteractive() {
        SLog.i(TAG, "pauseLightInteractive");
        pause();
    }

    @Override
    public void resumeLightInteractive() {
        SLog.i(TAG, "resumeLightInteractive");
        resume();
    }

    @Override
    public void release(boolean userClose, boolean forcedCovered) {
        SLog.i(TAG, "release");
        LightInteractiveListener listener = mLightInteractiveListener;
        // Same codes as the shake view, but chosen by whether start succeeded rather than by
        // whether the gesture began; nothing is reported after any gesture result.
        if (listener != null && !mFlagComplete) {
            int errorCode;
            if (mFlagStarted) { // 已经开始互动后退出
                errorCode = userClose ? 4 : 2;
            } else { // 尚未开始互动就退出
                errorCode = userClose ? 3 : 1;
            }
            listener.onInteractiveFail(errorCode, null);
        }
        mLightInteractiveListener = null;
        AdCoreUtils.safeRemoveChildView(this);
    }

    @Override
    public int getInteractiveType() {
        return 6;
    }

    @Override
    public void onGestureStart() {
        SLog.i(TAG, "onGestureStart");
        LightInteractiveListener listener = mLightInteractiveListener;
        if (listener != null) {
            listener.onInteractiveStart(0);
        }
    }

    @Override
    public void onGestureResult(final boolean success, View triggerView, float touchX, float touchY) {
        SLog.i(TAG, "onGestureResult success："
                + success + ", xOffset:" + touchX + ", yOffset:" + touchY);
        final LightInteractiveListener listener = mLightInteractiveListener;
        if (listener != null) {
            // On success, progress jumps to 100, vibration runs unless forbidden, and the view is
            // disabled against further input; onInteractiveSuccess waits for onEndAnimationFinish.
            if (success) {
                listener.onInteractiveProgress(100);
                if (mAdGestureInfo != null && !mAdGestureInfo.forbidVibrate) {
                    LightInteractiveUtils.vibrate(500L);
                }
                setEnabled(false);
            } else {
                // On failure, the final vertical offset decides the progress reported.
                listener.onInteractiveProgress(getProgress(touchY));
            }
        }
        mFlagComplete = true;
    }

    /**
     * Only upward moves, with a negative yOffset, count: with a sensitiveness of 150 and
     * dip2px(150) returning 300, yOffset -120 gives 120 * 100 / 300 = 40.
     */
    private int getProgress(float yOffset) {
        if (yOffset < 0) {
            int validDistance = DEFAULT_VALID_SLIDE_DISTANCE;
            if (mSlideSensitiveness > 0) {
                validDistance = mSlideSensitiveness;
            }
            int distance = (int) (-yOffset * 100 / AdCoreUtils.dip2px(validDistance));
            if (distance < 0) {
                distance = 0;
            }
            // Slides longer than the valid distance are capped at 100.
            distance = Math.min(distance, 100);
            return distance;
        }
        return 0;
    }

    @Override
    public void onEndAnimationFinish() {
        SLog.i(TAG, "onEndAnimationFinish");
        final LightInteractiveListener listener = mLightInteractiveListener;
        if (listener != null) {
            listener.onInteractiveSuccess(0);
        }
    }

    /**
     * Raw touch events are ignored; only the gesture callbacks drive the listener.
     */
    @Override
    public void onTouch(View view, MotionEvent event) {

    }

}
