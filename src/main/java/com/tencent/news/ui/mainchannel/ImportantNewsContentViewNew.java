/*
 * Serves as the list content view for a news channel, built on AbsChannelContentView, with extra
 * behaviour that runs only in certain channels. For top-browse channels it installs a
 * privacy-state item cache, and when posters are supported it registers a poster page lifecycle.
 * It also logs startup timing around view creation and initialisation. Pending recommended items
 * in mRecommendEvent are inserted through addRecommendItemsIfNeed, which may first scroll the list
 * and then post a delayed call to applyPendingRecommend. That call is what consumes the event.
 */
package com.tencent.news.ui.mainchannel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz_724.api.PosterProvider;
import com.tencent.news.cache.item.CacheCallback2;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.lifecycle.PageLifecycle;
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.privacy.api.PrivacyStateProvider;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.ImportantNewsScrollFixItemsHelper;
import com.tencent.news.utils.performance.StartupTimeTracker;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;

import java.util.List;

public class ImportantNewsContentViewNew extends AbsChannelContentView {
    /**
     * Built lazily by initLifecycleBehavior only when posters are supported, then reused, and
     * unregistered in onDestroyView.
     */
    public PageLifecycle pageLifecycleBehavior;

    // Entry point used by the delayed task to apply the pending recommendation.
    public static void dispatchPendingRecommend(ImportantNewsContentViewNew contentView) {
        // Every method first asks PatchRedirectCenter for a redirector keyed by (10516, index). A
        // non-null redirector takes the whole call, and the local body is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10516, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, contentView);
            return;
        }
        // applyPendingRecommend repeats all its own checks, so a late call after the event was
        // cleared does nothing.
        contentView.applyPendingRecommend();
    }

    public ImportantNewsContentViewNew() {
        // The redirector result is not returned early here, because a constructor has no further
        // body to skip.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10516, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getLayoutResID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10516, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsTabLayoutRes.newsLayoutN19;
    }

    @Override
    public String getChlidTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10516, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return "示例资讯";
    }

    @Override
    public void initCacheController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10516, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.initCacheController();
        Object localAction;
        // Only top-browse channels get the extra item cache. Otherwise the cache stays as
        // super.initCacheController configured it.
        if (ChannelModelExtras.isTopBrowseChannel(getChannelModel())) {
            localAction = Services.getMayNull(PrivacyStateProvider.class, PrivacyStateProvider::getPrivacyState);
            // getMayNull may yield null or a type that is not a callback, and the instanceof check
            // rejects both.
            if (localAction instanceof CacheCallback2) {
                this.mainChannelCacheController.getCache().setItemCache((CacheCallback2) localAction);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10516, (short) 6);
        if (redirector != null) {
            return (View) redirector.redirect((short) 6, this, inflater, container, savedInstanceState);
        }
        String str;
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "ImportantNewsContentViewNew" + this.mChannelName + " onCreateView start");
        // The base view is created first, so the collector below receives the inflated view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ImportantNewsScrollFixItemsHelper.init();
        str = StartupTimeTracker.BOOT_TAG;
        StartupTimeTracker.getInstance().logEvent(str, "ImportantNewsContentViewNew" + this.mChannelName + " onCreateView end");
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onPageCreateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10516, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.onPageCreateView();
    }

    @Override
    public void onDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10516, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        super.onDestroyView();
        // Removes the behaviour that initLifecycleBehavior registered.
        unRegisterPageLifecycleBehavior(this.pageLifecycleBehavior);
    }

    @Override
    public void onInitView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10516, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        String str;
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "ImportantNewsContentViewNew" + this.mChannelName + " initView start");
        super.onInitView();
        registerTimeLineInsertItemEvent();
        // Runs after super.onInitView because initLifecycleBehavior passes getListView() into the
        // poster lifecycle.
        initLifecycleBehavior();
        str = StartupTimeTracker.BOOT_TAG;
        StartupTimeTracker.getInstance().logEvent(str, "ImportantNewsContentViewNew" + this.mChannelName + " initView end");
    }

    @Override
    public boolean needDealTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10516, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, item);
        }
        return true;
    }

    @Override
    public boolean addRecommendItemsIfNeed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10516, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        if (super.addRecommendItemsIfNeed()) {
            // The base class handled the insert, so the pending event is dropped and any later
            // applyPendingRecommend call becomes a no-op.
            this.mRecommendEvent = null;
            return true;
        }
        // A preference value of "0" turns off the scroll-and-delay path entirely, leaving the
        // event unapplied.
        if ("0".equals(PrefsHelper.getTimeLineRecommendUseAnimation())) {
            return false;
        }
        boolean scrolled = false;
        if (this.mRecommendEvent != null && this.mRecommendEvent.anchorItem != null && getRecyclerView() != null) {
            int lastCompleteVisiblePosition = getRecyclerView().getLastCompleteVisiblePosition();
            // RecyclerView positions count header views, so the header count is subtracted to get
            // a data index. For example, last fully visible 7 with 2 headers gives item 5.
            int size = lastCompleteVisiblePosition - getRecyclerView().getHeaderViews().size();
            int lastVisiblePosition = getRecyclerView().getLastVisiblePosition();
            int size2 = lastVisiblePosition - getRecyclerView().getHeaderViews().size();
            NewsListItem newsListItem = (NewsListItem)getRecyclerView().getItem(size);
            NewsListItem newsListItem2 = (NewsListItem)getRecyclerView().getItem(size2);
            // Scrolls only when the anchor sits at the bottom edge, meaning it is either the last
            // fully visible item or the last partly visible one.
            if ((newsListItem != null && newsListItem.getItem().getId().equals(this.mRecommendEvent.anchorItem.getId())) || (newsListItem2 != null && newsListItem2.getItem().getId().equals(this.mRecommendEvent.anchorItem.getId()))) {
                getRecyclerView().smoothScrollBy(0, DimenUtils.getDimens(ResourceIds.recommendScrollOffset));
                scrolled = true;
            }
        }
        // A longer delay is used when the list was scrolled above.
        long delay = scrolled ? 100L : 50L;
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10515, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ImportantNewsContentViewNew.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10515, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                ImportantNewsContentViewNew.dispatchPendingRecommend(ImportantNewsContentViewNew.this);
            }
        }, delay);
        // Returns true even though the items are only inserted later, when the posted runnable
        // fires.
        return true;
    }

    @Override
    public void onQueryCompleted(int mode, List<Item> remoteItems, int netType, int localCount, List<Item> subnewsCache, CacheKeyHolder cacheKeyHolder, int rankPos, boolean cacheCover, boolean fromServer, boolean useCache, long cacheDeadline) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10516, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, Integer.valueOf(mode), remoteItems, Integer.valueOf(netType), Integer.valueOf(localCount),
                    subnewsCache, cacheKeyHolder, Integer.valueOf(rankPos), Boolean.valueOf(cacheCover), Boolean.valueOf(fromServer), Boolean.valueOf(useCache),
                    Long.valueOf(cacheDeadline));
            return;
        }
        super.onQueryCompleted(mode, remoteItems, netType, localCount, subnewsCache, cacheKeyHolder, rankPos, cacheCover, fromServer, useCache, cacheDeadline);
        // Runs after super so the scroll fix sees the list already updated for this query mode.
        ImportantNewsScrollFixItemsHelper.tryFixScrollPosition(this.mainChannelListController, mode, this.mChannel);
    }

    public final void applyPendingRecommend() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10516, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // The event is applied only if this channel is selected, its id is "news_news_top", the
        // controller exists and the event holds at least one item. Otherwise the event is kept.
        if (isSelectedChannel() && "news_news_top".equals(this.mChannel) && this.mainChannelListController != null && this.mRecommendEvent != null && this.mRecommendEvent.items != null && this.mRecommendEvent.items.size() > 0) {
            this.mainChannelListController.addLatestItems(this.mRecommendEvent.items, this.mRecommendEvent.anchorItem);
            // The cache receives the same items and anchor as the list, which keeps the two
            // consistent.
            this.mainChannelCacheController.onItemUpdated(this.mRecommendEvent.items, this.mRecommendEvent.anchorItem);
            // Cleared so a repeated dispatch cannot insert the same items twice.
            this.mRecommendEvent = null;
        }
    }

    public final void initLifecycleBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10516, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        PosterProvider posterProvider;
        posterProvider = Services.get(PosterProvider.class);
        if (posterProvider != null && posterProvider.isPosterSupported(this.getChannelModel())) {
            // The behaviour is created once but registered on every call, so each view
            // initialisation re-registers the same instance.
            if (this.pageLifecycleBehavior == null) {
                this.pageLifecycleBehavior = posterProvider.createLifecycle(this.mChannelModel, getListView(), this::isSelectedChannel);
            }
            registerPageLifecycleBehavior(this.pageLifecycleBehavior);
        }
    }
}
