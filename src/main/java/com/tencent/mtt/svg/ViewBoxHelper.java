package com.tencent.mtt.svg;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Maps an SVG viewBox onto the view's own rectangle, following preserveAspectRatio: align is
 * "none" (stretch each axis on its own) or x(Min|Mid|Max)Y(Min|Mid|Max); meetOrSlice is
 * {@link #MOS_MEET} (whole box visible), {@link #MOS_SLICE} (box covers the view) or
 * {@link #MOS_NONE} (stretch, like align "none").
 */
public class ViewBoxHelper {

    public static final int MOS_MEET = 0;
    public static final int MOS_SLICE = 1;
    public static final int MOS_NONE = 2;

    public static Matrix getTransform(RectF viewBox, RectF viewport, String align, int meetOrSlice) {
        float scaleX = viewport.width() / viewBox.width();
        float scaleY = viewport.height() / viewBox.height();
        float translateX = viewport.left - viewBox.left * scaleX;
        float translateY = viewport.top - viewBox.top * scaleY;

        if (!"none".equals(align) && meetOrSlice != MOS_NONE && align != null) {
            float scale = meetOrSlice == MOS_SLICE ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            scaleX = scale;
            scaleY = scale;
            float freeX = viewport.width() - viewBox.width() * scale;
            float freeY = viewport.height() - viewBox.height() * scale;
            translateX = viewport.left - viewBox.left * scale;
            translateY = viewport.top - viewBox.top * scale;
            if (align.contains("xMid")) {
                translateX += freeX / 2;
            } else if (align.contains("xMax")) {
                translateX += freeX;
            }
            if (align.contains("YMid")) {
                translateY += freeY / 2;
            } else if (align.contains("YMax")) {
                translateY += freeY;
            }
        }

        Matrix matrix = new Matrix();
        matrix.postTranslate(translateX, translateY);
        matrix.preScale(scaleX, scaleY);
        return matrix;
    }
}
