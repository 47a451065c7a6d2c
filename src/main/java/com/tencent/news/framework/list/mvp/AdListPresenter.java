/*
 * Connects a channel list presenter to an optional ad controller, forwarding page lifecycle, data,
 * scroll, click and status events to it. onPageCreateView creates the controller through
 * initAdController, which requests ads and binds it to the list adapter. onShow can force a status
 * refresh before it attaches the controller and reports channel exposure, and onHide and
 * onPageDestroyView recycle and detach it. When data arrives, the controller is called both before
 * and after the base presenter applies the lists. Each override first checks PatchRedirectCenter
 * and, if a redirector is returned, hands the call to it instead of running its own body.
 */
package com.tencent.news.framework.list.mvp;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnchannel.api.ChannelModelHelperKt;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.manager.AdJsonApi;
import com.tencent.news.tad.business.manager.ChannelAdViews;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.ui.mainchannel.ChannelAdController;
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper;
import com.tencent.news.ui.mainchannel.MainChannelHelper;

import java.util.List;

public class AdListPresenter extends BaseListPresenter {

    /**
     * Set only by initAdController, and stays null when ChannelAdViews returns no controller;
     * every use below checks for null, so a missing controller only skips the ad calls.
     */
    @Nullable
    public ChannelAdController adController;

