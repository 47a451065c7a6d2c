/*
 * Adapts the long-press widget LongPressView to the ILightInteractive contract, using
 * AdGestureInfo as its rule. setRuleDesc copies the press duration, colour and texts into the
 * widget, and startLightInteractive starts it once. An internal LongPressListener turns press
 * start, progress, finish and cancel into LightInteractiveListener callbacks. Four volatile flags
 * track started, pressed, completed and stopped, so release can choose the right failure reason
 * and repeated start or stop calls are ignored.
 */
package com.tencent.ams.adcore.interactive.longpress;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.interactive.IInteractiveView;
import com.tencent.ams.adcore.interactive.ILightInteractive;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;
import com.tencent.ams.adcore.interactive.LightInteractiveUtils;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.longpress.LongPressListener;
import com.tencent.ams.fusion.widget.longpress.LongPressView;

/**
 * 长按交互控件
 */
public class LongPressInteractiveView extends LongPressView
        implements ILightInteractive<AdGestureInfo> {

    private static final String TAG = "LongPressInteractiveView";

    /**
     * Set by setRuleDesc. When it is null, startLightInteractive does not start the widget, cancel
     * progress reads 0 and finish does not vibrate.
     */
    private AdGestureInfo mGestureInfo;
    private LightInteractiveListener mLightInteractiveListener;
    /**
     * Each flag is set once and never reset here. Started is set by a successful start,
     * interactive-started at the first press with a listener, complete at press finish, and
     * stopped by the first effective stop call. Volatile makes a write from one thread visible to
     * others.
     */
    private volatile boolean mFlagStarted;
    private volatile boolean mFlagInteractiveStarted;
    private volatile boolean mFlagInteractiveComplete;
    private volatile boolean mFlagStoped;

    /**
     * Registered in the constructor; relays widget gestures to whatever host listener is current.
     */
    private LongPressListener mLongPressListener = new LongPressListener() {
        @Override
        public void onLongPressStart(float x, float y) {
            SLog.i(TAG, "onLongPressStart touchX:" + x + ", touchY:" + y);
            // The guard makes onInteractiveStart fire only for the first press, even if the user
            // presses again after a cancel. The flag is set only when a listener exists, so a
            // press before setLightInteractiveListener does not suppress a later start notice.
            if (mLightInteractiveListener != null && !mFlagInteractiveStarted) {
                mLightInteractiveListener.onInteractiveStart(LightInteractiveListener.InteractiveType.NORMAL);
                mFlagInteractiveStarted = true;
            }
        }

        @Override
        public void onLongPressProgressUpdate(float progress) {
            SLog.i(TAG, "onLongPressProgressUpdate progress:" + progress);
            if (mLightInteractiveListener != null) {
                // The widget reports a fraction; for example 0.375 becomes 37 because the cast
                // truncates.
                int rate = (int) (progress * 100.f);
                mLightInteractiveListener.onInteractiveProgress(rate);
            }
        }

        @Override
        public void onLongPressFinish() {
            SLog.i(TAG, "onLongPressFinish");
            if (mLightInteractiveListener != null) {
                // Progress 100 is sent before success. The complete flag is set even without a
                // listener, so release reports no failure after a finished press.
                mLightInteractiveListener.onInteractiveProgress(100);
                mLightInteractiveListener.onInteractiveSuccess(LightInteractiveListener.InteractiveType.NORMAL);
            }
            mFlagInteractiveComplete = true;

            // Vibration happens only when a rule is set and its forbidVibrate is false.
            if (mGestureInfo != null && !mGestureInfo.forbidVibrate) {
                LightInteractiveUtils.vibrate(IInteractiveView.VIBRATION_DURATION);
            }
        }

        @Override
        public void onLongPressCancel(long duration) {
            SLog.i(TAG, "onLongPressCancel pressDuration:" + duration);
            if (mLightInteractiveListener != null) {
                // Progress here is recomputed from the elapsed press duration against the rule's
                // duration.
                int progress = getLongPressProgress(duration);
                mLightInteractiveListener.onInteractiveProgress(progress);
            }
        }

        // Scales pressDuration against longPressTime into 0 to 100. With longPressTime 2000 and a
        // press of 500, 500*100/2000 gives 25. Longer presses are capped at 100, and a missing
        // rule or a non-positive time returns 0 before any division.
        private int getLongPressProgress(long pressDuration) {
            if (mGestureInfo == null || mGestureInfo.longPressTime <= 0) {
                return 0;
            }

            int progress = (int) ((pressDuration * 100f) / mGestureInfo.longPressTime);
            if (progress > 100) {
                progress = 100;
            }
            return progress;
        }
    };

    public LongPressInteractiveView(Context context) {
        super(context);
        // Hooks up the gesture bridge before any touch can arrive.
        setLongPressListener(mLongPressListener);
    }

    /**
     * 交互是否已开始
     */
    public boolean isInteractiveStarted() {
        return mFlagInteractiveStarted;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        SLog.d(TAG, "onVisibilityChanged: " + visibility);
        switch (visibility) {
            case View.INVISIBLE:
            case View.GONE:
                pause();
                break;
            case View.VISIBLE:
                resume();
                break;
            default:
        }
    }

    /**
     * 暂停
     */
    @Override
    public void pauseLightInteractive() {
        SLog.i(TAG, "pauseLightInteractive");
    }

    /**
     * 恢复
     */
    @Override
    public void resumeLightInteractive() {
        SLog.i(TAG, "resumeLightInteractive");
    }

    /**
     * 释放资源
     *
     * @param isSkip 是否跳过了交互过程
     */
    public void release(boolean isSkip) {
        SLog.i(TAG, "release");
        // Stops the widget directly; onInteractiveStop is not sent from here.
        stop();
        if (mLightInteractiveListener != null) {
            // 已开始但未完成交互时上报失败事件
            if (mFlagStarted && !mFlagInteractiveComplete) {
                int failReason;
                // Pressed-or-not and skip-or-not select one of four reasons; for example, isSkip
                // false with no press yet gives NOT_START.
                if (mFlagInteractiveStarted) {
                    if (isSkip) {
                        failReason = LightInteractiveListener.FailReason.SKIP_NOT_FINISH;
                    } else {
                        failReason = LightInteractiveListener.FailReason.NOT_FINISH;
                    }
                } else {
                    if (isSkip) {
                        failReason = LightInteractiveListener.FailReason.SKIP_NOT_START;
                    } else {
                        failReason = LightInteractiveListener.FailReason.NOT_START;
                    }
                }
                mLightInteractiveListener.onInteractiveFail(failReason, null);
            }
        }

        // Clearing the listener means later widget callbacks reach no host. The view then detaches
        // itself, casting its parent to ViewGroup.
        mLightInteractiveListener = null;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /**
     * 开始
     */
    @Override
    public boolean startLightInteractive() {
        SLog.i(TAG, "startLightInteractive");
        // Start is one-shot: a second call returns false, and no code here clears the flag again.
        if (mFlagStarted) {
            SLog.w(TAG, "interactive view is started.");
            return false;
        }

        // 初始化完成
        if (mLightInteractiveListener != null) {
            // Ready fires whenever the call gets past the started check, even when no rule is set
            // and false is returned, so ready does not imply started.
            mLightInteractiveListener.onInteractiveReady();
        }

        if (mGestureInfo != null) {
            try {
                // mFlagStarted is set only after start() returns, so a throwing start leaves the
                // view startable on a later call.
                start();
                mFlagStarted = true;
                return true;
            } catch (Throwable e) {
                SLog.w(TAG, "startLightInteractive failed", e);
                return false;
            }
        }

        return false;
    }

    /**
     * 停止
     */
    @Override
    public void stopLightInteractive() {
        SLog.i(TAG, "stopLightInteractive");
        // A stop before a successful start is ignored, and the mFlagStoped check below sends
        // onInteractiveStop at most once.
        if (!mFlagStarted) {
            SLog.w(TAG, "please call startLightInteractive first.");
            return;
        }

        if (mFlagStoped) {
            return;
        }
        mFlagStoped = true;

        stop();

        // 结束监听
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveStop();
        }
    }

    /**
     * 设置回调
     */
    @Override
    public void setLightInteractiveListener(LightInteractiveListener listener) {
        mLightInteractiveListener = listener;
    }

    @Override
    public void setRuleDesc(AdGestureInfo ruleDesc) {
        // A null rule still replaces mGestureInfo, which blocks a later start, while the widget
        // keeps the settings it already had.
        if (ruleDesc != null) {
            setLongPressDuration(ruleDesc.longPressTime);
            // The touch-area expansion comes from the global AdCoreConfig, not from the rule.
            setLongPressAreaExpand(AdCoreConfig.getInstance().getLongPressAreaExpand());
            setHeartColor(ruleDesc.iconBgColor);
            setTitle(ruleDesc.title);
            setSubTitle(ruleDesc.description);
        }
        mGestureInfo = ruleDesc;
    }
}
