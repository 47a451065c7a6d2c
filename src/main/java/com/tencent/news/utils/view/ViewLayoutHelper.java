package com.tencent.news.utils.view;

import android.view.View;

import com.tencent.news.utils.LayoutConfig;

/**
 * Applies a LayoutConfig to a view.
 */
public class ViewLayoutHelper {

    /** Left and right padding of the view become the config's padding; top and bottom stay. */
    public static void applyLayoutConfig(View view, LayoutConfig config) {
        if (view == null || config == null) {
            return;
        }
        ViewUtils.setPaddingLeft(view, config.padding);
        ViewUtils.setPaddingRight(view, config.padding);
    }
}
