package com.tencent.mtt.hippy.views.viewpager;

import android.content.Context;

import com.tencent.mtt.hippy.views.view.HippyViewGroup;

/**
 * Stand-in for the Hippy renderer's view pager page ("ViewPagerItem" nodes): a plain container
 * that holds one page's content (the renderer's layout engine is not rebuilt).
 */
public class HippyViewPagerItem extends HippyViewGroup {

    public HippyViewPagerItem(Context context) {
        super(context);
    }
}
