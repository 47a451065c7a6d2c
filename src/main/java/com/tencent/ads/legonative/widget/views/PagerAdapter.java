package com.tencent.ads.legonative.widget.views;

import android.view.View;

/**
 * Supplies the pages of a {@link PageScrollView}; a page view is asked for only when the pager
 * builds that page.
 */
public interface PagerAdapter {

    int getPageCount();

    View getPageView(int index);
}
