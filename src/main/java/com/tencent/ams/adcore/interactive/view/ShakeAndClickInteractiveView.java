/*
 * Wraps a shake-sensor view as an ad interaction that succeeds when the user shakes past a
 * configured threshold or taps the shake icon, and forwards each stage to a
 * LightInteractiveListener. setRuleDesc sets thresholds and visuals and stores the gesture info
 * that startLightInteractive needs. After a successful start, shake callbacks report start,
 * progress and success, and stopLightInteractive or release ends the interaction. Volatile flags
 * are shared between the sensor callbacks and the lifecycle calls, and they decide which failure
 * code release reports. The listener is read into a local before each use because release sets the
 * field to null.
 */
package com.tencent.ams.adcore.interactive.view;

import android.content.Context;
import android.graphics.PointF;
import android.os.Looper;
import android.view.ViewGroup;

import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.interactive.IInteractiveView;
import com.tencent.ams.adcore.interactive.InteractiveRuleDesc;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;
import com.tencent.ams.adcore.interactive.LightInteractiveUtils;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.double11shake.DoubleElevenShakeView;
import com.tencent.ams.fusion.widget.double11shake.AttachmentMatch;

/**
 * 摇一摇点一点互动view
 */
public class ShakeAndClickInteractiveView extends DoubleElevenShakeView implements IInteractiveView<ShakeAndClickInteractiveView> {

    private final static String TAG = "ShakeAndClickInteractiveView";
    /**
     * Set only after start() returns normally; icon taps, stopLightInteractive and failure
     * reporting in release all check it.
     */
    private volatile boolean mFlagStarted;
    /**
     * Lets the body of stopLightInteractive run at most once.
     */
    private volatile boolean mFlagStoped;
    /**
     * Set on the first onShaking call that finds a listener, so onInteractiveStart fires once and
     * release can tell whether shaking began.
     */
    private volatile boolean mFlagShakingStarted;
    /**
     * Set by shake success or by an icon tap after start; once set, release reports no failure.
     */
    private volatile boolean mFlagShakeComplete;
    private LightInteractiveListener mLightInteractiveListener;
    /**
     * Threshold as passed to setShakeValue and the divisor for progress; while it is zero,
     * progress stays 0.
     */
    private float mShakeThreshold;
    private AdGestureInfo mGestureInfo;

    public ShakeAndClickInteractiveView(Context context) {
        super(context);
        // The anonymous listener field is initialised after super() and before this line, so it is
        // not null when registered.
        setOnShakeListener(mOnShakeListener);
        // A global switch chooses whether sensor events are delivered on the main thread, which
        // decides which thread the callbacks below run on.
        setSensorEventsDeliveredOnMainThread(AdCoreConfig.getInstance()
                .enableAccCallbackInMainThread());
    }

    /**
     * Turns the parent view's shake and icon-click events into listener calls.
     */
    private AttachmentMatch mOnShakeListener = new AttachmentMatch() {

        @Override
        public void onShakeComplete(double shakeValue) {
            // Reports full progress before success, so the listener sees 100 even if the last
            // shake callback reported less; the volatile flag keeps release from reporting a
            // failure.
            // Set before the listener calls, as on icon click, so a release from within
            // onInteractiveSuccess reports no failure.
            mFlagShakeComplete = true;
            LightInteractiveListener listener = mLightInteractiveListener;
            if (listener != null) {
                listener.onInteractiveProgress(100);
                listener.onInteractiveSuccess(0);
            }
            // Vibration is skipped when no gesture info is stored or when the rule sets
            // forbidVibrate.
            if (mGestureInfo != null && !mGestureInfo.forbidVibrate) {
                LightInteractiveUtils.vibrate(500L);
            }
            SLog.d(TAG, "onShakeComplete - shakeValue:" + shakeValue);
        }

        @Override
        public void onShakeIconClick() {
            SLog.i(TAG, "onShakeIconClick");
            // Taps before a successful start are ignored; a tap reports onClick rather than
            // onInteractiveSuccess, then stops the interaction, which sends onInteractiveStop
            // once.
            if (mFlagStarted) {
                mFlagShakeComplete = true;
                LightInteractiveListener listener = mLightInteractiveListener;
                if (listener != null) {
                    listener.onClick();
                }
                stopLightInteractive();
            }
        }

        @Override
        public void onShaking(double shakeValue, int shakeTimes) {
            // With no listener, neither start nor progress is reported and mFlagShakingStarted
            // stays false, so release would use the not-yet-shaken codes.
            LightInteractiveListener listener = mLightInteractiveListener;
            if (listener != null) {
                if (!mFlagShakingStarted) {
                    SLog.i(TAG, "onShaking, isMainThread: " + (Looper.getMainLooper() == Looper.myLooper()));
                    // 还未开始摇动的，先触发onInteractiveStart
                    listener.onInteractiveStart(0);
                    mFlagShakingStarted = true;
                    SLog.d(TAG, "onShaking - onInteractiveStart");
                }
                listener.onInteractiveProgress(getProgress(shakeValue));
            }
        }

        /**
         * 根据摇晃的指标值，取进度值
         *
         * @param shakeValue 当前指标值
         */
        private int getProgress(double shakeValue) {
            // Returns 0 for non-positive readings and for an unset threshold, which also avoids
            // dividing by zero.
            if (shakeValue <= 0 || mShakeThreshold == 0) {
                return 0;
            }
            // Example with threshold 2.5: shakeValue 1.0 gives (int) 40.0 = 40, and 3.0 exceeds
            // the threshold and gives 100; exactly 2.5 falls through to the ratio and also gives
            // 100.
            if (shakeValue > mShakeThreshold) {
                // 超出阈值时取最大值
                return 100;
            }
            // 按阈值的比例计算进度
            return (int) (100 * shakeValue / mShakeThreshold);
        }
    };

