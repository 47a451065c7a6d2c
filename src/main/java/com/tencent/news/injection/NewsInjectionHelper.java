/*
 * Wires the news app's list pages, channel caches and channel switching into shared hooks, keeping
 * no state of its own: everything is static and registered into singletons or holders. setup(),
 * unless AppStatus says to skip, installs a ListPageDelegate that attaches lifecycle behaviors by
 * fragment type, then a channel-change listener, then three CacheDispatcher hooks. When a remote
 * channel query starts, configureRemoteQuery adds ad, growth, channel and trace data to the
 * request. When data arrives, onChannelDataLoaded reports exposure, notifies channel listeners and
 * feeds ads into the returned store, reading back the ad parameters requestAd saved. The nested
 * behaviors react to onShow by setting the audio mini bar, the status bar colors, or recording the
 * search display.
 */
package com.tencent.news.injection;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.ads.api.AdStreamController;
import com.tencent.news.api.BuilderAccessTagKt;
import com.tencent.news.arch.DebugDataStore;
import com.tencent.news.audio.mediaplay.minibar.AudioMiniBarManager;
import com.tencent.news.audio.mediaplay.module.MiniPlayBarConfig;
import com.tencent.news.barskin.BarSkinColorHelper;
import com.tencent.news.barskin.BarSkinManager;
import com.tencent.news.basebiz.FragmentVisibilityListener;
import com.tencent.news.boss.UserOperationRecorder;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.boss.ReuseExposureCache;
import com.tencent.news.cache.item.AbsNewsCache;
import com.tencent.news.cache.item.CacheRequestHolder;
import com.tencent.news.cache.item.ItemListSource;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.cache.item.CacheDispatcher;
import com.tencent.news.channel.ChannelEventListener;
import com.tencent.news.channel.utils.ChannelRangeBarHelper;
import com.tencent.news.core.list.api.ListApiItem;
import com.tencent.news.core.tads.api.AdStore2;
import com.tencent.news.core.tads.feeds.AdFeedsRequest;
import com.tencent.news.core.tads.feeds.AdCgiParams;
import com.tencent.news.core.tads.feeds.IAdReportKt;
import com.tencent.news.core.tads.feeds.AdLoidKeysKt;
import com.tencent.news.core.tads.feeds.AdFeedsEnv;
import com.tencent.news.detail.interfaces.DetailServiceApi;
import com.tencent.news.event.FlagTextEvent;
import com.tencent.news.floatview.FloatChannelLifecycle;
import com.tencent.news.floatview.UsergrowthFloatLifecycle;
import com.tencent.news.hippy.preload.HippyPagePreloadListener;
import com.tencent.news.hippy.preload.PageHippyPreloader;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.lifecycle.PageLifecycle;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.entry.ListPageDelegate;
import com.tencent.news.newslist.entry.ListPageDelegateHolder;
import com.tencent.news.qnchannel.api.ChannelInfoHelper;
import com.tencent.news.qnchannel.api.ChannelModelHelperKt;
import com.tencent.news.qnchannel.api.ChannelPageHelper;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.monitor.ReportMonitor;
import com.tencent.news.report.monitor.module.ReportTag;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.submenu.ChannelManager;
import com.tencent.news.submenu.loader.ChannelLoader;
import com.tencent.news.barskin.LocalChannelUtil;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.NewsTopModeTab;
import com.tencent.news.submenu.NewsTabListener;
import com.tencent.news.tab.news.NewsTabProvider;
import com.tencent.news.tad.business.manager.AdJsonApi;
import com.tencent.news.tad.business.manager.AdSwitchApi;
import com.tencent.news.tad.business.manager.AdFeedsFactory;
import com.tencent.news.tad.business.manager.AdFeedsHelper;
import com.tencent.news.tad.business.manager.ICommonExposureService;
import com.tencent.news.topic.topic.controller.TopicFocusBehavior;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.VideoPlayerHost;
import com.tencent.news.ui.integral.GlobalStrongCoinTipManager;
import com.tencent.news.ui.integral.IntegralTaskApi;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.module.core.AbsMainFragment;
import com.tencent.news.ui.module.core.PageLifecycleBehavior;
import com.tencent.news.ui.my.channelsubsciption.ChannelSubscriptionPrompter;
import com.tencent.news.ui.view.ChannelPageModule;
import com.tencent.news.user.api.UserCard;
import com.tencent.news.user.api.UserItemReporter;
import com.tencent.news.usergrowth.api.GrowthStringProvider;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.status.AppStatus;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.renews.network.base.command.RequestBehavior;

