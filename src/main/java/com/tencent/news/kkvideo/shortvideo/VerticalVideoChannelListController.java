/*
 * Drives a two-column staggered video grid for one channel view. initViews finds the
 * pull-to-refresh frame and its recycler view, attaches the header tip helper, creates and binds a
 * VerticalChannelAdapter, then wires the refresh, footer, item-click and retry listeners.
 * onDataUpdated delivers loaded data: it fills the adapter, stores the same list in the
 * per-channel ShortVideoListCache, and updates the footer and the refresh tip, while onLoadError
 * and onRefreshFailed end a failed load. Refresh requests go back to the owning channel view as
 * onListViewRefresh calls with a numeric type. Each method and constructor first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands it the call and skips its
 * own body.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.BroadcastReceiver;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.kkvideo.player.PlayerItemUtils;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshFrameLayout;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.textsize.TextResizeReceiver;
import com.tencent.news.textsize.TextSizeReceiverRegistrar;
import com.tencent.news.ui.listitem.ImagePreloader;
import com.tencent.news.ui.mainchannel.AbsChannelContentView;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.PullHeader.RssGirlTipsHelper;
import com.tencent.news.ui.view.RefreshTipBarAnimManager;
import com.tencent.news.ui.view.RssGirlView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the pull-to-refresh callbacks to track the refreshing flag. Opening an item registers
 * this controller as the observer of the channel's list cache.
 */
public class VerticalVideoChannelListController implements AbsPullRefreshRecyclerView.PullToRefreshListener, ShortVideoObserver {
    /**
     * Style handed to showPullTips for type 2 refreshes, read once from the VERTICAL_CHANNEL_RESET
     * stay duration, or 0 when the static block is redirected.
     */
    public static final int refreshTipStyle;
    /**
     * Tip text that replaces the cache-key text when a type 2 refresh reports zero items. It is
     * null when the static block is redirected.
     */
    public static final String resetTipText;
    /**
     * Taken from frameLayout in initRecyclerView and null before that. Several methods null-check
     * it, but bindAdapter and setListeners dereference it directly, so initRecyclerView must have
     * found the frame first.
     */
    public PullRefreshRecyclerView recyclerView;
    /**
     * Created by createAdapter. requestRefresh, tryRetryByState and the item click use it without
     * a null check.
     */
    public VerticalChannelAdapter adapter;
    public PullRefreshRecyclerFrameLayout frameLayout;
    /**
     * Looked up once in initPullHeader. It stays null if the view has no such child, and then
     * pullHeader stays null too.
     */
    public RssGirlView rssGirlView;
    /**
     * Shows the pull tips. When it is null, showRefreshTip does nothing at all, not even
     * completing the refresh.
     */
    public RssGirlTipsHelper pullHeader;
    /**
     * Created on the first setListeners call and reused. release unregisters it and nulls it, so a
     * later setListeners builds a new one.
     */
    public BroadcastReceiver textResizeReceiver;
    /**
     * Set true when a pull starts and false when it completes. No method shown here reads it.
     */
    public boolean refreshing;
    /**
     * Owning channel view, supplied once in the constructor. It provides the context, the channel
     * id and name, and receives every refresh request.
     */
    public AbsChannelContentView channelView;

