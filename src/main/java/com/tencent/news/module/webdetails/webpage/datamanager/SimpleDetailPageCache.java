/*
 * Loads an ordinary article's detail, choosing per load between the in-memory cache and the
 * network. load posts loadPageData to the pool; with no item in detailParams it requests by
 * article key, using query parameters parsed from the raw URL, and otherwise it reads the cached
 * detail and weighs needsRefresh, hasCacheData and disk validity. When the cache cannot be used,
 * newsDetail is cleared and network plus related-module requests are sent. When it can, success is
 * reported from the cache and related data is fetched as needed. A preloaded entry is used once:
 * its flag is reset, it is written back, memory is cleared, and a request with a null response is
 * sent with loadType preload.
 */
package com.tencent.news.module.webdetails.webpage.datamanager;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.news.cache.NewsDetailCache;
import com.tencent.news.column.ColumnVipHelperKt;
import com.tencent.news.column.ColumnVipManager;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.PaymentColumnInfo;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.tag.TagInfoItemKt;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.newsdetail.cache.NewsDiskCache;
import com.tencent.news.pay.service.CpVipHelper;
import com.tencent.news.perf.api.ApiPerfReporter;
import com.tencent.news.perf.api.ReportingCallback;
import com.tencent.news.rx.RxBus;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.utils.NewsDetailHelper2;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.SwitchPrefs;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.vip.CpVipManager;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <h3>普通页面数据缓存</h3>
 */
public class SimpleDetailPageCache extends AbsWebPageCache {

    /**
     * Holds the last request started by requestNews or requestFromNetwork, which is what
     * cancelRequest cancels.
     */
    public TNRequest request;

    public SimpleDetailPageCache(WebDetailParams detailParams, PageLoadListener callback, RxBus rxBus) {
        super(detailParams, callback, rxBus);
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
        if (request != null) {
            request.cancelRequest();
        }
    }

    @Override
    public void load() {
        if (detailParams == null) {
            return;
        }

        if (loading) {
            return;
        }

        // The flag is set before posting, so a second load arriving while the task is queued
        // returns early.
        loading = true;
        TaskDispatcher.postToUiPool(new NamedPriorityTask("getPageData") {
            @Override
            public void run() {
                loadPageData();
            }
        });
        // Extras are refreshed on the calling thread right after posting, without waiting for
        // loadPageData.
        if (detailParams.getExtras() != null) {
            detailParams.getExtras().refresh();
        }
    }

    /**
     * 直接去网络请求数据。
     */
    public void requestNews(String articleKey, String ext, String channel, Map<String, String> params) {
        // With a null articleKey nothing is sent.
        if (articleKey != null) {
            // An empty ext falls back to "qqnews" and an empty channel to "news_news_top".
            TNRequest<Object> build = NewsDetailRequests.buildFullNewsCommand(this, articleKey,
                    TextUtils.isEmpty(ext) ? "qqnews" : ext, TextUtils.isEmpty(channel) ? "news_news_top" : channel,
                    params)
                    .build();
            request = build;
            request.start();
        }
    }

    public final TNRequestBuilder<Object> buildRequest(boolean isPreload) {
        // Both builders take the cache type and hasMore; the preload response goes straight to
        // this object, while the normal one is wrapped in ReportingCallback.
        if (isPreload) {
            // 频道拉详情页预加载数据
            return NewsDetailRequests.buildSimpleHtmlRequest(item, channel, cache.getType(), detailParams.isHasMore())
                    .response(this);
        } else {
            // 非预加载拉取详情页数据
            return NewsDetailRequests.buildSimpleHtmlNormalRequest(item, channel, cache.getType(), detailParams.isHasMore())
                    .response(new ReportingCallback(this));
        }
    }