import java.util.List;

import kotlin.Unit;

import rx.functions.Action1;

public class NewsInjectionHelper {
    /**
     * 注册页面生命周期辅助类.
     */
    public static void registerPageBehaviors() {
        // The delegate is handed to ListPageDelegateHolder only at the end of this method, so none
        // of the overrides below take effect until registerPageBehaviors has run.
        ListPageDelegate delegate = new ListPageDelegate() {

            @Override
            public void bindLifecycle(PageLifecycle page) {
                // The three type checks are independent ifs, not else-ifs, so a page that is an
                // instance of more than one of these types receives every matching group of
                // behaviors.
                if (page instanceof BaseListFragment) {
                    BaseListFragment blf = (BaseListFragment) page;
                    blf.registerPageLifecycleBehavior(new PageHippyPreloader(blf));
                    blf.registerPageLifecycleBehavior(new HippyPagePreloadListener(blf));
                    blf.registerPageLifecycleBehavior(new ChannelPageModule(blf));
                    blf.registerPageLifecycleBehavior(new FragmentVisibilityListener(blf));
                }

                if (page instanceof AbsBaseFragment) {
                    AbsBaseFragment bf = (AbsBaseFragment) page;
                    bf.registerPageLifecycleBehavior(new TabShowListener(bf));
                    bf.registerPageLifecycleBehavior(new FloatChannelLifecycle(bf));
                    bf.registerPageLifecycleBehavior(new UsergrowthFloatLifecycle(bf));
                }
                if (page instanceof AbsMainFragment) {
                    AbsMainFragment amf = (AbsMainFragment) page;
                    amf.registerPageLifecycleBehavior(new ImmersiveBarBehavior(amf));
                    amf.registerPageLifecycleBehavior(new MiniBarBehavior(amf));
                    amf.registerPageLifecycleBehavior(new SearchShowBehavior(amf));
                    amf.registerPageLifecycleBehavior(new NewsTabListener(amf));
                    amf.registerPageLifecycleBehavior(new NewsTopModeTab(amf));
                }
                // This runs for every page whatever its type, after any type-specific behaviors
                // were registered.
                Services.callMayNull(AdStreamController.class, it -> it.attachLifecycle(page));
            }

            @Override
            public void onDataChanged(ListApiItem dataItem, String pageName, int idx) {
                // Only Item data is handled; other ListApiItem kinds pass through with no preload,
                // report or log.
                if (dataItem instanceof Item) {
                    // The detail preload is skipped when the service is absent, but the exposure
                    // report below still runs.
                    DetailServiceApi infoApi = Services.get(DetailServiceApi.class);
                    if (infoApi != null) {
                        infoApi.getEntryProvider().preloadItem((Item) dataItem, pageName, idx);
                    }
                    reportItemExpose((Item) dataItem, pageName, idx);

                    // Debug builds only; the log call is wrapped in the item's triggerOnce under
                    // the key debug_expose.
                    if (AppUtil.isDebugMode()) {
                        ((Item) dataItem).triggerOnce("debug_expose", () -> logExpose(pageName, dataItem));
                    }
                }
            }

            @Override
            public String resolveKey(String pageName) {
                // Maps a page name to its local channel key, falling back to the page name itself.
                return LocalChannelUtil.getLocalChannelOrSelf(pageName);
            }

            @Override
            public boolean isEnabled(Context context) {
                // The context argument is ignored; the result follows only the current dark-mode
                // setting.
                return SkinUtil.isDarkMode();
            }

            @Override
            public TopicFocusBehavior getTopicController() {
                IntegralTaskApi controller = Services.get(IntegralTaskApi.class);
                // Yields null when IntegralTaskApi is not registered; otherwise the service's
                // behavior is cast, which throws ClassCastException if it is not a
                // TopicFocusBehavior.
                return controller == null ? null : (TopicFocusBehavior) controller.getBehavior();
            }

            public final void reportItemExpose(Item item, String pageName, int idx) {
                // Passes page name, index and item to the reporter's reportItemClick, and does
                // nothing further when no reporter is available.
                Services.callMayNull(UserItemReporter.class, it -> it.reportItemClick(pageName, idx, item));
            }

            @Override
            public boolean matchesItem(Item item, @Nullable String channel) {
                // Returns false for every item and channel, including a null channel.
                return false;
            }

            @Override
            public String getUpdateCount(@Nullable String channel) {
                // Returns an empty string for every channel.
                return "";
            }

            // Returns Unit.INSTANCE so that the lambda given to triggerOnce yields a Kotlin Unit
            // value.
            private Unit logExpose(String pageName, ListApiItem dataItem) {
                NewsChannelLog.logDebug(pageName, "Expose", "文章曝光：%s", dataItem);
                return Unit.INSTANCE;
            }
        };
        ListPageDelegateHolder.setDelegate(delegate);
    }

