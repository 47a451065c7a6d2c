package com.tencent.news.ui.view;

import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

/**
 * The title bar's height in pixels (the title_bar_height dimension), read once when the class is
 * first used.
 */
public final class TitleBarDimens {
    public static final int height = DimenUtils.getDimensionPixelSize(ResourceIds.title_bar_height);

    private TitleBarDimens() {
    }
}
