package com.tencent.mtt.hippy.views.viewpager;

import android.content.Context;

import com.tencent.mtt.supportui.views.viewpager.ViewPager;

/**
 * Stand-in for the Hippy renderer's view pager node view: the support library's pager, laid out
 * horizontally or vertically (the stand-in pager never turns pages, so the axis changes nothing).
 */
public class HippyViewPager extends ViewPager {

    public HippyViewPager(Context context) {
        super(context);
    }

    public HippyViewPager(Context context, boolean vertical) {
        super(context);
    }
}
