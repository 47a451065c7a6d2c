package com.tencent.ilive.uicomponent.combogiftcomponent.util;

import android.view.View;

/**
 * View helpers of the combo gift banner.
 */
public final class ComboGiftViewUtils {
    private ComboGiftViewUtils() {
    }

    /**
     * Undoes what the entry, count and hide animations leave on a view: alpha, scale, rotation and
     * translation go back to their rest values.
     */
    public static void resetViewState(View view) {
        if (view == null) {
            return;
        }
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setRotation(0f);
        view.setRotationX(0f);
        view.setRotationY(0f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setPivotX(view.getMeasuredWidth() / 2.0f);
        view.setPivotY(view.getMeasuredHeight() / 2.0f);
    }
}
