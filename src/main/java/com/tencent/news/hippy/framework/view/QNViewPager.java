/*
 * Hippy view pager that lets several page-change listeners run at once and re-reports exposure
 * when scrolling stops. Each setOnPageChangeListener call adds the listener to one shared
 * PageChangeDispatcher, created lazily, and installs that dispatcher as the pager's single
 * listener. The dispatcher then forwards each callback to its listeners in the order they were
 * added.
 */
package com.tencent.news.hippy.framework.view;

import android.content.Context;

import com.tencent.mtt.hippy.views.viewpager.HippyViewPager;
import com.tencent.mtt.supportui.views.viewpager.ViewPager;
import com.tencent.news.hippy.framework.report.QNHippyReport;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager
 * 支持多个 OnPageChangeListener，并在滚动停止时重新上报曝光
 */
public class QNViewPager extends HippyViewPager
{

    private static final String TAG = "QNViewPager-plugin";

    /**
     * Created on the first listener registration and then reused, so every later registration adds
     * to the same list.
     */
    private PageChangeDispatcher mListener;

    public QNViewPager(Context context)
    {
        super(context);
    }

    public QNViewPager(Context context, boolean vertical)
    {
        super(context, vertical);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
    {
        if (mListener == null)
        {
            mListener = new PageChangeDispatcher();
        }
        // addListener ignores null and any listener already held (by equals), so registering the
        // same listener twice does not double its callbacks; setting the dispatcher on the base
        // pager each time keeps it as the pager's only listener.
        mListener.addListener(listener);
        // 所有监听器交给分发器统一分发
        super.setOnPageChangeListener(mListener);
    }

    public class PageChangeDispatcher implements ViewPager.OnPageChangeListener
    {
        public List<ViewPager.OnPageChangeListener>  listeners;
        public PageChangeDispatcher()
        {
            super();
            listeners = new ArrayList<>();
        }

        @Override
        public void onPageScrollStateChanged(int oldState, int newState)
        {
            for (ViewPager.OnPageChangeListener listener : listeners)
            {
                if (listener == null)
                {
                    continue;
                }
                listener.onPageScrollStateChanged(oldState, newState);
            }

            // 0: 滚动停止，重新上报曝光
            if (newState == 0)
            {
                // Exposure is reported for the outer pager only after every listener has seen the
                // state change.
                QNHippyReport.reportView(QNViewPager.this);
            }
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels)
        {
            for (ViewPager.OnPageChangeListener listener : listeners)
            {
                if (listener == null)
                {
                    continue;
                }
                listener.onPageScrolled(position, offset, offsetPixels);
            }
        }

        @Override
        public void onPageSelected(int index)
        {
            for (ViewPager.OnPageChangeListener listener : listeners)
            {
                if (listener == null)
                {
                    continue;
                }
                listener.onPageSelected(index);
            }
        }

        public void addListener(ViewPager.OnPageChangeListener listener)
        {
            if (listener != null && !listeners.contains(listener))
            {
                listeners.add(listener);
            }
        }
    }
}
