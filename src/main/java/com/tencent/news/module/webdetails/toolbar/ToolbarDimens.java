/*
 * Holds the toolbar height, read once from resources, and adds the status bar height for immersive
 * layouts.
 */
package com.tencent.news.module.webdetails.toolbar;

import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.view.DimenUtils;

public class ToolbarDimens {
    //预留不同状态栏的基本高度
    public static final int toolbarHeight = DimenUtils.getDimenPxInt(ResourceIds.toolbar_height);

    /**
     * The status bar height is read at each call, whereas toolbarHeight is fixed when the class
     * loads.
     */
    public static int getToolbarTotalHeight() {
        return ImmersiveHelper.statusBarHeight + toolbarHeight;
    }
}