    public static void registerCacheListener() {
        // Each remote query goes to configureRemoteQuery, each finished load to
        // onChannelDataLoaded, and cache lookups by type and channel id to getChannelCache.
        CacheDispatcher.getInstance()
            .setRequestListener(getRemoteQueryAction())
            .setUpdateListener(getUpdateAction())
            .setCacheFactory((type, channelId) -> getChannelCache(type, channelId));
    }

    public static void registerChannelListener() {
        // The listener's page key and channel key become the tabId and channelId arguments of
        // notifyChannelChanged.
        ChannelNavigator.getInstance().setChannelChangeListener((pageKey, channelKey) -> {
            notifyChannelChanged(pageKey, channelKey);
        });
    }

    /**
     * Mutates the pending request in place. Ad parameters are attached first, then the new_user
     * URL parameter, the body parameters, and finally the trace id and report tag, so the logged
     * URL reflects every URL parameter added here.
     */
    public static void configureRemoteQuery(CacheRequestHolder holder) {
        AbsNewsCache cache = holder.getCache();
        String channelCacheKey = cache.getChannelKey();
        String url = holder.getRequest().getUrl();
        RequestBehavior command = holder.getRequest();
        int op = holder.getQueryState();
        IChannelModel model = cache.getChannelModel();
        // Ads are requested only when the cache supports them and the ad switch service is present
        // and enabled.
        if (isAdEnabled(cache)) {
            requestAd(holder, url, command, op, model);
        }
        // new_user is added only when the growth service is registered.
        GrowthStringProvider role = Services.get(GrowthStringProvider.class);
        if (role != null) {
            command.addUrlParams("new_user", role.getText());
        }
        // channelShowType is always sent, which requires the cache to have a non-null channel
        // model.
        command.addBodyParams("channelShowType", String.valueOf(model.getChannelShowType()));

        // channel_status is sent only when the channel key resolves to known channel info.
        IChannelInfo info = ChannelDataHelper.findChannelInfo(model.getChannelKey());
        if (info != null) {
            command.addBodyParams("channel_status", String.valueOf(info.getChannelStatus()));
        }

        String sceneType = ChannelInfoHelper.getSceneType(model);
        // An empty scene type is left out of the body entirely.
        if (!StringUtil.isEmpty(sceneType)) {
            command.addBodyParams("scene_type", sceneType);
        }
        // The report id has no separator between key and counter: cache key abc with a counter
        // value of 17 gives TL-abc17.
        String reportId = "TL-" + channelCacheKey + ReportMonitor.nextReportId();
        command.setTraceId(reportId);
        command.setExtraInfo(new ReportTag(ReportTag.RequestType.NEWS_CHANNEL).setChannelKey(channelCacheKey));
        ReportMonitor.log("startRemoteQuery reportId- " + reportId + " url- " + command.getUrl());
    }

