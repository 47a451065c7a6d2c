package com.tencent.mtt.hippy.views.scroll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.uimanager.HippyViewController;

/**
 * Stand-in for the Hippy renderer's controller of "ScrollView" nodes: makes a horizontal scroll
 * view when the script asks for one, a vertical one otherwise, and hands the paging prop on.
 */
public class HippyScrollViewController<T extends ViewGroup & HippyScrollView> extends HippyViewController<T> {

    @Override
    protected View createViewImpl(Context context) {
        return null;
    }

    @Override
    protected View createViewImpl(Context context, HippyMap initProps) {
        if (initProps != null && initProps.containsKey("horizontal") && initProps.getBoolean("horizontal")) {
            return new HippyHorizontalScrollView(context);
        }
        return new HippyVerticalScrollView(context);
    }

    public void setPagingEnabled(HippyScrollView view, boolean value) {
        view.setPagingEnabled(value);
    }
}
