/*
 * Each frame, builds a rectangle path for a layer whose bottom edge sits on the layer's bottom and
 * whose width and height are interpolated from the progress. The field reverse picks which side
 * stays pinned: true anchors the left edge at the layer's x, and false anchors the right edge at x
 * + width. onPostAnimation takes the reverse progress when playing in reverse without repeating,
 * passes it to buildPath, and hands the result to setPath.
 */
package com.tencent.ams.fusion.widget.semiarc;

import android.graphics.Canvas;
import android.graphics.Path;

import com.tencent.ams.fusion.widget.animatorview.AnimatorLog;
import com.tencent.ams.fusion.widget.animatorview.animator.ProgressAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.LayerView;

/**
 * 根据进度构建宽高变化的矩形路径，底边固定在图层底部。reverse为true时左边固定，否则右边固定。
 */
public class WidthHeightPathAnimator extends ProgressAnimator {

    public final float startX;
    public final float widthRange;
    public final float startHeight;
    public final float heightRange;
    public final boolean reverse;

    public WidthHeightPathAnimator(LayerView animationView, float startX, float endX, float startHeight,
                                             float endHeight, boolean reverse) {
        super(animationView, 0.0f, 1.0f);
        this.startX = startX;
        this.widthRange = endX - startX;
        this.startHeight = startHeight;
        this.heightRange = endHeight - startHeight;
        this.reverse = reverse;
    }

    @Override
    public void onPostAnimation(Canvas target, AnimatorLayer layer, boolean reverse) {
        if (!(layer instanceof LayerView)) {
            AnimatorLog.w("WidthHeightPathProgressAnimator", "onPostAnimation, layer is not instanceof " +
                    "PathShapeLayer");
            return;
        }
        LayerView shapeLayer = (LayerView) layer;
        // This reverse is the method parameter, which shadows the field; buildPath reads the field
        // instead.
        if (reverse && !shouldRepeat()) {
            shapeLayer.setPath(buildPath(shapeLayer, getReverseProgress()));
        } else {
            shapeLayer.setPath(buildPath(shapeLayer, getProgress()));
        }
    }

    public final Path buildPath(LayerView shapeLayer, float progress) {
        Path path = new Path();
        // With layer x 0, width 200, startX 40, endX 120 and progress 0.5, the path width is 80.
        // When the field reverse is false the path spans x 120 to 200, and when it is true it
        // spans x 0 to 80.
        float startDrawX = reverse ? shapeLayer.getX() : shapeLayer.getX() + (shapeLayer.getWidth() - startX - widthRange
                * progress);
        float endDrawX = reverse ? shapeLayer.getX() + startX + widthRange * progress : shapeLayer.getX() + shapeLayer
                .getWidth();
        float endDrawY = shapeLayer.getY() + shapeLayer.getHeight();
        // The top edge sits startHeight + heightRange × progress above the bottom edge, because y
        // grows downward on the canvas.
        float startDrawY = endDrawY - (startHeight + heightRange * progress);

        // The points run along the bottom edge, up the far side and across the top.
        path.moveTo(startDrawX, endDrawY);
        path.lineTo(endDrawX, endDrawY);
        path.lineTo(endDrawX, startDrawY);
        path.lineTo(startDrawX, startDrawY);
        return path;
    }
}
