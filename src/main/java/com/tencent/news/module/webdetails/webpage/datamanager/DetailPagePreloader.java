/*
 * Keeps preloaded detail-page data providers in a map keyed by article key. A list page can start
 * loading an article's detail content early, and the detail screen later takes that provider
 * instead of fetching again. Each preload entry point builds a WebDetailParams, either from an
 * Item or from raw fields. It then picks a web-detail or weibo-detail provider and hands it to
 * savePageData, which stores the first provider for each key and starts its reload. takePageData
 * is the consuming side: it returns the matching provider and drops every other one, and all map
 * access locks on the map itself.
 */
package com.tencent.news.module.webdetails.webpage.datamanager;

import android.text.TextUtils;

import com.tencent.news.biz.weibo.api.WeiboDetailFactory;
import com.tencent.news.biz.weibo.api.WeiboDetailMarker;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.detailcontent.DetailDataProvider;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.qnrouter.utils.DetailActivityResolver;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.WebDetailApi;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.HashMap;

/**
 * <p/>
 * <pre>
 * 主要用于列表页面预加载正文详情数据
 * 本类用于管理 PageData 与 Item 之间的映射关系。
 * </pre>
 */
public class DetailPagePreloader {

    /**
     * Preloaded providers keyed by article key. Every read and write locks on this map object, and
     * because the lock is reentrant, savePageData can call the locked helpers while already
     * holding it.
     */
    private HashMap<String, DetailDataProvider> pages;

    /**
     * The holder class creates the single instance lazily on first call, and the JVM runs its
     * static initialisation once and thread-safely.
     */
    public static DetailPagePreloader getInstance() {
        return DetailPagePreloader.InstanceHolder.getInstance();
    }

    private static final class InstanceHolder {
        private static final DetailPagePreloader instance = new DetailPagePreloader();

        public static DetailPagePreloader getInstance() {
            return instance;
        }
    }

    private DetailPagePreloader() {
        pages = new HashMap<>();
    }

    /**
     * 消费数据
     */
    public DetailDataProvider takePageData(String articleId) {
        // An empty id returns null without clearing the map, so pending preloads survive this
        // call.
        if (StringUtil.isEmpty(articleId)) {
            return null;
        }
        synchronized (pages) {
            // Removing instead of reading means a provider can be taken only once; a second call
            // for the same id gets null.
            DetailDataProvider pageData = pages.remove(articleId);
            // Every other stored provider is discarded on each take. For example, after preloads
            // for A and B, takePageData("A") returns A and leaves the map empty, so B would have
            // to be preloaded again.
            pages.clear();
            return pageData;
        }
    }

    private void putPageData(String articleId, DetailDataProvider pageData) {
        synchronized (pages) {
            pages.put(articleId, pageData);
        }
    }

    /**
     * Decides by the detail activity the item routes to. It returns true when that activity is the
     * web detail page class, or when it is the weibo detail route target and the item is itself a
     * weibo; null and deleted items return false.
     */
    public static boolean canPreload(Item item) {
        if (item == null) {
            return false;
        }
        if (item.isDeleteArticle()) {
            return false;
        }
        boolean isPreloadWebDetail = Services.call(WebDetailApi.class)
                .getDetailPageClass()
                .getName().equals(DetailActivityResolver.getDetailActivityName(item));
        boolean isPreloadWeiboDetail = TextUtils.equals(DefaultRouterComponent.getInstance().getTarget("/topic/weibo/detail"), DetailActivityResolver.getDetailActivityName(item)) && item.isWeiBo();
        return isPreloadWebDetail || isPreloadWeiboDetail;
    }

    /**
     * 分拣预加载的数据类型,预加载的类型较单一,只含正文、微博详情
     * <pre>
     * 若分拣不出来,则走兜底模式。也就是按正文内容加载。
     * </pre>
     */
    private DetailDataProvider createPageData(Item item, WebDetailParams config, RxBus rxBus) {
        DetailDataProvider detailDataProvider = null;
        // Unlike canPreload, this branch checks only the route and not item.isWeiBo(). A null
        // item, as passed by preloadPage, always falls to the web-detail path.
        if (item != null && TextUtils.equals(DefaultRouterComponent.getInstance().getTarget("/topic/weibo/detail"), DetailActivityResolver.getDetailActivityName(item))) {
            // getMayNull can yield null when no weibo factory service is available. The weibo
            // handler gets its own new RxBus, so the rxBus argument is used only by the web-detail
            // branch.
            detailDataProvider = Services.getMayNull(WeiboDetailFactory.class, e -> loadWeiboDetail(config, e));
        } else {
            // 兜底模式
            detailDataProvider = Services.call(WebDetailApi.class)
                    .createDetailContent(config, rxBus);

        }
        return detailDataProvider;
    }

    /**
     * 说明：Item 转为 PageData 时使用，按需调用预加载。
     */
    public void preloadDetailPage(Item item, Comment comment, String titleValue,
                                  String source, String listType) {
        if (canPreload(item)) {
            WebDetailParams config = new WebDetailParams.Builder()
                    .setItem(item)
                    .setTitle(item.getTitle())
                    .setComment(comment)
                    .setPageTypeValue(0)
                    .setTitleValue(titleValue)
                    .setSource(source)
                    .setListType(listType)
                    .build();
            // Each preload gets a fresh RxBus. The provider is stored under
            // config.buildArticleKey(), so takePageData must be called with the same key form.
            DetailDataProvider detailDataProvider = createPageData(item, config, new RxBus());
            savePageData(config.buildArticleKey(), detailDataProvider);
        }
    }

