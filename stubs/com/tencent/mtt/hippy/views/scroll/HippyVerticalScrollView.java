package com.tencent.mtt.hippy.views.scroll;

import android.content.Context;
import android.widget.ScrollView;

/**
 * Stand-in for the Hippy renderer's vertical scroll view: a plain scroll view.
 */
public class HippyVerticalScrollView extends ScrollView implements HippyScrollView {

    public HippyVerticalScrollView(Context context) {
        super(context);
    }

    /** The plain stand-in scrolls freely: it does not snap to pages. */
    @Override
    public void setPagingEnabled(boolean pagingEnabled) {
    }
}
