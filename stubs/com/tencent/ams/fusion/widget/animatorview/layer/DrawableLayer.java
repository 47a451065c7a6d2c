package com.tencent.ams.fusion.widget.animatorview.layer;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Stands in for the drawable layer of the ad SDK's layer animation engine (a renderer): it keeps
 * its drawable and draws it in the layer's box.
 */
public class DrawableLayer extends AnimatorLayer {
    private Drawable drawable;

    public DrawableLayer(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null && canvas != null) {
            int left = (int) getX();
            int top = (int) getY();
            drawable.setBounds(left, top, left + getWidth(), top + getHeight());
            drawable.setAlpha(getAlpha());
            drawable.draw(canvas);
        }
    }
}