    @Override
    public void setLightInteractiveListener(LightInteractiveListener listener) {
        mLightInteractiveListener = listener;
    }

    @Override
    public void setRuleDesc(final InteractiveRuleDesc ruleDesc) {
        // A null rule or null gesture info skips all visual setup and uses the global shake
        // factors, and startLightInteractive then refuses to start.
        AdGestureInfo adGestureInfo = ruleDesc != null ? ruleDesc.gestureInfo : null;
        if (adGestureInfo != null) {
            // 设置文案
            setTitle(adGestureInfo.title);
            setSubTitle(adGestureInfo.description);
            // shakeAcc is divided by 100, so 250 becomes a threshold of 2.5; the override of
            // setShakeValue below also keeps it for progress.
            float metric = adGestureInfo.shakeAcc / 100f;
            setShakeValue(metric, adGestureInfo.shakeTimes);
            // 设置icon背景色
            setShakeCircleBgColor(adGestureInfo.iconBgColor);
            // 设置摇一摇icon
            setShakeIconBitmap(adGestureInfo.iconBitmap);
            // 设置icon缩放倍率
            setShakeIconZoomFactor((float) (adGestureInfo.iconScaleRatio / 100d));
            // Only types 1, 2 and 3 are passed on; any other value leaves the current mode
            // unchanged.
            if (adGestureInfo.interactiveType == 1) {
                setInteractiveMode(1);
            } else if (adGestureInfo.interactiveType == 2) {
                setInteractiveMode(2);
            } else if (adGestureInfo.interactiveType == 3) {
                setInteractiveMode(3);
            }
            setShakeIconAnimationType(adGestureInfo.iconAnimationType);
            // Direction, duration and sample-rate settings apply only while the global
            // new-judgement switch is on.
            if (AdCoreConfig.getInstance().enableNewShakeJudgement()) {
                setShakeDirectCombine(adGestureInfo.shakeDirectCombine);
                setShakeTimeDuration(adGestureInfo.shakeInterval);
                setShakeSampleRate(adGestureInfo.shakeSampleRate);
            }
        }
        // 设置因子
        if (adGestureInfo == null) {
            // Global factors are divided by 1000, so 1500 becomes 1.5.
            setShakeFactor(AdCoreConfig.getInstance().getShakeFactorX() / 1000f,
                    AdCoreConfig.getInstance().getShakeFactorY() / 1000f, AdCoreConfig.getInstance().getShakeFactorZ() / 1000f);
        } else {
            setShakeFactor(adGestureInfo.getShakeAccelerationFactorX(), adGestureInfo.getShakeAccelerationFactorY(),
                    adGestureInfo.getShakeAccelerationFactorZ());
        }
        // Stored last; a non-null value here is what allows startLightInteractive to start the
        // view.
        mGestureInfo = adGestureInfo;
    }

    @Override
    public ShakeAndClickInteractiveView getInteractiveView() {
        return this;
    }

    @Override
    public PointF getCenterPoint() {
        return getShakeAnimViewCenterPoint();
    }

    @Override
    public boolean startLightInteractive() {
        SLog.i(TAG, "startLightInteractive");
        // Returns false if the view is already started, if no gesture info is set, or if start()
        // throws; in the last two cases onInteractiveReady has still been sent.
        if (mFlagStarted) {
            SLog.w(TAG, "interactive view is started.");
            return false;
        }
        LightInteractiveListener listener = mLightInteractiveListener;
        if (listener != null) {
            listener.onInteractiveReady();
        }
        if (mGestureInfo != null) {
            try {
                start();
                // Set only after start() returns, so a throwing start leaves the view unstarted
                // and it can be started again.
                mFlagStarted = true;
                return true;
            } catch (Throwable e) {
                SLog.w(TAG, "startLightInteractive failed", e);
            }
        }
        return false;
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
    public void stopLightInteractive() {
        SLog.i(TAG, "stopLightInteractive");
        // Does nothing before a successful start or after the first stop.
        if (!mFlagStarted) {
            SLog.w(TAG, "please call startLightInteractive first.");
            return;
        }
        if (mFlagStoped) {
            return;
        }
        mFlagStoped = true;
        stop();
        LightInteractiveListener listener = mLightInteractiveListener;
        if (listener != null) {
            listener.onInteractiveStop();
        }
    }

    @Override
    public void release(boolean userClose, boolean forcedCovered) {
        SLog.i(TAG, "release");
        // Runs even when the view was never started.
        stop();
        LightInteractiveListener listener = mLightInteractiveListener;
        // Codes are 1 for leaving before any shake and 2 for leaving after shaking, or 3 and 4
        // when userClose is true; nothing is reported if the view never started or already
        // completed.
        if (listener != null && mFlagStarted && !mFlagShakeComplete) {
            int errorCode;
            if (mFlagShakingStarted) { // 已经触发摇动手势后退出
                errorCode = userClose ? 4 : 2;
            } else { // 尚未触发摇动手势就退出
                errorCode = userClose ? 3 : 1;
            }
            listener.onInteractiveFail(errorCode, null);
        }
        // With the field cleared, later sensor callbacks no longer reach any listener.
        mLightInteractiveListener = null;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    @Override
    public int getInteractiveType() {
        return 5;
    }

    /**
     * Overridden so that the threshold sent to the parent is also stored for getProgress.
     */
    @Override
    public void setShakeValue(float shakeThreshold, int shakeValidCount) {
        SLog.d(TAG, "setShakeValue shakeThreshold: " + shakeThreshold + ", shakeValidCount: " + shakeValidCount);
        super.setShakeValue(shakeThreshold, shakeValidCount);
        mShakeThreshold = shakeThreshold;
    }
}