    public AdListPresenter(@NonNull ListPageView view, @NonNull IChannelModel channelModel,
                           @NonNull ListPage pageLogic,
                           @NonNull AbsNewItemCache itemCache,
                           @NonNull ListDebugAdapter debugAdapter) {
        super(view, channelModel, pageLogic, itemCache, debugAdapter);
        // Each method asks PatchRedirectCenter for a redirector under this class's id and the
        // method's own index. A non-null one receives the call and its arguments, and in every
        // method except this constructor the body below is then skipped. Methods that return a
        // value return what the redirector gives back.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26094, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view, channelModel, pageLogic, itemCache, debugAdapter);
        }
    }

    /**
     * The base hide logic runs first, and then the controller recycles its ads against the current
     * RecyclerView.
     */
    @Override
    public void onHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26094, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.onHide();
        if (adController != null) {
            adController.onAdRecycle(getView().getRecyclerView());
        }
    }

    /**
     * The controller is created only after the base view setup, so initAdController reads the
     * adapter and item cache that exist at that point.
     */
    @Override
    public void onPageCreateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26094, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.onPageCreateView();
        initAdController();
    }

    /**
     * The base teardown runs before the controller detaches, and the field keeps the detached
     * controller afterwards.
     */
    @Override
    public void onPageDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26094, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        super.onPageDestroyView();
        if (adController != null) {
            adController.onAdDetach();
        }
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26094, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onShow();

        // forceRefresh goes through onStatusChanged with status 9. The ad binding and the base
        // status handling therefore run before the controller is attached and before the exposure
        // report.
        if (shouldShowAd()) {
            forceRefresh();
        }

        if (adController != null) {
            adController.onAdAttach(getView().getRecyclerView());
        }

        reportChannelShow();
    }

    @Override
    public void onCellClick(BaseViewHolder holder, ListItemHolder data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26094, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, holder, data);
            return;
        }
        // getItemOf may give null or an item that is not an ad. Both fail the instanceof test and
        // go straight to the base click handling, as does an ad that the controller declines.
        final Item item = NewsListItem.getItemOf(data);
        if (item instanceof IAdvert) {
            // 广告点击由广告控制器处理时不再走默认点击逻辑
            if (adController != null && adController.handleAdAction(item, null)) {
                return;
            }
        }
        super.onCellClick(holder, data);
    }

    /**
     * The base method is not called here, so scroll notifications reach only the ad controller,
     * with the visibility flag and visible range passed on unchanged.
     */
    @Override
    public void notifyScrollStateChange(boolean visible, ViewGroup root, int firstVisiblePosition, int lastVisiblePosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26094, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, Boolean.valueOf(visible), root, Integer.valueOf(firstVisiblePosition),
                    Integer.valueOf(lastVisiblePosition));
            return;
        }
        if (adController != null) {
            adController.onAdShow(visible, root, firstVisiblePosition, lastVisiblePosition);
        }
    }

    @Override
    public void onDataReceived(int loadMode, String key, List<Item> completeList, int onlySuccess, int original, List<Item> onlyCurNewsList, CacheKeyHolder retCacheHolder, String rsLin, boolean updateHost, boolean pullRefresh, long startTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26094, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, Integer.valueOf(loadMode), key, completeList, Integer.valueOf(onlySuccess),
                    Integer.valueOf(original), onlyCurNewsList, retCacheHolder, rsLin, Boolean.valueOf(updateHost),
                    Boolean.valueOf(pullRefresh), Long.valueOf(startTime));
            return;
        }
        // The controller sees the complete and current-page lists before the base presenter
        // applies them, and onDataApplied afterwards reports the same loadMode. Moving either call
        // to the other side of super changes which list state the controller observes.
        if (adController != null) {
            adController.onAdDataChanged(loadMode, completeList, onlyCurNewsList, original);
        }
        super.onDataReceived(loadMode, key, completeList, onlySuccess, original, onlyCurNewsList, retCacheHolder, rsLin, updateHost, pullRefresh, startTime);
        if (adController != null) {
            adController.onDataApplied(loadMode);
        }
    }

    @Override
    public void onDataLoaded(int loadMode, String key, List newsList, int onlySuccess, int original, List onlyCurNewsList, Object retCacheHolder, String rsLin, boolean updateHost, boolean pullRefresh, long startTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26094, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, Integer.valueOf(loadMode), key, newsList, Integer.valueOf(onlySuccess),
                    Integer.valueOf(original), onlyCurNewsList, retCacheHolder, rsLin, Boolean.valueOf(updateHost),
                    Boolean.valueOf(pullRefresh), Long.valueOf(startTime));
            return;
        }
        // Untyped entry point. The lists are passed on unchecked and retCacheHolder is cast, so
        // anything other than a CacheKeyHolder or null throws ClassCastException here.
        onDataReceived(loadMode, key, newsList, onlySuccess, original, onlyCurNewsList, (CacheKeyHolder) retCacheHolder, rsLin, updateHost, pullRefresh, startTime);
    }

    /**
     * The item cache's default page decides which kind of controller is created: a banner when
     * ChannelAdViews.isAllowedCode accepts the page, a plain ad view otherwise. Either factory may
     * return null, and then no request or adapter binding happens. A second call replaces the
     * field without detaching the earlier controller.
     */
    public void initAdController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26094, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        if (ChannelAdViews.isAllowedCode(getItemCache().getDefaultPage())) {
            adController = ChannelAdViews.getChannelAdBanner(getContext2());
        } else {
            adController = ChannelAdViews.getChannelAdView(getContext2());
        }

        if (adController != null) {
            // The ad request gets the unit id from getAdUnitId, the page key from getChannelKey3
            // and the cache's load holder, and the adapter is bound only after the request.
            adController.onAdRequest(getAdUnitId(), getChannelKey3(), getItemCache().getLoadHolder());
            adController.bindAdapter(getAdapter());
        }
    }

    /**
     * Decides whether onShow forces a status refresh. Outside the excluded channel, the answer
     * comes from ChannelRefreshHelper.checkResetOnInit, given the channel model and item cache.
     */
    public boolean shouldShowAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26094, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // news_news_event 频道直接返回 false
        if (getChannelModel() != null && "news_news_event".equals(getChannelModel().getNewsChannel())) {
            return false;
        }
        return ChannelRefreshHelper.checkResetOnInit(getChannelModel(), getItemCache());
    }

    @Override
    public void onStatusChanged(int status, boolean isNightMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26094, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Integer.valueOf(status), Boolean.valueOf(isNightMode)});
            return;
        }
        // The controller binds against the RecyclerView and gets a refresh parameter built from
        // the channel key, the status and the night-mode flag, and only then does the base
        // presenter handle the same status.
        if (adController != null) {
            adController.onAdBind(status, getView().getRecyclerView());
            adController.setRefreshParam(MainChannelHelper.buildRefreshParam(getChannelKey2(), status, isNightMode));
        }
        super.onStatusChanged(status, isNightMode);
    }

    /**
     * Reuses the status path with fixed arguments, status 9 and night mode true, so everything in
     * onStatusChanged runs again, including the base handling.
     */
    public void forceRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26094, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        onStatusChanged(9, true);
    }

    /**
     * 频道显示上报
     */
    public void reportChannelShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26094, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Exposure is reported with the channel key and the page logic's current page index, on
        // every onShow, whether or not a controller exists.
        ChannelNavigator.getInstance().reportChannelExposure(getChannelKey2(), getPageLogic().getPageIndex());
    }

    public final String getAdUnitId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26094, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        // The channel cache key is the default. When AdJsonApi is registered, its result
        // replaces the key, with the model and cache tag as inputs.
        String adUnitId = getItemCache().getChannelKey();

        final AdJsonApi abMapService = Services.get(AdJsonApi.class);
        if (abMapService != null) {
            adUnitId = abMapService.getChannelKey(getChannelModel(), adUnitId, getItemCache().getCacheTag());
        }
        return adUnitId;
    }

    /**
     * Builds the page key from the channel model alone, and initAdController passes it to
     * onAdRequest next to the ad unit id.
     */
    public final String getChannelKey3() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26094, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return ChannelModelHelperKt.buildPageKey(getChannelModel());
    }
}
