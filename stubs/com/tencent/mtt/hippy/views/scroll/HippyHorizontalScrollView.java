package com.tencent.mtt.hippy.views.scroll;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * Stand-in for the Hippy renderer's horizontal scroll view: a plain horizontal scroll view.
 */
public class HippyHorizontalScrollView extends HorizontalScrollView {

    public HippyHorizontalScrollView(Context context) {
        super(context);
    }
}
