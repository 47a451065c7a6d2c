package com.tencent.mtt.hippy.views.view;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.uimanager.HippyViewController;

/**
 * Stand-in for the Hippy renderer's controller of "View" nodes: makes a HippyViewGroup.
 */
public class HippyViewGroupController extends HippyViewController<HippyViewGroup> {

    @Override
    protected View createViewImpl(Context context) {
        return new HippyViewGroup(context);
    }
}
