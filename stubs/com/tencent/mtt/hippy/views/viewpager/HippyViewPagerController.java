package com.tencent.mtt.hippy.views.viewpager;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.uimanager.HippyViewController;

/**
 * Stand-in for the Hippy renderer's controller of "ViewPager" nodes: makes a HippyViewPager,
 * vertical when the creation parameters say so (the "direction" value "vertical").
 */
public class HippyViewPagerController extends HippyViewController<HippyViewPager> {

    @Override
    protected View createViewImpl(Context context) {
        return new HippyViewPager(context);
    }

    @Override
    protected View createViewImpl(Context context, HippyMap initProps) {
        boolean vertical = initProps != null && "vertical".equals(initProps.getString("direction"));
        return new HippyViewPager(context, vertical);
    }
}