    public void savePageData(String articleId, DetailDataProvider provider) {
        synchronized (pages) {
            // The first provider wins: a second preload for a stored key is dropped without
            // reloading, which keeps one request per article until takePageData removes it. In
            // debug builds isAlreadyPreloading also shows a toast.
            if (isAlreadyPreloading(articleId)) {
                return;
            }
            // The provider may be null when the factory service is absent (getMayNull); such a
            // provider is neither stored nor reloaded.
            if (provider == null) {
                return;
            }
            putPageData(articleId, provider);
            // reload() runs only after the provider is in the map and while the lock is held, so a
            // concurrent save for the same key sees it as already preloading.
            provider.reload();
        }
    }

    /**
     * 预加载
     *
     * @param articleId  文章id
     * @param refType    跳转来源类型
     * @param refId      跳转源 id
     * @param titleValue 文章所属的栏目 id
     * @param sourceName 列表来源名称
     */
    public void preloadPage(int refType,
                            String articleId,
                            String title,
                            String refId,
                            String titleValue,
                            String sourceName,
                            int pageSize,
                            String ownerName,
                            String ownerId,
                            String newsSingleLayoutKey,
                            String url,
                            String category) {
        // Empty article ids are ignored. Unlike the Item-based entry points, this stores the
        // provider under the raw articleId and not buildArticleKey(), and with no Item it is
        // always a web-detail provider.
        if (!StringUtil.isEmpty(articleId)) {
            WebDetailParams config = new WebDetailParams.Builder()
                    .setArticleId(articleId)
                    .setPageTypeValue(refType)
                    .setRefId(refId)
                    .setSourceName(sourceName)
                    .setTitle(title)
                    .setTitleValue(titleValue)
                    .setPageSize(pageSize)
                    .setOwnerName(ownerName)
                    .setOwnerId(ownerId)
                    .setNewsSingleLayoutKey(newsSingleLayoutKey)
                    .setUrl(url)
                    .setCategory(category)
                    .build();
            DetailDataProvider detailDataProvider = createPageData(null, config, new RxBus());
            this.savePageData(articleId, detailDataProvider);
        }
    }

    public void preloadWithDefaults(Item item, String sourceName, String title, String listType, boolean isItemPushMessage, boolean flagTop, boolean flagHidden) {
        // Passes empty strings for the ref id (actualItem) and for category.
        this.preload(item, sourceName, title, listType, isItemPushMessage, flagTop, flagHidden, "", "");
    }

    public void preload(Item item, String sourceName, String title, String listType, boolean isItemPushMessage, boolean flagTop, boolean flagHidden, String actualItem, String category) {
        // The click is reported to PreloadService before any check. GlobalDataPreloader therefore
        // records it and hands it to any pending or cached preload, even when this method then
        // declines to preload.
        Services.call(PreloadService.class).onItemClicked(item, sourceName);
        if (!canPreload(item)) {
            return;
        }
        // Top-flagged items are not preloaded here, so the flagTop later set on the builder is
        // always false.
        if (flagTop) {
            return;
        }
        WebDetailParams config = new WebDetailParams.Builder()
                .setItem(item)
                .setTitleValue(sourceName)
                .setPageTypeValue(0)
                .setTitle(title)
                .setSource(listType)
                .setFlagShown(isItemPushMessage)
                .setFlagTop(flagTop)
                .setFlagHidden(flagHidden)
                .setRefId(actualItem)
                .setCategory(category)
                .build();
        DetailDataProvider detailDataProvider =
                createPageData(item, config, new RxBus());
        this.savePageData(config.buildArticleKey(), detailDataProvider);
    }

    /**
     * Skips the PreloadService notification and createPageData. The provider comes from the weibo
     * factory whichever detail activity the item routes to, and it is null, and so not saved, when
     * that factory is absent.
     */
    public void preloadWeiboDetail(Item item, String sourceName, String title, String listType, boolean isItemPushMessage, boolean flagTop, boolean flagHidden, boolean isCollect, String extraInfo) {
        if (canPreload(item)) {
            if (!flagTop) {
                WebDetailParams config = new WebDetailParams.Builder()
                        .setItem(item)
                        .setTitleValue(sourceName)
                        .setPageTypeValue(0)
                        .setTitle(title)
                        .setSource(listType)
                        .setFlagShown(isItemPushMessage)
                        .setFlagTop(flagTop)
                        .setFlagHidden(flagHidden)
                        .setCollect(isCollect)
                        .setExtraInfo(extraInfo)
                        .build();
                DetailDataProvider pageDatas =
                        Services.getMayNull(WeiboDetailFactory.class, e -> loadDetailPage(config, e));
                this.savePageData(config.buildArticleKey(), pageDatas);
            }
        }
    }

    /**
     * Builds the weibo detail handler with its own event bus. loadDetailPage below does the same
     * and serves preloadWeiboDetail.
     */
    private static WeiboDetailMarker loadWeiboDetail(WebDetailParams config, WeiboDetailFactory e) {
        return e.createDetailHandler(config, new RxBus());
    }

    private static WeiboDetailMarker loadDetailPage(WebDetailParams config, WeiboDetailFactory e) {
        return e.createDetailHandler(config, new RxBus());
    }

    /**
     * savePageData calls this with the pages lock already held; the debug toast text includes the
     * duplicated key.
     */
    private boolean isAlreadyPreloading(String articleId) {
        synchronized (pages) {
            boolean exists = pages.containsKey(articleId);
            if (exists) {
                if (AppUtil.isDebugMode()) {
                    ToastHelper2.getInstance().showDefault("底层页数据预请求重复：" + articleId);
                }
                return true;
            }
            return false;
        }
    }

}
