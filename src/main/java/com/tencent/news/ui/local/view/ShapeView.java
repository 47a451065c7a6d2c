/*
 * A View that fills its bounds with a Shape and can use different shapes in day and night skins.
 * setShape stores the shapes and calls rebuild, which raises a flag and invalidates. onDraw
 * creates the ShapeDrawable with an anti-aliased fill paint the first time it runs. While the flag
 * is set, onDraw picks the night or day shape. applySkin also calls rebuild, so a skin change
 * swaps the shape at the next draw.
 */
package com.tencent.news.ui.local.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;

public class ShapeView extends View implements Skinnable {

    private Shape mShapeDay;
    private Shape mShapeNight;
    private ShapeDrawable mShapeDrawable;

    /**
     * Set by rebuild and cleared in onDraw, so the day or night shape is chosen again only after
     * setShape or a skin change.
     */
    private boolean mRebuildShape;

    public ShapeView(Context context) {
        super(context);
    }

    public ShapeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShape(Shape shape) {
        // The single-shape form uses the same shape for both modes, so a skin change makes no
        // visible difference.
        mShapeDay = shape;
        mShapeNight = shape;

        rebuild();
    }

    public void setShape(Shape shapeDay, Shape shapeNight) {
        mShapeDay = shapeDay;
        mShapeNight = shapeNight;

        rebuild();
    }

    private void rebuild() {
        mRebuildShape = true;
        invalidate();
    }

    public void applyTextSize() {
        SkinNotifier.applyTextSize(this);
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.applyTextFont(this);
    }

    @Override
    public void applySkin() {
        rebuild();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding on attach and unbinding on detach means skin notifications reach the view only
        // while it is in a window.
        SkinHelper.bindSkin(this, this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinHelper.unbindSkin(this);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces a redraw, which resizes the drawable's bounds to the new width and height.
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Only the day shape is checked. When it is null, nothing beyond the default View drawing
        // happens.
        if (mShapeDay == null) {
            super.onDraw(canvas);
            return;
        }

        if (mShapeDrawable == null) {
            mShapeDrawable = new ShapeDrawable();
            mShapeDrawable.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            mShapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        }

        if (mRebuildShape) {
            mRebuildShape = false;

            mShapeDrawable.setShape(SkinHelper.isNightMode() ? mShapeNight : mShapeDay);
        }

        // The drawable's bounds are set to the view's current size before each draw.
        mShapeDrawable.setBounds(0, 0, getWidth(), getHeight());
        mShapeDrawable.draw(canvas);
    }
}
