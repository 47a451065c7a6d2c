/*
 * Adapts a twist gesture widget to the light-interactive listener contract. setRuleDesc fills the
 * title, subtitle, target angle, direction and padding from the gesture info, using defaults when
 * the gesture info or the rule is null, and installs a callback that forwards widget events.
 * mStatus goes from 0 to 1 when the first interaction starts and to 2 on a successful result.
 * release combines it with isUserSkip to pick a fail reason, and reports none after success. The
 * overridden title, subtitle and angle setters apply their defaults on every call, including the
 * calls from setRuleDesc.
 */
package com.tencent.ams.adcore.interactive.view;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.interactive.IInteractiveView;
import com.tencent.ams.adcore.interactive.InteractiveRuleDesc;
import com.tencent.ams.adcore.interactive.LightInteractiveException;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;
import com.tencent.ams.adcore.interactive.LightInteractiveUtils;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.twist.TwistView;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

@SuppressWarnings("UnusedDeclaration")
public class TwistInteractiveView extends TwistView implements IInteractiveView<TwistInteractiveView> {

    private static final String TAG = "TwistInteractiveView";

    private static final int DEFAULT_DIRECTION = 1;
    private static final String DEFAULT_TITLE = "扭动手机";
    private static final String DEFAULT_DESCRIPTION = "跳转详情页或者第三方应用";
    private static final float MIN_ANGLE = 5.0f;
    private static final float DEFAULT_TARGET_ANGLE = 45.0f;

    /**
     * Cleared in release, so widget callbacks after release report nothing.
     */
    private LightInteractiveListener mLightInteractiveListener;
    @Status
    private int mStatus = 0;

    /**
     * Stored at the end of setRuleDesc and read by the result callback when deciding whether to
     * vibrate.
     */
    private AdGestureInfo mGestureInfo;

    public TwistInteractiveView(@NonNull Context context) {
        super(context);
    }

    @Override
    public TwistInteractiveView getInteractiveView() {
        return this;
    }

    @Override
    public PointF getCenterPoint() {
        return null;
    }

    @Override
    public int getInteractiveType() {
        return 2;
    }

    @Override
    public void pauseLightInteractive() {
        SLog.i(TAG, "pauseLightInteractive");
        pause();
    }

    /**
     * With no interaction yet the reason is 3 when skipped, else 1; with an interaction in
     * progress it is 4 when skipped, else 2. After success only onInteractiveStop is sent, and
     * fail extras are always null here.
     */
    @Override
    public void release(boolean isUserSkip, boolean isAdClicked) {
        SLog.i(TAG, "release, isUserSkip: " + isUserSkip
                + ", isAdClicked: " + isAdClicked);
        stop();
        LightInteractiveListener listener = mLightInteractiveListener;
        if (listener != null) {
            listener.onInteractiveStop();
            if (mStatus == 2) {
                mLightInteractiveListener = null;
                AdCoreUtils.safeRemoveChildView(this);
                return;
            }
            int failReason;
            if (mStatus == 0) {
                failReason = isUserSkip
                        ? 3
                        : 1;
            } else if (mStatus == 1) {
                failReason = isUserSkip
                        ? 4
                        : 2;
            } else {
                failReason = 5;
            }
            listener.onInteractiveFail(failReason, null);
        }
        mLightInteractiveListener = null;
        AdCoreUtils.safeRemoveChildView(this);
    }

    @Override
    public void resumeLightInteractive() {
        SLog.i(TAG, "resumeLightInteractive");
        resume();
    }

    @Override
    public void setLightInteractiveListener(LightInteractiveListener listener) {
        mLightInteractiveListener = listener;
    }

    @Override
    public void setSubTitle(String text) {
        // Null or empty text takes the default, so a gesture info with an empty description still
        // shows text.
        text = TextUtils.isEmpty(text) ? DEFAULT_DESCRIPTION : text;
        super.setSubTitle(text);
    }

    @Override
    public void setTargetAngle(float angle) {
        // Non-positive angles become 45 and positive ones below 5 are raised to 5, e.g. 0 → 45, 3
        // → 5, 30 → 30.
        angle = angle <= 0 ? DEFAULT_TARGET_ANGLE : (angle < MIN_ANGLE ? MIN_ANGLE : angle);
        super.setTargetAngle(angle);
    }

    @Override
    public void setTitle(String text) {
        text = TextUtils.isEmpty(text) ? DEFAULT_TITLE : text;
        super.setTitle(text);
    }

