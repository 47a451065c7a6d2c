/*
 * Runs a shake-to-interact ad view on top of a shake widget and turns the widget's shake callbacks
 * into start, progress, success, stop and fail events on a LightInteractiveListener. setRuleDesc
 * configures texts, threshold, mode and axis factors first. startLightInteractive then signals
 * ready and either runs the start runnable at once or posts it after startTime seconds, also
 * scheduling an auto-stop after endTime seconds. The start runnable shows the view, sets the
 * started flag and begins sensing. stopLightInteractive hides and stops once, and release cancels
 * pending runnables, reports a failure when no shake completed, then detaches. State lives in
 * volatile flags because sensor callbacks and the runnables may run on different threads.
 */
package com.tencent.ams.adcore.interactive.olympic;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ams.adcore.gesture.AdDrawGestureManager;
import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.interactive.ILightInteractive;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;
import com.tencent.ams.adcore.interactive.LightInteractiveUtils;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.olympicshake.OlympicShakeView;
import com.tencent.ams.fusion.widget.olympicshake.OnShakeListener;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

public class OlympicShakeInteractiveView extends OlympicShakeView
        implements ILightInteractive<AdGestureInfo> {

    private static final String TAG = "OlympicShakeInteractiveView";
    // 是否后台摇一摇
    private boolean mShakeInBackgroundEnable;
    /**
     * Copy of the threshold last passed to setShakeValue; getProgress treats it as 100%.
     */
    private float mShakeThreshold;
    /**
     * Set only when mStartRunnable runs; until then stop and release report nothing, and
     * pause/resume still forward to the widget.
     */
    private volatile boolean mFlagStarted;
    /**
     * Set on the first onShaking, so onInteractiveStart fires once and release can tell whether
     * shaking had begun.
     */
    private volatile boolean mFlagShakingStarted;
    private volatile boolean mFlagShakeComplete;
    /**
     * Makes stopLightInteractive one-shot, whether the explicit call or the scheduled
     * mStopRunnable comes first.
     */
    private volatile boolean mFlagStoped;
    private LightInteractiveListener mLightInteractiveListener;
    private AdGestureInfo mGestureInfo;
    // runnable
    private final Runnable mStartRunnable = new Runnable() {
        @Override
        public void run() {
            SLog.d(TAG, "mStartRunnable");
            // In the immediate-start path this runs on the caller's thread, so the visibility
            // change is handed to the UI thread.
            if (getVisibility() != View.VISIBLE) {
                AdCoreUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(View.VISIBLE);
                    }
                });
            }
            // Read at actual start, so the background-shake choice made by pause/resume is fixed
            // from this point.
            mShakeInBackgroundEnable = AdCoreConfig.getInstance().enableFixShakeInBackground();
            mFlagStarted = true;
            start();
        }
    };
    private final Runnable mStopRunnable = new Runnable() {
        @Override
        public void run() {
            SLog.d(TAG, "mStopRunnable");
            // Routing through stopLightInteractive keeps the auto-stop one-shot and still reports
            // onInteractiveStop.
            stopLightInteractive();
        }
    };

    private OnShakeListener mOnShakeListener = new OnShakeListener() {
        @Override
        public void onShaking(double acceleration, int count) {
            LightInteractiveListener listener = mLightInteractiveListener;
            if (listener == null) {
                return;
            }

            // 第一次摇一摇的时候
            if (!mFlagShakingStarted) {
                SLog.i(TAG, "onShaking, isMainThread: " + (Looper.getMainLooper() == Looper
                        .myLooper()));
                listener.onInteractiveStart(0);
                mFlagShakingStarted = true;
                SLog.d(TAG, "onShaking - onInteractiveStart");
            }

            // Sent on every callback, including the first one that also reported start.
            listener.onInteractiveProgress(getProgress(acceleration));
        }

        @Override
        public void onShakeComplete(double acceleration) {
            // Set even with no listener, and before the listener calls, so release never reports
            // a failure after a completed shake, even from within onInteractiveSuccess.
            mFlagShakeComplete = true;
            LightInteractiveListener listener = mLightInteractiveListener;
            if (listener != null) {
                listener.onInteractiveProgress(100);
                // Success type 0 marks a completed shake; the icon click below reports type 1.
                listener.onInteractiveSuccess(0);
            }
            if (mGestureInfo != null && !mGestureInfo.forbidVibrate) {
                LightInteractiveUtils.vibrate(500L);
            }
            SLog.d(TAG, "onShakeComplete - shakeValue:" + acceleration);
        }

        @Override
        public void onShakeIconClick() {
            SLog.i(TAG, "onShakeIconClick");
            LightInteractiveListener listener = mLightInteractiveListener;
            if (listener == null) {
                return;
            }
            listener.onInteractiveSuccess(1);
        }

        // Example: shakeAcc 250 gives threshold 2.5; acceleration 1.0 gives 40, 3.0 gives 100, and
        // a zero threshold gives 0 instead of dividing by zero.
        private int getProgress(double acceleration) {
            if (acceleration <= 0 || mShakeThreshold == 0) {
                return 0;
            }
            if (acceleration > mShakeThreshold) {
                return 100;
            }
            return (int) (acceleration * 100 / mShakeThreshold);
        }
    };

    public OlympicShakeInteractiveView(Context context) {
        super(context);
        // The config picks the thread that sensor callbacks arrive on, which is why the flags are
        // volatile.
        setSensorEventsDeliveredOnMainThread(
                AdCoreConfig.getInstance().enableAccCallbackInMainThread());
        setOnShakeListener(mOnShakeListener);
    }

    @Override
    public void pauseLightInteractive() {
        SLog.d(TAG, "pauseLightInteractive");
        // With background shake enabled after start, pausing is skipped so sensing keeps running
        // while in the background.
        if (!mShakeInBackgroundEnable) {
            pause();
        }
    }

    @Override
    public void resumeLightInteractive() {
        SLog.d(TAG, "resumeLightInteractive");
        if (!mShakeInBackgroundEnable) {
            resume();
        }
    }

    @Override
    public void setLightInteractiveListener(LightInteractiveListener l) {
        mLightInteractiveListener = l;
    }

    @Override
    public boolean startLightInteractive() {
        SLog.d(TAG, "startLightInteractive");
        // mFlagStarted is only set when the runnable runs, so a repeat call before a delayed start
        // passes here; removeCallbacks below keeps only one pending start.
        if (mFlagStarted) {
            SLog.w(TAG, "gyros light interactive view is started.");
            return false;
        }
        // Ready is sent even when no gesture info exists and the call returns false.
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveReady();
        }
        if (mGestureInfo != null) {
            // This path starts at once and schedules no auto-stop.
            if (AdDrawGestureManager.getInstance().isCnyOptimizationEnable()) {
                mStartRunnable.run();
            } else {
                removeCallbacks(mStartRunnable);
                // Seconds become milliseconds, e.g. startTime 3 posts the start after 3000 ms; the
                // auto-stop delay is counted from this call, not from the start.
                postDelayed(mStartRunnable, mGestureInfo.startTime * 1000);
                autoStopAndGone(mGestureInfo.endTime * 1000);
            }
            return true;
        }

        return false;
    }

    @Override
    public void stopLightInteractive() {
        SLog.d(TAG, "stopLightInteractive");
        if (!mFlagStarted) {
            SLog.w(TAG, "please call startLightInteractive first.");
            return;
        }
        if (mFlagStoped) {
            return;
        }
        // Flag set before hiding and stopping so a second call returns at the check above.
        mFlagStoped = true;

        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }
        // 停止传感器监听
        stop();

        LightInteractiveListener listener = mLightInteractiveListener;
        if (listener != null) {
            listener.onInteractiveStop();
        }
    }

    public void release(boolean userSkip) {
        SLog.i(TAG, "release isUserSkip:" + userSkip);
        // Pending start and stop are cancelled first so neither fires on a released view.
        removeCallbacks(mStartRunnable);
        removeCallbacks(mStopRunnable);
        stop();

        LightInteractiveListener listener = mLightInteractiveListener;
        // Fail types: 1 no shake and no skip, 3 no shake with user skip, 2 shaking began without
        // skip, 4 shaking began with skip.
        if (listener != null && mFlagStarted && !mFlagShakeComplete) {
            int failType;
            if (mFlagShakingStarted) {
                failType = userSkip ? 4 : 2;
            } else {
                failType = userSkip ? 3 : 1;
            }
            listener.onInteractiveFail(failType, null);
        }

        // Dropping the listener turns later widget callbacks into no-ops.
        mLightInteractiveListener = null;

        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    @Override
    public void setRuleDesc(AdGestureInfo desc) {
        mGestureInfo = desc;
        if (desc != null) {
            setTitle(desc.title);
            setSubTitle(desc.description);
            // The rule's value is scaled down by 100 (250 becomes 2.5) and goes through the
            // override below, which records mShakeThreshold.
            setShakeValue(desc.shakeAcc / 100F, desc.shakeTimes);
            setShakeCircleBgColor(desc.iconBgColor);
            setShakeCircleBgShowAlways(desc.circleBgShowAlways);
            int paddingBottom = desc.paddingBottom;
            // Padding is applied only for a positive value; zero or negative leaves the layout
            // unchanged.
            if (paddingBottom > 0) {
                setPadding(0, 0, 0, paddingBottom);
                setBottomPaddingDp(
                        ViewUtils.px2dp(AdCoreUtils.getRelativeSize(38)));
            }

            int interactiveType = desc.interactiveType;
            // Types 1 and 2 pass through; any other value, including 0, selects mode 3.
            if (interactiveType == 1
                    || interactiveType == 2) {
                setInteractiveMode(interactiveType);
            } else {
                setInteractiveMode(3);
            }

            if (AdCoreConfig.getInstance().enableNewShakeJudgement()) {
                setShakeDirectCombine(desc.shakeDirectCombine);
                setShakeTimeDuration(desc.shakeInterval);
                setShakeSampleRate(desc.shakeSampleRate);
            }
        }

        // Client defaults are stored in thousandths, e.g. 1500 becomes a factor of 1.5.
        if (desc == null) {
            // 客户端默认值
            setShakeFactor(AdCoreConfig.getInstance().getShakeFactorX() / 1000F, AdCoreConfig
                    .getInstance().getShakeFactorY() / 1000F, AdCoreConfig.getInstance()
                    .getShakeFactorZ() / 1000F);
        } else {
            setShakeFactor(desc.getShakeAccelerationFactorX(), desc.getShakeAccelerationFactorY(),
                    desc.getShakeAccelerationFactorZ());
        }
    }

    @Override
    public void setShakeValue(float shakeThreshold, int shakeValidCount) {
        SLog.d(TAG, "setShakeValue shakeThreshold: " + shakeThreshold + ", shakeValidCount: "
                + shakeValidCount);
        super.setShakeValue(shakeThreshold, shakeValidCount);
        mShakeThreshold = shakeThreshold;
    }

    private void autoStopAndGone(long lifeTime) {
        SLog.d(TAG, "autoStopAndGone, delayTime: " + lifeTime);
        // A non-positive lifetime, such as endTime 0, schedules no auto-stop.
        if (lifeTime <= 0) {
            return;
        }
        removeCallbacks(mStopRunnable);
        postDelayed(mStopRunnable, lifeTime);
    }
}
