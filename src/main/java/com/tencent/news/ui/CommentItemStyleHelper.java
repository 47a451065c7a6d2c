package com.tencent.news.ui;

import android.view.View;

import com.tencent.news.newslist.behavior.config.ListItemStyleConfig;
import com.tencent.news.utils.LayoutConfig;
import com.tencent.news.utils.view.ViewLayoutHelper;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Applies a comment list's style config (CommentItemInfo.getStyleConfig()) to a comment row. A
 * null config leaves the row as its layout draws it.
 */
public class CommentItemStyleHelper {

    /** The row's margins come from the config. */
    public static void applyItemStyle(View itemView, ListItemStyleConfig config) {
        if (itemView == null || config == null) {
            return;
        }
        ViewUtils.setMarginsValues(itemView, config.marginLeft, config.marginTop, config.marginRight, config.marginBottom);
    }

    /**
     * The content container takes the config's width and height where they are set (above 0) and
     * the layout's horizontal padding.
     */
    public static void applyContainerStyle(View container, ListItemStyleConfig config, LayoutConfig layoutConfig) {
        if (container == null || config == null) {
            return;
        }
        if (config.width > 0) {
            ViewUtils.setWidth(container, config.width);
        }
        if (config.height > 0) {
            ViewUtils.setHeight(container, config.height);
        }
        ViewLayoutHelper.applyLayoutConfig(container, layoutConfig);
    }
}