    /**
     * Signals readiness to the listener before starting the widget, and always returns false.
     */
    @Override
    public boolean startLightInteractive() {
        SLog.i(TAG, "startLightInteractive");
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveReady();
        }
        start(); // 显示动画
        return false;
    }

    @Override
    public void stopLightInteractive() {
        SLog.i(TAG, "stopLightInteractive");
        stop();
    }

    @Override
    public void setRuleDesc(InteractiveRuleDesc interactiveRuleDesc) throws LightInteractiveException {
        SLog.i(TAG, "setRuleDesc");
        // A null rule is accepted, and every setting below then falls back to its default.
        AdGestureInfo gestureInfo = interactiveRuleDesc != null ? interactiveRuleDesc.gestureInfo : null;
        if (gestureInfo != null) {
            int padding = gestureInfo.paddingBottom;
            if (padding > 0) {
                // Padding is passed through ViewUtils.convertPixels and truncated to int. The 14
                // dp text margin is set only when the padding is positive.
                setBottomPaddingDp((int) ViewUtils.convertPixels(padding));
                setTextBottomMarginDp(14);
            }
        }
        // A present gesture info is used as it is; an empty title or description is replaced later
        // by the setter overrides.
        String title = gestureInfo == null ? DEFAULT_TITLE : gestureInfo.title;
        String description = gestureInfo == null ? DEFAULT_DESCRIPTION : gestureInfo.description;
        int direction = gestureInfo == null ? DEFAULT_DIRECTION : gestureInfo.direction;
        // The shake sensitivity becomes the target angle, with 45 used when the gesture info is
        // missing or the value is non-positive.
        float angle = gestureInfo == null || gestureInfo.shakeSensitiveness <= 0
                ? DEFAULT_TARGET_ANGLE
                : (float) gestureInfo.shakeSensitiveness;
        if (interactiveRuleDesc != null && interactiveRuleDesc.viewsShowOnTopOfInteractiveView != null) {
            setViewsShowOnTop(interactiveRuleDesc.viewsShowOnTopOfInteractiveView);
        }
        setTitle(title);
        setSubTitle(description);
        setTargetAngle(angle);
        setDirection(transformDirection(direction));
        setTwistInteractListener(new TwistInteractListener() {
            @Override
            public void onBackInteractProgress(float rotation, int currentProgress) {
                SLog.d(TAG, "onBackInteractProgress, rotation: "
                        + rotation + ", currentProgress: " + currentProgress);
            }

            @Override
            public void onInteractProgress(float rotation, int currentProgress) {
                SLog.d(TAG, "onInteractProgress, angle: "
                        + rotation + ", progress: " + currentProgress);
                // Only the progress value is forwarded to the listener; the rotation is only
                // logged.
                LightInteractiveListener listener = mLightInteractiveListener;
                if (listener != null) {
                    listener.onInteractiveProgress(currentProgress);
                }
            }

            @Override
            public void onInteractStart() {
                SLog.i(TAG, "onInteractStart");
                LightInteractiveListener listener = mLightInteractiveListener;
                // The start is reported once, while the status is still 0; later starts only keep
                // the status at 1.
                if (mStatus == 0 && listener != null) {
                    listener.onInteractiveStart(0);
                }
                mStatus = 1;
            }

            @Override
            public void onInteractResult(boolean success) {
                SLog.i(TAG, "onInteractResult, result: " + success);
                // Failed results are ignored, so the status stays 1 until release reports reason 2
                // or 4.
                if (success) {
                    // Reads the field rather than the local variable, so it sees the gesture info
                    // stored after this listener was installed.
                    if (mGestureInfo != null && !mGestureInfo.forbidVibrate) {
                        LightInteractiveUtils.vibrate(500);
                    }
                    LightInteractiveListener listener = mLightInteractiveListener;
                    // Success is reported only after a start was recorded. The status becomes 2
                    // either way, and that stops release from reporting a failure.
                    if (mStatus == 1 && listener != null) {
                        listener.onInteractiveSuccess(0);
                    }
                    mStatus = 2;
                }
            }
        });

        // The reverse angle is set only when the gesture info gives a positive value.
        if (gestureInfo != null && gestureInfo.twistBackAngle > 0) {
            setReverseAngle(gestureInfo.twistBackAngle);
        }
        mGestureInfo = gestureInfo;
    }

    /**
     * Maps server direction codes: 1→1, 2→0, 5→2, and any other code→1.
     */
    private int transformDirection(@AdGestureInfo.InteractiveDirection int direction) {
        int newDirection = DEFAULT_DIRECTION;
        if (direction == 1) {
            newDirection = 1;
        } else if (direction == 2) {
            newDirection = 0;
        } else if (direction == 5) {
            newDirection = 2;
        }
        return newDirection;
    }
}
