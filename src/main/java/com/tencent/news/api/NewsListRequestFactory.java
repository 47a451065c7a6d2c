/*
 * Builds the POST requests that load news-list pages and related data, and the parsers that turn
 * their responses into item models. Every request starts from one of two base URLs read from
 * HostConfig when the class loads. createRequest adds the channel id and interceptors, and the
 * higher-level builders add URL and body parameters on top. requestChannelList is the main path:
 * it calls createRequest, picks a string or stream parser, then calls addCommonParams, which fans
 * out to the small add helpers; several of these read and then clear per-channel state in
 * StartFromManager and JumpTraceCache, so each value is sent once. Every method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, passes its arguments to it and
 * returns that result instead of running its own body.
 */
package com.tencent.news.api;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.SessionProvider;
import com.tencent.news.biz_724.api.storage.TagConfigService;
import com.tencent.news.channel.ChannelNameResolver;
import com.tencent.news.debug.api.ParamParser;
import com.tencent.news.framework.entry.EntryProvider;
import com.tencent.news.framework.entry.ParamRegistry;
import com.tencent.news.hippy.core.bridge.HippyPrefsKt;
import com.tencent.news.http.interceptor.ArticleParamInterceptor;
import com.tencent.news.http.interceptor.BucketParamInterceptor;
import com.tencent.news.http.interceptor.CityParamInterceptor;
import com.tencent.news.http.interceptor.ContextInfoInterceptor;
import com.tencent.news.interest.api.InterestKeywordsApi;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.ItemsByLoadMore;
import com.tencent.news.model.pojo.ItemsByRefresh;
import com.tencent.news.model.pojo.Keywords;
import com.tencent.news.network.HostConfig;
import com.tencent.news.newslist.entry.NewsListSp;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnchannel.api.ChannelPageHelper;
import com.tencent.news.qnchannel.api.IEntityInfo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.recommendtab.data.model.RecommendItems;
import com.tencent.news.report.transparam.JumpTraceCache;
import com.tencent.news.shareprefrence.ConfigBucketStore;
import com.tencent.news.shareprefrence.NewsDislikeHandler;
import com.tencent.news.startup.model.ChannelStartExtInfo;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.PushRecordManager;
import com.tencent.news.ui.view.jumpchannel.JumpChannelHelper;
import com.tencent.news.usergrowth.landing.LandingPageManager;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.interfaces.RemoteConfigKey;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.MultipartUploadCommand;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.utils.NetSwitches;

import java.io.Reader;
import java.util.List;

/**
 * All members are static, so callers use the factory methods directly. The only state the class
 * holds is the two base URL fields.
 */
public class NewsListRequestFactory implements BehaviorMarker {
    /**
     * Prefix for every request built by createBaseRequest, and so for every request built by
     * createRequest; it is assigned from HostConfig's getRHost in the static block.
     */
    public static final String primaryBaseUrl;
    /**
     * Prefix for requests built by createBackupRequest, which createPlainRequest and
     * createReuseCmsIdRequest use; it is assigned from getWHost in the static block.
     */
    public static final String secondaryBaseUrl;

