/*
 * Loads an article detail page and its side modules over the network and keeps the results in a
 * per-article detail cache. Subclasses start loading in load(); each response comes back through
 * onSuccess, onError or onCanceled, and onSuccess picks a handler by the request tag. The article
 * body (newsDetail) and the related module (relateModule) can arrive in either order. Both are
 * merged under one lock: whichever arrives second attaches the related module to the body. Results
 * reach the page through the optional PageLoadListener and sticky RxBus events, and the merged
 * detail is saved to disk.
 */
package com.tencent.news.module.webdetails.webpage.datamanager;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.tencent.news.audio.list.AudioListController;
import com.tencent.news.cache.NewsDetailCache;
import com.tencent.news.cache.item.AbsNewsCache;
import com.tencent.news.cache.item.CacheItemMarkerB;
import com.tencent.news.cache.item.CacheNotifier;
import com.tencent.news.cache.item.CacheCallback2;
import com.tencent.news.cache.item.QueryResponse;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.http.interceptor.SearchClickUploadInterceptor;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.DetailExtraModuleEntity;
import com.tencent.news.model.pojo.FullNewsDetail;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.NewsDetailRelateModule;
import com.tencent.news.model.pojo.SearchedNewsClickUploadParams;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.webdetails.NewsDetailExpHelper;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.detailcontent.DetailStates;
import com.tencent.news.module.webdetails.detailcontent.NewsDetailLogger;
import com.tencent.news.module.webdetails.landingpage.DetailBackHandler;
import com.tencent.news.newsdetail.cache.NewsDiskCache;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.performance.PageViewReportHelper;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.qnrouter.utils.DetailActivityResolver;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.NewsDetailActivity;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.detail.CommentViewState;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.vip.api.interfaces.ItemDetailApi;
import com.tencent.news.webview.utils.SimpleNewsDetailKt;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.List;

/**
 * Base class for detail-page loaders: it receives every request's response and holds the shared
 * body, related-module and extra-module state that the page reads back.
 */
public abstract class AbsWebPageCache implements ResponseCallback<Object> {

    /**
     * Request parameters for the page; handleFullHtmlContent overwrites its item, ref type, list
     * type, count and behavior with server values.
     */
    public WebDetailParams detailParams;

    /**
     * Starts as the item from detailParams; handleFullHtmlContent replaces it with the item
     * returned by the server.
     */
    public Item item;

    public String channel;
    public SearchedNewsClickUploadParams searchParams;
    /**
     * May be null; every notify path checks it before calling.
     */
    public PageLoadListener callback;
    /**
     * Holds only the most recently started request, so cancelRequest cannot reach a request that a
     * later one has replaced.
     */
    public TNRequest currentRequest;
    public RxBus rxBus;
    public boolean background;

    /**
     * Disk cache for this article; handleFullHtmlContent swaps it for one keyed by the server item
     * after saving under the original key.
     */
    public NewsDetailCache cache;

    public String pageKey;

    public boolean ready = false;
    public boolean loading = false; // 是否在加载中
    public boolean preload = false; // 是否预加载
    /**
     * Guards the merge of newsDetail and relateModule in processSimpleHtmlContent,
     * handleRelateModule and handleRelateHotModule, so a body and a related module arriving on
     * different threads are combined exactly once.
     */
    public Object lock = new Object();
    public SimpleNewsDetail newsDetail;
    public NewsDetailRelateModule relateModule;
    public DetailExtraModuleEntity detailExtraModule;


    public AbsWebPageCache(WebDetailParams detailParams, PageLoadListener pageLoadListener, RxBus rxBus) {
        this.detailParams = detailParams;
        this.callback = pageLoadListener;
        this.item = detailParams.getItem();
        this.channel = this.detailParams.getSource();
        this.searchParams = detailParams.getSearchParams();
        this.rxBus = rxBus;

        // Computed once here, then passed as the background flag to every related, hot and
        // extra-data request this object builds.
        this.background = DetailBackHandler.shouldExitOnBack(CommentViewState.sSecondaryFlag);
        // Must run last, because initCache reads detailParams, which is assigned above.
        initCache();
    }

