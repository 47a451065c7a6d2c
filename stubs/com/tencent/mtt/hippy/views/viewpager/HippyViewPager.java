package com.tencent.mtt.hippy.views.viewpager;

import android.content.Context;
import android.view.View;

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

    /**
     * The page shown now. The stand-in never turns a page, so it is the first page (null while the
     * pager holds none).
     */
    public View getCurrentItemView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