    /**
     * Builds ad request parameters and records whether they were created. Nothing at all is
     * reported when AdJsonApi is missing; otherwise a missing factory or empty parameters report
     * adRequestFailed with the cache tag.
     */
    public static void requestAd(CacheRequestHolder holder, String url, RequestBehavior command,
                                 int op, IChannelModel model) {
        AdJsonApi jsonService = Services.get(AdJsonApi.class);
        if (jsonService == null) {
            return;
        }

        AbsNewsCache cache = holder.getCache();
        // The ad channel id is derived by the ad service from the model, the cache's channel key
        // and the request URL, not taken directly from the cache.
        String channelId = jsonService.getChannelKey(model, cache.getChannelKey(), url);
        int adRequestId = cache.getLoadHolder().getRequestCode();
        boolean isCreated = false;
        // manager stays null when AdFeedsFactory is not registered, which makes isCreated remain
        // false.
        AdFeedsHelper manager = Services.getMayNull(AdFeedsFactory.class,
            it -> {
                return findAdManager(cache, channelId, it);
            });
        if (manager != null) {
            AdCgiParams params = manager.createAdReqData(op, cache.getItemCount(), 0);
            // The parameters are stored both on the load holder and on the request;
            // onChannelDataLoaded reads the request copy first and falls back to the load holder
            // copy.
            cache.getLoadHolder().setAdRequestData(params);
            BuilderAccessTagKt.attachAdFeeds(command, op, params);
            // Parameters that exist but carry no ad request data still count as a failed request.
            isCreated = params.hasAdReqData();
        }
        if (isCreated) {
            ICommonExposureService reportService = Services.get(ICommonExposureService.class);
            if (reportService != null) {
                reportService.onAdRequest(adRequestId, channelId);
            }
        } else {
            IAdReportKt.getAdReport().onOrderEvent("adRequestFailed", cache.getCacheTag(), null);
        }
    }

    public static boolean isAdEnabled(AbsNewsCache<?, ?> cache) {
        AdSwitchApi adService = Services.get(AdSwitchApi.class);
        // All three conditions must hold; a missing AdSwitchApi service disables ads just like a
        // cache that does not support them.
        boolean isOpen = cache.isAdSupported() && adService != null && adService.isAdEnabled();
        return isOpen;
    }

    public static Action1<CacheRequestHolder> getRemoteQueryAction() {
        // Wraps configureRemoteQuery as an rx Action1 for the dispatcher's request hook.
        return it -> configureRemoteQuery(it);
    }

    public static Action1<ItemListSource> getUpdateAction() {
        // Wraps onChannelDataLoaded as an rx Action1 for the dispatcher's update hook.
        return (it) -> {
            onChannelDataLoaded(it);
        };
    }