    /**
     * Reports a page view for a failed request; preloads are never reported, and a tag that
     * matches neither known request leaves pageName empty, so nothing is sent.
     */
    public final void reportPageView(TNRequest<Object> request, CommandResult<Object> commandResult) {
        if (preload) {
            return;
        }

        String pageName = "";
        // Assumes a non-null request and tag; onError checks both before calling.
        if (request.getTag().equals("getNewsRelateModule")) {
            pageName = "pv_news_detail_relate_module";
        } else if (request.getTag().equals(HttpTagDispatch.HttpTag.SIMPLE_HTML_CONTENT)) {
            pageName = "pv_news_detail_simple_news";
        }

        if (!StringUtil.isEmpty(pageName)) {
            new PageViewReportHelper(pageName)
                    .setNetworkError()
                    .setHttpCodeFrom(commandResult)
                    .setItem(item)
                    .report();
        }
    }

    /**
     * Logs and reports an article whose body text is missing. A null detail or any text of length
     * one or more returns early, so only a present but empty body is reported.
     */
    public final void reportEmptyContent(SimpleNewsDetail detail, TNRequest<Object> request) {
        if (detail == null) {
            return;
        }
        if (StringUtil.safeLength(detail.text) > 0) {
            return;
        }

        // A null request yields an empty url, so the id, channel and path fields below are taken
        // from an empty string.
        String url = request == null ? "" : request.getUrlString();
        String articleId = UrlUtils.getQueryParam(url, "id");
        String channelId = UrlUtils.getQueryParam(url, "chlid");
        String cgiName = UrlUtils.getPathNoLeadingSlash(url);

        String msg = "article_empty_content text is empty!"
                + " id:" + articleId
                + "chlid:" + channelId
                + "cgi:" + cgiName
                + "url:" + url;
        LogFacade.error("AbsWebPageCache", msg);

        new BeaconEventBuilder("article_empty_content")
                .put2("article_id", articleId)
                .put2("channel_id", channelId)
                .put2("cgi_name", cgiName)
                .put2("url", url)
                .report();
    }

