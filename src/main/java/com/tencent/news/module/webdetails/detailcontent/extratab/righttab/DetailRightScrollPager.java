/*
 * Builds the scrolling right tab of a detail page: a header card sits above a channel bar and a
 * pager whose first page is a comment view, with a weibo view as an optional second page. init
 * finds the header, bar and pager in this layout, fills the adapter, attaches the page listener
 * and header callback, and links bar clicks to the pager. refreshTab and resetPageIndex use the
 * bar and pager without null checks, so they need init to have run first. The pager reports page
 * changes back to the bar through TabPageChangeListener. Each method first asks for a patch
 * redirector and, if one exists, hands it the whole call.
 */
package com.tencent.news.module.webdetails.detailcontent.extratab.righttab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.AppResIds;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.channelbar.ChannelBar2;
import com.tencent.news.model.pojo.PageTabItem;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.comment.view.CommentView;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;
import com.tencent.news.ui.view.ViewPagerEx;
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailRightScrollPager extends ScrollHeaderViewPager {
    private static final String TAG = "DetailRightScrollPager";
    /**
     * The header's height is the scroll distance reported by ScrollHeaderCallback.
     */
    private ViewGroup mHeadView;
    private ViewPagerEx mPager;
    /**
     * Created in each constructor so that init can add pages to it.
     */
    private ViewListPagerAdapter mPagerAdapter;
    /**
     * Stays null until init, which is why setHeadData checks it.
     */
    private RightTabCardHolder mHeadInfo;
    private ChannelBar2 mTabBar;


    public DetailRightScrollPager(Context context) {
        super(context);
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14874, (short) 1);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 1, this, context);
            return;
        }
        // The adapter starts empty, and init supplies the pages.
        mPagerAdapter = new ViewListPagerAdapter();
    }

    public DetailRightScrollPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14874, (short) 2);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 2, this, context, attrs);
            return;
        }
        mPagerAdapter = new ViewListPagerAdapter();
    }

    public DetailRightScrollPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14874, (short) 3);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mPagerAdapter = new ViewListPagerAdapter();
    }

    /**
     * Tags a page view for reporting as page "pg_subtab" with the given subtab id and reports at
     * once; a null view is skipped.
     */
    private void setPageInfo(View child, String subTabId) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14874, (short) 6);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 6, this, child, subTabId);
            return;
        }
        if (child == null) {
            return;
        }
        new PageReport.PageReportBuilder()
                .setPage(child, "pg_subtab")
                .addParam("subtab_id", subTabId)
                .reportNow();
    }

    /**
     * The scroll-header base scrolls the view returned here. When the current page object is a
     * View, the list with id scrollableList is looked up inside that page, so a page without that
     * id yields null. Any other object falls back to the base result.
     */
    @Override
    public View getScrollableView() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14874, (short) 4);
        if (redirectHolder != null) {
            return (View) redirectHolder.redirect((short) 4, this);
        }
        if (getCurrentObject() instanceof View) {
            return ((View) getCurrentObject()).findViewById(ResIds.scrollableList);
        }
        return super.getScrollableView();
    }

    /**
     * Pages are fixed in this order: the comment view at index 0, then the weibo view at index 1
     * when given. TabPageChangeListener depends on this order for its 0 and 1 events, and so do
     * the "detail_comment" and "detail_forward" subtab ids.
     */
    public void init(CommentView commentView, @Nullable View weiboView) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14874, (short) 5);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 5, this, commentView, weiboView);
            return;
        }
        mHeadView = findViewById(ResIds.headerContainer);
        mHeadInfo = new RightTabCardHolder(mHeadView);

        mTabBar = findViewById(ResIds.channelBar);
        mPager = findViewById(AppResIds.id_text_detail_comment_viewpager);
        SkinUtil.setBackgroundColor(mPager, ResColors.pageBackground);

        // The comment page is always added, so the adapter never ends up empty after init.
        mPagerAdapter.addView(commentView);
        setPageInfo(commentView, "detail_comment");

        SkinUtil.setBackgroundColor(mHeadView, ResColors.pageBackground);

        if (weiboView != null) {
            mPagerAdapter.addView(weiboView);
            setPageInfo(weiboView, "detail_forward");
        }
        // The adapter is attached only after all pages are added, so the pager reads the final
        // count.
        mPager.setAdapter(mPagerAdapter);
        // The bar found by id must also be a ChannelBar for this cast to succeed; the listener
        // uses it to follow the pager's pages.
        mPager.addOnPageChangeListener(new TabPageChangeListener(this, (ChannelBar) mTabBar));
        // Passes the pager and the header callback to the scroll-header base, which then queries
        // the callback for scroll limits and the current page.
        setData(mPager, new ScrollHeaderCallback());
        mTabBar.setOnChannelBarClickListener(position -> {
            IPatchRedirector redirectHolder2 = PatchRedirectCenter.getRedirector(14874, (short) 12);
            if (redirectHolder2 != null) {
                redirectHolder2.redirect((short) 12, this, position);
                return;
            }
            // A bar click jumps straight to the matching page, without the page-slide animation.
            mPager.setCurrentItem(position, false);
        });
    }

    /**
     * The bar is shown only when there is more than one tab. For example, a list holding just the
     * comment tab hides the bar, and so does an empty or null list. Visible tabs are mapped to bar
     * items first.
     */
    public void setTabBar(List<PageTabItem> tabs) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14874, (short) 7);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 7, this, tabs);
            return;
        }
        if (mTabBar != null && tabs != null && tabs.size() > 1) {
            mTabBar.initData(ChannelBarItemMapper.toChannelBarItems(tabs));
            ViewUtils.setVisibility((View) mTabBar, View.VISIBLE);
        } else {
            ViewUtils.setVisibility((View) mTabBar, View.GONE);
        }
    }

    public void refreshTab() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14874, (short) 9);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 9, this);
            return;
        }
        // This needs init, since mTabBar is dereferenced without a check.
        mTabBar.refresh();
    }

    /**
     * Detaches this view from a ViewGroup parent. With no parent it does nothing, and any
     * exception during removal is swallowed.
     */
    public void removeFromParent() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14874, (short) 11);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 11, this);
            return;
        }
        try {
            if (getParent() != null && getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        } catch (Exception ignore) {
        }
    }

    public void resetPageIndex() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14874, (short) 8);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 8, this);
            return;
        }
        // The bar is set directly rather than left to the page listener, so both the bar and the
        // pager end up on the first tab.
        mTabBar.setActive(0);
        mPager.setCurrentItem(0, false);
    }

    /**
     * Binds the article detail and detail params into the header card; before init there is no
     * holder, and the call does nothing.
     */
    public void setHeadData(SimpleNewsDetail newsDetail, WebDetailParams chlidNewsInfo) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14874, (short) 10);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 10, this, newsDetail, chlidNewsInfo);
            return;
        }
        RightTabCardHolder tabCardHolder = mHeadInfo;
        if (tabCardHolder != null) {
            tabCardHolder.bindData(newsDetail, chlidNewsInfo);
        }
    }

    /**
     * Serves a fixed list of views that were built in advance. Each page's key object is the view
     * itself. instantiateItem adds the stored view to the container and returns it, and
     * destroyItem only removes it from the container, so the view stays in the list for reuse.
     * Positions must lie within 0 to size minus 1, or the list lookup throws.
     */
    public class ViewListPagerAdapter extends PagerAdapter {

        /**
         * Filled through addView; the count reported to the pager is its size.
         */
        public List<View> views;

        public ViewListPagerAdapter() {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14872, (short) 1);
            if (redirectHolder != null) {
                redirectHolder.redirect((short) 1, this, DetailRightScrollPager.this);
                return;
            }
            views = new ArrayList<>();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14872, (short) 4);
            if (redirectHolder != null) {
                return (boolean) redirectHolder.redirect((short) 4, this, arg0, arg1);
            }
            // Matching is by identity, because instantiateItem returns the very view that it
            // added.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14872, (short) 3);
            if (redirectHolder != null) return (int) redirectHolder.redirect((short) 3, this);
            return views.size();
        }

        public void addView(View view) {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14872, (short) 2);
            if (redirectHolder != null) {
                redirectHolder.redirect((short) 2, this, view);
                return;
            }
            views.add(view);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14872, (short) 6);
            if (redirectHolder != null) {
                redirectHolder.redirect((short) 6, new Object[]{this, container, Integer.valueOf(position), object});
                return;
            }
            // The stored view is removed rather than the passed object; both are the same view,
            // since instantiateItem returns that view.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14872, (short) 5);
            if (redirectHolder != null)
                return redirectHolder.redirect((short) 5, this, container, position);
            container.addView(views.get(position));
            return views.get(position);
        }

        /**
         * getCurrentPage uses this to return the view of the selected page.
         */
        public View getView(int position) {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14872, (short) 7);
            if (redirectHolder != null)
                return (View) redirectHolder.redirect((short) 7, this, position);
            return views.get(position);
        }
    }

    /**
     * Supplies the scroll-header base with limits and the current page. Scrolling is always
     * allowed, interception is never disallowed, and the flow, title-mode, scroll-rate, scroll-to
     * and scroll-end hooks do nothing unless redirected.
     */
    public class ScrollHeaderCallback implements ScrollHeaderContract {

        public ScrollHeaderCallback() {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14873, (short) 1);
            if (redirectHolder != null) {
                redirectHolder.redirect((short) 1, this, DetailRightScrollPager.this);
            }
        }

        @Override
        public boolean isCanScroll() {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14873, (short) 2);
            if (redirectHolder != null) {
                return (boolean) redirectHolder.redirect((short) 2, this);
            }
            return true;
        }

        @Override
        public void flowUpDown(final boolean isDown, float rate) {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14873, (short) 8);
            if (redirectHolder != null) {
                redirectHolder.redirect((short) 8, new Object[]{this, Boolean.valueOf(isDown), Float.valueOf(rate)});
            }
        }

        @Override
        public void changeTitleBarMode(final boolean srState) {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14873, (short) 3);
            if (redirectHolder != null) {
                redirectHolder.redirect((short) 3, this, srState);
                return;
            }
        }

        @Override
        public void scrollToPosition(int position, int rate) {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14873, (short) 5);
            if (redirectHolder != null) {
                redirectHolder.redirect((short) 5, new Object[]{this, Integer.valueOf(position), Integer.valueOf(rate)});
            }
        }

        @Override
        public float getMaxScroll() {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14873, (short) 6);
            if (redirectHolder != null) {
                return (float) redirectHolder.redirect((short) 6, this);
            }
            // The maximum scroll is the header's current height: a header 300px tall gives 300f,
            // and before init it gives 0.
            return mHeadView == null ? 0 : mHeadView.getHeight();
        }

        @Override
        public float getMaxIdentifyY() {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14873, (short) 7);
            if (redirectHolder != null) {
                return (float) redirectHolder.redirect((short) 7, this);
            }
            // The identify limit uses the same value as getMaxScroll.
            return getMaxScroll();
        }

        @Override
        public void scrollRate(float rate) {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14873, (short) 4);
            if (redirectHolder != null) {
                redirectHolder.redirect((short) 4, new Object[]{this, Float.valueOf(rate)});
                return;
            }
        }

        @Override
        public Object getCurrentPage() {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14873, (short) 11);
            if (redirectHolder != null) {
                return redirectHolder.redirect((short) 11, this);
            }
            // Returns the view at the pager's current index, so it depends on init having set
            // mPager.
            return mPagerAdapter.getView(mPager.getCurrentItem());
        }

        @Override
        public boolean disallowIntercept(MotionEvent event) {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14873, (short) 10);
            if (redirectHolder != null) {
                return (boolean) redirectHolder.redirect((short) 10, this, event);
            }
            return false;
        }

        @Override
        public void onScrollEnd() {
            IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14873, (short) 9);
            if (redirectHolder != null) {
                redirectHolder.redirect((short) 9, this);
            }
        }
    }
}
