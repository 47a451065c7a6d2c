/*
 * Turns the raw text body of a finished HTTP request into the typed response object that callers
 * of the request expect. parseResult reads the request body as an HttpTag, optionally swaps in
 * mocked text on debug builds, and then switches on the tag to pick a parser. Parsers come from
 * ResponseParser, CommentJsonParser, KkVideoDetailUtils or a looked-up service. Some results then
 * get a title line-count pass. Every public static method first asks PatchRedirectCenter for a
 * redirector under its own short id and, if one exists, returns whatever that redirector produces
 * instead of running the body below.
 */
package com.tencent.news.command;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.ResponseParser;
import com.tencent.news.arch.IntegrationTestHelper;
import com.tencent.news.biz.weibo.api.WeiboEntryApi;
import com.tencent.news.command.HttpTagDispatch.HttpTag;
import com.tencent.news.framework.list.ListItemHelper2;
import com.tencent.news.kkvideo.utils.KkVideoDetailUtils;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.news.model.pojo.trace.Response4CheckNewsTrace;
import com.tencent.news.module.comment.utils.CommentMockJsonPaths;
import com.tencent.news.pubweibo.pojo.DelWeiboRet;
import com.tencent.news.pubweibo.pojo.PublishWeiboResult;
import com.tencent.news.pubweibo.pojo.WeiboEntryAbilityResponse;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.search.api.SearchSugProvider;
import com.tencent.news.ui.debug.DebugNetworkConfig;
import com.tencent.news.ui.guest.comment.CommentJsonParser;
import com.tencent.news.ui.search.guide.SearchSugResult;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CacheHttpRequest;

/**
 * Stateless holder of static parse helpers; nothing is cached between calls, so results depend
 * only on the request, the text and debug or production flags.
 */
public class HttpResultParser {

