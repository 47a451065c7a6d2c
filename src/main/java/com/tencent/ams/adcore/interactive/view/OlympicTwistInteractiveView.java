/*
 * Adapts a twist-gesture widget to the light-interactive contract. setRuleDesc sets title,
 * subtitle, target angle, direction and reverse angle, then installs a twist listener that
 * forwards start, progress and success events to the OlympicInteractiveViewHelper. The start,
 * stop, pause and resume calls drive the widget, and the helper also receives the listener and the
 * rule. The setTitle, setSubTitle and setTargetAngle overrides correct every value before it
 * reaches the widget, whether it comes from setRuleDesc or from another caller.
 */
package com.tencent.ams.adcore.interactive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.interactive.IInteractiveView;
import com.tencent.ams.adcore.interactive.InteractiveRuleDesc;
import com.tencent.ams.adcore.interactive.LightInteractiveException;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.olympic2024.OlympicTwistView;
import com.tencent.ams.fusion.widget.twist.TwistView;

@SuppressLint("ViewConstructor")
public class OlympicTwistInteractiveView extends OlympicTwistView implements IInteractiveView<OlympicTwistInteractiveView> {
    private static final String TAG = "OlympicTwistInteractiveView";

    /**
     * Lower bound for a positive target angle; smaller positive angles are raised to it.
     */
    private static final float MIN_ANGLE = 5.0f;
    /**
     * Used whenever the requested angle or sensitivity is zero or negative.
     */
    private static final float DEFAULT_TARGET_ANGLE = 60.0f;

    private static final String DEFAULT_TITLE = "扭动手机";
    private static final String DEFAULT_DESCRIPTION = "跳转详情页或者第三方应用";

    @NonNull
    private final OlympicInteractiveViewHelper mHelper;

    public OlympicTwistInteractiveView(@NonNull Context context, int mode) {
        super(context, mode);

        // Built once here so every later call can delegate to it.
        mHelper = new OlympicInteractiveViewHelper(this, 0);
    }

    @Override
    public int getInteractiveType() {
        return 16;
    }

    @Override
    public void pauseLightInteractive() {
        SLog.i(TAG, "pauseLightInteractive");
        pause();
    }

    @Override
    public void release(boolean releaseTexture, boolean forceRelease) {
        SLog.i(TAG, "release");
        // The helper releases its resources, including the texture when asked, before this view is
        // removed from its parent.
        mHelper.release(releaseTexture);
        AdCoreUtils.safeRemoveChildView(this);
    }

    @Override
    public void resumeLightInteractive() {
        SLog.i(TAG, "resumeLightInteractive");
        resume();
    }

    @Override
    public void setLightInteractiveListener(LightInteractiveListener interactiveListener) {
        mHelper.setLightInteractiveListener(interactiveListener);
    }

    @Override
    public void setSubTitle(String subTitle) {
        // Null or empty subtitles are replaced with DEFAULT_DESCRIPTION.
        if (TextUtils.isEmpty(subTitle)) {
            subTitle = DEFAULT_DESCRIPTION;
        }
        super.setSubTitle(subTitle);
    }

    @Override
    public void setTargetAngle(float targetAngle) {
        // Example: -1 or 0 becomes 60, 3.2 becomes 5, and 45 stays 45.
        if (targetAngle <= 0) {
            targetAngle = DEFAULT_TARGET_ANGLE;
        } else if (targetAngle < MIN_ANGLE) {
            targetAngle = MIN_ANGLE;
        }
        super.setTargetAngle(targetAngle);
    }

    @Override
    public void setTitle(String title) {
        // setRuleDesc always passes a non-empty title, so this fallback applies only to other
        // callers.
        if (TextUtils.isEmpty(title)) {
            title = DEFAULT_TITLE;
        }
        super.setTitle(title);
    }

    @Override
    public boolean startLightInteractive() {
        SLog.i(TAG, "startLightInteractive");
        // The helper is started before the widget, and every call reports true.
        mHelper.startLightInteractive();
        start();
        return true;
    }

    @Override
    public void stopLightInteractive() {
        SLog.i(TAG, "stopLightInteractive");
        // Runs in the reverse order of startLightInteractive: widget first, then helper.
        stop();
        mHelper.stopLightInteractive();
    }

    @Override
    public void setRuleDesc(InteractiveRuleDesc ruleDesc) throws LightInteractiveException {
        // A null rule is only logged and never reaches the helper. Null gesture info skips widget
        // setup and listener registration, but the rule still goes to the helper.
        if (ruleDesc == null) {
            SLog.w(TAG, "ruleDesc is null");
            return;
        }
        AdGestureInfo gestureInfo = ruleDesc.gestureInfo;
        if (gestureInfo != null) {
            if (!TextUtils.isEmpty(gestureInfo.title)) {
                setTitle(gestureInfo.title);
            } else {
                setTitle("扭转手机");
            }
            if (!TextUtils.isEmpty(gestureInfo.description)) {
                setSubTitle(gestureInfo.description);
            } else {
                setSubTitle("跳转详情页或第三方应用");
            }
            double shakeSensitiveness = gestureInfo.shakeSensitiveness;
            float targetAngle;
            // Non-positive sensitivity becomes 60 here, and setTargetAngle then raises small
            // positive values. For example, 2.5 ends as 5 and 75 stays 75.
            if (shakeSensitiveness <= 0) {
                targetAngle = DEFAULT_TARGET_ANGLE;
            } else {
                targetAngle = (float) shakeSensitiveness;
            }
            setTargetAngle(targetAngle);

            // Converts the gesture info's direction code into the code the widget expects.
            setDirection(transformDirection(gestureInfo.direction));

            setTwistInteractListener(new TwistView.TwistInteractListener() {
                @Override
                public void onInteractStart() {
                    SLog.i(TAG, "onInteractStart");
                    mHelper.onInteractiveStart();
                }

                @Override
                public void onInteractResult(boolean success) {
                    SLog.i(TAG, "onInteractResult result：" + success);
                    // Only success is forwarded; a failed result is logged and nothing else.
                    if (success) {
                        mHelper.onInteractiveSuccess();
                    }
                }

                @Override
                public void onBackInteractProgress(float angle, int progress) {
                    SLog.d(TAG, "onBackInteractProgress, angle: " + angle + ", progress: " + progress);
                }

                @Override
                public void onInteractProgress(float angle, int progress) {
                    SLog.d(TAG, "onInteractProgress, angle: " + angle + ", progress: " + progress);
                    // The widget's progress value reaches the helper unchanged.
                    mHelper.onInteractiveProgress(progress);
                }
            });

            int twistBackAngle = gestureInfo.twistBackAngle;
            // The reverse angle is set only when positive; otherwise the widget keeps its current
            // one.
            if (twistBackAngle > 0) {
                setReverseAngle(twistBackAngle);
            }
        }
        mHelper.setRuleDesc(ruleDesc);
    }

    /**
     * Maps 1 to 1, 2 to 0, and any other value to 2.
     */
    private int transformDirection(@AdGestureInfo.InteractiveDirection int direction) {
        if (direction == 1) {
            return 1;
        } else if (direction == 2) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public PointF getCenterPoint() {
        return null;
    }

    @Override
    public OlympicTwistInteractiveView getInteractiveView() {
        return this;
    }
}
