package com.tencent.news.live.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.ItemsProcessor;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.framework.entry.EntryProvider;
import com.tencent.news.framework.entry.ParamRegistry;
import com.tencent.news.kkvideo.cache.item.NoLimitNewsItemCache;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.ItemsByLoadMore;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.newslist.entry.NewsListSp;
import com.tencent.news.shareprefrence.ConfigBucketStore;
import com.tencent.news.shareprefrence.NewsDislikeHandler;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.CollectionBottomLayer;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.interfaces.RemoteConfigKey;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequestBuilder;

/**
 * Builds the network request for a tag news list inside a NoLimitNewsItemCache. buildNewsRequest
 * passes the cache's channel key, page index, last update time, last item id and cache tag to
 * buildTagNewsRequest. That method makes a getTagNewsList request whose body is parsed into
 * ItemsByLoadMore, then adds URL parameters: tag id, paging and direction, picture type, dislike
 * ids, start-up flags and debug bucket values. showLeftImage, set through setShowLeftImage, is
 * sent as a parameter and also lets addTagParams fall back to resolved match info. The timeline
 * cache is turned off.
 */
public class LiveTagNewsCache extends NoLimitNewsItemCache {
    /**
     * Null or empty leaves the showLeftImage parameter out and stops addTagParams from resolving
     * match info from the top item.
     */
    public String showLeftImage;