    /**
     * Fans a finished channel load out to exposure reporting, channel listeners, ad filling and a
     * flag-text event. The title comes from the cache's own model, while listeners receive the
     * model resolved by getRealChannel.
     */
    public static void onChannelDataLoaded(ItemListSource listSource) {
        AbsNewsCache cache = listSource.getCache();
        String channelKey = cache.getChannelKey();
        String title = cache.getChannelModel().getChannelName();
        IChannelModel channelModel = ChannelModelHelperKt.getRealChannel(cache.getChannelModel());
        // Top-list channels still report exposure and fill ads, but skip both channel listener
        // calls.
        boolean isTopList = ChannelPageHelper.isTopChannel(cache.getChannelModel());

        int start = listSource.getQueryState();
        Object dataList = listSource.getData();
        // A raw list is used so that it can be handed on to the helpers below that cast it to
        // List<Item>.
        List list = listSource.getItems();
        // 通知数据列表已拉取完成
        Services.callMayNull(UserItemReporter.class,
            it -> {
                notifyListLoaded(list, cache, start, it);
            });

        if (!isTopList) {
            // 频道请求成功回调
            Services.callMayNull(ChannelEventListener.class,
                it -> {
                    notifyChannelLoad(channelModel, start, channelKey, title, it);
                });
            // Two separate lookups: onChannelEvent reaches the listener before
            // onChannelItemsEvent, which also receives the items.
            Services.callMayNull(ChannelEventListener.class, it -> {
                notifyChannelLoaded(channelModel, start, channelKey, title, list, it);
            });
        }

        // Ads are filled only when the returned data is an AdStore2 and ads are still enabled at
        // load time.
        if (dataList instanceof AdStore2 && isAdEnabled(cache)) {
            AdCgiParams params = BuilderAccessTagKt.getAdFeeds(listSource.getRequest());
            if (params == null) {
                params = cache.getLoadHolder().getAdRequestData();
            }
            // A null request is passed through when neither source held parameters; fillAdRequest
            // handles that case.
            fillAdRequest(params == null ? null : params.getRequest(), cache, (AdStore2) dataList);
        }

        IChannelInfo info = ChannelDataHelper.findChannelInfo(channelKey);
        if (info != null) {
            // The event is posted for every load of a channel with known info, whether or not any
            // items arrived.
            RxBus.getInstance().post(new FlagTextEvent(true, "列表数据更新"));
        }
    }

    public static void notifyListLoaded(List<?> ret, AbsNewsCache cache, int start, UserItemReporter it) {
        // The cast is unchecked; because of erasure, a non-Item element fails only when the
        // reporter reads it.
        it.reportItemExposure((List<Item>) ret, cache.getChannelModel().getChannelKey(), cache.getChannelModel().getChannelPageKey(), start);
    }

    public static void notifyChannelLoad(IChannelModel channelModel, int reqType, String channelKey,
                                         String title, ChannelEventListener it) {
        // Forwards the load to the listener without the item list.
        it.onChannelEvent(channelModel, reqType, channelKey, title);
    }

    public static void notifyChannelLoaded(IChannelModel channelModel,
                                           int reqType, String channelKey,
                                           String title, List<?> ret, ChannelEventListener it) {
        // Same unchecked cast as notifyListLoaded, so element types are not verified here.
        it.onChannelItemsEvent(channelModel, reqType, channelKey, title, (List<Item>) ret);
    }

