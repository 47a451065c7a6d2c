package com.tencent.mtt.hippy.views.scroll;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * Stand-in for the Hippy renderer's horizontal scroll view: a plain horizontal scroll view.
 */
public class HippyHorizontalScrollView extends HorizontalScrollView implements HippyScrollView {

    public HippyHorizontalScrollView(Context context) {
        super(context);
    }

    /** The plain stand-in scrolls freely: it does not snap to pages. */
    @Override
    public void setPagingEnabled(boolean pagingEnabled) {
    }
}
