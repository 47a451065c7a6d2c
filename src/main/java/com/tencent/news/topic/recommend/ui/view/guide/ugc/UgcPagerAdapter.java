/*
 * Feeds a ViewPager with pages of topic rows. setItems cuts a flat Item list into pages of
 * pageSize, instantiateItem fills a OnePageView for one page, and destroyItem keeps removed page
 * views on a stack for reuse. Because getItemPosition answers POSITION_NONE, each
 * notifyDataSetChanged makes the pager drop and re-create all pages, which sends their views
 * through the recycle stack.
 */
package com.tencent.news.topic.recommend.ui.view.guide.ugc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class UgcPagerAdapter extends PagerAdapter {
    public List<List<Item>> pages;
    /**
     * Page views removed by destroyItem; instantiateItem pops the most recently removed one before
     * it creates a new view.
     */
    public Stack<OnePageView> recycledViews;
    public static String tag;
    /**
     * Items per page; with the static block's value of 4 and the 20-page cap in setItems, at most
     * 80 items are shown.
     */
    public static int pageSize;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5897, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        } else {
            tag = "AttentionUgcPagerAdapter";
            pageSize = 4;
        }
    }

    public UgcPagerAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5897, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.pages = new ArrayList();
        this.recycledViews = new Stack<>();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5897, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, viewGroup, Integer.valueOf(i), obj});
            return;
        }
        viewGroup.removeView((View) obj);
        if (obj instanceof OnePageView) {
            // Only OnePageView objects are stacked; any other object is removed from the container
            // and then dropped.
            CollectionUtils.addIfNotNull(this.recycledViews, (OnePageView) obj);
        }
    }

    @Override
    public int getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5897, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return this.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        OnePageView onePageView;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5897, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, this, viewGroup, i);
        }
        int size = this.pages.size();
        // An index outside the current pages returns null, and no view is added.
        if (i < 0 || i >= size) {
            return null;
        }
        if (!this.recycledViews.isEmpty()) {
            onePageView = this.recycledViews.pop();
        } else {
            onePageView = new OnePageView(viewGroup.getContext());
            // A new page view matches the parent's width, wraps its content height and lays its
            // rows out vertically (orientation 1).
            onePageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            onePageView.setPadding(0, 0, 0, 0);
            onePageView.setOrientation(1);
        }
        // The position is set before setData so that page 0 subscribes its first rows during
        // binding; a view reused from another index takes on this index.
        onePageView.setPosition(i);
        onePageView.setData(this.pages.get(i));
        // If addView throws, the error is logged and the page view is still returned, even though
        // it may not be attached.
        try {
            viewGroup.addView(onePageView, new ViewGroup.LayoutParams(-1, -2));
        } catch (Exception e) {
            LogFacade.error(tag, "error", e);
        }
        return onePageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5897, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, view, obj);
        }
        // Each page's key object is its own view, so the match is by identity.
        return view == ((View) obj);
    }

    @Override
    public int getItemPosition(Object obj) {
        return POSITION_NONE;
    }

    public void setItems(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5897, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, list);
            return;
        }
        if (!CollectionUtils.isEmpty(list)) {
            // Split the items into pages of pageSize, at most 20 pages
            int size = list.size();
            ArrayList arrayList = new ArrayList();
            int i = 0;
            int i2 = 0;
            // Example with pageSize 4: 10 items give pages of 4, 4 and 2, while 100 items stop at
            // 20 pages of 4 and the last 20 items are dropped.
            while (i < size) {
                ArrayList arrayList2 = new ArrayList();
                for (int i3 = 0; i3 < pageSize && i < size; i3++) {
                    arrayList2.add(list.get(i));
                    i++;
                }
                arrayList.add(arrayList2);
                i2++;
                if (i2 >= 20) {
                    break;
                }
            }
            // The new pages are built in full before the old ones are cleared, so pages is
            // replaced in one step.
            this.pages.clear();
            this.pages.addAll(arrayList);
        } else {
            this.pages.clear();
        }
        // Called on both branches, so setting a null or empty list also tears down the pages on
        // screen.
        notifyDataSetChanged();
    }
}
