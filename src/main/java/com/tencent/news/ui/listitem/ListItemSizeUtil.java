/*
 * Returns the default list text size in pixels from a shared dimension resource, ignoring the
 * provider argument.
 */
package com.tencent.news.ui.listitem;

import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

public final class ListItemSizeUtil {
    public static int getDefaultTextSize(ItemLayoutProvider provider) {
        return DimenUtils.getDimenPixels(ResourceIds.defaultTextSize);
    }
}
