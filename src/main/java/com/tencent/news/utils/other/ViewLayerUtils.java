package com.tencent.news.utils.other;

import android.view.View;

/**
 * Switches a view's hardware layer on or off.
 */
public final class ViewLayerUtils {

    private ViewLayerUtils() {
    }

    public static void setLayerEnabled(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
    }
}
