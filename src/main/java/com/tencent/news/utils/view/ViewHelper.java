package com.tencent.news.utils.view;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.page.PageInfo;

/**
 * View lookups for report parenting.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * The root view of the report page the view is in (the nearest view or activity with a page
     * id); the view itself when it is in no page.
     */
    @Nullable
    public static View findPageRoot(@Nullable View view) {
        if (view == null) {
            return null;
        }
        PageInfo pageInfo = VideoReport.getPageInfo(view);
        if (pageInfo != null && pageInfo.getPageView() != null) {
            return pageInfo.getPageView();
        }
        return view;
    }

    /**
     * Adds the view to the skin registry, which drops it again on unbind.
     */
    public static void register(@Nullable View view) {
        if (view == null) {
            return;
        }
        com.tencent.news.skin.SkinHelper.bindSkin(view, new com.tencent.news.skin.SkinHelper.ViewSkinWrapper(view));
    }
}
