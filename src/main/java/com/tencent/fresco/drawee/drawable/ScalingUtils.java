package com.tencent.fresco.drawee.drawable;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * How an image of one size is placed into bounds of another.
 */
public class ScalingUtils {

    public enum ScaleType {
        /** Drawn at its own size from the top left. */
        MATRIX,
        /** Stretched to the bounds on each axis. */
        FIT_XY,
        FIT_START,
        FIT_CENTER,
        FIT_END,
        /** Drawn at its own size, centred. */
        CENTER,
        CENTER_CROP,
        /** Like FIT_CENTER, but never scaled up. */
        CENTER_INSIDE,
        /** Fills the bounds; an overflow in height is cut at the golden section (0.382 above). */
        GOLODEN_SELETION,
        /** Fills the bounds keeping the focus point (the faces) in view. */
        FACE,
        /** Fills the width, centred vertically. */
        FIT_X,
        /** Fills the bounds with the real area (fractions of the image) centred. */
        AREA_CENTER_CROP,
        /** Fills the width with the real area (fractions of the image), centred vertically. */
        AREA_FIT_X,
        /** Fills the width from the top; what overflows below is cut. */
        FIT_X_CROP_Y,
        /** Fills the bounds keeping the given focus point (fractions) in view; centred without one. */
        FOCUS_CROP,
        /** Fills the height, centred horizontally. */
        FIT_Y;

        /**
         * Sets outTransform to the transform that places a child of the given size into parent.
         * focusPoint (fractions, may be null) is used by FACE; realArea (fractions, may be null)
         * by the AREA types.
         */
        public Matrix getTransform(Matrix outTransform, Rect parent, int childWidth, int childHeight,
                                   PointF focusPoint, RectF realArea) {
            outTransform.reset();
            if (childWidth <= 0 || childHeight <= 0) {
                return outTransform;
            }
            float pw = parent.width();
            float ph = parent.height();
            float sx = pw / childWidth;
            float sy = ph / childHeight;
            float scale;
            float dx;
            float dy;
            switch (this) {
                case MATRIX:
                    outTransform.setTranslate(parent.left, parent.top);
                    return outTransform;
                case FIT_XY:
                    outTransform.setScale(sx, sy);
                    outTransform.postTranslate(parent.left, parent.top);
                    return outTransform;
                case FIT_START:
                case FIT_CENTER:
                case FIT_END:
                case CENTER_INSIDE:
                    scale = Math.min(sx, sy);
                    if (this == CENTER_INSIDE) {
                        scale = Math.min(scale, 1f);
                    }
                    float free = this == FIT_START ? 0f : this == FIT_END ? 1f : 0.5f;
                    dx = (pw - childWidth * scale) * free;
                    dy = (ph - childHeight * scale) * free;
                    break;
                case CENTER:
                    scale = 1f;
                    dx = (pw - childWidth) * 0.5f;
                    dy = (ph - childHeight) * 0.5f;
                    break;
                case CENTER_CROP:
                case GOLODEN_SELETION:
                case FACE:
                case FOCUS_CROP:
                    scale = Math.max(sx, sy);
                    float fx = 0.5f;
                    float fy = this == GOLODEN_SELETION ? 0.382f : 0.5f;
                    if ((this == FACE || this == FOCUS_CROP) && focusPoint != null) {
                        fx = focusPoint.x;
                        fy = focusPoint.y;
                    }
                    dx = cropOffset(pw, childWidth * scale, fx);
                    dy = cropOffset(ph, childHeight * scale, fy);
                    break;
                case FIT_X:
                case FIT_X_CROP_Y:
                    scale = sx;
                    dx = 0f;
                    dy = this == FIT_X ? (ph - childHeight * scale) * 0.5f : 0f;
                    break;
                case FIT_Y:
                    scale = sy;
                    dx = (pw - childWidth * scale) * 0.5f;
                    dy = 0f;
                    break;
                case AREA_CENTER_CROP:
                case AREA_FIT_X:
                default:
                    RectF area = realArea != null && realArea.width() > 0 && realArea.height() > 0
                            ? realArea : new RectF(0f, 0f, 1f, 1f);
                    float areaW = childWidth * area.width();
                    float areaH = childHeight * area.height();
                    scale = this == AREA_FIT_X ? pw / areaW : Math.max(pw / areaW, ph / areaH);
                    dx = (pw - areaW * scale) * 0.5f - childWidth * area.left * scale;
                    dy = (ph - areaH * scale) * 0.5f - childHeight * area.top * scale;
                    break;
            }
            outTransform.setScale(scale, scale);
            outTransform.postTranslate(Math.round(parent.left + dx), Math.round(parent.top + dy));
            return outTransform;
        }

        /**
         * Offset that puts the focus fraction of a scaled child at the focus of the parent, but
         * never leaves a gap.
         */
        private static float cropOffset(float parentSize, float scaledChildSize, float focus) {
            float offset = parentSize * 0.5f - scaledChildSize * focus;
            return Math.max(Math.min(offset, 0f), parentSize - scaledChildSize);
        }
    }
}
