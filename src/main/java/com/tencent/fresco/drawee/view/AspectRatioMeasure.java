package com.tencent.fresco.drawee.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Turns a view's measure specs into ones that keep a width : height aspect ratio. The side whose
 * layout size is not fixed (0 or wrap_content) follows the other side; padding is left out of the
 * ratio.
 */
public final class AspectRatioMeasure {

    /** The width and height measure specs, adjusted in place. */
    public static class Spec {
        public int width;
        public int height;
    }

    private AspectRatioMeasure() {
    }

    /**
     * @param aspectRatio width / height; 0 or less keeps the specs as given
     */
    public static void updateMeasureSpec(Spec spec, float aspectRatio, ViewGroup.LayoutParams layoutParams,
            int widthPadding, int heightPadding) {
        if (aspectRatio <= 0 || layoutParams == null) {
            return;
        }
        if (isFlexible(layoutParams.height)) {
            int width = View.MeasureSpec.getSize(spec.width);
            int height = (int) ((width - widthPadding) / aspectRatio + heightPadding);
            spec.height = View.MeasureSpec.makeMeasureSpec(View.resolveSize(height, spec.height),
                    View.MeasureSpec.EXACTLY);
        } else if (isFlexible(layoutParams.width)) {
            int height = View.MeasureSpec.getSize(spec.height);
            int width = (int) ((height - heightPadding) * aspectRatio + widthPadding);
            spec.width = View.MeasureSpec.makeMeasureSpec(View.resolveSize(width, spec.width),
                    View.MeasureSpec.EXACTLY);
        }
    }

    private static boolean isFlexible(int layoutSize) {
        return layoutSize == 0 || layoutSize == ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
