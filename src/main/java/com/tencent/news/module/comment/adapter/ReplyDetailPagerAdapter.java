/*
 * Pages a view pager over a list of prebuilt tab views. setTabItems stores the list reference and
 * getCount counts it. instantiateItem adds the tab's own view to the container and returns that
 * view as the page key, which isViewFromObject matches by identity and destroyItem removes again.
 * Pages are never created here, so a tab's view is detached and reattached rather than rebuilt as
 * the pager moves.
 */
package com.tencent.news.module.comment.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.view.ReplyDetailTabItem;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

/**
 * 评论引用 tab pager adapter
 */
public class ReplyDetailPagerAdapter extends PagerAdapter {

    /**
     * Shared with the caller that passed it in, since setTabItems keeps the reference rather than
     * a copy.
     */
    public List<ReplyDetailTabItem> tabItems;

    public ReplyDetailPagerAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18377, (short) 1);
        // When a redirector is registered for this class and method index it receives the call;
        // the constructor has no other body.
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 设置Tab信息
     * @param tabs
     */
    public void setTabItems(List<ReplyDetailTabItem> tabs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18377, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, tabs);
            return;
        }
        tabItems = tabs;
    }


    @Override
    public int getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18377, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return CollectionUtils.countOf(tabItems);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18377, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, view, object);
        }
        // Pages are keyed by their own view, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18377, (short) 3);
        if (redirector != null) {
            return redirector.redirect((short) 3, this, container, position);
        }
        View page = getTabViewAt(position);
        // The view must have no parent yet; destroyItem's removal is what lets the same tab view
        // be added again later.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18377, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, container, position, object);
            return;
        }
        container.removeView((View) object);
    }

    /**
     * 获取指定位置的 ViewPager Tab 内容view
     * @param position
     * @return
     */
    public View getTabViewAt(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18377, (short) 6);
        if (redirector != null) {
            return (View) redirector.redirect((short) 6, this, position);
        }
        // Out-of-range positions give null rather than throwing.
        if (CollectionUtils.hasIndex(tabItems, position) ) {
            return tabItems.get(position).tabView;
        }
        return null;
    }
}