    /**
     * Returns the parsed object for a tagged request, or the input string unchanged for an
     * untagged one. Unknown tags and parser failures surface as exceptions to the caller.
     */
    public static Object parseResult(CacheHttpRequest request, String result) throws Exception {
        // hotfix hook: a patched implementation takes over when present
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14625, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, request, result);
        }
        // The request body doubles as the dispatch key: a null request or null body leaves tag
        // null, which takes the untagged path below.
        Object tag;
        if (request == null || request.getBody() == null) {
            tag = null;
        } else {
            tag = request.getBody();
        }
        // Requests whose body is not an HttpTag are passed through untouched, so callers get back
        // exactly the string they supplied. From here on request is known to be non-null, which
        // the later getUrl and getUrlParam calls rely on.
        if (!(tag instanceof HttpTag)) {
            return result;
        }
        // An empty body is only logged, not rejected; parsing still proceeds and the chosen parser
        // decides how to handle the empty text.
        if (result.isEmpty()) {
            LogFacade.error("[result check]", "result is empty: " + request.getUrl());
        }
        // debug builds may replace the response with mocked data
        if (AppUtil.isDebugMode()) {
            DebugNetworkConfig networkConfig = Services.call(DebugNetworkConfig.class);
            if (networkConfig != null) {
                // The debug config gets the request, the real body and its URL. A non-empty return
                // replaces the body for all later steps, while null or empty keeps the server
                // text.
                String mockData = networkConfig.formatParams(request, result, request.getUrl());
                if (!StringUtil.isEmpty(mockData)) {
                    result = mockData;
                }
            }
        }
        // Looked up once before dispatch even though only the comment and video branches use it.
        // It is null when the request carries no identifying item.
        Item item = getIdentifyItem(request);
        Object retObj;
        // Each case assigns retObj exactly once and breaks. Several tags share one parser when a
        // list and its load-more page use the same response shape.
        switch ((HttpTag) tag) {
            case GET_AUTO_PUSH_RELATE_RECOM:
                retObj = ResponseParser.parseItemsByLoadMore(result, request.getUrlParam("chlid"));
                break;
            // Report tags need no parsing; the raw text is the result.
            case REPORT_ITEM_EXPOSE:
            case REPORT_COMMENT_EXPOSE:
                retObj = result;
                break;
            case RSS_INDEX_ANDITEMS_OLD:
                retObj = ResponseParser.parseRssItemsByRefresh(result);
                break;
            case RSS_LIST_ITEMS:
                retObj = ResponseParser.parseRssItemsByLoadMore(result);
                break;
            case PUBLISH_QQNEWS_MULTI:
            case PUBLISH_TRANS_COMMENT_MULTI:
                retObj = ResponseParser.parseCommentWriteBackState(result);
                break;
            // In debug builds the comment reply can be replaced with a local mock. This happens
            // only when a mock is configured and the c_type URL parameter equals qacomments. For
            // example, c_type=qacomments with a mock present swaps the text, while any other
            // c_type keeps the server reply.
            case QQNEWS_COMMENT:
            case QQNEWS_COMMENT_GET_MORE:
                if (AppUtil.isDebugMode()) {
                    String cType = request.getUrlParam("c_type");
                    String jsonPath = CommentMockJsonPaths.getAnswerDataJsonPath();
                    if (!(TextUtils.isEmpty(jsonPath) || !"qacomments".equals(cType))) {
                        result = jsonPath;
                    }
                }
                // The comment parser receives the request, its c_type and the identifying item as
                // well as the text, unlike most branches that pass the text alone.
                retObj = CommentJsonParser.parseCommentResponse(request, result, request.getUrlParam("c_type"), item);
                break;
            case QQNEWS_ORIG_REPLY_COMMENT:
            case QQNEWS_ORIG_REPLY_COMMENT_MORE:
                // Debug-only override: a non-empty mock string replaces the server text before the
                // reply-list parser runs. An empty mock keeps the real response.
                if (AppUtil.isDebugMode()) {
                    String jsonPath = CommentMockJsonPaths.getOrigReplyCommentJsonPath();
                    if (!TextUtils.isEmpty(jsonPath)) {
                        result = jsonPath;
                    }
                }
                retObj = ResponseParser.parseReplyCommentList(result);
                break;
            case QQNEWS_COMMENT_THIRD:
                // The tag check repeats the case label, so in practice only the debug flag and a
                // non-empty mock string decide whether the third-level comment text is replaced.
                if (AppUtil.isDebugMode() && tag == HttpTag.QQNEWS_COMMENT_THIRD) {
                    String jsonPath = CommentMockJsonPaths.getCommentThirdJsonPath();
                    if (!TextUtils.isEmpty(jsonPath)) {
                        result = jsonPath;
                    }
                }
                retObj = ResponseParser.parseReplyThirdCommentList(result);
                break;
            case ROSE_COMMENTS:
            case ROSE_COMMENTS_MORE:
                retObj = CommentJsonParser.parseRoseCommentsResponse(result);
                break;
            case ROSE_RANK:
                retObj = ResponseParser.parseRoseRank(result);
                break;
            case ROSE_GIFT_RANK:
                retObj = ResponseParser.parseRoseGiftRank(result);
                break;
            case ROSE_GIFT_LIST:
                retObj = ResponseParser.parseRoseGiftList(result);
                break;
            case ROSE_GIFT_SEND:
                retObj = ResponseParser.parseRoseGiftSend(result);
                break;
            case QQNEWS_ROSE_DETAIL:
                retObj = ResponseParser.parseRoseDetailData(result);
                break;
            case QQNEWS_CHECK_ROSE_MSG:
                retObj = ResponseParser.parseRoseNewMsgInfo(result);
                break;
            case QQNEWS_SEND_ROSE:
                retObj = ResponseParser.parseSimpleResult(result);
                break;
            case QQNEWS_ROSE_LIVE_MSG:
            case QQNEWS_ROSE_LIVE_NEW_MSG:
                retObj = ResponseParser.parseRoseLiveMsg(result);
                break;
            case GET_SUB_CHANNELS:
                retObj = ResponseParser.parseChannelList(result);
                break;
            // Two different check-update tags share the same version parser. The same happens
            // below for the upload and live tags that return one response shape.
            case QQNEWS_CHECK_UPDATE_SPECIAL:
            case NEWS_CHECK_UPDATE:
                retObj = ResponseParser.parseNewsVersion(result);
                break;
            case UP_ONE_COMMENT:
            case DWON_ONE_COMMENT:
                retObj = ResponseParser.parseBaseModel(result);
                break;
            case DEL_ONE_COMMENT:
            case SET_ONE_TOP:
            case SET_ONE_NORMAL:
                retObj = ResponseParser.parseSimpleRet(result);
                break;
            case DEL_ONE_AT_COMMENT:
                retObj = ResponseParser.parseAtCommentDeleteRet(result);
                break;
            case VIDEO_LIVE:
                retObj = ResponseParser.parseLiveStatus(result);
                break;
            case GET_RSS_SUB_ITEM:
                retObj = ResponseParser.parseCpInfo(result);
                break;
            case SYNC_FAVOR_LIST:
                retObj = ResponseParser.parseSyncFavorResult(result);
                break;
            case GET_FAVOR_LIST:
                retObj = ResponseParser.parseFavorItemsByRefresh(result);
                break;
            case GET_FAVOR_LIST_ITEMS:
                retObj = ResponseParser.parseFavorItemsByLoadMore(result);
                break;
            case CHECK_SUBSCRIBE_UPDATE:
                retObj = ResponseParser.parseRedDotData(result);
                break;
            case KK_VIDEO_NEWS_DETAIL:
            case SPECIAL_VIDEO_LIST:
            case GET_VIDEO_NEWS_MORE:
            case SPECIAL_VIDEO_LIST_RECOMMEND: {
                // Only SPECIAL_VIDEO_LIST sets the flag. SPECIAL_VIDEO_LIST_RECOMMEND,
                // KK_VIDEO_NEWS_DETAIL and GET_VIDEO_NEWS_MORE all parse with false, although they
                // share this branch.
                boolean isSpecialVideoList = tag == HttpTag.SPECIAL_VIDEO_LIST;
                // The identifying item and text go through IntegrationTestHelper, which may supply
                // its own result; otherwise the lambda parses the JSON through parseKkVideoDetail
                // with the captured flag.
                retObj = IntegrationTestHelper.loadWithTestOverride(item, result, json -> parseKkVideoDetail(isSpecialVideoList, json));
                break;
            }
            case ALL_STAR_INFO:
                retObj = ResponseParser.parseAllStarItem(result);
                break;
            case UPLOAD_AUDIO:
            case UPLOAD_PHOTO:
                retObj = ResponseParser.parseUploadPicResult(result);
                break;
            case AD_BALCK_URL_LIST:
                retObj = ResponseParser.parseFilterList(result);
                break;
            case GET_PUSH_STATE:
                retObj = ResponseParser.parsePushSettingItem(result);
                break;
            case POST_CRASH_REPORT:
                retObj = ResponseParser.parseBaseModel(result);
                break;
            case SET_PUSH_STATE:
                retObj = ResponseParser.parseBaseModel(result);
                break;
            case POST_CHANNEL_CHANGED:
                retObj = ResponseParser.parseBaseModel(result);
                break;
            case GET_WEIXIN_PAY_ORDER:
                retObj = ResponseParser.parseString(result);
                break;
            case REPORT_INTEREST:
                retObj = ResponseParser.parseReportInterestResult(result);
                break;
            case GET_USERCENTER_CONFIG:
                retObj = ResponseParser.parseUserCenterEntry(result);
                break;
            case CHECK_NEWS_TRACE:
                retObj = ResponseParser.parseResponse(result, Response4CheckNewsTrace.class);
                break;
            case GET_AUDIO_LIVE_STATUS:
                retObj = ResponseParser.parseAudioLiveStatus(result);
                break;
            case GET_ARTICLE_EXPRLIST:
                retObj = ResponseParser.parseVexprList(result);
                break;
            case LIVE_MAIN:
            case LIVE_SPECIFIC_MAIN:
                retObj = ResponseParser.parseLiveMain(result);
                break;
            case LIVE_MAIN_MORE:
            case LIVE_SPECIFIC_MORE:
                retObj = ResponseParser.parseLiveMainMore(result);
                break;
            case LIVE_CATEGORY:
                retObj = ResponseParser.parseLiveCategory(result);
                break;
            case LIVE_DISORDER:
            case LIVE_ORDER:
                retObj = ResponseParser.parseLiveOrder(result);
                break;
            case LIVE_CHECK:
                retObj = ResponseParser.parseLiveCheckTip(result);
                break;
            case LIVE_FORECAST:
            case LIVE_SPECIFIC_FORECAST:
                retObj = ResponseParser.parseItemsByRefresh(result);
                break;
            case QQNEWS_LIVE_VIEWERS:
                retObj = ResponseParser.parseLiveViewers(result);
                break;
            case QQNEWS_CHECK_LIVE_INFO:
                retObj = ResponseParser.parseCheckLiveInfo(result);
                break;
            case RDM_UPGRADE:
                retObj = ResponseParser.parseRdmUpdateInfo(result);
                break;
            case GET_SUB_AND_TAG_AND_TOPIC_LIST:
                retObj = ResponseParser.parseSubAndTagAndTopicList(result);
                break;
            case GET_MINI_SUB_AND_TAG_AND_TOPIC_LIST:
                retObj = ResponseParser.parseSubAndTagAndTopicListResponse(result);
                break;
            case TAG_CP_LIST:
                retObj = ResponseParser.parseUserSubAndTagList(result);
                break;
            case GET_RECOMMEND_TOPIC:
                retObj = ResponseParser.parseRecommendTopic(result);
                break;
            case GET_BARRAGE_LIST:
                retObj = ResponseParser.parseBarrageResult(result);
                break;
            case GET_SUB_LOCAL_CAHNNEL:
            case GET_SUB_LOCAL_CAHNNEL_ALL:
                retObj = ResponseParser.parseSubChannelResult(result);
                break;
            case GET_TOPIC_NEWS_MORE:
                retObj = ResponseParser.parseTopicNewsMore(result);
                break;
            case GET_TAG_SUB_COUNT:
                retObj = ResponseParser.parseTagSubCount(result);
                break;
            case GET_TOPIC_NEWS:
                // Debug builds may substitute the text of a bundled JSON asset for the topic index
                // response when that asset yields a non-empty string.
                if (AppUtil.isDebugMode()) {
                    String jsonPath = CommentMockJsonPaths.loadJsonAsset("getTopicNewsIndex.json");
                    if (!TextUtils.isEmpty(jsonPath)) {
                        result = jsonPath;
                    }
                }
                retObj = ResponseParser.parseTopicNewsIndex(result);
                break;
            case GET_TOPIC_SELECT_LIST:
                // The select-list and select-list-more branches read the same debug mock. A
                // configured mock therefore feeds identical text to both the first-page and
                // load-more parsers.
                if (AppUtil.isDebugMode()) {
                    String jsonPath = CommentMockJsonPaths.getTopicSelectListJsonPath();
                    if (!TextUtils.isEmpty(jsonPath)) {
                        result = jsonPath;
                    }
                }
                retObj = ResponseParser.parseTopicSelectList(result);
                break;
            case GET_TOPIC_SELECT_LIST_MORE:
                if (AppUtil.isDebugMode()) {
                    String jsonPath = CommentMockJsonPaths.getTopicSelectListJsonPath();
                    if (!TextUtils.isEmpty(jsonPath)) {
                        result = jsonPath;
                    }
                }
                retObj = ResponseParser.parseTopicSelectListMore(result);
                break;
            case GET_IM_SECURE:
                retObj = ResponseParser.parseHotAppList(result);
                break;
            case GET_TOPIC_VIDEO_LIST:
                // The video list and its load-more page each read their own asset; each is used
                // only when non-empty.
                if (AppUtil.isDebugMode()) {
                    String jsonPath = CommentMockJsonPaths.loadJsonAsset("getTopicVideoList.json");
                    if (!TextUtils.isEmpty(jsonPath)) {
                        result = jsonPath;
                    }
                }
                retObj = ResponseParser.parseTopicVideoList(result);
                break;
            case GET_TOPIC_VIDEO_LIST_MORE:
                if (AppUtil.isDebugMode()) {
                    String jsonPath = CommentMockJsonPaths.loadJsonAsset("getTopicVideoListMore.json");
                    if (!TextUtils.isEmpty(jsonPath)) {
                        result = jsonPath;
                    }
                }
                retObj = ResponseParser.parseTopicVideoListMore(result);
                break;
            case GET_TOPIC_ITEM:
                retObj = ResponseParser.parseTopicItem(result);
                break;
            case LIVE_VIDEO_DETAIL:
                retObj = ResponseParser.parseLiveVideoDetail(result);
                break;
            case GET_SEARCH_DAILY_HOT:
                retObj = ResponseParser.parseSearchDailyHotData(result);
                break;
            case GET_SEARCH_SUG: {
                // result is reassigned earlier in this method, so it is not effectively final and
                // cannot be captured by a lambda; copying it into a fresh local makes the capture
                // legal. The three weibo branches below use the same copy for the same reason.
                String sugResult = result;
                // The lambda runs against the resolved SearchSugProvider. What comes back when no
                // provider is registered is decided by Services.getMayNull.
                retObj = Services.getMayNull(SearchSugProvider.class, provider -> parseSearchSug(sugResult, provider));
                break;
            }
            // These tags hand the raw string back to the caller, which does its own
            // interpretation.
            case REPORT_CHANNEL_CHANGE:
            case REPORT_INPUT_VOTE:
            case SET_COMMENT_VOTE:
            case NEWS_SUPPORT_COUNT:
            case GET_WEB_VIEW_POST_DATA:
            case GET_WEB_VIEW_DATA:
            case GET_WEB_VIEW_FOR_CELL_QUERY_DATA:
            case GET_WX_CARD_MORE:
            case STORE_USER_ADDRESS:
            case PUSH_SWITCH_SET:
                retObj = result;
                break;
            case PUBLISH_WEIBO: {
                String publishResult = result;
                // Publishing delegates parsing to the WeiboEntryApi service through publishWeibo,
                // so the result type is whatever that service returns.
                retObj = Services.getMayNull(WeiboEntryApi.class, weiboEntryApi -> publishWeibo(publishResult, weiboEntryApi));
                break;
            }
            case WEIBO_CHECK_WEIBO_ABILITY: {
                String abilityResult = result;
                retObj = Services.getMayNull(WeiboEntryApi.class, weiboEntryApi -> checkWeiboAbility(abilityResult, weiboEntryApi));
                break;
            }
            case DEL_WEIBO: {
                String deleteResult = result;
                retObj = Services.getMayNull(WeiboEntryApi.class, weiboEntryApi -> deleteWeibo(deleteResult, weiboEntryApi));
                break;
            }
            case GET_MY_PUBLISH_WEIBO_LIST:
            case GET_TOPIC_WEIBO_LIST:
            case GET_CP_WEIBO_LIST:
            case GET_MY_PUBLISH_WEIBO_LIST_MORE:
            case GET_TOPIC_WEIBO_LIST_MORE:
            case GET_CP_WEIBO_LIST_MORE:
            case GET_GUEST_WEIBO_LIST:
            case GET_GUEST_WEIBO_LIST_MORE:
                retObj = ResponseParser.parseWeiBoList(result);
                break;
            case GET_UP_USER_LIST:
                retObj = ResponseParser.parseUpUserList(result);
                break;
            case QQNEWS_CONVERSATION_COMMENT:
            case QQNEWS_CONVERSATION_COMMENT_MORE:
                retObj = CommentJsonParser.parseCommentList(result);
                break;
            case QQNEWS_MONETARY_BALANCE:
                retObj = ResponseParser.parseMonetaryBalance(result);
                break;
            case QQNEWS_MONETARY_RECORD:
            case QQNEWS_MONETARY_RECORD_MORE:
                retObj = ResponseParser.parsePayDetail(result);
                break;
            case TIME_LINE_RECOMMEND:
                retObj = ResponseParser.parseTimeLineRecommendData(result);
                break;
            case GET_EMOJI_LIST:
                retObj = ResponseParser.parseEmojiResData(result);
                break;
            case ORDER_PUSH:
                retObj = ResponseParser.parsePushGuide(result);
                break;
            case GET_COMMENT_GIF:
                retObj = ResponseParser.parseCommentGifResponse(result);
                break;
            case VIDEO_DETAIL_LANDING_RECOMMEND:
                retObj = KkVideoDetailUtils.parseLikeMore(result);
                break;
            // An HttpTag value with no case here is a hard failure: the exception propagates out
            // of parseResult instead of returning the raw text as the untagged path does.
            default:
                throw new IllegalArgumentException("Unknown HttpTag for request: " + tag);
        }
        // Only results implementing ICalLineItemsProvider get a title line-count pass, computed
        // with the request as context. Any exception there is caught, so the parsed result is
        // still returned.
        if (retObj instanceof ICalLineItemsProvider) {
            try {
                ListItemHelper2.calculateTitleLineCount((ICalLineItemsProvider) retObj, request);
            } catch (Exception e) {
                // The toast is shown only when AppEnv reports a production environment, and only
                // if ToastHelper2 has it enabled. The error is logged in every environment.
                if (AppEnv.isProduction()) {
                    ToastHelper2.getInstance().showIfEnabled("line count cal failed");
                }
                LogFacade.errorWithThrowable("ListItemHelper", "calculate title line count failed", e);
            }
        }
        return retObj;
    }

    /**
     * Fetches the Item a caller attached to the request under the key_identify_item extra tag. It
     * returns null when no value was attached or when the value is of another type. The request
     * must be non-null because getExtraTag is called on it directly.
     */
    @Nullable
    public static Item getIdentifyItem(CacheHttpRequest request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14625, (short) 3);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 3, request);
        }
        // A null default is passed so a missing key reads as null, and the instanceof check below
        // then turns it into a null return.
        Object itemObj = request.getExtraTag("key_identify_item", null);
        if (itemObj instanceof Item) {
            return (Item) itemObj;
        }
        return null;
    }

    /**
     * Parses a video detail response into KkVideoDetailItemModel. isSpecial is forwarded as the
     * second argument of parseDetailModel, after the text. The redirector receives both values
     * packed in an Object array, with the boolean boxed.
     */
    public static KkVideoDetailItemModel parseKkVideoDetail(boolean isSpecial, String result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14625, (short) 8);
        if (redirector != null) {
            return (KkVideoDetailItemModel) redirector.redirect((short) 8, new Object[]{Boolean.valueOf(isSpecial), result});
        }
        return KkVideoDetailUtils.parseDetailModel(result, isSpecial);
    }

    /**
     * Parsing of suggestion results is left to the provider. This method only adds the patch hook
     * in front of querySuggestions, and the provider must be non-null.
     */
    public static SearchSugResult parseSearchSug(String result, SearchSugProvider provider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14625, (short) 7);
        if (redirector != null) {
            return (SearchSugResult) redirector.redirect((short) 7, result, provider);
        }
        return provider.querySuggestions(result);
    }

    /**
     * Hands the publish response text to WeiboEntryApi.publishWeibo and returns its
     * PublishWeiboResult. The service instance is supplied by the caller, here the Services lookup
     * in parseResult.
     */
    public static PublishWeiboResult publishWeibo(String result, WeiboEntryApi weiboEntryApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14625, (short) 6);
        if (redirector != null) {
            return (PublishWeiboResult) redirector.redirect((short) 6, result, weiboEntryApi);
        }
        return weiboEntryApi.publishWeibo(result);
    }

    /**
     * Hands the ability-check response text to WeiboEntryApi.queryEntryAbility; the returned
     * WeiboEntryAbilityResponse becomes the parsed result for WEIBO_CHECK_WEIBO_ABILITY.
     */
    public static WeiboEntryAbilityResponse checkWeiboAbility(String result, WeiboEntryApi weiboEntryApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14625, (short) 5);
        if (redirector != null) {
            return (WeiboEntryAbilityResponse) redirector.redirect((short) 5, result, weiboEntryApi);
        }
        return weiboEntryApi.queryEntryAbility(result);
    }

    /**
     * Hands the delete response text to WeiboEntryApi.deleteWeibo; its DelWeiboRet becomes the
     * result for DEL_WEIBO. The patch hook uses its own id, distinct from the other weibo helpers.
     */
    public static DelWeiboRet deleteWeibo(String result, WeiboEntryApi weiboEntryApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14625, (short) 4);
        if (redirector != null) {
            return (DelWeiboRet) redirector.redirect((short) 4, result, weiboEntryApi);
        }
        return weiboEntryApi.deleteWeibo(result);
    }
}