    /**
     * 填充广告数据.
     */
    public static void fillAdRequest(@Nullable AdFeedsRequest adRequest, AbsNewsCache<?, ?> cache,
                                     AdStore2 adDataHolder) {
        // Without AdJsonApi nothing happens, not even the debug override below.
        AdJsonApi adInjectionService = Services.get(AdJsonApi.class);
        if (adInjectionService == null) {
            return;
        }
        if (AppUtil.isDebugMode()) {
            // 调试环境下读取本地配置的广告数据
            String key = ChannelInfoHelper.getDebugAdKey(cache.getChannelModel());
            // An empty stored string leaves the store's ad list unchanged.
            String text = DebugDataStore.getString(key, "");
            if (!StringUtil.isEmpty(text)) {
                adDataHolder.setAdList(DebugDataStore.parseAdList(text));
            }
        }

        // Without a feeds helper on the load holder, no ads are loaded and no holder is set.
        AdFeedsHelper manager = cache.getLoadHolder().getFeedsHelper();
        if (manager != null) {
            if (adRequest == null) {
                // The query state here is read from the cache, not from the list source that
                // triggered the load.
                int operation = cache.getQueryState();

                String errorKey = AdLoidKeysKt.buildLoidKey(cache.getChannelModel().getChannelKey(),
                    NewsCacheManager.getInstance().getCacheTypeForChannel(cache.getChannelModel().getChannelKey()),
                    "query" + operation);
                IAdReportKt.getAdReport().onOrderEvent("adCgiParamsNull_list", errorKey, null);

                if (AppUtil.isDebugMode()) {
                    // Debug builds throw after reporting, so the fallback request below is built
                    // only in non-debug builds.
                    throw new RuntimeException("ad request is null: " + errorKey);
                }

                // Maps the query state to the fallback request type: state 2 gives 0, state 0
                // gives 1, and any other state, for example 1, gives 2.
                int requestType = 2;
                if (operation == 2) {
                    requestType = 0;
                } else if (operation == 0) {
                    requestType = 1;
                }
                adRequest = new AdFeedsRequest(requestType, 0, 0, new AdFeedsEnv());
            }

            manager.loadAds(adRequest, adDataHolder);
            // The store receives the helper's ad holder only after loadAds has run with this
            // request.
            adDataHolder.setAdHolder(manager.getAdHolder());
        }
    }

    /**
     * 频道切换后通知相关模块.
     */
    public static void notifyChannelChanged(String tabId, String channelId) {
        // The three modules are notified in order for the new channel; the tab id is not used.
        ChannelRangeBarHelper.onChannelSwitched(channelId);

        ReuseExposureCache.preloadUnexposed(channelId);

        ChannelSubscriptionPrompter.onChannelShow(channelId);
    }

    /**
     * Only news_news, looked up in ChannelManager, and news_live, looked up in the tab2
     * ChannelLoader, are resolved. Any other type, or an unknown channel id, returns null instead
     * of a cache.
     */
    public static AbsNewsCache getChannelCache(String type, String channelId) {
        IChannelModel model = null;
        if ("news_news".equals(type)) {
            // 资讯频道
            model = ChannelManager.getInstance().getChannelInfo(channelId);
        } else if ("news_live".equals(type)) {
            model = ChannelLoader.getInstance("tab2").findChannel(channelId);
        }
        return (model != null) ? NewsCacheManager.getInstance().obtainCache(model) : null;
    }

    public static AdFeedsHelper findAdManager(AbsNewsCache cache, String channelId, AdFeedsFactory factory) {
        // Asks the factory for a helper bound to this cache's load holder and the derived ad
        // channel id.
        return factory.createFeedsHelper(cache.getLoadHolder(), channelId);
    }

    public static void setup() {
        // When skipping, no behavior, listener or cache hook is registered at all.
        if (AppStatus.shouldSkipInjection()) {
            return;
        }

        registerPageBehaviors();
        initPreload();
        registerChannelListener();
        registerCacheListener();
    }

    public static void initPreload() {
    }

    /**
     * Decides the audio mini bar's visibility each time a main tab is shown, only inside a
     * MainActivityHost and only while audio is both playing and active. It posts MiniPlayBarConfig
     * on RxBus; when nothing is posted, the bar keeps its previous state.
     */
    public static class MiniBarBehavior extends PageLifecycleBehavior {
        public AbsMainFragment fragment;

