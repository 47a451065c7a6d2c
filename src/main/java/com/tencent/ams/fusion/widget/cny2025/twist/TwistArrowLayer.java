/*
 * Builds a group of two image layers, the arrow and the fill bar, each sized from design units and
 * given its own DragAnimator, and keeps their positions in step with the group. The constructor
 * stores the settings and sizes the container, then calls initArrowLayers. That method reads
 * getWidth and getHeight, so the size must be set first. Each bitmap is loaded at the container
 * size. The setX and setY overrides forward the new position to whichever child layers exist
 * before updating the group itself.
 */
package com.tencent.ams.fusion.widget.cny2025.twist;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.ams.fusion.widget.animatorview.animator.DragAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.ImageLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.LayerGroup;
import com.tencent.ams.fusion.widget.utils.Logger;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

/**
 * 箭头layer，包括上层箭头和中间填充条
 */
public class TwistArrowLayer extends LayerGroup {
    private static final String TAG = "ArrowLayer";

    public final String arrowImageName;
    public final String fillArrowImageName;

    public final float fillWidth;
    public final float fillTop;
    public final float fillPivotX;
    public final float fillPivotY;

    /**
     * Either field stays null when its bitmap fails to load, so every use below checks for null
     * first.
     */
    public ImageLayer arrowLayer;
    public ImageLayer fillArrowLayer;

    public TwistArrowLayer(Context context, String arrowImageName, String fillArrowImageName,
                           float fillWidth, float fillTop, float fillPivotX, float fillPivotY) {
        this.arrowImageName = arrowImageName;
        this.fillArrowImageName = fillArrowImageName;

        this.fillWidth = fillWidth;
        this.fillTop = fillTop;
        this.fillPivotX = fillPivotX;
        this.fillPivotY = fillPivotY;

        // The size is set here, before initArrowLayers, because that method reads it back through
        // getWidth and getHeight.
        final int containerWidth = getRelativeSize(context, 86);
        final int containerHeight = getRelativeSize(context, 42);
        setWidth(containerWidth);
        setHeight(containerHeight);

        initArrowLayers(context);
    }

    /**
     * With a null context the design value comes back unscaled, so 86 stays 86.
     */
    public final int getRelativeSize(Context context, int pxSize) {
        if (context == null) {
            Logger.e(TAG, "getRelativeSize, context is null, return origin size");
            return pxSize;
        }
        return ViewUtils.getRelativeSize(context, pxSize);
    }

    public final void initArrowLayers(Context context) {
        final int containerWidth = getWidth();
        final int containerHeight = getHeight();
        // Both children start 4 units left of the group's current X.
        final float containerX = getX() - 4f;
        final float containerY = getY();

        Bitmap destArrowBitmap = ViewUtils.loadBitmap(arrowImageName, containerWidth, containerHeight);
        if (destArrowBitmap != null) {
            arrowLayer = new ImageLayer(destArrowBitmap);
            arrowLayer.setX(containerX);
            arrowLayer.setY(containerY);
            arrowLayer.setWidth(containerWidth);
            arrowLayer.setHeight(containerHeight);
            arrowLayer.setAnimator(new DragAnimator(arrowLayer));
            addLayer(arrowLayer);
        } else {
            Logger.e(TAG, "initArrowLayers, arrowBitmap is null");
        }

        Bitmap destFillArrowBitmap = ViewUtils.loadBitmap(fillArrowImageName, containerWidth, containerHeight);
        if (destFillArrowBitmap != null) {
            int fillBitmapHeight = getRelativeSize(context, 411);
            // Half the fill width is passed on, so a fillWidth of 100 gives 50.
            float deltaX = fillWidth / 2f;
            // Subtracting the scaled -213 adds 213. With a null context and a fillTop of 10,
            // deltaY is 10 - (-213) = 223.
            float deltaY = fillTop - getRelativeSize(context, -213);
            fillArrowLayer = new FillArrowLayer(destFillArrowBitmap, fillBitmapHeight, deltaX, deltaY, fillPivotX, fillPivotY);
            fillArrowLayer.setX(containerX);
            fillArrowLayer.setY(containerY);
            fillArrowLayer.setWidth(containerWidth);
            fillArrowLayer.setHeight(containerHeight);
            fillArrowLayer.setAnimator(new DragAnimator(fillArrowLayer));
            addLayer(fillArrowLayer);
        } else {
            Logger.e(TAG, "initArrowLayers, fillArrowBitmap is null");
        }
    }

    /**
     * Children receive the raw x, without the 4-unit left shift applied in initArrowLayers.
     */
    @Override
    public AnimatorLayer setX(float x) {
        if (arrowLayer != null) {
            arrowLayer.setX(x);
        } else {
            Logger.e(TAG, "setX, arrowLayer is null");
        }
        if (fillArrowLayer != null) {
            fillArrowLayer.setX(x);
        } else {
            Logger.e(TAG, "setX, fillArrowLayer is null");
        }
        return super.setX(x);
    }

    /**
     * The same as setX: children get the raw y, and a missing child is only logged.
     */
    @Override
    public AnimatorLayer setY(float y) {
        if (arrowLayer != null) {
            arrowLayer.setY(y);
        } else {
            Logger.e(TAG, "arrowLayer is null");
        }
        if (fillArrowLayer != null) {
            fillArrowLayer.setY(y);
        } else {
            Logger.e(TAG, "fillArrowLayer is null");
        }
        return super.setY(y);
    }
}
