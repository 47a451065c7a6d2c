/*
 * Adapts a frame-animation flip widget to the interactive-view contract. setRuleDesc configures
 * titles, angle thresholds, icons and show delay from the gesture info, and installs the widget
 * listener that turns flip callbacks into LightInteractiveListener events, so without it no
 * progress, start or success reaches the listener. mStatus moves 0 (idle) to 1 (started) to 2
 * (succeeded); the start and success events fire only on those transitions. release stops the
 * widget, reports stop, and reports a failure code unless status is 2.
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
import com.tencent.ams.fusion.widget.cny2025.flip.FrameAnimFlipView;
import com.tencent.ams.fusion.widget.flip.InteractListener;

public class AuraIconFlipInteractiveView extends FrameAnimFlipView
        implements IInteractiveView<AuraIconFlipInteractiveView> {

    private static final String TAG = "AuraIconFlipInteractiveView";

    private static final String DEFAULT_TITLE = "翻转手机";
    private static final String DEFAULT_DESCRIPTION = "跳转详情页或者第三方应用";
    private static final String REVERSE_TITLE = "摆正手机进行跳转";

    // 默认目标角度
    private static final float DEFAULT_TARGET_ANGLE = 45;

    /**
     * Only 0, 1 and 2 are assigned in this class; release maps the value to a failure code.
     */
    @Status
    private int mStatus = 0;

    private LightInteractiveListener mLightInteractiveListener;
    private AdGestureInfo mGestureInfo;

    public AuraIconFlipInteractiveView(@NonNull Context context) {
        super(context);
    }

    @Override
    public PointF getCenterPoint() {
        // No center point is supplied for this view.
        return null;
    }

    @Override
    public int getInteractiveType() {
        return 19;
    }

    @Override
    public AuraIconFlipInteractiveView getInteractiveView() {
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
        // The widget is stopped before the listener hears about the stop.
        stop();
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveStop();
            // Already succeeded, so no failure is reported; the listener is still cleared and the
            // view removed before returning.
            if (mStatus == 2) {
                mLightInteractiveListener = null;
                AdCoreUtils.safeRemoveChildView(this);
                return;
            }
            // Status 0 gives 1, or 3 on a user skip; status 1 gives 2, or 4 on a skip; any other
            // value gives 5. Example: the user tilted, so status is 1, then skipped, so the code
            // is 4.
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
        // Also reached when no listener was set, so the view is removed in every case.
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
        // Ready is reported before the widget starts.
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
        stop();
    }

    @Override
    public void setRuleDesc(InteractiveRuleDesc ruleDesc) throws LightInteractiveException {
        SLog.i(TAG, "setRuleDesc");
        // A null rule or gesture info is logged and ignored, with no exception; the earlier
        // configuration and widget listener stay in place.
        AdGestureInfo adGestureInfo = ruleDesc != null ? ruleDesc.gestureInfo : null;
        if (adGestureInfo == null) {
            SLog.e(TAG, "setRuleDesc: null gestureInfo");
            return;
        }
        final String finalTitle = adGestureInfo.title;
        String finalDescription = adGestureInfo.description;

        // A zero or negative trigger angle falls back to 45; a missing back angle stays 0.
        float targetAngle = DEFAULT_TARGET_ANGLE;
        if (adGestureInfo.flipTriggerAngle > 0) {
            targetAngle = adGestureInfo.flipTriggerAngle;
        }
        float backTargetAngle = 0;
        if (adGestureInfo.flipTriggerBackAngle > 0) {
            backTargetAngle = adGestureInfo.flipTriggerBackAngle;
        }

        // componentBeginTime becomes the delay before the view shows, or 0 when there is no order.
        int delayShowTime = 0;
        if (ruleDesc.order != null) {
            delayShowTime = ruleDesc.order.componentBeginTime;
        }

        this.setTitleText(TextUtils.isEmpty(finalTitle) ? DEFAULT_TITLE : finalTitle);
        this.setSubTitleText(TextUtils.isEmpty(finalDescription) ? DEFAULT_DESCRIPTION : finalDescription);
        this.setReverseTitleText(REVERSE_TITLE);
        this.setTargetRotationThreshold(targetAngle);
        this.setReverseRotationThreshold(backTargetAngle);
        this.setIconBitmapArray(adGestureInfo.iconBitmapArray);
        this.setDelayShowDuration(delayShowTime);
        // Final copy so the anonymous listener can capture it.
        final float finalTargetAngle = targetAngle;
        this.setInteractiveListener(new InteractListener() {

            private int getProgress(float angle) {
                // Progress is the percentage of the target angle in either direction, truncated to
                // an int and capped at 100. With target 45, angle -30 gives 66 and angle 60 gives
                // 133, which is capped to 100.
                int progress = (int) Math.abs(angle * 100 / finalTargetAngle);
                if (progress < 0) {
                    return 0;
                } else if (progress > 100) {
                    return 100;
                } else {
                    return progress;
                }
            }

            @Override
            public void onInteractProgress(float angle) {
                SLog.d(TAG, "onInteractProgress, angle: " + angle);
                LightInteractiveListener listener = mLightInteractiveListener;
                if (listener != null) {
                    int progress = getProgress(angle);
                    listener.onInteractiveProgress(progress);
                }
            }

            @Override
            public void onInteractStart(int type) {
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
            public void onInteractResult(int type, boolean result) {
                SLog.i(TAG, "onInteractResult, result: " + result);
                // A false result changes nothing; status stays where it was.
                if (result) {
                    // flip的时候才震动
                    if (mGestureInfo != null && !mGestureInfo.forbidVibrate) {
                        LightInteractiveUtils.vibrate(500);
                    }
                    LightInteractiveListener listener = mLightInteractiveListener;
                    // Success is reported only after a start was seen. Status becomes 2
                    // regardless, so release then reports no failure.
                    if (mStatus == 1 && listener != null) {
                        listener.onInteractiveSuccess(0);
                    }
                    mStatus = 2;
                }
            }

            @Override
            public void onBackInteractProgress(float angle) {
                // Back rotation is only logged and is not forwarded.
                SLog.d(TAG, "onBackInteractProgress, angle: " + angle);
            }
        });
        // Assigned after the listener is installed; callbacks read the field when they run, so
        // vibration follows the latest gesture info.
        mGestureInfo = adGestureInfo;
    }
}
