/*
 * Builds a bottom area that pages between vertical nested lists, with a channel bar above a
 * ViewPagerEx. addNestedListPage configures each page's recycler and appends its view to the
 * adapter, so list order, pager positions and tab indices line up. init must run once the children
 * exist, because it looks up the pager and tab bar by id; it then sizes the area to the usable
 * screen height minus a title-bar offset, which onAttachedToWindow re-checks against the
 * grandparent's height. getBottomNestedList hands out the current page's list, and switching
 * scroll back to the outer container resets every list to its top.
 */
package com.tencent.news.module.webdetails.detailcontent.extratab.bottomtab;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.tencent.news.autoreport.PageReport;
import com.tencent.news.autoreport.api.AutoReportApi2;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.channelbar.ChannelBar2;
import com.tencent.news.commentlist.api.CommentApiDrawableIds;
import com.tencent.news.CommonResIds;
import com.tencent.news.list.framework.logic.ListDividerDecoration;
import com.tencent.news.model.pojo.PageTabItem;
import com.tencent.news.module.comment.viewpool.ProxyActivity;
import com.tencent.news.newsdetail_l5.DetailLayoutIds;
import com.tencent.news.qna.detail.widget.NestedScrollLayoutManager;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.view.ViewPagerEx;
import com.tencent.news.ui.view.ImmersiveHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerBottomMultiNestedListPagerArea extends LinearLayout implements
        BottomNestedRecyclerView.NestedListProvider,
        BottomNestedRecyclerView.NestedScrollStateListener {
    public ChannelBar mTabBar;
    public ViewPagerEx mPager;
    /**
     * Pages in the order they were added; index i here matches pager position i and adapter view
     * i, since addNestedListPage appends to both.
     */
    private List<NestedListPage> mListPages;
    private PageViewAdapter mPagerAdapter;
    /**
     * Offset computed by initHeight and subtracted in checkRealListHeight; stays 0 until init has
     * run.
     */
    private int mTitleBarHeight;

    public RecyclerBottomMultiNestedListPagerArea(Context context) {
        super(context);
        mListPages = new ArrayList<>();
        mPagerAdapter = new PageViewAdapter();
        mTitleBarHeight = 0;
    }

    public RecyclerBottomMultiNestedListPagerArea(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mListPages = new ArrayList<>();
        mPagerAdapter = new PageViewAdapter();
        mTitleBarHeight = 0;
    }

    public RecyclerBottomMultiNestedListPagerArea(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mListPages = new ArrayList<>();
        mPagerAdapter = new PageViewAdapter();
        mTitleBarHeight = 0;
    }

    /**
     * mPager and mTabBar are null until this runs, and initPager needs mPager, so the lookups must
     * come first.
     */
    public void init() {

        mPager = (ViewPagerEx) findViewById(CommonResIds.pager);
        mTabBar = (ChannelBar) findViewById(ResIds.channel_bar);

        initNestedListPage();
        initPager();

        mTabBar.setOnChannelBarClickListener(new ChannelBar2.OnChannelBarClickListener() {
            @Override
            public void onSelected(int nID) {
                // The tab's id is used directly as the pager index, and the page switches without
                // a scroll animation.
                mPager.setCurrentItem(nID, false);
            }
        });
        initHeight();
    }

    /**
     * Empty here, so no page exists after init unless it is overridden or pages are added with
     * addNestedListPage.
     */
    public void initNestedListPage() {
    }

    public void initPager() {
        mPager.setFocusable(false);
        mPager.setFocusableInTouchMode(false);
        mPager.setAdapter(mPagerAdapter);
    }

    /**
     * A null page is ignored; otherwise its recycler is configured before its view joins the
     * adapter.
     */
    public void addNestedListPage(NestedListPage pageHost) {
        if (pageHost == null) {
            return;
        }
        setupNestedRecyclerView(pageHost.getNestedRecyclerView());
        mListPages.add(pageHost);
        mPagerAdapter.addPageView(pageHost.getPageView());
    }

    public NestedListPage createDefaultListViewPage() {
        return new DefaultListPage();
    }

    /**
     * Replaces any layout manager already set, such as the one DefaultListPage installs, and turns
     * off scroll bar and focus on the list.
     */
    public void setupNestedRecyclerView(@NonNull BottomNestedRecyclerView recyclerView) {
        recyclerView.disableNested();
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(new NestedScrollLayoutManager(getContext()));
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
    }

    /**
     * Needs at least two ancestors, the second a View. Example: grandparent 2000px and
     * mTitleBarHeight 198 give 1802; if already measured at 1802, the layout params are left
     * alone.
     */
    private void checkRealListHeight() {
        //先获取总高度
        final View view = (View) getParent().getParent();
        final int realHeight = view.getHeight() - mTitleBarHeight;
        final int curHeight = getMeasuredHeight();
        if (realHeight == curHeight) return;

        //调整控件高度
        ViewUtils.setHeightValueLp(this, realHeight);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkRealListHeight();
        // Posted so the pager, and on pre-Lollipop the tab bar too, lay out again after the height
        // change above.
        AppUtil.postToMainThread(new Runnable() {
            @Override
            public void run() {
                mPager.requestLayout();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    mTabBar.requestLayout();
                }
            }
        });
    }

    /**
     * Example: usable height 2200 minus a 100px dimen gives 2100; a 132px title bar plus a 66px
     * status bar in immersive full screen gives an offset of 198, so the height becomes 1902.
     */
    private void initHeight() {
        int totalHeight = ScreenUtils.getUsableHeight() - DimenUtils.getDimenPxInt(CommentApiDrawableIds.commentApiDrawableId);

        int statusBarHeightIfImmersiveFullScreen = 0;
        Context ctx = this.getContext();
        // ProxyActivity is unwrapped so the immersive check runs on the real activity.
        if (ctx instanceof ProxyActivity) {
            ctx = ((ProxyActivity) ctx).getRealActivity();
        }
        if (ImmersiveHelper.isImmersiveFullScreen(ctx)) {
            statusBarHeightIfImmersiveFullScreen = ImmersiveHelper.statusBarHeight;
        }
        int commentTitleBarLayoutHeight = DimenUtils.getDimen(ResourceIds.titleBarHeight);
        // title bar plus the status bar when it overlaps the content
        final int detailHeightOffset = (commentTitleBarLayoutHeight + statusBarHeightIfImmersiveFullScreen);

        mTitleBarHeight = detailHeightOffset;

        ViewUtils.setHeightValueLp(this, totalHeight - detailHeightOffset);
    }

    public void setTabBar(List<PageTabItem> pageTabItemList) {
        // The bar shows only for two or more tabs; a null list or a single tab hides it.
        if (mTabBar != null && pageTabItemList != null && pageTabItemList.size() > 1) {
            mTabBar.initData(com.tencent.news.ui.view.channelbar.ChannelBarItemMapper.toChannelBarItems(pageTabItemList));
            ViewUtils.setVisibilityValue(mTabBar, VISIBLE);
        } else {
            ViewUtils.setVisibilityValue(mTabBar, GONE);
        }
    }

    @Override
    public void onSwitchedScrollToNested(int distance) {
    }

    @Override
    public void onSwitchedScrollToOuter(int distance) {
        // Every page is reset, not only the visible one, so any page shown later starts at its
        // top.
        for (NestedListPage pageHost : mListPages) {
            pageHost.getNestedRecyclerView().scrollToPosition(0);
        }
    }


    /**
     * Both getters must be non-null: the recycler is what gets configured and scroll-reset, and
     * the page view is what the pager shows.
     */
    public interface NestedListPage extends com.tencent.news.autoreport.api.BarModeHost {

        @NonNull
        BottomNestedRecyclerView getNestedRecyclerView();

        @NonNull
        View getPageView();
    }

    /**
     * The first added page serves as the fallback; returns null while no page has been added.
     */
    public @Nullable BottomNestedRecyclerView getDefaultList() {
        if (mListPages.size() > 0) {
            return mListPages.get(0).getNestedRecyclerView();
        }
        return null;
    }

    @Override
    public BottomNestedRecyclerView getBottomNestedList() {
        int curItem = mPager.getCurrentItem();
        // An out-of-range pager index, such as 3 with two pages, falls back to the first page.
        if (curItem >= 0 && curItem < mListPages.size()) {
            return mListPages.get(curItem).getNestedRecyclerView();
        } else {
            return getDefaultList();
        }
    }

    /**
     * The page view and the nested list are the same object.
     */
    public class DefaultListPage implements NestedListPage {
        public BottomNestedRecyclerView nestedRecyclerView;

        public DefaultListPage() {
            // Inflated with mPager as layout parent but not attached; adding it to the pager is
            // left to PageViewAdapter.
            nestedRecyclerView = (BottomNestedRecyclerView) LayoutInflater.from(getContext()).inflate(DetailLayoutIds.bottom_nested_list, mPager, false);
            nestedRecyclerView.setLayoutManager(new NestedScrollLayoutManager(getContext()));
            nestedRecyclerView.addItemDecoration(new ListDividerDecoration(getContext()));
        }

        @Override
        public void setNavigationBarDarkMode(boolean enable) {
            AutoReportApi2.applyPageStyle(this, enable);
        }

        @Override
        public void setStatusBarLightMode(boolean enable) {
        }

        @Override
        public void setPageInfo() {
            // Each call reports the page view as "pg_subtab" with subtab_id "detail_comment".
            new PageReport.PageReportBuilder()
                    .setPage(getPageView(), "pg_subtab")
                    .addParam("subtab_id", "detail_comment")
                    .reportNow();
        }

        @Override
        @NonNull
        public BottomNestedRecyclerView getNestedRecyclerView() {
            return nestedRecyclerView;
        }

        @Override
        @NonNull
        public View getPageView() {
            return nestedRecyclerView;
        }
    }

    /**
     * Resets both the tab highlight and the pager to the first item, without animation.
     */
    public void resetPageIndex() {
        mTabBar.setActive(0);
        mPager.setCurrentItem(0, false);
    }

    /**
     * A single-tab view is always forced back to page 0 before the bar is hidden.
     */
    public void setShowSingleTab(boolean showSingleTab) {
        if (showSingleTab) {
            resetPageIndex();
            mTabBar.setVisibility(GONE);
        } else {
            mTabBar.setVisibility(VISIBLE);
        }
    }

    public void refreshTab() {
        mTabBar.refresh();
    }

    /**
     * Holds each page view for the adapter's whole life; pages are removed and re-added rather
     * than rebuilt, so a list keeps its items.
     */
    public class PageViewAdapter extends PagerAdapter {
        public List<View> pageViews;

        public PageViewAdapter() {
            pageViews = new ArrayList<>();
        }

        public void addPageView(View pageView) {
            pageViews.add(pageView);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in pageViews for a later instantiateItem.
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself is the key object, so identity comparison matches it to its
            // page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view must have no parent at this point, which holds because destroyItem detached
            // it.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }
}