    /**
     * Reached from addCommonParams only when the cached article id for the channel equals
     * "autoreset". It adds the two given ids and the channel's insert id, each only when
     * non-empty, then clears the start state so later requests do not send it again.
     */
    public static void addAutoResetParams(String channel, TNRequestBuilder<?> request, String autoResetInsert, String channelStartArticleId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, channel, request, autoResetInsert, channelStartArticleId);
            return;
        }
        if (!TextUtils.isEmpty(autoResetInsert)) {
            request.addUrlParams("autoreset_insert", autoResetInsert);
        }
        if (!TextUtils.isEmpty(channelStartArticleId)) {
            request.addUrlParams("channelStartArticleId", channelStartArticleId);
        }
        // The insert content id is looked up per channel, so it is sent only for the channel it
        // was stored under.
        String insertContentId = StartFromManager.getInsertContentId(channel);
        if (!TextUtils.isEmpty(insertContentId)) {
            request.addUrlParams("insert_content_id", insertContentId);
        }
        // The ext info is read before the article id is removed because the decision below depends
        // on its behavior field.
        ChannelStartExtInfo channelExtInfo = StartFromManager.getChannelExtInfo(channel);
        StartFromManager.removeArticleId(channel);
        // Ext info whose behavior is "video_growth" is kept for later requests on the channel; any
        // other ext info, or a null one, is cleared along with the article id.
        if (channelExtInfo == null || !StringUtil.isEqual(channelExtInfo.behavior, "video_growth")) {
            StartFromManager.removeChannelExtInfo(channel);
        }
    }

    /**
     * Fills in the bulk of a channel-list request's parameters. It reads one-shot start state
     * (cached article id, landing extras, plugin id, start type) before any helper clears it.
     * Branches that consume state clear it right after use, so a second call for the same channel
     * usually sends fewer parameters.
     */
    public static void addCommonParams(final TNRequestBuilder<?> request, int forward, String channel, int page, long lastTime, String lastId, String userChannel, String lcIds, String channelType, @Nullable IChannelModel channelModel, String listTransParam) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, request, Integer.valueOf(forward), channel, Integer.valueOf(page), Long.valueOf(lastTime), lastId, userChannel, lcIds, channelType, channelModel, listTransParam);
            return;
        }
        request.addUrlParams("page", String.valueOf(page));
        request.addUrlParams("chlid", channel);
        // Adds the entity and group body keys from the channel model that ChannelModelResolver
        // finds for the channel. The body keys added further down come from the channelModel
        // argument instead.
        addChannelEntityParams(channel, request);
        request.addUrlParams("channelPosition", String.valueOf(EntryProvider.getDefault().getChannelPosition(channel)));
        request.addUrlParams("forward", String.valueOf(forward));
        request.addUrlParams("list_transparam", StringUtil.emptyIfNull(listTransParam));
        // Adds picType only when forward is 0 or 1.
        addPicTypeParam(forward, channel, request);
        // The editor selection mode comes from the channel model's extras. It is sent as a URL
        // parameter and also stored in the request's context info so the interceptors can see it.
        String editorSelectionMode = ChannelModelExtras.getString172(channelModel);
        if (!StringUtil.isEmpty(editorSelectionMode)) {
            request.addUrlParams("editor_selection_mode", editorSelectionMode);
            ListContextInfoBinder.putFromEditorSelectionMode(request, editorSelectionMode);
        }
        TagConfigService tagConfigService = Services.get(TagConfigService.class);
        // custom_tag is sent as a URL parameter only when the tag service is registered and the
        // channel model is a 724 or top channel. addCustomKeywords may send a body parameter with
        // the same name later.
        if (tagConfigService != null && (ChannelModelExtras.isChannel724(channelModel) || ChannelModelExtras.isTopChannel(channelModel))) {
            request.addUrlParams("custom_tag", tagConfigService.getTitle());
        }
        request.addUrlParams("last_id", lastId);
        request.addUrlParams("last_time", String.valueOf(lastTime));
        request.addUrlParams("user_chlid", userChannel);
        request.addUrlParams("lc_ids", lcIds);
        // The group type is concatenated with "" to turn it into a string. user_select_interest
        // carries the session id from SessionProvider, read through getMayNull.
        request.addBodyParams("channel_group_id", ChannelModelExtras.getEntityGroup(channelModel)).addBodyParams("channel_group_type", "" + ChannelModelExtras.getGroupType(channelModel)).addBodyParams("channel_entity_id", ChannelModelExtras.getEntityId(channelModel)).addBodyParams("user_select_interest", Services.getMayNull(SessionProvider.class, SessionProvider::getSessionId));
        // Recommended channel names are sent only for fixed channels, and only when the resolver
        // returns a non-empty name.
        if (ChannelPageHelper.isFixedChannel(channelModel)) {
            String rcmChannels = Services.getMayNull(ChannelNameResolver.class, resolver -> getRcmChannelNames(channel, resolver));
            if (!StringUtil.isEmpty(rcmChannels)) {
                request.addBodyParams("rcm_channels", rcmChannels);
            }
        }
        if (!StringUtil.isBlank(channelType)) {
            request.addUrlParams("channelType", channelType);
        }
        if (!StringUtil.isEmpty(ConfigBucketStore.getMyNewsDataSrc())) {
            request.addUrlParams("datasrc", ConfigBucketStore.getMyNewsDataSrc());
        }
        String cachedArticleId = StartFromManager.getCachedArticleId(channel);
        String articleId = StartFromManager.getArticleId();
        String channelStartArticleId = StartFromManager.getChannelStartArticleId(channel);
        // Only the first matching branch runs: autoreset, then landing page, then the
        // "news_news_top" push ids, then the jumpvchannel plugin id. For example, channel
        // "news_news_top" with cached article id "autoreset" takes the first branch, so
        // push_news_ids is not added.
        if ("autoreset".equals(cachedArticleId)) {
            addAutoResetParams(channel, request, articleId, channelStartArticleId);
        } else if ("use_channel_as_landing_page".equals(StartFromManager.getCachedExtras(channel))) {
            LandingPageManager.appendLandingParams(request, channelStartArticleId);
        } else if ("news_news_top".equals(channel)) {
            addPushNewsIds(request);
        } else if ("jumpvchannel".equals(StartFromManager.getCachedExtras(channel))) {
            request.addBodyParams("plugin_source_id", StartFromManager.getPluginLandingPageArticleId(channel));
            // The plugin landing id is cleared once it has been copied into the body, so it goes
            // out with a single request.
            StartFromManager.clearPluginLandingPageArticleId(channel);
        }
        String currentChannel = JumpChannelHelper.getCurrentChannel();
        // An empty string is sent when there is no current channel, so the key is always present.
        request.addUrlParams("showed_rec_channels", currentChannel != null ? currentChannel : "");
        String readIdListString = NewsDislikeHandler.readIdListString(channel);
        if (!TextUtils.isEmpty(readIdListString)) {
            request.addUrlParams("dislike_ids", readIdListString);
            NewsDislikeHandler.logDislike("#getQQNewsUnreadList report dislike_ids: %s", readIdListString);
        }
        // fromLandPage is sent only when the start type is 1, forward is 2 and the channel is
        // "news_news_top". Setting the start type back to 0 makes this fire once per launch.
        if (1 == StartFromManager.getStartType() && 2 == forward && "news_news_top".equals(channel)) {
            LogUtils.logInfo("fromLandPage", "add to request  fromLandPage 1");
            request.addUrlParams("fromLandPage", "1");
            StartFromManager.setStartType(0);
        }
        // The locally stored hot-24-hour style wins; the remote config value is used only when the
        // local one is empty.
        request.addUrlParams("hot_module_user_switch", StringUtil.firstNotEmpty(NewsListSp.getClientHot24HourStyle(), AppEnv.getConfig().getRemoteString(RemoteConfigKey.is_hot_module_user_package)));
        // These helpers append to the same request; addJumpTraceId also removes the channel's
        // trace id whether or not it is sent.
        addJumpTraceId(request, channel, forward);
        addCustomKeywords(channel, request);
        addIceSnowExposure(request);
        addBucketParams(channel, request);
    }

    /**
     * Builds a multipart POST flagged as an image request that allows a long response. The item's
     * report parameters go into the body, and channel, page type and context type go into context
     * info, each only when non-null or non-empty. In debug builds, parameters parsed for the
     * channel by ParamParser are added too.
     */
    public static MultipartUploadCommand createPostRequest(@Nullable Item item, String channel, String pageType, String contextType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 7);
        if (redirector != null) {
            return (MultipartUploadCommand) redirector.redirect((short) 7, item, channel, pageType, contextType);
        }
        MultipartUploadCommand multipartUploadCommand = new MultipartUploadCommand();
        multipartUploadCommand.setImageRequest(true);
        multipartUploadCommand.setMethod("POST");
        multipartUploadCommand.setAllowLongBack(true);
        if (AppUtil.isDebug()) {
            ParamParser paramParser = Services.get(ParamParser.class);
            if (paramParser != null) {
                multipartUploadCommand.addBodyParams(paramParser.parseParams(channel));
            }
        }
        if (!StringUtil.isEmpty(channel)) {
            ListContextInfoBinder.putNewsChannel(multipartUploadCommand, channel);
        }
        if (item != null) {
            ListContextInfoBinder.putIdentifyItem(multipartUploadCommand, item);
            multipartUploadCommand.addBodyParams(ListItemReportUtil.getReportParams(item));
        }
        if (!StringUtil.isEmpty(pageType)) {
            ListContextInfoBinder.putPageType(multipartUploadCommand, pageType);
        }
        if (!StringUtil.isEmpty(contextType)) {
            ListContextInfoBinder.putContextType(multipartUploadCommand, contextType);
        }
        return multipartUploadCommand;
    }

    /**
     * Builds a simple list request with empty isExt and bucket parameters, and marks it in context
     * info so dislike is forbidden for it.
     */
    public static RequestBehavior createItemRequest(Item item, String channel, String ids) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 31);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 31, item, channel, ids);
        }
        TNRequestBuilder createSimpleListRequest = createSimpleListRequest(item, channel, ids, "", "");
        ListContextInfoBinder.putForbidDislike(createSimpleListRequest, true);
        return createSimpleListRequest;
    }

    /**
     * Refresh-style request to getQQNewsIndexAndItems. Its JSON goes through parseItemsByRefresh,
     * and the response is delivered on the main thread.
     */
    public static RequestBehavior createIndexAndItemsRequest(final String channel, String rendType, String isExt, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 18);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 18, channel, rendType, isExt, item);
        }
        TNRequestBuilder responseOnMain = createRequest("getQQNewsIndexAndItems", channel, item, "timeline", "").responseOnMain(true);
        responseOnMain.jsonParser(json -> parseItemsByRefresh(channel, json));
        responseOnMain.addUrlParams("chlid", channel);
        responseOnMain.addUrlParams("channelPosition", String.valueOf(EntryProvider.getDefault().getChannelPosition(channel)));
        responseOnMain.addUrlParams("rendType", rendType);
        // is_ext is sent only when non-empty.
        if (!StringUtil.isEmpty(isExt)) {
            responseOnMain.addUrlParams("is_ext", isExt);
        }
        // Recent push ids for the channel come from PushRecordManager and are sent only when
        // non-empty.
        String recentPushIds = PushRecordManager.getInstance().getRecentPushIds(channel);
        if (!StringUtil.isEmpty(recentPushIds)) {
            responseOnMain.addUrlParams("push_news_ids", recentPushIds);
        }
        return responseOnMain;
    }

    /**
     * Packs the arguments into an ItemRequestBuilder, with the channel as text, ids as subtitle,
     * isExt as author and an empty cover so no bucketTransparam is sent. createChangeIdsRequest
     * then adds changeIds.
     */
    public static RequestBehavior createRequestWithParams(@Nullable Item item, String channel, String ids, String isExt, String changeIds, String summary) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 23);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 23, item, channel, ids, isExt, changeIds, summary);
        }
        ItemRequestBuilder itemRequestBuilder = new ItemRequestBuilder();
        itemRequestBuilder.setItem(item);
        itemRequestBuilder.setText(channel);
        itemRequestBuilder.setSubtitle(ids);
        itemRequestBuilder.setAuthor(isExt);
        itemRequestBuilder.setCover("");
        itemRequestBuilder.setSummary(summary);
        return createChangeIdsRequest(changeIds, itemRequestBuilder);
    }

    /**
     * Builds the same request as createRequestWithParams and then adds a dataType URL parameter.
     */
    public static RequestBehavior createTypedRequest(@Nullable Item item, String channel, String ids, String isExt, String changeIds, String summary, String dataType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 22);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 22, item, channel, ids, isExt, changeIds, summary, dataType);
        }
        RequestBehavior createRequestWithParams = createRequestWithParams(item, channel, ids, isExt, changeIds, "");
        createRequestWithParams.addUrlParams("dataType", dataType);
        return createRequestWithParams;
    }

    /**
     * Builds the list request from the builder and adds changeIds only when it is non-empty.
     */
    public static RequestBehavior createChangeIdsRequest(String changeIds, ItemRequestBuilder itemRequestBuilder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 24);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 24, changeIds, itemRequestBuilder);
        }
        RequestBehavior createListRequest = createListRequest(itemRequestBuilder);
        if (!StringUtil.isEmpty(changeIds)) {
            createListRequest.addUrlParams("changeIds", changeIds);
        }
        return createListRequest;
    }

    /**
     * Reads the builder's fields as channel (text), ids (subtitle), is_ext (author) and bucket
     * trans param (cover). The endpoint is the builder's tag when non-empty, otherwise
     * getQQNewsListItems. The page type is "timeline" without an item and "second_timeline" with
     * one.
     */
    public static TNRequestBuilder createListRequest(ItemRequestBuilder itemRequestBuilder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 20);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 20, itemRequestBuilder);
        }
        final Item item = itemRequestBuilder.getItem();
        final String text = itemRequestBuilder.getText();
        String subtitle = itemRequestBuilder.getSubtitle();
        String author = itemRequestBuilder.getAuthor();
        String cover = itemRequestBuilder.getCover();
        String summary = itemRequestBuilder.getSummary();
        TNRequestBuilder responseOnMain = createRequest(!StringUtil.isEmpty(itemRequestBuilder.getTag()) ? itemRequestBuilder.getTag() : "getQQNewsListItems", text, item, item == null ? "timeline" : "second_timeline", "").responseOnMain(true);
        // The parser parses the JSON as a load-more page for the captured channel text; parse
        // simply forwards to parseContent.
        responseOnMain.jsonParser(new StringParser() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25470, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, text);
                }
            }

            @Override
            public Object parse(String json) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25470, (short) 3);
                if (redirector != null) {
                    return redirector.redirect((short) 3, this, json);
                }
                return parseContent(json);
            }

            public ItemsByLoadMore parseContent(String json) throws Exception {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25470, (short) 2);
                if (redirector1 != null) {
                    return (ItemsByLoadMore) redirector1.redirect((short) 2, this, json);
                }
                return ItemsProcessor.parseLoadMoreJson(json, text);
            }
        });
        if (item != null) {
            // Both flags come from isHotTrace: a hot-trace item sends isHotTrace "1" and showType
            // "2", any other item sends "0" and "0".
            responseOnMain.addUrlParams("isHotTrace", item.isHotTrace() ? "1" : "0");
            responseOnMain.addUrlParams("showType", item.isHotTrace() ? "2" : "0");
        }
        // ids is added unconditionally, even when empty.
        responseOnMain.addUrlParams("ids", subtitle);
        responseOnMain.addUrlParams("chlid", text);
        responseOnMain.addUrlParams("channelPosition", String.valueOf(EntryProvider.getDefault().getChannelPosition(text)));
        if (!StringUtil.isEmpty(cover)) {
            responseOnMain.addUrlParams("bucketTransparam", cover);
        }
        if (item != null) {
            // specialID is sent only for special items; moduleArticleType is sent for every
            // non-null item.
            if (item.isSpecial()) {
                responseOnMain.addUrlParams("specialID", ItemStaticMethod.safeGetId(item));
            }
            responseOnMain.addUrlParams("moduleArticleType", ItemStaticMethod.safeGetArticleType(item));
        }
        if (!StringUtil.isEmpty(author)) {
            responseOnMain.addUrlParams("is_ext", author);
        }
        return responseOnMain;
    }

    /**
     * Wraps the arguments in an ItemRequestBuilder with an empty summary and delegates to
     * createListRequest. A non-empty bucketTransParam becomes the bucketTransparam URL parameter.
     */
    public static TNRequestBuilder createSimpleListRequest(@Nullable Item item, String channel, String ids, @Nullable String isExt, String bucketTransParam) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 19);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 19, item, channel, ids, isExt, bucketTransParam);
        }
        ItemRequestBuilder itemRequestBuilder = new ItemRequestBuilder();
        itemRequestBuilder.setItem(item);
        itemRequestBuilder.setText(channel);
        itemRequestBuilder.setSubtitle(ids);
        itemRequestBuilder.setAuthor(isExt);
        itemRequestBuilder.setCover(bucketTransParam);
        itemRequestBuilder.setSummary("");
        return createListRequest(itemRequestBuilder);
    }

    /**
     * Main channel-list request. responseOnMain(false) overrides the true set by
     * createBaseRequest, so this response is not delivered on the main thread.
     */
    public static TNRequestBuilder<?> requestChannelList(int forward, String channel, int page, long lastTime, String lastId, String userChannel, String lcIds, String channelType, String pageType, Item item, @NewsListRequestUrl String url, @Nullable IChannelModel channelModel, String listTransParam) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 8);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 8, Integer.valueOf(forward), channel, Integer.valueOf(page), Long.valueOf(lastTime), lastId, userChannel, lcIds, channelType, pageType, item, url, channelModel, listTransParam);
        }
        TNRequestBuilder responseOnMain = createRequest(url, channel, item, pageType, "").responseOnMain(false);
        // The whole-string JSON parser is used only when both the SSL mask switch and the parallel
        // read-parse experiment are off. If either is on, for example when the SSL mask is
        // enabled, the response is parsed from a Reader instead.
        if (!NetSwitches.isSslMaskEnabled() && !ClientExpHelper.isApiDataReadParseParallelEnabled()) {
            responseOnMain.jsonParser(json -> parseItemsFromJson(channel, json));
        } else {
            responseOnMain.streamParser(reader -> parseItemsFromStream(channel, reader));
        }
        // Common parameters are added after the parser is set, and they consume the channel's
        // one-shot start state.
        addCommonParams(responseOnMain, forward, channel, page, lastTime, lastId, userChannel, lcIds, channelType, channelModel, listTransParam);
        return responseOnMain;
    }

    /**
     * Request for the recommend-main channel's next vote. The parser stores a non-empty
     * list_transparam from the response in NewsListSp, and the next call sends that stored value
     * back, so the value round-trips between calls.
     */
    public static TNRequestBuilder createRecommendNextVoteRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 26);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 26);
        }
        TNRequestBuilder responseOnMain = createRequest("getRecommendNextVote", "news_recommend_main", null, "timeline", "").responseOnMain(true);
        responseOnMain.jsonParser(new StringParser() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25472, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Object parse(String json) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25472, (short) 3);
                if (redirector != null) {
                    return redirector.redirect((short) 3, this, json);
                }
                return parseContent(json);
            }

            public RecommendItems parseContent(String json) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25472, (short) 2);
                if (redirector != null) {
                    return (RecommendItems) redirector.redirect((short) 2, this, json);
                }
                RecommendItems parseRecommendItems = ItemsProcessor.parseRecommendItems(json);
                if (parseRecommendItems != null && !StringUtil.isEmpty(parseRecommendItems.list_transparam)) {
                    NewsListSp.setListTransParam(parseRecommendItems.list_transparam);
                }
                return parseRecommendItems;
            }
        });
        if (AppUtil.isDebug()) {
            responseOnMain.addUrlParams("bucket", ConfigBucketStore.getConfigBucket());
        }
        responseOnMain.addUrlParams("list_transparam", NewsListSp.getListTransParam());
        return responseOnMain;
    }

    /**
     * Returns the resolver's display name for the channel; addCommonParams sends it as
     * rcm_channels.
     */
    public static String getRcmChannelNames(String channel, ChannelNameResolver channelNameResolver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 34);
        if (redirector != null) {
            return (String) redirector.redirect((short) 34, channel, channelNameResolver);
        }
        return channelNameResolver.resolveName(channel);
    }

    /**
     * Parser for the index-and-items refresh response, tied to the channel it was requested for.
     */
    public static ItemsByRefresh parseItemsByRefresh(String channel, String json) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 33);
        if (redirector != null) {
            return (ItemsByRefresh) redirector.redirect((short) 33, channel, json);
        }
        return ItemsProcessor.parseRefreshJson(json, channel);
    }

    /**
     * Streaming load-more parser used when requestChannelList picks the Reader path.
     */
    public static ItemsByLoadMore parseItemsFromStream(String channel, Reader reader) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 36);
        if (redirector != null) {
            return (ItemsByLoadMore) redirector.redirect((short) 36, channel, reader);
        }
        return ItemsProcessor.parseLoadMoreReader(reader, channel);
    }

    /**
     * String load-more parser used when requestChannelList picks the whole-JSON path.
     */
    public static ItemsByLoadMore parseItemsFromJson(String channel, String json) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 35);
        if (redirector != null) {
            return (ItemsByLoadMore) redirector.redirect((short) 35, channel, json);
        }
        return ItemsProcessor.parseLoadMoreJson(json, channel);
    }

    /**
     * Only addCommonParams calls this, for the "news_news_top" channel. The ids come from the
     * param provider's tag, and nothing is added when that tag is empty.
     */
    public static void addPushNewsIds(TNRequestBuilder<?> request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, request);
            return;
        }
        String pushNewsIds = ParamRegistry.getParamProvider().getTag();
        if (TextUtils.isEmpty(pushNewsIds)) {
            return;
        }
        request.addUrlParams("push_news_ids", pushNewsIds);
    }

    /**
     * Joins primaryBaseUrl with the endpoint, adds the city interceptor, defaults to main-thread
     * delivery and records the endpoint under the "news_list_request_tag" extra tag.
     */
    public static <T> TNRequestBuilder<T> createBaseRequest(@NewsListRequestUrl String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 2);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 2, url);
        }
        return new TNRequest.PostRequest<T>(primaryBaseUrl + url).responseOnMain(true).addTNInterceptor(new CityParamInterceptor()).setExtraTag("news_list_request_tag", url);
    }

    /**
     * Adds chlid plus bucket, context-info and article-param interceptors on top of the base
     * request. The article interceptor gets false together with the item, which may be null.
     */
    public static <T> TNRequestBuilder<T> createRequest(@NewsListRequestUrl String url, String channel, Item item, String pageType, String contextType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 3);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 3, url, channel, item, pageType, contextType);
        }
        return NewsListRequestFactory.<T>createBaseRequest(url).addUrlParams("chlid", channel).addTNInterceptor(new BucketParamInterceptor(channel)).addTNInterceptor(new ContextInfoInterceptor(channel, pageType, contextType)).addTNInterceptor(new ArticleParamInterceptor(false, item));
    }

    /**
     * Uses the secondary host. The parser returns the raw JSON string unchanged, so callers
     * receive the response text as is.
     */
    public static TNRequestBuilder createPlainRequest(@NewsListRequestUrl String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 6);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 6, url);
        }
        return createBackupRequest(url).jsonParser(new StringParser() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25469, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public Object parse(String json) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25469, (short) 3);
                if (redirector != null) {
                    return redirector.redirect((short) 3, this, json);
                }
                return parseContent(json);
            }

            public String parseContent(String json) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25469, (short) 2);
                return redirector != null ? (String) redirector.redirect((short) 2, this, json) : json;
            }
        });
    }

    /**
     * Sends the reused ids in the body as one comma-joined string, so ["a", "b"] becomes "a,b",
     * together with the channel and algorithm version.
     */
    public static RequestBehavior createReuseCmsIdRequest(String channel, @NonNull List<String> list, String algVersion) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 32);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 32, channel, list, algVersion);
        }
        return createPlainRequest("uploadReuseCMSID").responseOnMain(true).addBodyParams("chlid", channel).addBodyParams("alg_version", algVersion).addBodyParams("reuser_aids", StringUtil.joinList(list, ","));
    }

    /**
     * Same as createBaseRequest except that it prefixes secondaryBaseUrl.
     */
    public static <T> TNRequestBuilder<T> createBackupRequest(@NewsListRequestUrl String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 5);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 5, url);
        }
        return new TNRequest.PostRequest<T>(secondaryBaseUrl + url).responseOnMain(true).addTNInterceptor(new CityParamInterceptor()).setExtraTag("news_list_request_tag", url);
    }

    /**
     * Nothing is added when no ChannelModelResolver is registered or the found model has no entity
     * info. The group type is converted to a string for the body.
     */
    public static void addChannelEntityParams(String channel, TNRequestBuilder<?> request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, channel, request);
            return;
        }
        IEntityInfo entityInfo = ChannelModelExtras.getEntityInfo(Services.getMayNull(com.tencent.news.list.framework.ChannelModelResolver.class, r -> r.findChannelModel(channel)));
        if (entityInfo != null) {
            request.addBodyParams("channel_entity_id", entityInfo.getEntityId());
            request.addBodyParams("channel_group_id", entityInfo.getEntityGroup());
            request.addBodyParams("channel_group_type", String.valueOf(entityInfo.getGroupType()));
        }
    }

    /**
     * The channel's interest keywords are serialized to JSON with Gson and sent as the custom_tag
     * body parameter. Nothing is added when the service or the keywords are missing.
     */
    public static void addCustomKeywords(String channel, TNRequestBuilder<?> request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, channel, request);
            return;
        }
        Keywords queryKeywords;
        InterestKeywordsApi interestKeywordsApi = Services.get(InterestKeywordsApi.class);
        if (interestKeywordsApi == null || (queryKeywords = interestKeywordsApi.queryKeywords(channel)) == null) {
            return;
        }
        request.addBodyParams("custom_tag", new Gson().toJson(queryKeywords));
    }

    public static void addIceSnowExposure(TNRequestBuilder<?> request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, request);
            return;
        }
        // Reads the exposure date and count that were stored in the named "hippy" preferences.
        SharedPreferences namedPreferences = HippyPrefsKt.getNamedPreferences("hippy", "winter-olympic-cell-exposure-key");
        String string = namedPreferences.getString("date", "");
        // A missing or non-numeric count parses to 0.
        int parseIntOrZero = StringUtil.parseIntOrZero(namedPreferences.getString("count", ""));
        // The count is sent only when the stored date equals today's formatted date. For example,
        // a matching date with count "3" sends "3", while an older date sends nothing.
        if (StringUtil.isEqual(string, DateUtils2.formatDate(System.currentTimeMillis()))) {
            request.addBodyParams("nr_ice_snow_module_expo", String.valueOf(parseIntOrZero));
        }
    }

    public static void addJumpTraceId(TNRequestBuilder<?> request, String channel, int forward) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, request, channel, forward);
            return;
        }
        // The trace id is removed before forward is checked, so it is used up even when nothing is
        // sent. It is added only when non-empty and forward is 2.
        String jumpTraceId = JumpTraceCache.getJumpTraceId(channel);
        JumpTraceCache.removeJumpTrace(channel);
        if (TextUtils.isEmpty(jumpTraceId) || forward != 2) {
            return;
        }
        request.addUrlParams("jumpTraceId", jumpTraceId);
    }

    public static void addBucketParams(String channel, TNRequestBuilder<?> request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, channel, request);
            return;
        }
        // Bucket parameters are added only in debug builds. datasrc "news" is added only when a
        // news bucket is set.
        if (AppUtil.isDebug()) {
            request.addUrlParams("bucket", ConfigBucketStore.getNewsBucket());
            if (!TextUtils.isEmpty(ConfigBucketStore.getNewsBucket())) {
                request.addUrlParams("datasrc", "news");
            }
            request.addUrlParams("push_bucket", ConfigBucketStore.getNewsPushSrc());
            request.addUrlParams("sec_bucket", ConfigBucketStore.getRecommendChannelSrc(channel));
        }
    }

    /**
     * forward 1 uses the pull-up pic type and forward 0 the pull-down one. Any other value, such
     * as 2, adds no picType.
     */
    public static void addPicTypeParam(int forward, String channel, TNRequestBuilder<?> request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{Integer.valueOf(forward), channel, request});
            return;
        }
        if (forward == 1) {
            request.addUrlParams("picType", ListItemUtils.getPullUpPicTypeStr(channel));
        } else if (forward == 0) {
            request.addUrlParams("picType", ListItemUtils.getPullDownPicTypeStr(channel));
        }
    }

    static {
        // Locals are used so that each final field is assigned exactly once, whichever branch
        // runs.
        String primary = null;
        String secondary = null;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25474, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37);
        } else {
            primary = HostConfig.getUrls().getRHost();
            secondary = HostConfig.getUrls().getWHost();
        }
        primaryBaseUrl = primary;
        secondaryBaseUrl = secondary;
    }
}