    public LiveTagNewsCache(IChannelModel channelModel, String key, String legacyKey) {
        super(channelModel, key, legacyKey);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11248, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) channelModel, (Object) key, (Object) legacyKey);
        }
    }

    @Override
    public boolean isPreloadQuery(int newsType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11248, (short) 2);
        // Types 0 and 2 count as preload queries; other types do not.
        return redirector != null ? ((Boolean) redirector.redirect((short) 2, (Object) this, newsType)).booleanValue() : newsType == 0 || 2 == newsType;
    }

    @Override
    @NonNull
    public RequestBehavior buildNewsRequest(int newsType, String cachedArticleId, String CacheType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11248, (short) 3);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 3, this, Integer.valueOf(newsType), cachedArticleId, CacheType);
        }
        // The arguments map by position: cachedArticleId fills lc_ids, which is sent as
        // user_chlid; CacheType fills userChannelIds, sent as lc_ids; and cacheTag fills
        // responses, sent as channelType.
        return buildTagNewsRequest(newsType, this.legacyChannelKey, this.pageIndex, this.lastUpdateTime, this.lastItemId, cachedArticleId, CacheType, this.cacheTag);
    }

    /**
     * response is the news type and is also sent as forward; page, lastTime and lastId describe
     * the list position already loaded.
     */
    public final RequestBehavior buildTagNewsRequest(int response, String channelId, int page, long lastTime, String lastId, String lc_ids, String userChannelIds, String responses) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11248, (short) 7);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 7, this, response, channelId, Integer.valueOf(page), Long.valueOf(lastTime), lastId, lc_ids, userChannelIds, responses);
        }
        // The parser captures channelId; parse delegates to parseLoadMore, which hands the body
        // and the channel to ItemsProcessor.parseLoadMoreJson.
        TNRequestBuilder builder = NewsListRequestFactory.createRequest("getTagNewsList", channelId, getChannelTopItem(), "detail", "").responseOnMain(true).jsonParser(new StringParser() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11247, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, (Object) this, (Object) LiveTagNewsCache.this, (Object) channelId);
                }
            }

            @Override
            public Object parse(String str) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11247, (short) 3);
                return redirector != null ? redirector.redirect((short) 3, (Object) this, (Object) str) : parseLoadMore(str);
            }

            public ItemsByLoadMore parseLoadMore(String body) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11247, (short) 2);
                return redirector != null ? (ItemsByLoadMore) redirector.redirect((short) 2, (Object) this, (Object) body) : ItemsProcessor.parseLoadMoreJson(body, channelId);
            }
        });
        // The tag id is added first, and only when one can be found.
        addTagParams(builder);
        if (!StringUtil.isEmpty(this.showLeftImage)) {
            builder.addUrlParams("showLeftImage", this.showLeftImage);
        }
        builder.addUrlParams("page", String.valueOf(page));
        builder.addUrlParams("chlid", channelId);
        builder.addUrlParams("channelPosition", String.valueOf(EntryProvider.getDefault().getChannelPosition(channelId)));
        builder.addUrlParams("forward", String.valueOf(response));
        // forward 1 uses the pull-up picture type and 0 the pull-down one; any other value, such
        // as 2, sends no picType.
        if (response == 1) {
            builder.addUrlParams("picType", ListItemUtils.getPullUpPicTypeStr(channelId));
        } else if (response == 0) {
            builder.addUrlParams("picType", ListItemUtils.getPullDownPicTypeStr(channelId));
        }
        builder.addUrlParams("last_id", lastId);
        builder.addUrlParams("last_time", String.valueOf(lastTime));
        builder.addUrlParams("user_chlid", lc_ids);
        builder.addUrlParams("lc_ids", userChannelIds);
        // channelType is sent only when the tag is not blank.
        if (!StringUtil.isBlank(responses)) {
            builder.addUrlParams("channelType", responses);
        }
        // datasrc is sent only when the configured value is non-empty.
        if (!StringUtil.isEmpty(ConfigBucketStore.getMyNewsDataSrc())) {
            builder.addUrlParams("datasrc", ConfigBucketStore.getMyNewsDataSrc());
        }
        // The cached article id goes in as startFrom and the article id as cachedArticle, so
        // addAutoResetParams compares the first with autoreset and sends the second.
        addAutoResetParams(channelId, builder, StartFromManager.getCachedArticleId(channelId), StartFromManager.getArticleId());
        // Dislike ids stored for the channel are sent and logged only when the string is
        // non-empty.
        String r = NewsDislikeHandler.readIdListString(channelId);
        if (!TextUtils.isEmpty(r)) {
            builder.addUrlParams("dislike_ids", r);
            NewsDislikeHandler.logDislike("#getQQNewsUnreadList report dislike_ids: %s", r);
        }
        // Only for start type 1, news type 2 and the news_news_top channel: fromLandPage=1 is sent
        // and the start type is reset to 0, so later requests skip it until the start type is set
        // to 1 again.
        if (1 == StartFromManager.getStartType() && 2 == response && "news_news_top".equals(channelId)) {
            LogUtils.logInfo("fromLandPage", "add to request  fromLandPage 1");
            builder.addUrlParams("fromLandPage", "1");
            StartFromManager.setStartType(0);
        }
        // The locally stored 24-hour hot style is used first; the remote config value is used when
        // it is empty.
        builder.addUrlParams("hot_module_user_switch", StringUtil.firstNotEmpty(NewsListSp.getClientHot24HourStyle(), AppEnv.getConfig().getRemoteString(RemoteConfigKey.is_hot_module_user_package)));
        // Bucket parameters come last and are added only in debug mode.
        addBucketParams(channelId, builder);
        return builder;
    }

    /**
     * When startFrom is autoreset, sends cachedArticle as autoreset_insert if it is non-empty and
     * removes the channel's stored article id even when nothing was sent. Otherwise, for
     * news_news_top only, replaces cachedArticle with the parameter provider's tag and sends it as
     * push_news_ids; other channels get neither.
     */
    public final void addAutoResetParams(String channelId, TNRequestBuilder builder, String startFrom, String cachedArticle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11248, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) this, (Object) channelId, (Object) builder, (Object) startFrom, (Object) cachedArticle);
        } else if ("autoreset".equals(startFrom)) {
            if (!TextUtils.isEmpty(cachedArticle)) {
                builder.addUrlParams("autoreset_insert", cachedArticle);
            }
            StartFromManager.removeArticleId(channelId);
        } else if ("news_news_top".equals(channelId)) {
            cachedArticle = ParamRegistry.getParamProvider().getTag();
            if (!TextUtils.isEmpty(cachedArticle)) {
                builder.addUrlParams("push_news_ids", cachedArticle);
            }
        }
    }

    /**
     * In debug mode, sends bucket, push_bucket and sec_bucket even when they are empty, and adds
     * datasrc=news only when the bucket value is non-empty; outside debug mode nothing is added.
     */
    public final void addBucketParams(String channelId, TNRequestBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11248, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this, (Object) channelId, (Object) builder);
        } else if (AppUtil.isDebugMode()) {
            builder.addUrlParams("bucket", ConfigBucketStore.getNewsBucket());
            if (!TextUtils.isEmpty(ConfigBucketStore.getNewsBucket())) {
                builder.addUrlParams("datasrc", "news");
            }
            builder.addUrlParams("push_bucket", ConfigBucketStore.getNewsPushSrc());
            builder.addUrlParams("sec_bucket", ConfigBucketStore.getRecommendChannelSrc(channelId));
        }
    }

    public void setShowLeftImage(String showLeftImage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11248, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this, (Object) showLeftImage);
        } else {
            this.showLeftImage = showLeftImage;
        }
    }

    /**
     * Takes the tag id from the channel top item's timeline video match info; if that is missing
     * and showLeftImage is set, CollectionBottomLayer resolves match info from the same item. No
     * top item, no match info or an empty tag id means no tagid parameter.
     */
    public final void addTagParams(TNRequestBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11248, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this, (Object) builder);
            return;
        }
        VideoMatchInfo tlVideoRelate = null;
        if (getChannelTopItem() != null) {
            tlVideoRelate = getChannelTopItem().getTlVideoRelate();
            if (tlVideoRelate == null && !TextUtils.isEmpty(this.showLeftImage)) {
                tlVideoRelate = CollectionBottomLayer.resolveMatchInfo(getChannelTopItem());
            }
        }
        String tagid = "";
        if (tlVideoRelate != null) {
            tagid = tlVideoRelate.getTagid();
        }
        if (!StringUtil.isEmpty(tagid)) {
            builder.addUrlParams("tagid", tagid);
        }
    }

    @Override
    public boolean isAlwaysRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11248, (short) 5);
        // Keeps the inherited refresh decision.
        return redirector != null ? ((Boolean) redirector.redirect((short) 5, (Object) this)).booleanValue() : super.isAlwaysRefresh();
    }

    @Override
    public boolean isTimelineCacheEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11248, (short) 4);
        // Always false without a redirector, so this cache never uses the timeline cache.
        return redirector != null ? ((Boolean) redirector.redirect((short) 4, (Object) this)).booleanValue() : false;
    }
}
