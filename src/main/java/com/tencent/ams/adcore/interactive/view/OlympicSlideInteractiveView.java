/*
 * Adapts a slide-gesture widget to the light-interactive contract. setRuleDesc copies texts,
 * color, sensitivity, hot area and track visibility onto the widget and registers the gesture
 * listener. That listener is the only thing that feeds start, progress and success events to the
 * OlympicInteractiveViewHelper. The start, stop, pause and resume calls drive the widget itself.
 * mSlideSensitiveness is written in setRuleDesc and read in getProgress, so progress uses the
 * sensitivity of the last rule applied.
 */
package com.tencent.ams.adcore.interactive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.data.SlideHotRect;
import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.interactive.IInteractiveView;
import com.tencent.ams.adcore.interactive.InteractiveRuleDesc;
import com.tencent.ams.adcore.interactive.LightInteractiveException;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.olympic2024.OlympicSlideView;
import com.tencent.ams.fusion.widget.slideinteractive.SlideGestureListener;

@SuppressLint("ViewConstructor")
public class OlympicSlideInteractiveView extends OlympicSlideView implements IInteractiveView<OlympicSlideInteractiveView> {
    private static final String TAG = "OlympicSlideInteractiveView";

    /**
     * Valid slide distance in dp that getProgress uses when no positive sensitivity has been set.
     */
    private static final int DEFAULT_VALID_SLIDE_DISTANCE = 55;

    /**
     * Created in the constructor and never replaced; it receives the listener, the rule, the
     * lifecycle calls and the gesture events.
     */
    @NonNull
    private final OlympicInteractiveViewHelper mHelper;

    /**
     * Stays 0 until a rule with gesture info arrives, and getProgress then falls back to
     * DEFAULT_VALID_SLIDE_DISTANCE.
     */
    private int mSlideSensitiveness;

    public OlympicSlideInteractiveView(@NonNull Context context, int mode) {
        super(context, mode);
        mHelper = new OlympicInteractiveViewHelper(this, 2);
    }

    @Override
    public int getInteractiveType() {
        return 17;
    }

    @Override
    public void pauseLightInteractive() {
        SLog.i(TAG, "pauseLightInteractive");
        pause();
    }

    @Override
    public void release(boolean releaseTexture, boolean forceRelease) {
        // The helper releases its resources, including the texture when asked, before this view is
        // detached from its parent.
        SLog.i(TAG, "release");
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
    public boolean startLightInteractive() {
        // The helper is started before the widget, and every call reports true.
        SLog.i(TAG, "startLightInteractive");
        mHelper.startLightInteractive();
        start();
        return true;
    }

    @Override
    public void stopLightInteractive() {
        // Runs in the reverse order of startLightInteractive: widget first, then helper.
        SLog.i(TAG, "stopLightInteractive");
        stop();
        mHelper.stopLightInteractive();
    }

    @Override
    public void setRuleDesc(InteractiveRuleDesc ruleDesc) throws LightInteractiveException {
        // A null rule is only logged and never reaches the helper; a rule without gesture info
        // skips all widget setup but is still passed to the helper at the end.
        if (ruleDesc == null) {
            SLog.w(TAG, "ruleDesc is null");
            return;
        }
        AdGestureInfo gestureInfo = ruleDesc.gestureInfo;
        if (gestureInfo != null) {
            if (!TextUtils.isEmpty(gestureInfo.title)) {
                setTitle(gestureInfo.title);
            } else {
                setTitle("向左滑动");
            }
            if (!TextUtils.isEmpty(gestureInfo.description)) {
                setSubTitle(gestureInfo.description);
            } else {
                setSubTitle("跳转详情页或第三方应用");
            }
            setGestureColor(gestureInfo.color);

            mSlideSensitiveness = gestureInfo.slideSensitiveness;
            // The same dp value sets the valid gesture height here and is the divisor in
            // getProgress.
            setGestureSlideValidHeightDp(mSlideSensitiveness);

            SlideHotRect slideHotRect = ruleDesc.slideHotRect;
            // Each value is converted from dp to px only when non-negative; a negative one keeps
            // the fallback of 0 padding or -1 height, and one edge padding is used for both sides.
            if (slideHotRect != null) {
                int bottomAdded = 0;
                if (slideHotRect.getBottomPadding() >= 0) {
                    bottomAdded = AdCoreUtils.dip2px(slideHotRect.getBottomPadding());
                }
                int customHeight = -1;
                if (slideHotRect.getHeight() >= 0) {
                    customHeight = AdCoreUtils.dip2px(slideHotRect.getHeight());
                }
                int horizontalAdded = 0;
                if (slideHotRect.getEdgePadding() >= 0) {
                    horizontalAdded = AdCoreUtils.dip2px(slideHotRect.getEdgePadding());
                }
                setGestureHotArea(horizontalAdded, horizontalAdded, bottomAdded, customHeight);
            }


            setGestureVisible(!gestureInfo.isHideTrack);

            setSlideInteractiveListener(new SlideGestureListener() {
                @Override
                public void onEndAnimationFinish() {
                    SLog.i(TAG, "onEndAnimationFinish");
                }

                @Override
                public void onGestureResult(boolean success, View view, float xDistance, float yDistance) {
                    SLog.i(TAG, "onGestureResult success：" + success + ", xOffset:" + xDistance + ", yOffset:" + yDistance);
                    if (success) {
                        mHelper.onInteractiveSuccess();
                    } else {
                        int process = getProgress(xDistance);
                        mHelper.onInteractiveProgress(process);
                    }
                }

                @Override
                public void onGestureStart() {
                    SLog.i(TAG, "onGestureStart");
                    mHelper.onInteractiveStart();
                }

                @Override
                public void onTouch(View view, MotionEvent motionEvent) {
                }
            });
        }
        mHelper.setRuleDesc(ruleDesc);
    }

    @Override
    public PointF getCenterPoint() {
        return null;
    }

    @Override
    public OlympicSlideInteractiveView getInteractiveView() {
        return this;
    }

    /**
     * Example: with sensitivity 0 the distance falls back to 55 dp, which is 110 px at density 2.
     * So xDistance -55 gives 100*55/110 = 50, and -300 gives 272, which is capped at 100.
     */
    private int getProgress(float xDistance) {
        // 只计算向左的滑动，进度 = 左滑距离 / 有效滑动距离
        if (xDistance < 0) {
            int slideHeight = mSlideSensitiveness > 0 ? mSlideSensitiveness : DEFAULT_VALID_SLIDE_DISTANCE;
            int realSlideHeight = AdCoreUtils.dip2px(slideHeight);
            // Prevents a division by zero when the converted distance is 0.
            if (realSlideHeight == 0) {
                return 0;
            }
            int progress = (int) (100 * (-xDistance) / realSlideHeight);
            if (progress < 0) {
                return 0;
            } else {
                return Math.min(progress, 100);
            }
        } else {
            return 0;
        }
    }
}
