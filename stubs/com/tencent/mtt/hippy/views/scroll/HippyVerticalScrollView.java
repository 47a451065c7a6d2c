package com.tencent.mtt.hippy.views.scroll;

import android.content.Context;
import android.widget.ScrollView;

/**
 * Stand-in for the Hippy renderer's vertical scroll view: a plain scroll view.
 */
public class HippyVerticalScrollView extends ScrollView {

    public HippyVerticalScrollView(Context context) {
        super(context);
    }
}
