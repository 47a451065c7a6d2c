/*
 * Moves a circle layer's center along one axis. Each frame computes startValue + progress × range
 * and writes it to the center X when axis is 1 or the center Y when axis is 2. When playing in
 * reverse without repeating, it uses the reverse progress instead. Any other axis value only logs
 * a warning.
 */
package com.tencent.ams.fusion.widget.semiarc;

import android.graphics.Canvas;

import com.tencent.ams.fusion.widget.animatorview.AnimatorLog;
import com.tencent.ams.fusion.widget.animatorview.animator.ProgressAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.CircleLayer;

/**
 * 移动圆圈时的动画处理类
 */
public class CircleMoveAnimator extends ProgressAnimator {

    public final int axis;
    public final float startValue;
    public final float range;

    public CircleMoveAnimator(CircleLayer animationView, int axis, float startValue, float endValue) {
        super(animationView, 0, 1);
        this.axis = axis;
        this.startValue = startValue;
        // The range may be negative, in which case the center moves toward smaller coordinates as
        // progress rises.
        this.range = endValue - startValue;
    }

    @Override
    public void onPostAnimation(Canvas target, AnimatorLayer layer, boolean reverse) {
        super.onPostAnimation(target, layer, reverse);
        if (layer == null) {
            return;
        }
        float value;
        if (reverse && !shouldRepeat()) {
            value = startValue + getReverseProgress() * range;
        } else {
            // For example, with start 100, end 300 and progress 0.25, the value is 100 + 0.25 ×
            // 200 = 150.
            value = startValue + getProgress() * range;
        }
        // 轴向：1为X轴，2为Y轴
        if (axis == 1) {
            layer.setCenterX(value);
        } else if (axis == 2) {
            layer.setCenterY(value);
        } else {
            AnimatorLog.w(
                    "CircleMoveAnimator",
                    "onPostAnimation, mAxis is " + axis + ", not X(1) or Y(2)");
        }
    }

    public float getStartValue() {
        return this.startValue;
    }

}