        public MiniBarBehavior(AbsMainFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onShow() {
            final FragmentActivity context = this.fragment.getActivity();
            if (!(context instanceof MainActivityHost)) {
                return;
            }
            // 根据当前 tab 控制底部 mini bar 的显示与隐藏
            if (AudioMiniBarManager.isPlaying() && AudioMiniBarManager.isActive()) {
                // The coin tip is notified before the home-manager checks, so it fires even when a
                // missing manager or a showing video stops the visibility update.
                GlobalStrongCoinTipManager.instance.onPageEntered(fragment.getActivity(), fragment.getTabId());
                VideoPlayerHost mHomeMgr = ((MainActivityHost) context).getMainHomeMgr();

                if (mHomeMgr == null) {
                    return;
                }
                if (mHomeMgr.isVideoShowing()) {
                    return;
                }
                String id = fragment.getTabId();
                // With the TingTing business, user_center shows the bar, news_vision hides it,
                // news_news posts nothing, and every other tab shows it. Otherwise only
                // news_vision hides it.
                if (AudioMiniBarManager.isTingTingBiz()) {
                    if ("user_center".equals(id) || "news_vision".equals(id)) {
                        if ("user_center".equals(id)) {
                            RxBus.getInstance().post(new MiniPlayBarConfig(true));
                        } else {
                            RxBus.getInstance().post(new MiniPlayBarConfig(false));
                        }
                    } else if (!"news_news".equals(id)) {
                        // 发消息让mini bar可见性改为可见
                        RxBus.getInstance().post(new MiniPlayBarConfig(true));
                    }
                } else {
                    if ("news_vision".equals(id)) {
                        RxBus.getInstance().post(new MiniPlayBarConfig(false));
                    } else {
                        RxBus.getInstance().post(new MiniPlayBarConfig(true));
                    }
                }
            }
        }

    }

    /**
     * Sets status and navigation bar colors when a main tab is shown, only for a BaseActivity with
     * immersive mode enabled.
     */
    public static class ImmersiveBarBehavior extends PageLifecycleBehavior {
        public AbsMainFragment fragment;

        public ImmersiveBarBehavior(AbsMainFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onShow() {
            final FragmentActivity context = this.fragment.getActivity();

            // 控制状态栏是否白色
            if (context instanceof BaseActivity) {
                final BaseActivity baseActivity = (BaseActivity) context;
                if (baseActivity.isImmersiveEnabled()) {
                    // UserCard fragments always get a non-light status bar and skip the skin and
                    // theme checks.
                    if (fragment instanceof UserCard) {
                        baseActivity.mIsStatusBarLightMode = false;
                    } else {
                        boolean isExpand = false;
                        NewsTabProvider tabProvider = Services.get(NewsTabProvider.class);
                        if (tabProvider != null) {
                            isExpand = tabProvider.isExpandAtSplash(baseActivity);
                        }
                        // refreshShowState is evaluated first, so it runs even when the tab is
                        // expanded at splash; the skin color is used only when a bar skin is shown
                        // and the tab is not expanded.
                        if (BarSkinManager.refreshShowState() && !isExpand) {
                            baseActivity.mIsStatusBarLightMode = BarSkinColorHelper.isStatusBarLightMode();
                        } else {
                            baseActivity.mIsStatusBarLightMode = ThemeSettingsHelper.getInstance().isDayMode();
                        }
                    }
                    // The navigation bar flag is reset on every show before the immersive state is
                    // applied.
                    baseActivity.mIsNavigationBarDarkMode = false;
                    ImmersiveHelper.setImmersiveStatusBar(baseActivity);
                }
            }
        }

    }

    /**
     * Records a showSearch operation when the news_news tab is shown while the tab provider
     * reports the search as shown. A fresh Recorder is created on each onShow, and a missing
     * provider counts as not shown.
     */
    public static class SearchShowBehavior extends PageLifecycleBehavior {
        public AbsMainFragment fragment;

        public SearchShowBehavior(AbsMainFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onShow() {
            UserOperationRecorder.Recorder recorder = new UserOperationRecorder.Recorder();
            NewsTabProvider tabProvider = Services.get(NewsTabProvider.class);
            boolean isSplashShown = false;
            if (tabProvider != null) {
                isSplashShown = tabProvider.isSearchShown();
            }
            if ("news_news".equals(this.fragment.getTabId()) && isSplashShown) {
                UserOperationRecorder.record(recorder, UserOperationRecorder.ActionType.showSearch);
            }
        }
    }
}
