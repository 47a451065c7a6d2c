package com.tencent.mtt.hippy.views.waterfalllist;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.uimanager.HippyViewController;

/**
 * Stand-in for the Hippy renderer's controller of "WaterfallItem" nodes: makes a
 * HippyWaterfallItemView.
 */
@HippyController(name = "WaterfallItem")
public class HippyWaterfallItemViewController extends HippyViewController<HippyWaterfallItemView> {

    @Override
    protected View createViewImpl(Context context) {
        return new HippyWaterfallItemView(context);
    }
}
