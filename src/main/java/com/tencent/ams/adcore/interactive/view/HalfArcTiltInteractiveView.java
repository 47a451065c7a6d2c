/*
 * Adapts a tilt-driven half-arc widget to the light-interactive contract: it registers itself as
 * the widget's listener and turns tilt angles into percentage progress for a
 * LightInteractiveListener. setRuleDesc sets the geometry, the angles and the texts, and the
 * start, resume, pause and stop calls pass through to the widget. mStatus tracks one interaction
 * through a start callback, a successful result and the end of the success animation. Success is
 * reported only after that animation finishes, and release reports a failure when no success has
 * been recorded.
 */
package com.tencent.ams.adcore.interactive.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import com.tencent.ams.adcore.data.AdCoreItem;
import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.gesture.ComponentPositionInfo;
import com.tencent.ams.adcore.interactive.IInteractiveView;
import com.tencent.ams.adcore.interactive.InteractiveRuleDesc;
import com.tencent.ams.adcore.interactive.LightInteractiveException;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;
import com.tencent.ams.adcore.interactive.LightInteractiveUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.semiarc.SemiArcListener;
import com.tencent.ams.fusion.widget.semiarc.SemiArcSlopeView;

public class HalfArcTiltInteractiveView extends SemiArcSlopeView implements
        IInteractiveView<HalfArcTiltInteractiveView>, SemiArcListener {

    private static final String TAG = "HalfArcTiltInteractiveView";

    /**
     * Receives every outward event; each use is null-checked, so the view also runs with no
     * listener set.
     */
    private LightInteractiveListener mLightInteractiveListener;
    /**
     * Defaults to true, so there is no vibration unless a gesture info in setRuleDesc turns it
     * off.
     */
    private boolean mForbidVibrate = true;
    // 0: not started, 1: interacting, 2: completed
    @IInteractiveView.Status private int mStatus = 0;
    /**
     * Mode from the successful result, kept until the success animation ends so
     * onInteractiveSuccess gets the same mode.
     */
    private int mMode = -1;
    /**
     * Forward and back tilt angles from the gesture info; their sum is the 100% mark in every
     * progress calculation.
     */
    private float mTiltForwardAngle;
    private float mTiltBackAngle;

    public HalfArcTiltInteractiveView(Context context) {
        super(context);
        // The widget calls back into this object, so every SemiArcListener method below is driven
        // by the widget.
        setInteractListener(this);
    }

    @Override
    public HalfArcTiltInteractiveView getInteractiveView() {
        return this;
    }

    @Override
    public int getInteractiveType() {
        return 18;
    }

    @Override
    public PointF getCenterPoint() {
        return null;
    }

    @Override
    public void setLightInteractiveListener(LightInteractiveListener listener) {
        mLightInteractiveListener = listener;
    }

    /**
     * The listener gets onInteractiveReady before start() runs, so it is ready before any start or
     * progress callback from the widget.
     */
    @Override
    public boolean startLightInteractive() {
        SLog.i(TAG, "startLightInteractive");
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveReady();
        }
        start();
        return true;
    }

    @Override
    public void resumeLightInteractive() {
        SLog.i(TAG, "resumeLightInteractive");
        resume();
    }

    @Override
    public void pauseLightInteractive() {
        SLog.i(TAG, "pauseLightInteractive");
        pause();
    }

    @Override
    public void stopLightInteractive() {
        SLog.i(TAG, "stopLightInteractive");
        stop();
    }

    /**
     * Stops the widget and reports onInteractiveStop on every call; a failure follows only when no
     * success was recorded.
     */
    @Override
    public void release(boolean isCancel, boolean isRelease) {
        stop();
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveStop();
        }
        if (mStatus == 2) {
            return;
        }
        // isCancel picks the variant for the current status, for example status 1 with isCancel
        // true gives 4 and with false gives 2; any other status value gives 5.
        int failReason;
        if (mStatus == 0) {
            failReason = isCancel ? 3 : 1;
        } else if (mStatus == 1) {
            failReason = isCancel ? 4 : 2;
        } else {
            failReason = 5;
        }
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveFail(failReason, null);
        }
    }

    /**
     * Returns before applying anything when ruleDesc or its order is null, even if position or
     * gesture data is present.
     */
    @Override
    public void setRuleDesc(InteractiveRuleDesc ruleDesc) throws LightInteractiveException {
        ComponentPositionInfo componentPositionInfo =
                ruleDesc == null ? null : ruleDesc.componentPositionInfo;
        AdCoreItem order = ruleDesc == null ? null : ruleDesc.order;
        if (order == null) {
            return;
        }
        // Integer.MIN_VALUE marks a position field as unset, so only the fields that were given
        // override the widget's own values.
        if (componentPositionInfo != null) {
            int outerRingCenterBottomMargin = componentPositionInfo.outerCircleCenterMarginBottom;
            int outerRodiusDp = componentPositionInfo.outerCircleRadius;
            int innerRadiusDp = componentPositionInfo.innerCircleRadius;
            int innderCenterBottomMargin = componentPositionInfo.innerCircleCenterMarginBottom;
            if (outerRingCenterBottomMargin != Integer.MIN_VALUE) {
                setOuterRingCenterBottomMargin(outerRingCenterBottomMargin);
            }
            if (innerRadiusDp != Integer.MIN_VALUE) {
                setInnerCircleRadius(innerRadiusDp);
            }
            if (outerRodiusDp != Integer.MIN_VALUE) {
                setOuterRingRadius(outerRodiusDp);
            }
            if (innderCenterBottomMargin != Integer.MIN_VALUE) {
                setInnerCircleCenterBottomMargin(innderCenterBottomMargin);
            }
        }
        // ruleDesc cannot be null here, because a null ruleDesc leaves order null and returns
        // above.
        AdGestureInfo gestureInfo = ruleDesc.gestureInfo;
        if (gestureInfo != null) {
            mForbidVibrate = gestureInfo.forbidVibrate;
            mTiltForwardAngle = gestureInfo.tiltForwardAngle;
            mTiltBackAngle = gestureInfo.tiltBackAngle;
            setSlopeAngle(mTiltForwardAngle);
            setSlopeReverseAngle(mTiltBackAngle);
            setTitle(gestureInfo.title);
            setSubtitle(gestureInfo.description);
            setInteractiveMode(gestureInfo.interactiveModeList);
        }
        SLog.i(TAG, "setRuleDesc, componentPositionInfo: " + componentPositionInfo
                + ", forbidVibrate: " + mForbidVibrate + ", tiltForwardAngle: " + mTiltForwardAngle
                + ", tiltBackAngle: " + mTiltBackAngle);
    }

    /**
     * Progress during the back tilt starts from the forward angle, so it continues where the
     * forward phase stopped; with forward 30, back 20 and angleX 10, it is (10 + 30) * 100 / 50 =
     * 80.
     */
    @Override
    public void onBackInteractProgress(int mode, int event, float angleX, float angleY,
                                   boolean isIncrement) {
        SLog.i(TAG, "onBackInteractProgress, mode: " + mode + ", axis: " + event
                + ", isClockwise: " + isIncrement);
        if (mLightInteractiveListener != null) {
            float progress = Math.max(Math.abs(angleX), Math.abs(angleY)) +
                    mTiltForwardAngle;
            float total = mTiltForwardAngle + mTiltBackAngle;
            // A zero sum of the angles, as when no gesture info was given, skips the report to
            // avoid dividing by zero.
            if (total != 0f) {
                int progressInt = (int) (progress * 100 / total);
                mLightInteractiveListener.onInteractiveProgress(progressInt);
            }
        }
    }

    /**
     * Reports the point where the back tilt begins; with forward 30 and back 20 this is 30 * 100 /
     * 50 = 60.
     */
    @Override
    public void onBackInteractStart(int mode, int event, boolean isIncrement) {
        SLog.i(TAG, "onBackInteractStart, mode: " + mode + ", axis: " + event
                + ", isClockwise: " + isIncrement);
        if (mLightInteractiveListener != null) {
            float progress = mTiltForwardAngle;
            float total = mTiltForwardAngle + mTiltBackAngle;
            if (total != 0f) {
                int progressInt = (int) (progress * 100 / total);
                mLightInteractiveListener.onInteractiveProgress(progressInt);
            }
        }
    }

    /**
     * Only logs; success and failure are decided in onInteractResult and release.
     */
    @Override
    public void onInteractFinish(int mode, Point center, int event, boolean hasInteracted,
            boolean isIncrement, float angleX, float angleY, float maxTouchAngle) {
        SLog.i(TAG, "onInteractFinish, mode: " + mode + ", axis: " + event
                + ", isClockwise: " + isIncrement + ", isSuccess: " + hasInteracted
                + ", angle: " + angleX + ", reverseAngle: " + angleY
                + ", maxAngle: " + maxTouchAngle + ", point: " + center);
    }

    /**
     * Uses the larger of the two axis angles measured against the sum of both angles; with forward
     * 30, back 20 and angleY -25 it reports 25 * 100 / 50 = 50.
     */
    @Override
    public void onInteractProgress(int mode, int event, float angleX, float angleY,
            boolean isIncrement) {
        SLog.d(TAG, "onInteractProgress, mode: " + mode + ", axis: " + event
                + ", isClockwise: " + isIncrement + ", angleX: " + angleX
                + ", angleY: " + angleY);
        if (mLightInteractiveListener != null) {
            float progress = Math.max(Math.abs(angleX), Math.abs(angleY));
            float total = mTiltForwardAngle + mTiltBackAngle;
            SLog.d(TAG, "onInteractProgress, angle: " + progress
                    + ", threshold: " + total);
            if (total != 0f) {
                int progressInt = (int) (progress * 100 / total);
                mLightInteractiveListener.onInteractiveProgress(progressInt);
            }
        }
    }

    /**
     * Marks completion only once, and only when a listener is set and the result succeeded; the
     * listener is told later in onInteractSuccessAnimationFinish.
     */
    @Override
    public void onInteractResult(int mode, Point center, int event, boolean hasInteracted,
            float angleX, float angleY, float maxTouchAngle) {
        SLog.i(TAG, "onInteractResult, mode: " + mode + ", axis: " + event
                + ", isSuccess: " + hasInteracted + ", angle: " + angleX
                + ", reverseAngle: " + angleY + ", maxAngle: " + maxTouchAngle + ", point: "
                + center);
        if (mLightInteractiveListener != null && hasInteracted &&
                mStatus != 2) {
            mStatus = 2;
            mMode = mode;
            if (!mForbidVibrate) {
                LightInteractiveUtils.vibrate(500L);
            }
        }
    }

    /**
     * Only the first start moves status from 0 to 1 and notifies the listener; later starts only
     * log.
     */
    @Override
    public void onInteractStart(int mode, Point center, int event, boolean isIncrement) {
        SLog.i(TAG, "onInteractStart, mode: " + mode + ", axis: " + event
                + ", isClockwise: " + isIncrement + ", point: " + center);
        if (mStatus == 0) {
            LightInteractiveListener listener = mLightInteractiveListener;
            mStatus = 1;
            if (listener != null) {
                listener.onInteractiveStart(mode);
            }
        }
    }

    /**
     * Sends success only after onInteractResult has recorded status 2, with the mode saved there.
     */
    @Override
    public void onInteractSuccessAnimationFinish() {
        SLog.i(TAG, "onInteractSuccessAnimationFinish");
        if (mLightInteractiveListener != null && mStatus == 2) {
            mLightInteractiveListener.onInteractiveSuccess(mMode);
        }
    }

    @Override
    public void onInteractSuccessAnimationStart() {
        SLog.i(TAG, "onInteractSuccessAnimationStart");
    }

    /**
     * Only logs a sensor error; status is unchanged, so a later release reports it as a failure.
     */
    @Override
    public void onSensorError() {
        SLog.i(TAG, "onSensorError");
    }
}
