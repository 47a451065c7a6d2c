/*
 * Runs a vertical short-video channel page and routes its lifecycle, refresh and cache-query
 * events to two controllers, a cache controller and a list controller. Intent parsing creates both
 * controllers, and view setup and teardown pass through to the list controller. Refresh requests,
 * from a tab or channel-bar click or a direct call, go to the cache controller. Query outcomes go
 * to the list controller only while the view is alive. Each method except getPageCallback first
 * looks up a redirector by a fixed id and index; if one is returned, the call is forwarded to it
 * and the local body is skipped.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Intent;
import android.content.res.Configuration;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.PageUtils2;
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes;
import com.tencent.news.res.ResStrings;
import com.tencent.news.ui.mainchannel.AbsChannelContentView;
import com.tencent.news.ui.mainchannel.MainChannelCacheController;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.List;

/**
 * Channel page for vertical short video that hands list, theme and load callbacks to an
 * VerticalVideoChannelListController list controller; most handlers do nothing while that controller is null.
 */
public class VerticalVideoChannelContentView extends AbsChannelContentView {
    /**
     * Stays null until createListController runs, so most handlers below check it.
     * onClickBottomTab dereferences it and its recyclerView and adapter without a check.
     */
    public VerticalVideoChannelListController listController;

    /**
     * The body only forwards to a redirector when one exists, so all controller setup is left to
     * onParseIntentData.
     */
    public VerticalVideoChannelContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Copied to a local before the null check, so the check and the call act on the same
        // reference.
        VerticalVideoChannelListController updatingState = this.listController;
        if (updatingState != null) {
            updatingState.applyTheme();
        }
    }

    @Override
    public void createListController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Passes this page to the controller, giving it a reference back to the page that owns it.
        this.listController = new VerticalVideoChannelListController(this);
    }

    @Override
    public void createMainChannelController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Creates only what is missing, so calling this again never replaces existing controllers.
        // The cache controller is set up before the list controller.
        if (this.mainChannelCacheController == null) {
            createCacheController();
        }
        if (this.listController == null) {
            createListController();
        }
    }

    @Override
    public void doRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        VerticalVideoChannelListController updatingState = this.listController;
        if (updatingState != null) {
            updatingState.refreshNow();
        }
    }

    @Override
    public void doViewAndDataReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Receivers are registered first, then list state is reset, then the channel is refreshed
        // through the cache controller. Each step after registration is skipped if its controller
        // is null.
        registerReceivers();
        VerticalVideoChannelListController updatingState = this.listController;
        if (updatingState != null) {
            updatingState.resetState();
        }
        MainChannelCacheController mainChannelCacheController = this.mainChannelCacheController;
        if (mainChannelCacheController != null) {
            mainChannelCacheController.refreshChannel();
        }
    }

    @Override
    public int getLayoutResID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, this);
        }
        return NewsTabLayoutRes.verticalVideoChannelLayout;
    }

    @Override
    public void onBeforeQueryComplete(final int retCode, List list, final int i, List list2, CacheKeyHolder j0Var, final int i2, final String strChannel, final boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, Integer.valueOf(retCode), list, Integer.valueOf(i), list2, j0Var,
                    Integer.valueOf(i2), strChannel, Boolean.valueOf(z));
            return;
        }
        // Drops the result once the view is destroyed, so the list controller never receives data
        // for views that no longer exist.
        if (isViewDestroyed()) {
            return;
        }
        VerticalVideoChannelListController updatingState = this.listController;
        if (updatingState != null) {
            updatingState.onDataLoaded(retCode, list, i, list2, j0Var, i2, strChannel);
        }
    }

    @Override
    public void onClickBottomTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Expands the list first, so the refresh runs with the list fully shown.
        this.listController.recyclerView.expandImmediate();
        // The toast only informs the user; the refresh below still runs when the network is
        // unavailable.
        if (!NetStatusHelper.isAvailable()) {
            ToastHelper2.getInstance().showTip(AppUtil.getAppContext().getString(ResStrings.networkUnavailableTip));
        }
        // A progress indicator is requested only for an empty list. For example, with 0 items
        // getDataCount() == 0 gives onListViewRefresh(10, true); with 5 items it gives
        // onListViewRefresh(10, false).
        onListViewRefresh(10, this.listController.adapter.getDataCount() == 0);
    }

    @Override
    public void onClickChannelBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // A channel-bar click is handled exactly like a bottom-tab click, including its network
        // toast and refresh.
        onClickBottomTab();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, configuration);
            return;
        }
        super.onConfigurationChanged(configuration);
        // Only rebinds list items in multi-window mode, the case in which the base class resets its
        // refresh header.
        if (ScreenUtils.isInMultiWindowCached(getActivity()) && this.listController != null) {
            this.listController.notifyDataChanged();
        }
    }

    @Override
    public void onDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        // Base-class teardown runs before the list controller releases its resources.
        super.onDestroyView();
        VerticalVideoChannelListController updatingState = this.listController;
        if (updatingState != null) {
            updatingState.release();
        }
    }

    @Override
    public void onInitView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Marks the page as a channel list before the list controller builds its views inside
        // mRoot. The base onInitView runs only after that, on the views the controller has set up.
        setChannelList(true);
        VerticalVideoChannelListController updatingState = this.listController;
        if (updatingState != null) {
            updatingState.initViews(mRoot);
        }
        super.onInitView();
    }

    @Override
    public void onListViewRefresh(final int refreshType, final boolean showProgress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, Integer.valueOf(refreshType), Boolean.valueOf(showProgress)});
            return;
        }
        // Refreshing here only issues a cache query with the given type and progress flag. If the
        // cache controller is null, the request is dropped silently.
        MainChannelCacheController mainChannelCacheController = this.mainChannelCacheController;
        if (mainChannelCacheController != null) {
            mainChannelCacheController.queryCache(refreshType, showProgress);
        }
    }

    @Override
    public void onParseIntentData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, intent);
            return;
        }
        // The order matters: the intent is parsed before the controllers are built, and
        // initCacheController runs only after createMainChannelController has had the chance to
        // create the cache controller.
        parseIntent(intent);
        createMainChannelController();
        initCacheController();
    }

    @Override
    public void onQueryCancelled(final int retCode, final int cacheType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{this, Integer.valueOf(retCode), Integer.valueOf(cacheType)});
            return;
        }
        // The list controller is told of the failure only while the view is alive.
        if (this.listController != null && !isViewDestroyed()) {
            this.listController.onRefreshFailed(retCode, cacheType);
        }
        // The root fragment is told that the refresh finished whenever this channel is selected,
        // even if the view is gone or the list controller is null.
        if (isSelectedChannel() && getRootMainFragment() != null) {
            getRootMainFragment().onSubFragmentRefreshFinished(getStickChannel());
        }
    }

    @Override
    public void onQueryCompleted(int retCode, List list, int cacheType, int newsCount, List followList, CacheKeyHolder extraData, int queryType, boolean isSub, boolean success, boolean removeMask, long timeCost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, Integer.valueOf(retCode), list, Integer.valueOf(cacheType),
                    Integer.valueOf(newsCount), followList, extraData, Integer.valueOf(queryType), Boolean.valueOf(isSub),
                    Boolean.valueOf(success), Boolean.valueOf(removeMask), Long.valueOf(timeCost));
            return;
        }
        // Unlike the cancel and error paths, a completed query never notifies the root fragment
        // here. Every argument is passed through unchanged.
        if (this.listController != null && !isViewDestroyed()) {
            this.listController.onDataUpdated(retCode, list, cacheType, newsCount, followList, extraData, queryType, isSub, success, removeMask, timeCost);
        }
    }

    @Override
    public void onQueryError(int retCode, int subCode, String retMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, Integer.valueOf(retCode), Integer.valueOf(subCode), retMsg});
            return;
        }
        if (this.listController != null && !isViewDestroyed()) {
            // Adds this page's mChannel to the error details before forwarding them.
            this.listController.onLoadError(retCode, subCode, this.mChannel, retMsg);
        }
        // Same completion signal to the root fragment as in onQueryCancelled, sent only for the
        // selected channel.
        if (isSelectedChannel() && getRootMainFragment() != null) {
            getRootMainFragment().onSubFragmentRefreshFinished(getStickChannel());
        }
    }

    @Override
    public String getChlidTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10343, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        // Returns a fixed title string unless a redirector supplies another.
        return "快手频道";
    }

    @Override
    public ListPage.PageCallback getPageCallback() {
        // The only method here with no redirector lookup. The callback always comes from
        // PageUtils2 for this page.
        return PageUtils2.getPageCallback(this);
    }
}
