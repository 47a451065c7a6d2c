package com.tencent.mtt.hippy.views.list;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.uimanager.HippyViewController;

/**
 * Stand-in for the Hippy renderer's controller of "ListViewItem" nodes: makes a HippyListItemView.
 */
public class HippyListItemViewController extends HippyViewController<HippyListItemView> {

    @Override
    protected View createViewImpl(Context context) {
        return new HippyListItemView(context);
    }
}
