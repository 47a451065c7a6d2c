/*
 * Adapts a twist widget to the interactive-view contract, much like the flip view, but the target
 * angle comes from shakeSensitiveness, icons need exactly two bitmaps, and a collision animation
 * path may be set. Success is not reported when the result arrives: a true result sets status 2,
 * and the success event fires only when the success animation ends. Events 9 and 10 frame that
 * animation. mStatus goes 0 (idle), 1 (started), 2 (succeeded) or 3 (failed result), and release
 * turns it into a failure code. Once stopLightInteractive sets mIsStopped, result and
 * success-animation callbacks are ignored.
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
import com.tencent.ams.fusion.widget.cny2025.twist.CNYTwistView;
import com.tencent.ams.fusion.widget.cny2025.twist.TwistInteractListener;

import java.util.HashMap;
import java.util.Map;

public class AuraIconTwistInteractiveView extends CNYTwistView
        implements IInteractiveView<AuraIconTwistInteractiveView> {

    private static final String TAG = "AuraIconFlipInteractiveView";

    private static final String DEFAULT_TITLE = "扭转手机";
    private static final String DEFAULT_DESCRIPTION = "跳转详情页或者第三方应用";
    private static final String REVERSE_TITLE = "摆正手机进行跳转";

    // 默认目标角度
    private static final float DEFAULT_TARGET_ANGLE = 45;

    @Status
    private int mStatus = 0;

    /**
     * Set only by stopLightInteractive and never cleared here, so after a stop the result and
     * success-animation callbacks stay suppressed even if the view is started again.
     */
    private boolean mIsStopped = false;

    private LightInteractiveListener mLightInteractiveListener;
    private AdGestureInfo mGestureInfo;

    public AuraIconTwistInteractiveView(@NonNull Context context) {
        super(context);
    }

    @Override
    public PointF getCenterPoint() {
        return null;
    }

    @Override
    public int getInteractiveType() {
        return 20;
    }

    @Override
    public AuraIconTwistInteractiveView getInteractiveView() {
        return this;
    }

    @Override
    public void pauseLightInteractive() {
        SLog.i(TAG, "pauseLightInteractive");
        pause();
    }

    @Override
    public void release(boolean isUserSkip, boolean isAdClicked) {
        SLog.i(TAG, "release, isUserSkip: " + isUserSkip
                + ", isAdClicked: " + isAdClicked);
        // Calls stop() directly, not stopLightInteractive, so mIsStopped is left unchanged here.
        stop();
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveStop();
            // Already succeeded, so no failure is reported; the listener is cleared and the view is
            // removed.
            if (mStatus == 2) {
                mLightInteractiveListener = null;
                AdCoreUtils.safeRemoveChildView(this);
                return;
            }
            // Status 0 gives 1, or 3 on a skip; status 1 gives 2, or 4 on a skip; status 3 (twist
            // failed) gives 5. Example: the result was false, so status is 3 and the code is 5
            // whether or not the user skipped.
            int failedCode;
            if (mStatus == 0) {
                failedCode = isUserSkip ? 3 : 1;
            } else if (mStatus == 1) {
                failedCode = isUserSkip ? 4 : 2;
            } else {
                failedCode = 5;
            }
            mLightInteractiveListener.onInteractiveFail(failedCode, null);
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
    public boolean startLightInteractive() {
        SLog.i(TAG, "startLightInteractive");
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveReady();
        }
        start();
        // Returns false even though the widget was started.
        return false;
    }

    @Override
    public void stopLightInteractive() {
        SLog.i(TAG, "stopLightInteractive");
        // Set before stop() so that result and animation callbacks arriving from now on are
        // dropped.
        mIsStopped = true;
        stop();
    }

    @Override
    public void setRuleDesc(InteractiveRuleDesc ruleDesc) throws LightInteractiveException {
        SLog.i(TAG, "setRuleDesc");
        // A null rule or gesture info is logged and ignored; the earlier configuration and
        // listener remain.
        AdGestureInfo adGestureInfo = ruleDesc != null ? ruleDesc.gestureInfo : null;
        if (adGestureInfo == null) {
            SLog.e(TAG, "setRuleDesc: null gestureInfo");
            return;
        }
        final String title = adGestureInfo.title;
        String description = adGestureInfo.description;

        // shakeSensitiveness is reused as the twist target angle; zero or negative falls back to
        // 45, and the back angle defaults to 0.
        float targetAngle = DEFAULT_TARGET_ANGLE;
        if (adGestureInfo.shakeSensitiveness > 0) {
            targetAngle = (float) adGestureInfo.shakeSensitiveness;
        }
        float backTargetAngle = 0;
        if (adGestureInfo.twistBackAngle > 0) {
            backTargetAngle = adGestureInfo.twistBackAngle;
        }

        SLog.i(TAG, "setRuleDesc: title=" + title + ", description=" + description
                + ", targetAngle=" + targetAngle + ", backTargetAngle=" + backTargetAngle);

        setTitle(TextUtils.isEmpty(title) ? DEFAULT_TITLE : title);
        setSubtitle(TextUtils.isEmpty(description) ? DEFAULT_DESCRIPTION : description);
        setReverseTitle(REVERSE_TITLE);
        setTargetAngle(targetAngle);
        setReverseAngle(backTargetAngle);
        // Anything other than exactly two bitmaps leaves the icons unset and only logs, with no
        // exception.
        if (adGestureInfo.iconBitmapArray == null
                || adGestureInfo.iconBitmapArray.length != 2) {
            SLog.e(TAG, "setRuleDesc: invalid iconBitmapArray");
        } else {
            setIcons(adGestureInfo.iconBitmapArray[0], adGestureInfo.iconBitmapArray[1]);
        }
        // A null or empty path leaves the collision animation unset.
        if (TextUtils.isEmpty(adGestureInfo.collisionAnimationPath)) {
            SLog.e(TAG, "setRuleDesc: invalid collisionAnimationPath");
        } else {
            SLog.i(TAG, "setRuleDesc: collisionAnimationPath = " + adGestureInfo.collisionAnimationPath);
            setCollisionApng(adGestureInfo.collisionAnimationPath);
        }
        setInteractListener(new TwistInteractListener() {
            @Override
            public void onInteractResult(boolean result) {
                SLog.i(TAG, "onInteractResult, isSuccess: " + result);
                // After a stop, neither status nor vibration changes.
                if (mIsStopped) {
                    SLog.i(TAG, "stopped.");
                    return;
                }
                if (result) {
                    if (mGestureInfo != null && !mGestureInfo.forbidVibrate) {
                        LightInteractiveUtils.vibrate(500);
                    }
                    // Status 2 here only records success; the success event waits for
                    // onInteractSuccessAnimationEnd.
                    mStatus = 2;
                } else {
                    // Status 3 makes release report failure code 5.
                    mStatus = 3;
                }
            }

            @Override
            public void onSensorError() {
                SLog.w(TAG, "onSensorError");
            }

            @Override
            public void onInteractProgress(float angle, int progress) {
                SLog.d(TAG, "onInteractProgress, angle: " + angle + ", progress: " + progress);
                LightInteractiveListener listener = mLightInteractiveListener;
                if (listener != null) {
                    // The widget supplies the progress value directly, unlike the flip view, which
                    // computes it from the angle.
                    listener.onInteractiveProgress(progress);
                }
            }

            @Override
            public void onBackInteractProgress(float angle, int progress) {
                SLog.d(TAG, "onBackInteractProgress, angle: " + angle + ", progress: " + progress);
            }

            @Override
            public void onInteractStart() {
                SLog.i(TAG, "onInteractStart");
                LightInteractiveListener listener = mLightInteractiveListener;
                // 触发一次
                if (mStatus == 0 && listener != null) {
                    listener.onInteractiveStart(0);
                }
                // Set even with no listener, so a listener set later never gets this start event.
                mStatus = 1;
            }

            @Override
            public void onInteractSuccessAnimationStart() {
                SLog.d(TAG, "onInteractSuccessAnimationStart");
                LightInteractiveListener listener = mLightInteractiveListener;
                // Event 9 carries triggerMethod "0" and is skipped after a stop or with no
                // listener.
                if (listener != null && !mIsStopped) {
                    Map<String, String> params = new HashMap<>();
                    params.put("triggerMethod", String.valueOf(0));
                    listener.onInteractiveOtherEvent(9, params);
                }
            }

            @Override
            public void onInteractSuccessAnimationEnd() {
                SLog.d(TAG, "onInteractSuccessAnimationEnd");
                if (mIsStopped) {
                    return;
                }
                LightInteractiveListener listener = mLightInteractiveListener;
                if (listener != null) {
                    // Event 10 is sent whatever the result was; only the success event below
                    // depends on status.
                    listener.onInteractiveOtherEvent(10, null);
                }
                // Success is reported only if a true result already set status 2.
                if (mStatus == 2 && listener != null) {
                    listener.onInteractiveSuccess(0);
                }
            }
        });
        // Assigned last; the callbacks read it when they run, so vibration follows the latest
        // gesture info.
        mGestureInfo = adGestureInfo;
    }
}