    static {
        // Runs at class load. The redirected branch still has to assign both final fields, so it
        // uses 0 and null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29);
            refreshTipStyle = 0;
            resetTipText = null;
        } else {
            refreshTipStyle = RefreshTipBarAnimManager.StayDuration.VERTICAL_CHANNEL_RESET.getStyle();
            resetTipText = AppUtil.getAppContext().getString(NewsListResourceIdsAlt.altResId23);
        }
    }

    public VerticalVideoChannelListController(AbsChannelContentView absChannelContentView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, absChannelContentView);
            return;
        }
        this.refreshing = false;
        this.channelView = absChannelContentView;
    }

    /**
     * Re-renders the adapter rows and reapplies the frame's theme, skipping whichever part has not
     * been created yet.
     */
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        VerticalChannelAdapter verticalChannelAdapter = this.adapter;
        if (verticalChannelAdapter != null) {
            verticalChannelAdapter.refreshList();
        }
        AbsPullRefreshFrameLayout absPullRefreshFrameLayout = this.frameLayout;
        if (absPullRefreshFrameLayout != null) {
            absPullRefreshFrameLayout.applyFrameLayoutTheme();
        }
    }

    /**
     * Needs recyclerView from initRecyclerView and adapter from createAdapter. initViews runs them
     * in that order.
     */
    public void bindAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        this.recyclerView.setAdapter(this.adapter);
    }

    public void createAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        this.adapter = new VerticalChannelAdapter(this.channelView.getContext());
    }

    /**
     * Returns "" when there is no channel view, so the cache and preload calls then use the ""
     * channel key.
     */
    public String getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 26);
        if (redirector != null) {
            return (String) redirector.redirect((short) 26, this);
        }
        AbsChannelContentView absChannelContentView = this.channelView;
        return absChannelContentView != null ? absChannelContentView.getChannel() : "";
    }

    public String getChannelName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 27);
        if (redirector != null) {
            return (String) redirector.redirect((short) 27, this);
        }
        AbsChannelContentView absChannelContentView = this.channelView;
        return absChannelContentView != null ? absChannelContentView.getChannelName() : "";
    }

    /**
     * Does its work only while rssGirlView is null. A found view is hidden (GONE) and wrapped with
     * the recycler view, so recyclerView should already be set, which initViews ensures by calling
     * initRecyclerView first.
     */
    public void initPullHeader(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view);
            return;
        }
        if (this.rssGirlView == null) {
            RssGirlView rssGirlView = (RssGirlView) view.findViewById(ListResourceIds.rssGirlView);
            this.rssGirlView = rssGirlView;
            if (rssGirlView != null) {
                rssGirlView.setVisibility(8);
                this.pullHeader = new RssGirlTipsHelper(this.rssGirlView, this.recyclerView, getChannelName());
            }
        }
    }

    public void initRecyclerView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view);
            return;
        }
        // The frame is looked up only once. Later calls reuse it but still rebuild the layout
        // manager and add another spacing decoration and scroll listener.
        if (this.frameLayout == null) {
            this.frameLayout = (PullRefreshRecyclerFrameLayout) view.findViewById(ResIds.pullRefreshFrameLayout);
        }
        AbsPullRefreshFrameLayout absPullRefreshFrameLayout = this.frameLayout;
        if (absPullRefreshFrameLayout != null) {
            this.recyclerView = (PullRefreshRecyclerView) absPullRefreshFrameLayout.getPullRefreshRecyclerView();
            // Two spans in vertical orientation. Gap strategy 0 (GAP_HANDLING_NONE) keeps the
            // manager from moving items between spans on its own, so the scroll listener below
            // re-balances them by hand.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
            staggeredGridLayoutManager.setGapStrategy(0);
            this.recyclerView.setLayoutManager(staggeredGridLayoutManager);
            this.recyclerView.addItemDecoration(new GridSpacingItemDecoration());
            this.recyclerView.setEnableFootUp(true);
            // A final copy lets the anonymous scroll listener capture the layout manager.
            final StaggeredGridLayoutManager staggeredGridLayoutManager2 = staggeredGridLayoutManager;
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10344, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, VerticalVideoChannelListController.this, staggeredGridLayoutManager2);
                    }
                }

                @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
                public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10344, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, recyclerView, Integer.valueOf(i));
                        return;
                    }
                    super.onScrollStateChanged(recyclerView, i);
                    // Only when the first visible position is 0, at the top of the list, are span
                    // assignments invalidated so items are laid out into spans afresh. Further
                    // down the layout is left untouched.
                    if (VerticalVideoChannelListController.this.recyclerView.getFirstVisiblePosition() < 1) {
                        staggeredGridLayoutManager2.invalidateSpanAssignments();
                    }
                }
            });
        }
    }

    /**
     * The order matters: the pull header needs recyclerView, bindAdapter needs both the view and
     * the adapter, and setListeners needs all three plus frameLayout.
     */
    public void initViews(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        initRecyclerView(view);
        initPullHeader(view);
        createAdapter();
        bindAdapter();
        setListeners();
    }

    /**
     * Triggers a full rebind. It does nothing before createAdapter has run.
     */
    public void notifyDataChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this);
            return;
        }
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onDataLoaded(int i, List list, int i2, List list2, CacheKeyHolder cacheKeyHolder, int i3, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, Integer.valueOf(i), list, Integer.valueOf(i2), list2, cacheKeyHolder, Integer.valueOf(i3), str);
            return;
        }
        if (i != 1) {
            System.currentTimeMillis();
        }
    }

    /**
     * Parameter flow: i is the refresh type and list is the full data set. i2 is the count of new
     * items, and i3 the count compared with zero for type 2. z3 suppresses the tip, and z and z2
     * feed the footer. These reach showRefreshTip reordered as (i, i4, z3, i2, i3, key, z).
     */
    public void onDataUpdated(int i, List list, int i2, int i3, List list2, CacheKeyHolder cacheKeyHolder, int i4, boolean z, boolean z2, boolean z3, long j) {
        String str;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, Integer.valueOf(i), list, Integer.valueOf(i2), Integer.valueOf(i3), list2, cacheKeyHolder, Integer.valueOf(i4), Boolean.valueOf(z), Boolean.valueOf(z2), Boolean.valueOf(z3), Long.valueOf(j));
            return;
        }
        // A null or empty list, or a missing adapter or view, leaves the adapter, cache, frame
        // state and footer untouched.
        if (this.adapter != null && this.recyclerView != null && list != null && list.size() > 0) {
            // Types 1 and 3 show no tip and only preload images for list2. Every other type shows
            // a tip whose text is the cache holder's key, or "" when there is no holder.
            if (i != 1 && i != 3) {
                if (cacheKeyHolder == null) {
                    str = "";
                } else {
                    str = cacheKeyHolder.key;
                }
                showRefreshTip(i, i4, z3, i2, i3, str, z);
            } else {
                ImagePreloader.INSTANCE.preloadList(this.channelView.getChannel(), list2);
            }
            // The adapter is reset to the whole list, and the same list object becomes the channel
            // cache's items.
            this.adapter.initChannelData(list);
            ShortVideoListCache.getInstance(getChannel()).setItems(list);
            this.frameLayout.showState(0);
            // For type 1 the footer's more flag is i2 > 0. For example, i2 = 0 with z true gives
            // updateFootView(false, true, z2, false), logs a warning, and shows a debug toast if
            // list debugging is on. Every other type marks more as available.
            if (i == 1) {
                updateFootView(i2 > 0, z, z2, false);
                if (i2 == 0 && (z || z2)) {
                    NewsChannelLog.logWarn(this.channelView.getStickChannel(), "VerticalVideoChannelListController", "\u91cd\u8bd5\u540e\uff0c\u4e0a\u62c9\u6570\u636e\u4ecd\u88ab\u6392\u91cd");
                    if (AppUtil.isDebug() && PrefsHelper.isListShowDebug()) {
                        ToastHelper2.getInstance().showDefault("Debug\uff1a\u91cd\u8bd5\u540e\uff0c\u4e0a\u62c9\u6570\u636e\u4ecd\u88ab\u6392\u91cd");
                    }
                }
            } else {
                updateFootView(true, z, z2, false);
            }
        }
    }

    /**
     * When rows are already shown, it keeps frame state 0 and completes the refresh as failed.
     * When there are none, it shows state 2. Both paths then call updateFootView(false, true,
     * true, true). Both codes and both strings are ignored.
     */
    public void onLoadError(int i, int i2, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, Integer.valueOf(i), Integer.valueOf(i2), str, str2);
            return;
        }
        RecyclerViewAdapterEx recyclerViewAdapterEx = this.adapter;
        if (recyclerViewAdapterEx == null) {
            return;
        }
        if (recyclerViewAdapterEx.getDataCount() > 0) {
            this.frameLayout.showState(0);
            this.recyclerView.onRefreshComplete(false);
        } else {
            this.frameLayout.showState(2);
        }
        updateFootView(false, true, true, true);
    }

    @Override
    public void onPullToRefreshComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        // The flag is only reset here, so an unmatched completion call leaves it false.
        if (this.refreshing) {
            this.refreshing = false;
        }
    }

    @Override
    public void onPullToRefreshStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        this.refreshing = true;
    }

    /**
     * Ends the refresh as failed. Both arguments are ignored.
     */
    public void onRefreshFailed(int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            return;
        }
        AbsPullRefreshRecyclerView absPullRefreshRecyclerView = this.recyclerView;
        if (absPullRefreshRecyclerView != null) {
            absPullRefreshRecyclerView.onRefreshComplete(false);
        }
    }

    public void refreshNow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        AbsPullRefreshRecyclerView absPullRefreshRecyclerView = this.recyclerView;
        if (absPullRefreshRecyclerView != null) {
            absPullRefreshRecyclerView.startUpdateImmediate();
        }
    }

    /**
     * Uses getChannel while channelView is still set, so the same key that onDataUpdated and the
     * item click wrote to is the one cleared.
     */
    public void release() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        ShortVideoListCache.getInstance(getChannel()).clear();
        ImagePreloader.INSTANCE.clearChannel(getChannel());
        TextSizeReceiverRegistrar.unregisterReceiver(this.textResizeReceiver);
        this.textResizeReceiver = null;
    }

    /**
     * When the network is unavailable it only shows a toast and still requests refresh type 1. The
     * second argument is true when the adapter holds no rows. It needs a non-null adapter.
     */
    public void requestRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        if (!NetStatusHelper.isAvailable()) {
            ToastHelper2.getInstance().showDefault(AppUtil.getAppContext().getString(ResourceIdTable.networkUnavailableTip));
        }
        this.channelView.onListViewRefresh(1, this.adapter.getDataCount() == 0);
    }

    /**
     * Each step is skipped when its target has not been created. When present, the adapter is
     * pointed at the current channel and given an empty list, the list scrolls to position 0, the
     * tip text is reset to the channel name, and the frame shows state 3.
     */
    public void resetState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        VerticalChannelAdapter verticalChannelAdapter = this.adapter;
        if (verticalChannelAdapter != null) {
            verticalChannelAdapter.setChannel(getChannel());
            this.adapter.addData(new ArrayList());
        }
        AbsPullRefreshRecyclerView absPullRefreshRecyclerView = this.recyclerView;
        if (absPullRefreshRecyclerView != null) {
            absPullRefreshRecyclerView.setPullTimeTag(getChannel());
            this.recyclerView.setSelection(0);
        }
        RssGirlTipsHelper rssGirlTipsHelper = this.pullHeader;
        if (rssGirlTipsHelper != null) {
            rssGirlTipsHelper.setTipsText(this.channelView.getChannelName());
        }
        PullRefreshRecyclerFrameLayout pullRefreshRecyclerFrameLayout = this.frameLayout;
        if (pullRefreshRecyclerFrameLayout != null) {
            pullRefreshRecyclerFrameLayout.showState(3);
        }
    }

    /**
     * Needs recyclerView, frameLayout and adapter to be set. The text-size receiver is created
     * only once, but it is registered on every call.
     */
    public void setListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        this.recyclerView.setOnRefreshListener(new AbsPullRefreshRecyclerView.OnRefreshListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10345, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VerticalVideoChannelListController.this);
                }
            }

            @Override // com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView.OnRefreshListener
            public void onRefresh() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10345, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // A pull gesture becomes a type 1 refresh request through requestRefresh.
                VerticalVideoChannelListController.this.requestRefresh();
            }
        });
        // This controller receives the start and complete callbacks that drive the refreshing
        // flag.
        this.recyclerView.setOnPullToRefreshListener(this);
        this.recyclerView.setOnClickFootViewListener(new AbsPullRefreshRecyclerView.OnClickFootViewListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10346, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VerticalVideoChannelListController.this);
                }
            }

            @Override // com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView.OnClickFootViewListener
            public boolean onClickFootView(int i) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10346, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, Integer.valueOf(i));
                }
                // Always returns false, whether or not tryRetryByState requested a refresh.
                VerticalVideoChannelListController.this.tryRetryByState(i);
                return false;
            }
        });
        // The click listener is wrapped by ClickThrottleUtils with the argument 1500, so repeated
        // taps go through the proxy instead of straight to onItemClick.
        this.recyclerView.setOnItemClickListener(ClickThrottleUtils.createThrottledProxy(new RecyclerViewEx.OnItemClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10347, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VerticalVideoChannelListController.this);
                }
            }

            @Override // com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx.OnItemClickListener
            public void onItemClick(View view, int i) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10347, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view, Integer.valueOf(i));
                    return;
                }
                // Before navigating, the cache is loaded with cloneListData's copy of the adapter
                // rows and the tapped index i, so the cached list matches the grid at the time of
                // the tap.
                ShortVideoListCache shortVideoListCache = ShortVideoListCache.getInstance(VerticalVideoChannelListController.this.getChannel());
                shortVideoListCache.setItems(VerticalVideoChannelListController.this.adapter.cloneListData());
                shortVideoListCache.setIndex(i);
                // The tapped item, its channel id, its cover URL and a from-list flag travel in
                // the Bundle to the detail route.
                Item item = (Item) VerticalVideoChannelListController.this.adapter.getItem(i);
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.tencent.news.detail", item);
                bundle.putString("com.tencent_news_detail_chlid", VerticalVideoChannelListController.this.getChannel());
                bundle.putString("url", PlayerItemUtils.getCoverUrl(item));
                bundle.putBoolean("key_from_list", true);
                Rect rect = new Rect();
                // The tapped cell's on-screen bounds are passed as the "fromRect" extra.
                view.getGlobalVisibleRect(rect);
                // The observer is set on every tap, pointing the channel's cache at this
                // controller.
                shortVideoListCache.setObserver(VerticalVideoChannelListController.this);
                RouterFacade.requestFromString(VerticalVideoChannelListController.this.channelView.getContext(), "/video/vertical/detail").withExtras(bundle).withExtra("fromRect", rect).start();
            }
        }, "onItemClick", null, 1500));
        this.frameLayout.setRetryButtonClickedListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10348, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VerticalVideoChannelListController.this);
                }
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10348, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // The retry button goes through showNetworkError, which shows state 3 and asks the
                // channel view for refresh type 4.
                VerticalVideoChannelListController.this.showNetworkError();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        if (this.textResizeReceiver == null) {
            this.textResizeReceiver = new TextResizeReceiver(this.adapter);
        }
        TextSizeReceiverRegistrar.registerReceiver2(this.textResizeReceiver);
    }

    public void showNetworkError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Despite its name, it is the retry button's handler: it shows frame state 3 and requests
        // refresh type 4 with the second argument true.
        this.frameLayout.showState(3);
        this.channelView.onListViewRefresh(4, true);
    }

    /**
     * Worked mapping: footer state 9 requests type 3, 10 requests 5, and 11 requests 6. Any other
     * state except 12 passes through unchanged, so state 7 requests type 7.
     */
    public boolean tryRetryByState(int i) {
        boolean z = false;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, Integer.valueOf(i));
        }
        // Map footer click states to refresh types; state 12 never triggers a refresh.
        if (i != 9) {
            if (i != 10) {
                if (i != 11) {
                    if (i == 12) {
                        return false;
                    }
                } else {
                    i = 6;
                }
            } else {
                i = 5;
            }
        } else {
            i = 3;
        }
        // With no rows in the adapter it requests nothing and returns false. Otherwise it asks the
        // channel view for the mapped type with false and returns true.
        if (this.adapter.getDataCount() == 0) {
            z = true;
        }
        if (z) {
            return false;
        }
        this.channelView.onListViewRefresh(i, false);
        return true;
    }

    /**
     * z is the more-available flag, z2 and z3 collapse into a single flag that is true if either
     * is, and z4 is passed through. For example, onLoadError's (false, true, true, true) becomes
     * setFootViewAddMore(false, true, true). It does nothing before the recycler view exists.
     */
    public void updateFootView(boolean z, boolean z2, boolean z3, boolean z4) {
        boolean z5 = true;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, Boolean.valueOf(z), Boolean.valueOf(z2), Boolean.valueOf(z3), Boolean.valueOf(z4));
            return;
        }
        AbsPullRefreshRecyclerView absPullRefreshRecyclerView = this.recyclerView;
        if (absPullRefreshRecyclerView != null) {
            if (!z3 && !z2) {
                z5 = false;
            }
            absPullRefreshRecyclerView.setFootViewAddMore(z, z5, z4);
        }
    }

    /**
     * i2 is not read. str is the tip text, and i3 is the new-item count used for the #n#
     * placeholder and the all-duplicates check. When pullHeader is null or z is true, nothing
     * runs, not even onRefreshComplete.
     */
    public void showRefreshTip(int i, int i2, boolean z, int i3, int i4, String str, boolean z2) {
        int i5 = 0;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10350, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, Integer.valueOf(i), Integer.valueOf(i2), Boolean.valueOf(z), Integer.valueOf(i3), Integer.valueOf(i4), str, Boolean.valueOf(z2));
            return;
        }
        if (this.pullHeader != null && !z) {
            // An empty text shows no tip but still reaches onRefreshComplete(true) below.
            if (!TextUtils.isEmpty(str)) {
                boolean contains = str.contains("#n#");
                // When z2 is false, only text without the placeholder is shown, as a clickable
                // tip. Text containing #n# shows nothing on this branch.
                if (!z2) {
                    if (!contains) {
                        this.pullHeader.showPullTips(this.channelView.getChannelName(), str, new View.OnClickListener() {
                            {
                                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10349, (short) 1);
                                if (redirector1 != null) {
                                    redirector1.redirect((short) 1, this, VerticalVideoChannelListController.this);
                                }
                            }

                            @Override // android.view.View.OnClickListener
                            public void onClick(View view) {
                                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10349, (short) 2);
                                if (redirector != null) {
                                    redirector.redirect((short) 2, this, view);
                                    return;
                                }
                                EventCollector.getInstance().onViewClickedBefore(view);
                                // Tapping the tip jumps to the recommend page and resets the
                                // header tip text to the channel name.
                                JumpHelper.jumpToRecommend(VerticalVideoChannelListController.this.channelView.getContext());
                                VerticalVideoChannelListController.this.pullHeader.setTipsText(VerticalVideoChannelListController.this.channelView.getChannelName());
                                EventCollector.getInstance().onViewClicked(view);
                            }
                        }, true, RefreshTipBarAnimManager.StayDuration.CLICKABLE.getStyle());
                    }
                } else {
                    // A type 2 refresh with zero items (i4 == 0) replaces the text with the reset
                    // tip. Otherwise, if no new items remain after de-duplication (i3 <= 0), it
                    // warns, completes the refresh and returns early without showing a tip.
                    if (i == 2 && i4 == 0) {
                        str = resetTipText;
                    } else if (i3 <= 0) {
                        NewsChannelLog.logWarn(this.channelView.getStickChannel(), "VerticalVideoChannelListController", "\u4e0b\u62c9\u6570\u636e\u5168\u88ab\u6392\u91cd");
                        if (AppUtil.isDebug() && PrefsHelper.isListShowDebug()) {
                            ToastHelper2.getInstance().showDefault("Debug\uff1a\u4e0b\u62c9\u6570\u636e\u5168\u88ab\u6392\u91cd");
                        }
                        this.recyclerView.onRefreshComplete(true);
                        return;
                    } else if (contains) {
                        // The placeholder becomes the count. For example, with i3 = 5, "a#n#b"
                        // becomes "a5b". contains was computed on the original text, so the reset
                        // tip text chosen above is never searched.
                        str = str.replaceAll("#n#", "" + i3);
                    }
                    // Only type 2 uses refreshTipStyle. Every other type passes style 0.
                    if (i == 2) {
                        i5 = refreshTipStyle;
                    }
                    this.pullHeader.showPullTips(this.channelView.getChannelName(), str, null, true, i5);
                }
            }
            // Reached on every path past the first check except the all-duplicates return above,
            // which completes the refresh itself.
            this.recyclerView.onRefreshComplete(true);
        }
    }
}