    /**
     * 是否检查缓存数据。
     */
    public boolean needsRefresh() {

        // 判断文章是否有分期
        if (item != null && !TextUtils.isEmpty(item.getOrigSpecialID()) && cache != null && newsDetail != null) {
            // The special id is copied onto the cached detail before the lookup; if no special
            // item is found, the cache is treated as stale.
            newsDetail.setOrigSpecialId(item.getOrigSpecialID());
            if (NewsDetailHelper2.getSpecialItem(newsDetail) == null) {
                return true;
            }
        }

        // 判断是否是播放历史
        if (StringUtil.isSameOrBothEmpty(channel, "mine_history")) {
            // Details opened from the play-history channel are always refetched.
            return true;
        }

        // Payment checks run only when item, cache and detail all exist, and only for content that
        // requires payment or whose column is locked.
        if (item != null && cache != null && newsDetail != null) {
            // 专栏付费状态变化时，缓存失效，重新拉取
            if (CpVipManager.isPaymentRequired(newsDetail.paymentInfo) || ColumnVipManager.isColumnLocked(newsDetail)) {
                if (TagInfoItemKt.isColumn(newsDetail.tagInfoItem)) {
                    PaymentColumnInfo paymentColumnInfo = newsDetail.paymentColumnInfo;
                    // If the cached column-paid flag differs from the item's current VIP state,
                    // the purchase state has changed since caching.
                    if (paymentColumnInfo != null && paymentColumnInfo.isColumnPaid() != ColumnVipHelperKt.isVipItemOrTag(item)) {
                        return true;
                    }
                }
                // 文章付费状态与 item 不一致时，缓存失效
                if (newsDetail.isArticleIsPay() != CpVipHelper.isCpVipAccessible(item)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean canRequestRelate() {
        // 微信一类长文不请求关联新闻接口
        return !ItemClassifier.isWechatAtypeOne(item);
    }

    /**
     * 判断内存缓存数据是否有效
     */
    public boolean hasCacheData() {
        // 客户端禁用新闻详情页缓存
        if (SwitchPrefs.readSwitch("forbid_news_detail_cache", false)) {
            return false;
        }

        // check 新闻内存缓存数据
        // 1. 模型内存数据是否为空
        // 2. content为空判定缓存数据无效
        final SimpleNewsDetail simpleNewsDetail = newsDetail;
        // The cache is valid only when the text is non-empty and not the literal "0"; for example,
        // null, "" or "0" all count as no cache.
        return simpleNewsDetail != null && StringUtil.nullToEmpty(simpleNewsDetail.text).length() > 0 && !"0".equals(simpleNewsDetail.text);
    }

    public void requestFromNetwork() {
        if (callback != null) {
            callback.onStart();
        }

        // pageKey is the item id plus current millis with no separator, e.g. id 42 at 1000 gives
        // NEWS_DETAIL-421000.
        pageKey = "NEWS_DETAIL-" + item.getId() + System.currentTimeMillis();
        TNRequestBuilder<Object> builder = buildRequest(preload);
        request = builder.traceId(pageKey).build();
        // A non-preload request is handed to ApiPerfReporter.reportResult rather than started
        // here.
        if (!preload) {
            // 非预加载请求交给 ApiPerfReporter 处理
            ApiPerfReporter.INSTANCE.reportResult(request);
        } else {
            request.start();
        }
    }

    public void loadPageData() {
        if (detailParams.getItem() == null) {
            requestWithUrl();
        } else {
            // Each load replaces newsDetail with whatever the cache currently holds.
            newsDetail = getCachedDetail();
            // 判断是否需要检查缓存数据
            boolean refresh = needsRefresh();

            // 判断cache：1、检查内存数据是否为空，2、检查磁盘缓存是否失效
            boolean cacheAvailable = hasCacheData() && NewsDiskCache.isCacheValid(NewsDetailCache.buildCacheKey(item));
            if (!cacheAvailable) {
                if (newsDetail == null) {
                    LogFacade.e("SimpleDetailPageCache", "cache is invalide for SimpleDetail is null");
                } else {
                    LogFacade.e("SimpleDetailPageCache", "cache is invalide for text length is 0");
                }
            }
            // 预加载、需要刷新或缓存无效时走网络请求
            if ((preload || refresh || !cacheAvailable)) {
                if (preload) {
                    GlobalDataPreloader.logWarn(channel, "【预√】拉取底层页数据：%s", ItemStaticMethod.getDebugStr(item));
                } else {
                    GlobalDataPreloader.logWarn(channel, "【预×】拉取底层页数据：%s", ItemStaticMethod.getDebugStr(item));
                }
                // 置空缓存
                newsDetail = null;
                requestFromNetwork();
                if (item.shouldShowRelatedHotModule()) {
                    requestRelateHotModule();
                } else {
                    requestRelateModule();
                }
            } else {
                GlobalDataPreloader.logWarn(channel, "缓存生效【预:%b】：%s", newsDetail.isPreload(), ItemStaticMethod.getSimpleDebugStr(item));
                // ready is set before notifyDetailSuccess so listeners see the page as ready.
                ready = true;
                notifyDetailSuccess();
                // If related data was already fetched, or the article is a long preview, cached
                // related and pick modules are surfaced at once.
                if (newsDetail.hasRelateModuleFetched || newsDetail.isLongArticlePreview()) {
                    notifyRelateUpdated();
                    requestPickModule();
                }
                // 未拉取过关联新闻模块数据或开关打开时，重发关联新闻模块请求
                if ((!newsDetail.hasRelateModuleFetched || RemoteConfigValues.isReRequestRelateModuleEnabled())
                        && !newsDetail.isLongArticlePreview()) {
                    if (item.shouldShowRelatedHotModule()) {
                        requestRelateHotModule();
                    } else {
                        requestRelateModule();
                    }
                }
                // 预加载数据使用后，及时重置预加载标记
                if (newsDetail.isPreload()) {
                    // Resetting the flag before writing back means the next load treats this entry
                    // as an ordinary cache hit.
                    newsDetail.setPreload(false);
                    // 写回缓存后清除内存
                    cache.put(newsDetail);
                    cache.clear();
                    // 重发一次底层页请求
                    GlobalDataPreloader.logWarn(channel, "预加载缓存生效，空拉一次底层页接口：%s", ItemStaticMethod.getSimpleDebugStr(item));
                    if (AppEnv.isInternalBuild()) {
                        ToastHelper2.getInstance().showDefault("预加载缓存生效，空拉一次底层页接口");
                    }
                    // The response is null and the request is submitted, so its result is not
                    // applied here; loadType marks it as following a preload.
                    buildRequest(false).addBodyParams("loadType", "preload").response(null).submit();
                }
            }
        }
    }

    public void requestWithUrl() {
        if (callback != null) {
            callback.onStart();
        }

        Map<String, String> params = null;
        String rawUrl = detailParams.getRawQuery();
        if (!StringUtil.isEmpty(rawUrl)) {
            // The raw query is parsed as a Uri, and its parameters go out with the article
            // request.
            params = parseQueryParams(Uri.parse(rawUrl));
        }
        // The category is passed as ext, so an empty category falls back to "qqnews" in
        // requestNews.
        requestNews(detailParams.getArticleKey(), detailParams.getCategory(), channel, params);
    }

    public SimpleNewsDetail getCachedDetail() {
        return cache.getDetail();
    }

    @Override
    public void notifyDetailSuccess() {
        // The item's deleted state is set from the detail before the base class notifies
        // listeners.
        ItemClassifier.setDeletedFromDetail(item, newsDetail);
        super.notifyDetailSuccess();
    }

    public final Map<String, String> parseQueryParams(Uri data) {
        Map<String, String> params = new HashMap<>();
        try {
            Set<String> names = data.getQueryParameterNames();
            for (String name : names) {
                String value = data.getQueryParameter(name);
                if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(value)) {
                    // Keys get a leading underscore and empty names or values are dropped, e.g.
                    // ?a=1&b= gives {_a=1}; an exception returns whatever was collected before it.
                    params.put("_" + name, value);
                }
            }
        } catch (Exception ignored) {
        }
        return params;
    }
}
