/*
 * Draws the sweep shape for the shine effect by rebuilding the layer's path on every posted
 * progress. Progress is clamped to 0..1 before it reaches the base class and the path builder.
 */
package com.tencent.ams.fusion.widget.slopeslide;

import android.graphics.Path;

import com.tencent.ams.fusion.widget.animatorview.layer.LayerView;

/**
 * 斜线扫描动画图层
 */
public class SlopePathLayer extends LayerView {

    ///////////////////////////////////////////////////////////////////////////
    // Override method
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void postProgress(float progress) {
        if (progress < 0f) {
            progress = 0f;
        } else if (progress > 1f) {
            progress = 1f;
        }
        super.postProgress(progress);
        setPath(createSlopePath(progress));
    }

    public final Path createSlopePath(float progress) {
        Path slope = new Path();

        float x = getX();
        float y = getY();
        float maxWidth = x + getWidth();
        float maxHeight = y + getHeight();
        // The bottom edge stays fixed and the top edge rises with progress; with y=10, height 100
        // and progress 0.3, the top is 110-30=80, so the shape spans the lowest 30 pixels.
        float mointHeight = maxHeight - progress * getHeight();

        slope.moveTo(x, maxHeight);
        slope.lineTo(maxWidth, maxHeight);
        slope.lineTo(maxWidth, mointHeight);
        slope.lineTo(x, mointHeight);

        return slope;
    }
}
