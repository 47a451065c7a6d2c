package com.tencent.ads.legonative.widget.views;

import android.view.View;

/**
 * A pager that scrolls along one axis (horizontal or vertical) and builds its pages lazily from a
 * {@link PagerAdapter}.
 */
public interface PageScrollView {

    void setAdapter(PagerAdapter adapter);

    void setOnPageChangeListenr(OnPageChangeListener listener);

    void setCurrentPage(int currentPage);

    View getChildAt(int index);
}
