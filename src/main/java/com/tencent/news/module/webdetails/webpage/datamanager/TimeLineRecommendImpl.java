/*
 * Fetches related recommendations for an article opened from the top news list and keeps them for
 * insertion into that list. onTopRefresh applies switches and shouldInsertRelate, then
 * requestRelate sends a request built by buildRelateRequest with this object as listener.
 * onHttpRecvOK dedupes the returned items against the cache from getRelateCache and stores them in
 * insertState through insertRelateItems. cancelRequest sets the shared cancelled flag, which drops
 * later responses and requests, and tryInsertFromCache then publishes any stored state on RxBus.
 * Each method first defers to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.module.webdetails.webpage.datamanager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.item.CacheSlot;
import com.tencent.news.cache.item.ChannelListCache;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.debug.api.ParamParser;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.list.protocol.ChannelModelUtils;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Id;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.TimeLineRecommendData;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.NewsDetailRecommendStore;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.ui.utils.ArticleInsertManager;
import com.tencent.news.user.api.RefreshAction;
import com.tencent.news.user.feedback.api.FeedbackItemFilter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.util.List;

public class TimeLineRecommendImpl implements HttpRecvListener {
    /**
     * Assigned in the static block only when no redirector is found there; it is not final, so
     * other code can reassign it.
     */
    public static String TAG;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18);
        } else {
            TAG = "TimeLineRecommendImpl";
        }
    }

    /**
     * Detail page parameters; requestRelate reads the related next item from it and tolerates
     * null.
     */
    public WebDetailParams pageHost;

    public String channelId;
    /**
     * Last request built by requestRelate; cancelRequest marks it not cacheable when present.
     */
    public CacheHttpRequest request = null;
    /**
     * Set to true by cancelRequest; onHttpRecvOK and requestRelate stop early once it is set, and
     * no method in this class sets it back.
     */
    public boolean cancelled = false;

    /**
     * Clicked article the recommendations are anchored to; requestRelate, tryInsertFromCache and
     * onTopRefresh return early when it is null.
     */
    public Item item;
    /**
     * Source of getArticleCategory; when null the category is an empty string.
     */
    @Nullable
    public SimpleNewsDetail newsDetail;

    /**
     * Written by insertRelateItems after a usable response and read by tryInsertFromCache through
     * getInsertState; null until then.
     */
    public RecommendInsertState insertState;

    /**
     * 底下推荐，插入到列表
     */
    public static class RecommendInsertState {
        /**
         * Items are kept by reference and needInsert becomes autoInsert; insertRelateItems, the
         * only caller here, passes true.
         */
        public RecommendInsertState(List<Item> items, Item anchorItem, boolean needInsert) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20404, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, new Object[]{this, items, anchorItem, Boolean.valueOf(needInsert)});
                return;
            }
            this.items = items;
            this.anchorItem = anchorItem;
            this.autoInsert = needInsert;
        }

        public List<Item> items = null;
        public Item anchorItem = null;

        /**
         * 是否需要自动插入到列表，false - 手动插入
         */
        public boolean autoInsert = true;
    }

    /**
     * Leaves pageHost and newsDetail null, so requestRelate sends no next item and
     * getArticleCategory gives an empty string.
     */
    public TimeLineRecommendImpl(Item item, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item, channelId);
            return;
        }
        this.item = item;
        this.channelId = channelId;
    }

    /**
     * The two-argument constructor runs first and sets item and channelId; this one then checks
     * its own redirector before storing the rest.
     */
    public TimeLineRecommendImpl(Item item, String channelId, WebDetailParams pageHost, @Nullable SimpleNewsDetail newsDetail) {
        this(item, channelId);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item, channelId, pageHost, newsDetail);
            return;
        }
        this.pageHost = pageHost;
        this.newsDetail = newsDetail;
    }

    /**
     * Builds, without sending, a POST to getClickRelateRecom on readHostUrl, with the clicked
     * item's report parameters in the body and its id, channel, next item type, algorithm version
     * and category as URL parameters. A null id or algorithm version is sent as an empty string.
     */
    public static CacheHttpRequest buildRelateRequest(Item clickItem, Item clickNextItem, String channel, @Nullable String articleCategory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 16);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 16, clickItem, clickNextItem, channel, articleCategory);
        }
        CacheHttpRequest request = new CacheHttpRequest();
        request.setImageRequest(true);
        request.setAllowLongBack(true);
        request.setMethod("POST");
        request.setBody(HttpTagDispatch.HttpTag.TIME_LINE_RECOMMEND);
        request.setUrl(UrlConstants.readHostUrl + "getClickRelateRecom");
        request.addBodyParams(ListItemReportUtil.getReportParams(clickItem));
        request.addUrlParam("clickNewsId", clickItem.getId() == null ? "" : clickItem.getId());//点击的新闻的id//
        request.addUrlParam("chlid", channel);//频道id//
        // With no next item this is empty; otherwise the pic show type is turned into a string, so
        // a type of 3 is sent as "3".
        request.addUrlParam("nextPicShowId", clickNextItem == null ? "" : "" + clickNextItem.getPicShowType());// 点击的下一跳的新闻类型id//
        request.addUrlParam("alg_version", clickItem.getAlg_version() != null ? clickItem.getAlg_version() : "");//点击的新闻的算法版本号//
        // Passed as given, so a null articleCategory reaches addUrlParam unchanged.
        request.addUrlParam("article_category", articleCategory);
        // In debug mode, body parameters that the ParamParser service parses for this channel are
        // added.
        if (AppUtil.isDebugMode()) {
            request.addBodyParams(Services.call(ParamParser.class).parseParams(channel));
        }
        return request;
    }

    private void notifyFeedbackService(FeedbackItemFilter service) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, service);
            return;
        }
        Item item = this.item;
        service.isFeedbackAllowed(item);
    }

    // =========================== http 网络请求状态回调 ============================= //
    @Override
    public void onHttpRecvCancelled(CacheHttpRequest obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, obj);
            return;
        }
        LogFacade.error(TAG, "http request canceled");
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest obj, HttpCode retCode, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, obj, retCode, msg);
            return;
        }
        // Errors are only logged; nothing is retried and insertState keeps its previous value.
        LogFacade.error(TAG, "http request error, retCode: " + retCode.getNativeInt() + ", msg: " + msg);
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest obj, Object data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, obj, data);
            return;
        }
        // A response arriving after cancelRequest is dropped, so nothing is stored for later
        // insertion.
        if (cancelled) {
            return;
        }

        // Any other payload, including null, is ignored.
        if (!(data instanceof TimeLineRecommendData)) {
            return;
        }

        TimeLineRecommendData recommend = (TimeLineRecommendData) data;
        List<Item> items = recommend.newslist;
        // An empty or missing use_animation falls back to "1", which logInsertedItems later saves.
        String animationType = StringUtil.isEmpty(recommend.use_animation) ? "1" : recommend.use_animation;
        Id[] ids = recommend.ids;

        // Items are handled only when the cache is a ChannelListCache; for any other cache the
        // response is dropped without storing or logging.
        CacheSlot cache = getRelateCache();
        if ((cache instanceof ChannelListCache)) {
            // 跟顶部列表去重插入
            List<Item> relateShow = ((ChannelListCache) cache).dedupeItems(ids, items);

            // Runs before insertRelateItems, so the stored items already carry what
            // copyPageInfoForAll sets from the clicked item.
            ListContextInfoBinder.copyPageInfoForAll(item, relateShow);

            if (relateShow != null && relateShow.size() > 0) {
                insertRelateItems(item, recommend, relateShow);
            }

            // Logging runs even when deduplication leaves nothing, so an empty result still saves
            // the animation type.
            logInsertedItems(recommend, items, animationType, relateShow);
        }
    }

    /**
     * Applies each gate in turn; the first failing gate returns false, and true comes back only
     * when all gates pass.
     */
    public final boolean shouldInsertRelate(@NonNull Item clickItem, String reason, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, clickItem, reason, channelId);
        }
        if (!ArticleInsertManager.getInstance().shouldInsert(clickItem)) {
            return false;
        }

        // Any reason that StringUtil.isEmpty does not accept blocks insertion.
        if (!StringUtil.isEmpty(reason)) {
            return false;
        }

        // Passes only for news_news_top while isShowType149Channel is false for it; every other
        // channel returns false.
        if (!("news_news_top".equals(channelId)
                && !ChannelDataHelper.isShowType149Channel(channelId))) {
            // 非顶部列表，不插入
            return false;
        }

        if (clickItem.getDisableInsert() == 1) {
            // 明确禁止插入
            return false;
        }

        if (!"timeline".equals(clickItem.getContextInfo().getOriginPageType())) {
            // 只有点击顶部列表新闻才插入
            return false;
        }

        // Module item bodies are rejected here, and the last gate rejects parents whose article
        // type isChoiceModuleType accepts.
        if (clickItem.isModuleItemBody()) {
            return false;
        }

        return !ItemStaticMethod.isChoiceModuleType(clickItem.getContextInfo().getParentArticleType());
    }


    /**
     * Builds an anonymous IChannelModel with fixed values for the top news channel and asks
     * NewsCacheManager for a cache for it; onHttpRecvOK uses that cache to dedupe against the top
     * list. A new model object is made on every call.
     */
    public final CacheSlot getRelateCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 8);
        if (redirector != null) {
            return (CacheSlot) redirector.redirect((short) 8, this);
        }
        IChannelModel relateChannel = new IChannelModel() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(20403, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TimeLineRecommendImpl.this);
                }
            }

            @Override
            public String getNewsChannel() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20403, (short) 2);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 2, this);
                }
                // Fixed channel id, the same one shouldInsertRelate requires.
                return "news_news_top";
            }

            @Override
            public String getChannelType() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20403, (short) 6);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 6, this);
                }
                return "";
            }

            @Override
            public int getRefreshFlag() {
                // Refresh flag and string-keyed extra data are delegated to ChannelModelUtils; the
                // model has no fields of its own.
                return ChannelModelUtils.getRefreshFlag(this);
            }

            @Override
            public int getRefreshType() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20403, (short) 8);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 8, this);
                }
                return 0;
            }

            @Override
            public String getChannelPageKey() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20403, (short) 4);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 4, this);
                }
                return "";
            }

            @Override
            public int getChannelShowType() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20403, (short) 7);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 7, this);
                }
                return -1;
            }

            @Override
            public String getChannelName() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20403, (short) 5);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 5, this);
                }
                return "要闻";
            }

            @Override
            public int getRecycleTimes() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20403, (short) 9);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 9, this);
                }
                return 1;
            }

            @NonNull
            @Override
            public String getChannelKey() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20403, (short) 3);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 3, this);
                }
                // The key equals the channel id, news_news_top.
                return getNewsChannel();
            }

            @Override
            public void setExtraData(int key, Object data) {
                ChannelModelUtils.setExtraData(this, key, data);
            }

            @Override
            public void setExtraData(String key, Object data) {
                ChannelModelUtils.setExtraData(this, key, data);
            }

            @Override
            public Object getChannelExtraData(int key) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20403, (short) 10);
                if (redirector != null) {
                    return redirector.redirect((short) 10, this, key);
                }
                return null;
            }

            @Override
            public Object getExtraData(String key) {
                return ChannelModelUtils.getExtraData(this, key);
            }
        };

        return NewsCacheManager.getInstance().createNewsCache(relateChannel, null, 0);
    }

    public final String getArticleCategory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Empty string rather than null when no detail was given.
        return newsDetail != null ? newsDetail.article_category : "";
    }

    public final RecommendInsertState getInsertState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 9);
        if (redirector != null) {
            return (RecommendInsertState) redirector.redirect((short) 9, this);
        }
        return insertState;
    }

    /**
     * Ends the flow: marks it cancelled, marks any built request not cacheable, then tries to
     * publish the stored insert state. On success the FeedbackItemFilter service goes to
     * notifyFeedbackService; otherwise a RefreshAction is run, each through Services.callMayNull.
     */
    public void cancelRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Set before the cache attempt so that an onHttpRecvOK handled afterwards on the main
        // thread cannot replace insertState.
        cancelled = true;
        if (request != null) {
            NetworkCommandHelper.markNoCache(request);
        }

        if (tryInsertFromCache()) {
            Services.callMayNull(FeedbackItemFilter.class, service -> {
                notifyFeedbackService(service);
            });
        } else {
            Services.callMayNull(RefreshAction.class, refreshAction -> {
                refreshAction.run();
            });
        }
    }

    /**
     * Stores the response items as the pending insert state and prepares them for the list. The
     * clicked item gets the response's checked offset and a flag forbidding insertion on the next
     * refresh; each related item takes the clicked item's article page and a relate_item_insert
     * context type.
     */
    public final void insertRelateItems(Item item, TimeLineRecommendData recommend, List<Item> relateShow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item, recommend, relateShow);
            return;
        }
        // A null clicked item leaves insertState untouched.
        if (item == null) {
            return;
        }

        int offset = recommend.getCheckedOffset();
        item.setInsertOffset(offset);
        item.setForbidInsertNextRefresh(true);

        // Replaces any earlier state; autoInsert is true for every state built here.
        this.insertState = new RecommendInsertState(relateShow, item, true);

        for (Item relate : relateShow) {
            relate.getContextInfo().setArticlePage(item.getContextInfo().getArticlePage());
            // Items whose video relate info is of type 7 get extra show type 1024 and keep their
            // page type; all others inherit the clicked item's origin page type.
            if (VideoMatchInfo.isType(relate.getTl_video_relate(), 7)) {
                relate.addExtraShowType(1024);
            } else {
                relate.getContextInfo().setPageType(item.getContextInfo().getOriginPageType());
            }
            ListContextInfoBinder.setContextType2("relate_item_insert", relate);
        }
    }

    /**
     * 请求底层推荐
     */
    public final void requestRelate() {
        // Sends the related request unless item is null or the flow was cancelled. The next item
        // comes from pageHost when present, and the category is blanked when
        // ChannelRecommendLimiter rejects it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        if (item == null) {
            return;
        }
        if (cancelled) {
            // 已经取消，不再请求
            return;
        }

        Item clickNext = (pageHost == null) ? null : pageHost.getRelatedItem();
        String articleCategory = getArticleCategory();
        // For example, a category that canRecommendChannel rejects is sent as an empty
        // article_category.
        if (!ChannelRecommendLimiter.INSTANCE.canRecommendChannel(articleCategory)) {
            articleCategory = "";
        }

        LogFacade.warnMessage(TAG, StringUtil.formatSafe("拉取底层推荐：%s，分类：%s", ItemStaticMethod.getSimpleDebugStr(item), articleCategory));

        // Kept in request so cancelRequest can mark it not cacheable.
        request = buildRelateRequest(item, clickNext, channelId, articleCategory);
        // Responses are delivered on the main thread, so onHttpRecvOK runs in order with cancelRequest.
        request.setResponseOnMain(true);
        NetworkCommandHelper.executeCommand(request, this);

        // Marked without checking the request's outcome, so an error response still leaves the id
        // recorded.
        NewsDetailRecommendStore.markRecommended(item.getId());
    }

    public final boolean tryInsertFromCache() {
        // Publishes the stored state on RxBus and returns true when it holds items; returns false
        // when item is null, detail back insertion is disabled, or nothing is stored.
        // recordInsertion gets the clicked item when publishing, null when nothing is stored, and
        // is not called on the two early exits.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        if (item == null) {
            return false;
        }
        if (!ArticleInsertManager.isDetailBackInsertEnabled()) {
            // 代码拉黑，不插入底层推荐
            return false;
        }

        RecommendInsertState stored = getInsertState();
        if (stored != null && !CollectionUtils.isEmpty(stored.items)) {
            ArticleInsertManager.getInstance().recordInsertion(item);
            RxBus.getDefault().publish(stored);
            return true;
        } else {
            ArticleInsertManager.getInstance().recordInsertion(null);
        }

        return false;
    }

    /**
     * 底层推荐，刷新
     */
    public void onTopRefresh(String reason) {
        // Top list refresh entry: after the null item check, the detail back insertion switch and
        // shouldInsertRelate with this reason and channelId, it requests related items and then
        // calls disableInsert.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, reason);
            return;
        }
        if (item == null) {
            return;
        }
        if (!ArticleInsertManager.isDetailBackInsertEnabled()) {
            // 代码拉黑，不插入底层推荐
            return;
        }
        if (!shouldInsertRelate(item, reason, channelId)) {
            return;
        }

        requestRelate();
        // Called even when requestRelate returned early because the flow was already cancelled.
        ArticleInsertManager.getInstance().disableInsert();
    }

    public final void logInsertedItems(TimeLineRecommendData recommend, List<Item> items, String animationType, List<Item> relateShow) {
        // Logs shown versus returned counts with the checked offset and an item dump, marks each
        // shown item force-not-cached, and saves animationType through PrefsHelper.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20405, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, recommend, items, animationType, relateShow);
            return;
        }
        // Null lists count as zero, so 3 shown out of 10 returned logs as 3/10 and two null lists
        // log as 0/0.
        int itemLength = items == null ? 0 : items.size();
        int showLength = relateShow == null ? 0 : relateShow.size();
        LogFacade.warnFormatted(TAG, "底层推荐，插入到列表: %d/%d，offset：%d \n%s"
                , showLength, itemLength, recommend.getCheckedOffset(), NewsChannelLog.dumpItemList(relateShow));
        if (relateShow != null) {
            for (Item item : relateShow) {
                item.setForceNotCached("1");

                // Each shown item of article type 90038 marks the current article category with
                // ChannelRecommendLimiter, which requestRelate consults before sending a category.
                if ("90038".equals(item.getArticleType())) {
                    ChannelRecommendLimiter.INSTANCE.markRecommendedToday(getArticleCategory());
                }
            }
        }
        PrefsHelper.saveTimeLineRecommendUseAnimation(animationType);
    }
}
