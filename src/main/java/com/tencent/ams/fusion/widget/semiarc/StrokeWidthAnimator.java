/*
 * Animates a ring's stroke. Each frame interpolates a width from startWidth toward endWidth by the
 * progress, then sets both the stroke width and the radius. The radius is centerOffset plus half
 * the width, so the stroke's inner edge stays at centerOffset while the stroke thickens or thins.
 */
package com.tencent.ams.fusion.widget.semiarc;

import android.graphics.Canvas;

import com.tencent.ams.fusion.widget.animatorview.animator.ProgressAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.StrokeLayer;

/**
 * 圆环描边宽度变化的动画处理类
 */
public class StrokeWidthAnimator extends ProgressAnimator {

    public final int startWidth;       // 起始宽度
    public final int widthRange;       // 宽度的动画范围
    public final float centerOffset;         // 往中心值偏移的位置

    public StrokeWidthAnimator(StrokeLayer animationView, float centerOffset, int startWidth, int endWidth) {
        super(animationView, 0.0f, 1.0f);
        this.startWidth = startWidth;
        this.widthRange = endWidth - startWidth;
        this.centerOffset = centerOffset;
    }

    @Override
    public void onPostAnimation(Canvas target, AnimatorLayer layer, boolean reverse) {
        // Layers that are not StrokeLayer are ignored, with no log.
        if (!(layer instanceof StrokeLayer)) {
            return;
        }
        StrokeLayer strokeLayer = (StrokeLayer) layer;
        float progress = reverse && !shouldRepeat() ? getReverseProgress() : getProgress();
        // With startWidth 4, endWidth 12 and progress 0.5, the width is 8 and the radius is
        // centerOffset + 4.
        float width = startWidth + widthRange * progress;
        strokeLayer.setRadius(centerOffset + width / 2);
        strokeLayer.setStrokeWidth(width);
    }

}
