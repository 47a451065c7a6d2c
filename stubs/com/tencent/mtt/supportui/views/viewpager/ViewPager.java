package com.tencent.mtt.supportui.views.viewpager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Hippy support library's view pager. The renderer's paging is not rebuilt: the
 * stand-in lays its pages over one another and never turns a page, so the listener it is given
 * gets no call.
 */
public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int oldState, int newState);
    }

    protected OnPageChangeListener onPageChangeListener;

    public ViewPager(Context context) {
        super(context);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }
}