    /**
     * 是否预加载，预加载时不做PV上报
     */
    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    // status
    public boolean hasCache() {
        // True only when the cache file for the current cache key is on disk; after
        // handleFullHtmlContent swaps the cache, this checks the new key.
        return cache.fileExists();
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Handles a parsed article body. Under the lock it stores the body and attaches a related
     * module that arrived earlier. It then notifies the listener outside the lock and finally
     * saves the body to disk with a cache timestamp.
     */
    public void processSimpleHtmlContent(TNRequest<Object> request, Object data) {
        // Unchecked cast: onSuccess routes only the simple-content tag here, so the data is
        // expected to be a SimpleNewsDetail.
        SimpleNewsDetail simpleNewsDetail = (SimpleNewsDetail) data;
        Services.call(ItemDetailApi.class).bindDetail(item, simpleNewsDetail);

        synchronized (lock) {
            if (preload) {
                simpleNewsDetail.setPreload(true);
            }
            newsDetail = simpleNewsDetail;
            // The related module came back before the body; attach it now, because
            // handleRelateModule found newsDetail null and could not.
            if (relateModule != null) {
                newsDetail.hasRelateModuleFetched = true;
                SimpleNewsDetailKt.setNewsDetailRelateModule(newsDetail, relateModule);

                NewsDetailExpHelper.logExp("[AbsWebPageCache.processSimpleHtmlContent] exp_info is null? " +
                        (relateModule.exp_info != null));
            }

            reportEmptyContent(newsDetail, request);
        }

        NewsDetailLogger.warn("AbsWebPageCache", "文章加载成功：" + ItemStaticMethod.getDebugStr(detailParams.getItem()));
        // Listener notification happens before the disk write, so the page can render without
        // waiting for the save.
        notifyDetailSuccess();

        this.cache.setDetail(simpleNewsDetail);
        this.cache.save();
        // Marks the save time under the key built from the current detailParams item, not the
        // cache object's key.
        NewsDiskCache.markCacheTime(NewsDetailCache.buildCacheKey(detailParams.getItem()));
    }


    // 失败回调
    @Override
    public void onError(TNRequest<Object> request, CommandResult<Object> commandResult) {
        // Cleared first, so a failed request always ends the loading state, even when the tag is
        // missing.
        loading = false;
        if (request == null || request.getTag() == null) {
            return;
        }

        // 补充信息的接口错误直接忽略，不提示
        if (request.getTag().equals("getDetailExtraData")) {
            return;
        }

        HttpCode httpCode = commandResult.getHttpCode();
        String extra = commandResult.getExtra();
        NewsDetailLogger.warn("AbsWebPageCache", "AbsWebPageCache onError: "
                + request.getTag() + " | " + httpCode + " | " + extra);

        // A missing HTTP code is passed on as 0, together with the server's extra message.
        KeyValuePair errorCodePair = new KeyValuePair(httpCode == null ? 0 : httpCode.getNativeInt(), extra, null);

        // A failed related-module request goes to onUpdate instead of onDataFailed and returns
        // before the toast and page-view report, so the body that is already shown is kept.
        if (request.getTag().equals("getNewsRelateModule")) {
            if (callback != null) {
                callback.onUpdate(httpCode == null ? 0 : httpCode.getNativeInt(), errorCodePair);
            }

            return;
        }

        if (callback != null) {
            callback.onDataFailed(httpCode == null ? 0 : httpCode.getNativeInt(), errorCodePair);
        }

        // 失败提示特指文章正文
        if (request.getTag().equals(HttpTagDispatch.HttpTag.SIMPLE_HTML_CONTENT) && !TextUtils.isEmpty(extra)) {
            ToastHelper2.getInstance().showTip(extra);
        }

        reportPageView(request, commandResult);
    }

    @Override
    public void onCanceled(TNRequest<Object> request, CommandResult<Object> commandResult) {
        // A cancelled request only clears the loading flag; no callback is notified.
        loading = false;
    }


    @Override
    public void onSuccess(TNRequest<Object> request, CommandResult<Object> commandResult) {
        loading = false;
        if (request == null || request.getTag() == null) {
            return;
        }
        if (request.getTag().equals(HttpTagDispatch.HttpTag.SIMPLE_HTML_CONTENT)) {
            // For the body request, the network time is stored as the page start time before the
            // body is processed.
            if (detailParams != null) {
                long serviceTime = request.getNetworkTime();
                detailParams.setStartTime(serviceTime);
            }
            processSimpleHtmlContent(request, commandResult.getData());
        } else if (request.getTag().equals(HttpTagDispatch.HttpTag.FULL_HTML_CONTENT)) {
            handleFullHtmlContent(commandResult);
        } else if (request.getTag().equals("getNewsRelateModule")) {
            handleRelateModule(commandResult);
        } else if (request.getTag().equals("getDetailExtraData")) {
            handleDetailExtraModule(commandResult);
        } else if (request.getTag().equals("getNewsRelateHotModule")) {
            // Any other tag is ignored, after loading has been cleared.
            handleRelateHotModule(commandResult);
        }
    }

    public DetailExtraModuleEntity getDetailExtraModule() {
        return detailExtraModule;
    }

    public final void handleDetailExtraModule(CommandResult<Object> commandResult) {
        // Stored so observers of the sticky event below can read it through getDetailExtraModule;
        // a sticky post also reaches subscribers that register later.
        detailExtraModule = (DetailExtraModuleEntity) commandResult.getData();
        rxBus.postSticky(new DetailStates.StateHolderE());
    }

    /**
     * Handles a full response fetched by id, as for push or external launch. The returned item and
     * page settings replace the local ones. A standard article with a valid id and body is then
     * treated like a loaded body. Anything else is reported as a failure or handed back via an
     * event for a different detail page.
     */
    public void handleFullHtmlContent(CommandResult<Object> commandResult) {
        FullNewsDetail fullNewsDetail = (FullNewsDetail) commandResult.getData();
        // A null response does nothing, so the listener is not told about it.
        if (fullNewsDetail != null) {
            item = fullNewsDetail.getmItem();
            if (!AudioListController.getInstance().isAudioEnabled()) {
                // When audio is off app-wide, the item is checked so its audio function can be
                // disabled.
                ItemHelper.Helper.checkAudioFunctionDisable(item);
            }
            detailParams.setItem(item);
            detailParams.setRefType(fullNewsDetail.getDetailScheme());
            detailParams.setListType(fullNewsDetail.getDetailSchemeV2());
            detailParams.setCount(fullNewsDetail.getTimer());
            detailParams.setBehavior(fullNewsDetail.getVideoJumpSwitch());
            Services.call(ItemDetailApi.class).bindDetail(item, fullNewsDetail.getmDetail());


            String source = detailParams.getSource();
            // A source that starts with "news_radio" marks the article as RSS, which excludes it
            // from the standard path below.
            boolean isRSSArticle = source != null && source.startsWith("news_radio");
            // Standard means an article of type zero or no type, opened by NewsDetailActivity, and
            // not a message, like or fans page or an RSS article.
            boolean isStandardPushFullArticle = item != null
                    && (ItemClassifier.isArticleTypeZero(item) || StringUtil.isEmpty(item.getArticleType()))
                    && NewsDetailActivity.class.getName().equals(DetailActivityResolver.getDetailActivityName(item))
                    && !item.isGoToMyMsgPage() && !isRSSArticle && !item.isGoToMyZanPage() && !item.isGoToMyFansPage();

            // Page index 1 together with a standard article marks the item as coming from push.
            if (isStandardPushFullArticle && detailParams.getPageIndex() == 1) {
                item.setSchemeFrom("push");
            }

            // For this article type, the list type comes from the detail's auto_newslist,
            // replacing the scheme value set above.
            if (null != item && "506".equalsIgnoreCase(item.getArticletype()) && fullNewsDetail.getmDetail() != null) {
                detailParams.setListType(fullNewsDetail.getmDetail().auto_newslist);
            }

            if (item != null && isStandardPushFullArticle) {
                // A valid response needs a non-empty item id and a body; otherwise it falls
                // through to the failure branch below.
                if (item.getId() != null && item.getId().length() > 0 && fullNewsDetail.getmDetail() != null) {
                    NewsDetailLogger.warn("AbsWebPageCache", "push文章拉取成功：" + ItemStaticMethod.getDebugStr(item));
                    newsDetail = fullNewsDetail.getmDetail();
                    // Only one related request is sent: the hot variant when the item asks for it,
                    // otherwise the normal one.
                    if (item.shouldShowRelatedHotModule()) {
                        requestRelateHotModule();
                    } else {
                        requestRelateModule();
                    }

                    if (callback != null) {
                        KeyValuePair updatePair = new KeyValuePair(0, "", fullNewsDetail);
                        callback.onDataLoaded(0, updatePair, item);
                    }

                    // The body is saved twice: first under the cache built from the launch
                    // parameters, then under a new cache keyed by the returned item, so later
                    // lookups by either key find it.
                    cache.setDetail(fullNewsDetail.getmDetail());
                    cache.save();
                    cache = new NewsDetailCache(item);
                    cache.setDetail(fullNewsDetail.getmDetail());
                    cache.save();
                    NewsDiskCache.markCacheTime(NewsDetailCache.buildCacheKey(item));
                } else {
                    NewsDetailLogger.warn("AbsWebPageCache", "错误的pushid: " + new Gson().toJson(commandResult.getData()));
                    int code = 0;
                    String extra;
                    // A server ret of "-1" gives code -1 and a configurable message, and the page
                    // goes back. Any other bad response gives code 0 and a generic network-error
                    // message.
                    if (fullNewsDetail.getmDetail() != null && "-1".equals(fullNewsDetail.getmDetail().ret)) {
                        code = -1;
                        extra = RDConfig.getString("push_full_news_error_message",
                                "来晚一步，浏览其他热门新闻");
                        NewsDetailLogger.warn("AbsWebPageCache", "Push/外部拉起文章ret=-1，页面返回");
                    } else {
                        extra = "网络数据错误，请稍后再试";
                    }
                    if (callback != null) {
                        KeyValuePair updatePair = new KeyValuePair(code, extra, null);
                        callback.onDataFailed(code, updatePair);
                    }
                }
            } else if (item != null) {
                NewsDetailLogger.warn("AbsWebPageCache", "非图文底层页push文章，进行二次跳转：" + ItemStaticMethod.getDebugStr(item));
                // A non-standard article needs a different detail page; the sticky StateHolderA
                // event tells observers to jump there.
                rxBus.postSticky(new DetailStates.StateHolderA());
            } else {
                NewsDetailLogger.warn("AbsWebPageCache", "push返回文章为空：" + detailParams.getArticleKey());
            }
        }
    }

    /**
     * Same merge as handleRelateModule, but it binds context only for pastContent and sends no
     * page-view report.
     */
    public void handleRelateHotModule(CommandResult<Object> commandResult) {
        boolean atLeastOneUpdated = false;
        synchronized (lock) {
            relateModule = (NewsDetailRelateModule) commandResult.getData();
            if (newsDetail != null) {
                atLeastOneUpdated = true;
                newsDetail.hasRelateModuleFetched = true;
                SimpleNewsDetailKt.setNewsDetailRelateModule(newsDetail, relateModule);
            } else {
                // The related data arrived before the body; it is kept in relateModule, and
                // processSimpleHtmlContent attaches it later.
                LogFacade.warnMessage("optimiz-xiaoming", "newsdetail_slowthan_relatemodule:  " + item.getTitle());
                NewsDetailExpHelper.logExp("[NewsRelate接口返回] 但mSimpleNewsDetail是null");
            }

            if (relateModule != null) {
                int relateSize = relateModule.relate_news == null ? 0 : relateModule.relate_news.size();
                LogFacade.warnMessage("AbsWebPageCache", "  schema:" + relateModule.detail_scheme + " related:" + relateSize);
                ListContextInfoBinder.setContextTypeForAll("pastContent", relateModule.pastContent);
            }

        }
        // The listener is told on every response, but the cache is saved only when a body existed
        // to carry the related module.
        notifyRelateUpdated();
        if (atLeastOneUpdated) {
            cache.save();
        }
    }

    /**
     * Stores the related module and attaches it to the body if one is loaded. It tags related
     * items with their list context, marks each related news item, notifies the listener, saves
     * the cache when attached, and reports a page view.
     */
    public void handleRelateModule(CommandResult<Object> commandResult) {
        boolean atLeastOneUpdated = false;
        synchronized (lock) {
            relateModule = (NewsDetailRelateModule) commandResult.getData();
            // When newsDetail is still null, the module waits in relateModule until
            // processSimpleHtmlContent attaches it.
            if (newsDetail != null) {
                atLeastOneUpdated = true;
                newsDetail.hasRelateModuleFetched = true;
                SimpleNewsDetailKt.setNewsDetailRelateModule(newsDetail, relateModule);
            } else {
                NewsDetailExpHelper.logExp("[NewsRelate接口返回] 但mSimpleNewsDetail是null");
            }

            if (relateModule != null) {
                LogFacade.warnLegacy("AbsWebPageCache", "newsPickModule is " + relateModule.newsPickModule);
                int relateSize = relateModule.relate_news == null ? 0 : relateModule.relate_news.size();
                LogFacade.warnMessage("AbsWebPageCache", "schema:" + relateModule.detail_scheme + " related:" + relateSize);
                ListContextInfoBinder.setContextTypeForAll("pastContent", relateModule.pastContent);
                // relate_albums is tagged only when it is non-empty, while pastContent is passed
                // to the binder either way.
                if (!CollectionUtils.isEmpty(relateModule.relate_albums)) {
                    ListContextInfoBinder.setContextTypeForAll("relatedSpecial", relateModule.relate_albums);
                }
                ListItemUtils.bindContextInfoForNewData(relateModule.relate_news, false);

                if (relateModule.relate_news != null) {
                    for (Item relateItem : relateModule.relate_news) {
                        // Each related news item is flagged so list code can tell it apart from
                        // ordinary feed items.
                        relateItem.getContextInfo().isRelateNews = true;
                    }
                }
            }
        }
        notifyRelateUpdated();
        if (atLeastOneUpdated) {
            cache.save();
        }

        reportRelateModule(commandResult);
    }

    /**
     * The reported ret code is 20000 when no module arrived; otherwise it is the module's ret
     * parsed as an int, or -1 when parsing fails (ret "0" gives 0, a non-numeric ret gives -1).
     */
    public final void reportRelateModule(CommandResult<Object> commandResult) {
        new PageViewReportHelper("pv_news_detail_relate_module")
                .setItem(item)
                .setRetCodeInt(relateModule == null ? 20000 : StringUtil.parseIntSafe(relateModule.ret, -1))
                .setHttpCodeFrom(commandResult)
                .report();
    }

    /**
     * Sends the current newsDetail to the listener with code 0; it is called only after newsDetail
     * has been assigned.
     */
    public void notifyDetailSuccess() {
        loading = false;
        KeyValuePair pair = new KeyValuePair(0, "", newsDetail);
        if (callback != null) {
            callback.onDataLoaded(0, pair, item);
        }
    }

    public Item getItem() {
        return item;
    }

    public void notifyRelateUpdated() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Cancels only the last request assigned to currentRequest.
     */
    public void cancelRequest() {
        if (currentRequest != null) {
            currentRequest.cancelRequest();
        }
    }

    /**
     * Gate for requestRelateModule; here it always allows, and subclasses may override it.
     */
    public boolean canRequestRelate() {
        return true;
    }

    /**
     * Without an item, the cache is keyed by the article key with type "news"; otherwise the item
     * builds the key.
     */
    public void initCache() {
        if (detailParams.getItem() == null) {
            cache = new NewsDetailCache(detailParams.getArticleKey(), "news");
        } else {
            cache = new NewsDetailCache(detailParams.getItem());
        }
    }

    public abstract void load();

    /**
     * Sends the extra-data request only when the loaded body has a related module whose pick
     * entrance is shown; otherwise it does nothing.
     */
    public void requestPickModule() {
        if (newsDetail != null && newsDetail.getRelateModule() != null && newsDetail.getRelateModule().showPickEntrance()) {
            // Page index 1 or 2 counts as a full article in the request.
            boolean isFullArticle = detailParams.getPageIndex() == 2 ||
                    detailParams.getPageIndex() == 1;
            LogFacade.warnMessage("AbsWebPageCache", "request relateModule background:" + background + "  isFull:" + isFullArticle);
            TNRequest.PostRequest<Object> builder = NewsDetailRequests.buildDetailExtraDataCommand(
                    this, isFullArticle, background, item, channel, detailParams.getCategory(),
                    cache.getType(), detailParams.isHasMore(), null);
            // RSS-type caches add the search-click interceptor so search parameters go with the
            // request.
            if ("rss".equals(cache.getType())) {
                builder.addTNInterceptor(new SearchClickUploadInterceptor(searchParams));
            }
            // This replaces currentRequest, so cancelRequest will cancel this request from
            // now on.
            currentRequest = builder.build();
            currentRequest.start();
        }
    }

    public void requestRelateModule() {
        if (preload) {
            return;
        }
        if (!canRequestRelate()) {
            return;
        }

        // When the detail shows the relate recommendation feed, the relate data is read from the
        // feed cache and no network request is made.
        if (detailParams.shouldShowRelateRecommend(newsDetail)) {
            loadCachedContent();
            return;
        }
        // Page index 1 or 2 is sent as a full article; any other index is sent as not full.
        boolean isFullArticle = detailParams.getPageIndex() == 2 ||
                detailParams.getPageIndex() == 1;
        LogFacade.warnMessage("AbsWebPageCache", "request relateModule background:" + background + "  isFull:" + isFullArticle);
        TNRequest.PostRequest<Object> builder = NewsDetailRequests.buildNewsRelateModuleCommand(
                this, isFullArticle, background, item, channel, detailParams.getCategory(),
                cache.getType(), detailParams.isHasMore(), detailParams.getExtraInfo(), null);
        if ("rss".equals(cache.getType())) {
            builder.addTNInterceptor(new SearchClickUploadInterceptor(searchParams));
        }
        currentRequest = builder.build();
        currentRequest.start();
    }

    public void requestRelateHotModule() {
        // With personalization off, no hot request is sent and no fallback to the normal related
        // request is made.
        boolean isOpen = PersonalizedSwitchManager.INSTANCE.isPersonalizedSwitchOpen();
        if (!isOpen) {
            // nothing update
        } else if (preload) {
            return;
        } else {
            boolean isFullArticle = detailParams.getPageIndex() == 2 ||
                    detailParams.getPageIndex() == 1;
            LogFacade.warnMessage("AbsWebPageCache", "request relateModule background:" + background + "  isFull:" + isFullArticle);
            TNRequest.PostRequest<Object> builder = NewsDetailRequests.buildNewsRelateHotCommand(this, isFullArticle,
                    background, item, channel, detailParams.getCategory(),
                    cache.getType(), detailParams.isHasMore(), null);
            if ("rss".equals(cache.getType())) {
                builder.addTNInterceptor(new SearchClickUploadInterceptor(searchParams));
            }
            currentRequest = builder.build();
            currentRequest.start();
        }
    }

    @VisibleForTesting
    public void clearCache() {
        cache.clear();
    }

    /**
     * Loads related content from a feed channel cache instead of the network. Because it reads
     * newsDetail.categoryAdInfo, it needs a loaded body. Results come back through the local
     * callback below.
     */
    public final void loadCachedContent() {
        AbsNewsCache channel = NewsDetailDataKt.createFeedsChannel(this.channel, getItem());
        ChannelModelExtras.setArticleCategory(channel.getChannelModel(), newsDetail.categoryAdInfo);
        // Adapts the channel's cache callbacks: list results and failures go back through
        // CacheNotifier with this callback, and the query result becomes the related module.
        class RelateCacheCallback implements CacheCallback2, CacheItemMarkerB {
            @Override
            public void onStatus(int code, String mode, String msg) {
                if (callback != null) {
                    // Status messages are passed to the listener's onUpdate with code 0.
                    callback.onUpdate(0, msg);
                }
            }

            @Override
            public void onResult(QueryResponse response) {
                // The cached response is turned into a related module and, like network data,
                // attached to the body if one exists.
                relateModule = NewsDetailDataKt.toRelateModule(response, 2);
                if (newsDetail != null) {
                    newsDetail.hasRelateModuleFetched = true;
                    SimpleNewsDetailKt.setNewsDetailRelateModule(newsDetail, relateModule);
                }
                notifyRelateUpdated();
            }

            @Override
            public void onCountChanged(int count) {
                notifyRelateUpdated();
            }

            @Override
            public void onListLoaded(int code, String msg, List list, int count, int index, List extraList,
                    Object extra, String tag, boolean hasMore, boolean fromCache, long time) {
                CacheNotifier.notifyResult(this, code, msg, list, count, index, extraList, extra, tag, hasMore,
                        fromCache, time);
            }

            @Override
            public void onListFailed(int code, String msg) {
                CacheNotifier.notifyFailure(this, code, msg);
            }
        }
        // The callback must be set before queryNext, so the query's results have a receiver.
        channel.setItemCache(new RelateCacheCallback());
        channel.queryNext(9, 2, false);
    }
}
