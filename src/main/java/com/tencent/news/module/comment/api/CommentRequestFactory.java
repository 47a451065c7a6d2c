/*
 * Builds the HTTP requests used by the comment feature: publishing comments and replies, voting on
 * comments and expressions, deleting, and fetching comment lists, reply threads, liker lists and
 * GIFs. It also returns builder-style pick, hide and recommend calls. Every method first asks
 * PatchRedirectCenter for a redirector under class id 18381 and its own method index; when one is
 * returned, its result replaces the whole body. The three publish builders and the share builder
 * start from createPublishRequest and then write into the map from ensureBodyParams, so a later
 * put replaces an earlier one with the same key. List fetchers put their arguments in the URL
 * query and set a tag, which for several of them differs between the first page and later pages.
 */
package com.tencent.news.module.comment.api;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.ServerUrls;
import com.tencent.news.debug.DebugInfoUtils;
import com.tencent.news.debug.api.ParamParser;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.interaction.ThumbUpInterceptor;
import com.tencent.news.location.model.TencentLocationTracker;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.module.comment.binder.CommentLog;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentPublishObj;
import com.tencent.news.network.NetworkConfig;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.autoreport.kv.GlobalParamsKey;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpPostRequest;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建网络连接请求
 */
public class CommentRequestFactory {
    /**
     * Common base for publish requests: a POST to the write endpoint whose body holds the item's
     * report params plus chlid. A null item or channel still yields a request, and a null
     * channelId is written as "". In debuggable builds, extra body params from the ParamParser
     * service (see debugParams) are added first.
     */
    public static HttpPostRequest createPublishRequest(@Nullable Item item, String channelId) {
        // If a redirector is registered for index 2, it builds the request and nothing below runs;
        // every method in this class opens with the same check under its own index.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 2);
        if (redirector != null) {
            return (HttpPostRequest) redirector.redirect((short) 2, item, channelId);
        }
        HttpPostRequest request = new HttpPostRequest();
        request.setImageRequest(true);
        request.setAllowLongBack(true);
        request.setMethod("POST");
        request.setTag(HttpTagDispatch.HttpTag.PUBLISH_QQNEWS_MULTI);
        request.setUrl(ServerUrls.WRITE_URL + "postComment");
        if (AppUtil.isDebuggable()) {
            request.addBodyParams(Services.getMayNull(ParamParser.class,
                    service -> debugParams(channelId, service)));
        }
        ensureBodyParams(request).putAll(ListItemReportUtil.getReportParams(item));
        // chlid is put after the report params, so it replaces any chlid they carry; the publish
        // builders overwrite it once more with the publish object's channel.
        ensureBodyParams(request).put("chlid", StringUtil.emptyIfNull(channelId));
        return request;
    }

    /**
     * Returns the request's body map, creating an empty HashMap when there is none, and passes
     * that map to setBodyParams. Builders fill the returned map and pass it to setBodyParams again
     * at the end.
     */
    @NonNull
    public static Map<String, String> ensureBodyParams(@NonNull HttpPostRequest request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 9);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 9, request);
        }
        Map<String, String> bodyParams = request.getBodyParams();
        // A freshly built request has no body map, so the first call creates one; later calls use
        // whatever getBodyParams returns.
        if (bodyParams == null) {
            bodyParams = new HashMap<>();
        }
        request.setBodyParams(bodyParams);
        return bodyParams;
    }

    /**
     * Builds a GET to the write endpoint setExpr. Each of the seven arguments becomes a query
     * param, with null sent as an empty string; for example, a null unset sends unset as "".
     */
    public static CacheHttpRequest setExpr(String channelId, String newsId, String eid, String unset, String egid,
            String commentId, String expId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 25);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 25, channelId, newsId, eid, unset, egid, commentId,
                    expId);
        }
        CacheHttpRequest request = new CacheHttpRequest();
        request.setImageRequest(true);
        request.setAllowLongBack(true);
        request.setTag(HttpTagDispatch.HttpTag.SET_COMMENT_VOTE);
        request.setMethod("GET");
        request.setUrl(ServerUrls.WRITE_URL + "setExpr");
        // Each if/else pair below has the same shape, sending the argument when non-null and ""
        // otherwise, so all seven keys are always present.
        if (channelId != null) {
            request.addUrlParam("chlid", channelId);
        } else {
            request.addUrlParam("chlid", "");
        }
        if (newsId != null) {
            request.addUrlParam("newsid", newsId);
        } else {
            request.addUrlParam("newsid", "");
        }
        if (eid != null) {
            request.addUrlParam("eid", eid);
        } else {
            request.addUrlParam("eid", "");
        }
        if (unset != null) {
            request.addUrlParam("unset", unset);
        } else {
            request.addUrlParam("unset", "");
        }
        if (egid != null) {
            request.addUrlParam("egid", egid);
        } else {
            request.addUrlParam("egid", "");
        }
        if (commentId != null) {
            request.addUrlParam("comment_id", commentId);
        } else {
            request.addUrlParam("comment_id", "");
        }
        if (expId != null) {
            request.addUrlParam("expid", expId);
        } else {
            request.addUrlParam("expid", "");
        }
        return request;
    }

    /**
     * Sends an expression vote on a news item through setExpr with only newsId set, so chlid,
     * unset, egid, comment_id and expid go out empty. eid is written as "" by setExpr, then the
     * real eid (or "" again) is added here.
     */
    public static CacheHttpRequest setExprForNews(String newsId, String eid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 26);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 26, newsId, eid);
        }
        CacheHttpRequest expr = setExpr(null, newsId, null, null, null, null, null);
        if (eid != null) {
            expr.addUrlParam("eid", eid);
        } else {
            expr.addUrlParam("eid", "");
        }
        return expr;
    }

    /**
     * Debug-only check that shows a toast when the ThumbUpInterceptor service says thumbs-up needs
     * login but no main account is available. A missing service counts as login not required, so
     * no toast is shown.
     */
    public static void showLoginRequiredTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
            return;
        }
        ThumbUpInterceptor service = Services.get(ThumbUpInterceptor.class);
        boolean loginRequired = service != null ? service.isLoginRequired() : false;
        // isDebuggable is tested first, so release builds never reach the user check.
        if (AppUtil.isDebuggable() && loginRequired && !UserInfoManager.getUserInfo().isMainAvailable()) {
            ToastHelper2.getInstance().showFor("点赞要求登录才能操作，请确认是否遗漏！", 1);
        }
    }

    /**
     * Shared body for upComment and downComment. It builds a POST to the write endpoint, picks the
     * URL and tag by isUp, and fills the body from the comment. comment must be non-null because
     * its getters are called without a check. The declared return type is CacheHttpRequest, while
     * the object built is an HttpPostRequest.
     */
    public static CacheHttpRequest supportComment(String url, String commentId, Comment comment, String cattr,
            boolean isUp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 16);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 16, url, commentId, comment, cattr,
                    Boolean.valueOf(isUp));
        }
        HttpPostRequest request = new HttpPostRequest();
        request.setImageRequest(true);
        request.setAllowLongBack(true);
        request.setMethod("POST");
        request.setTag(isUp ? HttpTagDispatch.HttpTag.UP_ONE_COMMENT : HttpTagDispatch.HttpTag.DWON_ONE_COMMENT);
        request.setUrl(ServerUrls.WRITE_URL + "supportQQNewsComment");
        // The up URL is set first and replaced here for a down vote, so isUp false ends on
        // pokeQQNewsComment.
        if (!isUp) {
            request.setUrl(ServerUrls.WRITE_URL + "pokeQQNewsComment");
        }
        Map hashMap = new HashMap<>();
        hashMap.put("url", url);
        hashMap.put("coral_uid", comment.getCoral_uid());
        hashMap.put(GlobalParamsKey.SUID, comment.getSuid());
        hashMap.put("coral_uin", comment.getUin());
        hashMap.put("reqCtx", comment.getReqCtx());
        hashMap.put("comment_id", commentId);
        // The device field is the MD5 of the reply id, the device id and a fixed suffix joined in
        // that order; a null reply id joins as the text "null".
        hashMap.put("encrydeviceid",
                StringUtil.md5OfString(comment.getReplyId() + DeviceIdHelper.getDeviceId() + "YOUR_DEVICE_ID_SALT"));
        hashMap.put("rid", comment.getReplyId());
        // A null cattr is sent as "", and uptype "1" is added only for a down vote.
        if (cattr == null) {
            hashMap.put("cattr", "");
        } else {
            hashMap.put("cattr", cattr);
        }
        if (!isUp) {
            hashMap.put("uptype", "1");
        }
        // Logs the whole body map, then runs the debug login check as a side effect of building
        // every vote request.
        LogUtil.info("#####upOneComment", hashMap.toString());
        showLoginRequiredTip();
        request.setBodyParams(hashMap);
        return request;
    }

    /**
     * Up-vote wrapper: identical to supportComment with isUp true, so it gets the UP_ONE_COMMENT
     * tag and the support URL.
     */
    public static CacheHttpRequest upComment(String url, String commentId, Comment comment, String cattr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 14);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 14, url, commentId, comment, cattr);
        }
        return supportComment(url, commentId, comment, cattr, true);
    }

    /**
     * Down-vote wrapper: supportComment with isUp false, which switches to the poke URL, the down
     * tag and uptype "1".
     */
    public static CacheHttpRequest downComment(String url, String commentId, Comment comment, String cattr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 15);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 15, url, commentId, comment, cattr);
        }
        return supportComment(url, commentId, comment, cattr, false);
    }

    /**
     * Builds the publish request for a top-level comment. commentPublishParams, its publish object
     * and shareType must be non-null. The caller's hashMap is merged after shareType but before
     * the fixed keys. So a "content" entry in hashMap is replaced by the content argument, while a
     * "shareType" entry replaces the one set just before it.
     */
    public static CacheHttpRequest buildPublishCommentRequest(String shareType, String articleId, String url,
            String title, String summary, String relatePostId, String content, String contentQqWeibo, String img,
            String vid, String graphicLiveId, String graphicLiveChannelId, String specialId, String cattr,
            LocationItem locationItem, String commentVid, String seqStr, String expId,
            CommentPublishParams commentPublishParams, String topicId, String topicName, boolean isReplyPage,
            HashMap<String, String> hashMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 6);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 6, shareType, articleId, url, title, summary,
                    relatePostId, content, contentQqWeibo, img, vid, graphicLiveId, graphicLiveChannelId, specialId,
                    cattr, locationItem, commentVid, seqStr, expId, commentPublishParams, topicId, topicName,
                    Boolean.valueOf(isReplyPage), hashMap);
        }
        // item may be null and is tolerated below; publishObj must be non-null because its getters
        // are called directly.
        Item item = commentPublishParams.getItem();
        CommentPublishObj publishObj = commentPublishParams.getPublishObj();
        HttpPostRequest createPublishRequest = createPublishRequest(item, publishObj.getChannelId());
        Map<String, String> ensureBodyParams = ensureBodyParams(createPublishRequest);
        // An empty shareType adds no key; a null one fails on length().
        if (shareType.length() > 0) {
            ensureBodyParams.put("shareType", shareType);
        }
        ensureBodyParams.putAll(hashMap);
        ensureBodyParams.put("seq_str", seqStr);
        ensureBodyParams.put("aType", publishObj.getaType());
        // chlid is written again from the publish object, replacing both the value
        // createPublishRequest stored and any chlid in hashMap.
        ensureBodyParams.put("chlid", publishObj.getChannelId());
        ensureBodyParams.put("comment_id", publishObj.getCommentId());
        ensureBodyParams.put("article_id", articleId);
        ensureBodyParams.put("content", content);
        ensureBodyParams.put("url", url);
        ensureBodyParams.put("title", title);
        ensureBodyParams.put("summary", summary);
        // openWeibo is "yes" only when a main account is available and isQQOpenMBlog is true for
        // it; if either is false it is "no".
        ensureBodyParams.put("openWeibo",
                (!UserInfoManager.getUserInfo().isMainAvailable() || !UserInfoManager.getUserInfo().isQQOpenMBlog())
                        ? "no" : "yes");
        ensureBodyParams.put("coral_uin", commentPublishParams.getCoralUin());
        ensureBodyParams.put(GlobalParamsKey.SUID, commentPublishParams.getSuid());
        // Null topic id and name are sent as "", so both keys are always present.
        ensureBodyParams.put("tpid", StringUtil.emptyIfNull(topicId));
        ensureBodyParams.put("tpname", StringUtil.emptyIfNull(topicName));
        ensureBodyParams.put("isReplyPage", isReplyPage ? "1" : "0");
        if (!StringUtil.isEmpty(relatePostId)) {
            ensureBodyParams.put("relate_post_id", relatePostId);
        }
        // topicid is added only for an item whose article type equals the topic-publish literal,
        // and is taken from the item's tpid.
        if (item != null && "articletype_topic_publish".equals(item.getArticletype())) {
            ensureBodyParams.put("topicid", item.getTpid());
        }
        // type and pid are fixed to "0" and "" for comments; buildQqWeiboShareRequest is the
        // builder that takes these from its caller.
        ensureBodyParams.put("type", "0");
        ensureBodyParams.put("pid", "");
        ensureBodyParams.put("img", img);
        ensureBodyParams.put("vid", vid);
        ensureBodyParams.put("content_qqweibo", contentQqWeibo);
        // specialID and graphicLiveID are added only when non-blank after trim, so "  " adds
        // nothing. graphicLiveChlid is added along with graphicLiveID and is not checked itself.
        if (specialId != null && specialId.trim().length() > 0) {
            ensureBodyParams.put("specialID", specialId);
        }
        if (graphicLiveId != null && graphicLiveId.trim().length() > 0) {
            ensureBodyParams.put("graphicLiveID", graphicLiveId);
            ensureBodyParams.put("graphicLiveChlid", graphicLiveChannelId);
        }
        if (cattr == null) {
            ensureBodyParams.put("cattr", "");
        } else {
            ensureBodyParams.put("cattr", cattr);
        }
        // The four location keys are added together or not at all, only for a non-null
        // locationItem that reports isAvailable; lat and lng are sent as String.valueOf text.
        if (locationItem != null && locationItem.isAvailable()) {
            ensureBodyParams.put("locationname", locationItem.getLocationname());
            ensureBodyParams.put("locationaddress", locationItem.getAddress());
            ensureBodyParams.put("lat", String.valueOf(locationItem.getLatitude()));
            ensureBodyParams.put("lng", String.valueOf(locationItem.getLongitude()));
        }
        if (commentVid != null && commentVid.length() > 0) {
            ensureBodyParams.put("comment_vid", commentVid);
        }
        // expid comes from the argument here, whereas the reply-forward builder reads it from the
        // item.
        ensureBodyParams.put("expid", expId);
        // Passes the filled map back to the request; it is the same map ensureBodyParams returned.
        createPublishRequest.setBodyParams(ensureBodyParams);
        return createPublishRequest;
    }

    /**
     * Builds the publish request for a reply that forwards a comment, reusing createPublishRequest
     * and retagging it PUBLISH_TRANS_COMMENT_MULTI. Unlike buildPublishCommentRequest, it reads
     * article id, url, title, summary and expid from the item. So commentPublishParams must carry
     * a non-null item, and locationItem must be non-null because isAvailable is called on it
     * without a check.
     */
    public static CacheHttpRequest buildPublishTransCommentRequest(String replyId, String content,
            String contentQqWeibo, String img, String vid, String graphicLiveId, String graphicLiveChannelId,
            String specialId, String cattr, LocationItem locationItem, String seqStr, Comment comment,
            CommentPublishParams commentPublishParams, boolean isReplyPage, HashMap<String, String> hashMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 7);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 7, replyId, content, contentQqWeibo, img, vid,
                    graphicLiveId, graphicLiveChannelId, specialId, cattr, locationItem, seqStr, comment,
                    commentPublishParams, Boolean.valueOf(isReplyPage), hashMap);
        }
        Item item = commentPublishParams.getItem();
        CommentPublishObj publishObj = commentPublishParams.getPublishObj();
        HttpPostRequest createPublishRequest = createPublishRequest(item, publishObj.getChannelId());
        createPublishRequest.setTag(HttpTagDispatch.HttpTag.PUBLISH_TRANS_COMMENT_MULTI);
        Map<String, String> ensureBodyParams = ensureBodyParams(createPublishRequest);
        // shareType comes from the publish object rather than an argument and is skipped when
        // empty.
        if (!StringUtil.isEmpty(publishObj.getShareType())) {
            ensureBodyParams.put("shareType", publishObj.getShareType());
        }
        // reqCtx is put before the caller's hashMap, so a reqCtx entry in hashMap replaces it.
        if (comment != null) {
            ensureBodyParams.put("reqCtx", comment.getReqCtx());
        }
        ensureBodyParams.putAll(hashMap);
        ensureBodyParams.put("seq_str", seqStr);
        ensureBodyParams.put("aType", publishObj.getaType());
        ensureBodyParams.put("chlid", publishObj.getChannelId());
        ensureBodyParams.put("comment_id", publishObj.getCommentId());
        // rid is always written, even when null. replySource is added only for a non-empty
        // replyId, and comment must then be non-null.
        ensureBodyParams.put("rid", replyId);
        if (!StringUtil.isEmpty(replyId)) {
            ensureBodyParams.put("replySource", comment.getSource());
        }
        ensureBodyParams.put("isReplyPage", isReplyPage ? "1" : "0");
        ensureBodyParams.put(GlobalParamsKey.SUID, commentPublishParams.getSuid());
        ensureBodyParams.put("article_id", item.getId());
        ensureBodyParams.put("content", content);
        ensureBodyParams.put("url", item.getUrl());
        ensureBodyParams.put("title", item.getTitle());
        ensureBodyParams.put("summary", item.getAbstract());
        ensureBodyParams.put("openWeibo",
                (!UserInfoManager.getUserInfo().isMainAvailable() || !UserInfoManager.getUserInfo().isQQOpenMBlog())
                        ? "no" : "yes");
        ensureBodyParams.put("coral_uin", commentPublishParams.getCoralUin());
        // topicid here comes only from the comment's topic info, never from the item's article
        // type.
        if (!(comment == null || comment.getTopicInfo() == null)) {
            ensureBodyParams.put("topicid", comment.getTopicInfo().getTpid());
        }
        ensureBodyParams.put("type", "0");
        ensureBodyParams.put("pid", "");
        ensureBodyParams.put("img", img);
        ensureBodyParams.put("vid", vid);
        ensureBodyParams.put("content_qqweibo", contentQqWeibo);
        if (cattr == null) {
            ensureBodyParams.put("cattr", "");
        } else {
            ensureBodyParams.put("cattr", cattr);
        }
        if (locationItem.isAvailable()) {
            ensureBodyParams.put("locationname", locationItem.getLocationname());
            ensureBodyParams.put("locationaddress", locationItem.getAddress());
            ensureBodyParams.put("lat", String.valueOf(locationItem.getLatitude()));
            ensureBodyParams.put("lng", String.valueOf(locationItem.getLongitude()));
        }
        if (specialId != null && specialId.trim().length() > 0) {
            ensureBodyParams.put("specialID", specialId);
        }
        if (graphicLiveId != null && graphicLiveId.trim().length() > 0) {
            ensureBodyParams.put("graphicLiveID", graphicLiveId);
            ensureBodyParams.put("graphicLiveChlid", graphicLiveChannelId);
        }
        // No tpid or tpname keys are set by this builder, unlike the other two publish builders.
        ensureBodyParams.put("expid", item.getExpid());
        createPublishRequest.setBodyParams(ensureBodyParams);
        return createPublishRequest;
    }

    /**
     * Builds a share request on the publish endpoint with a fixed channel literal and shareType
     * "qqweibo". type and pid come from the caller, and img and vid are always empty. The channel
     * literal is passed to createPublishRequest and written again as chlid.
     */
    public static CacheHttpRequest buildQqWeiboShareRequest(String type, String pid, String contentQqWeibo,
            String expId, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 8);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 8, type, pid, contentQqWeibo, expId, item);
        }
        HttpPostRequest createPublishRequest = createPublishRequest(item, "news_news_mb");
        Map<String, String> ensureBodyParams = ensureBodyParams(createPublishRequest);
        ensureBodyParams.put("shareType", "qqweibo");
        ensureBodyParams.put("openWeibo",
                (!UserInfoManager.getUserInfo().isMainAvailable() || !UserInfoManager.getUserInfo().isQQOpenMBlog())
                        ? "no" : "yes");
        ensureBodyParams.put("type", type);
        ensureBodyParams.put("pid", pid);
        ensureBodyParams.put("img", "");
        ensureBodyParams.put("vid", "");
        ensureBodyParams.put("content_qqweibo", contentQqWeibo);
        ensureBodyParams.put("chlid", "news_news_mb");
        ensureBodyParams.put("expid", expId);
        createPublishRequest.setBodyParams(ensureBodyParams);
        return createPublishRequest;
    }

    /**
     * Builds the publish request for a reply to a comment. It follows buildPublishCommentRequest
     * but takes item as an argument and adds the reply id, picture, radio and a GIF attribute.
     * shareType and commentPublishParams must be non-null.
     */
    public static CacheHttpRequest buildPublishReplyRequest(String shareType, String articleId, String url,
            String title, String summary, String replyId, String relatePostId, String content, String contentQqWeibo,
            String img, String vid, String graphicLiveId, String graphicLiveChannelId, String specialId, String cattr,
            LocationItem locationItem, String picture, String radio, String seqStr, String sinaAccessToken,
            Item item, Comment comment, String gifAttribute, CommentPublishParams commentPublishParams,
            String topicId, String topicName, boolean isReplyPage, HashMap<String, String> hashMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 5);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 5, shareType, articleId, url, title, summary,
                    replyId, relatePostId, content, contentQqWeibo, img, vid, graphicLiveId, graphicLiveChannelId,
                    specialId, cattr, locationItem, picture, radio, seqStr, sinaAccessToken, item, comment,
                    gifAttribute, commentPublishParams, topicId, topicName, Boolean.valueOf(isReplyPage), hashMap);
        }
        CommentPublishObj publishObj = commentPublishParams.getPublishObj();
        // item may be null here; createPublishRequest and the topic check below both accept null.
        HttpPostRequest createPublishRequest = createPublishRequest(item, publishObj.getChannelId());
        Map<String, String> ensureBodyParams = ensureBodyParams(createPublishRequest);
        if (shareType.length() > 0) {
            ensureBodyParams.put("shareType", shareType);
            // The access-token key is added only when shareType equals the literal compared here;
            // any other non-empty type sends shareType alone.
            if ("sina".equals(shareType)) {
                ensureBodyParams.put("sinaNews_accesstoken", sinaAccessToken);
            }
        }
        ensureBodyParams.putAll(hashMap);
        ensureBodyParams.put("seq_str", seqStr);
        ensureBodyParams.put("aType", publishObj.getaType());
        ensureBodyParams.put("chlid", publishObj.getChannelId());
        ensureBodyParams.put("comment_id", publishObj.getCommentId());
        // rid and replySource are added together only for a non-empty replyId, which then requires
        // a non-null comment.
        if (!StringUtil.isEmpty(replyId)) {
            ensureBodyParams.put("rid", replyId);
            ensureBodyParams.put("replySource", comment.getSource());
        }
        ensureBodyParams.put("isReplyPage", isReplyPage ? "1" : "0");
        ensureBodyParams.put("article_id", articleId);
        ensureBodyParams.put("content", content);
        ensureBodyParams.put("url", url);
        ensureBodyParams.put("title", title);
        ensureBodyParams.put("summary", summary);
        ensureBodyParams.put("openWeibo",
                (!UserInfoManager.getUserInfo().isMainAvailable() || !UserInfoManager.getUserInfo().isQQOpenMBlog())
                        ? "no" : "yes");
        ensureBodyParams.put("coral_uin", commentPublishParams.getCoralUin());
        ensureBodyParams.put(GlobalParamsKey.SUID, commentPublishParams.getSuid());
        ensureBodyParams.put("tpid", StringUtil.emptyIfNull(topicId));
        ensureBodyParams.put("tpname", StringUtil.emptyIfNull(topicName));
        if (!StringUtil.isEmpty(relatePostId)) {
            ensureBodyParams.put("relate_post_id", relatePostId);
        }
        // topicid prefers the item: a topic-publish item gives its tpid; otherwise the comment's
        // topic info is used if present; with neither, no topicid key is sent.
        if (item != null && "articletype_topic_publish".equals(item.getArticletype())) {
            ensureBodyParams.put("topicid", item.getTpid());
        } else if (!(comment == null || comment.getTopicInfo() == null)) {
            ensureBodyParams.put("topicid", comment.getTopicInfo().getTpid());
        }
        ensureBodyParams.put("type", "0");
        ensureBodyParams.put("pid", "");
        ensureBodyParams.put("img", img);
        ensureBodyParams.put("vid", vid);
        ensureBodyParams.put("content_qqweibo", contentQqWeibo);
        if (specialId != null && specialId.trim().length() > 0) {
            ensureBodyParams.put("specialID", specialId);
        }
        if (graphicLiveId != null && graphicLiveId.trim().length() > 0) {
            ensureBodyParams.put("graphicLiveID", graphicLiveId);
            ensureBodyParams.put("graphicLiveChlid", graphicLiveChannelId);
        }
        if (cattr == null) {
            ensureBodyParams.put("cattr", "");
        } else {
            ensureBodyParams.put("cattr", cattr);
        }
        if (locationItem != null && locationItem.isAvailable()) {
            ensureBodyParams.put("locationname", locationItem.getLocationname());
            ensureBodyParams.put("locationaddress", locationItem.getAddress());
            ensureBodyParams.put("lat", String.valueOf(locationItem.getLatitude()));
            ensureBodyParams.put("lng", String.valueOf(locationItem.getLongitude()));
        }
        // picture and radio are each skipped when null or empty.
        if (picture != null && picture.length() > 0) {
            ensureBodyParams.put("picture", picture);
        }
        if (radio != null && radio.length() > 0) {
            ensureBodyParams.put("radio", radio);
        }
        // This runs last, so a non-empty gifAttribute replaces any shareType set above. For
        // example, shareType "x" with gifAttribute "a" sends shareType=gif and attribute=a.
        if (!StringUtil.isEmpty(gifAttribute)) {
            ensureBodyParams.put("shareType", "gif");
            ensureBodyParams.put("attribute", gifAttribute);
        }
        // This builder sets no expid key itself; one appears only if the report params or hashMap
        // carry it.
        createPublishRequest.setBodyParams(ensureBodyParams);
        return createPublishRequest;
    }

    /**
     * Adds the debug bucket id under commentBucketId; a null wrapper is ignored.
     */
    public static void addBucketIdToProperties(PropertiesSafeWrapper propertiesSafeWrapper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, propertiesSafeWrapper);
        } else if (propertiesSafeWrapper != null) {
            propertiesSafeWrapper.put("commentBucketId", DebugInfoUtils.getBucketId());
        }
    }

    /**
     * Adds the debug bucket id as the commentBucketId query param; a null request is ignored. The
     * list and reply fetchers below call this.
     */
    public static void addBucketIdToRequest(CacheHttpRequest request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, request);
        } else if (request != null) {
            request.addUrlParam("commentBucketId", DebugInfoUtils.getBucketId());
        }
    }

    /**
     * Builds a POST for an article's expression list, with id and chlid in the query and the
     * item's report params as the body. Any exception while building is logged, and the partly
     * configured request is returned. If the constructor itself threw, the result is null.
     */
    public static CacheHttpRequest articleExprList(String id, String channelId, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 21);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 21, id, channelId, item);
        }
        HttpPostRequest request = null;
        try {
            request = new HttpPostRequest();
            request.setImageRequest(true);
            request.setAllowLongBack(true);
            request.setTag(HttpTagDispatch.HttpTag.GET_ARTICLE_EXPRLIST);
            request.setUrl(ServerUrls.READ_URL + "getArticleExprList");
            request.addUrlParam("id", id);
            request.addUrlParam("chlid", channelId);
            request.setMethod("POST");
            request.setBodyParams(ListItemReportUtil.getReportParams(item));
        } catch (Exception e) {
            LogUtil.e("TencentNews", "getArticleExprList", e);
        }
        return request;
    }

    /**
     * A null word becomes empty. The word is percent-encoded before it is appended to the query
     * string.
     */
    public static CacheHttpRequest getCommentGif(String word) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 4);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 4, word);
        }
        String safeWord = word == null ? "" : word;
        HttpPostRequest request = new HttpPostRequest();
        request.setImageRequest(true);
        request.setAllowLongBack(false);
        request.setMethod("POST");
        // The search word goes into the URL query even though the method is POST; no body params
        // are set.
        request.setUrl(ServerUrls.READ_URL + "comment/getGif?word=" + Uri.encode(safeWord));
        request.setTag(HttpTagDispatch.HttpTag.GET_COMMENT_GIF);
        return request;
    }

    /**
     * Builds the first-level comment list request on top of
     * NewsListRequestFactory.createPostRequest. Fields read from item and comment fall back to ""
     * when those are null, but item.getContextInfo() must be non-null whenever item is. The page
     * number picks the tag. qaComment, and then item.isQuestion(), pick which of three query
     * variants is added at the end.
     */
    public static CacheHttpRequest getCommentList(int byAid, String traceId, String channelId, @NonNull Item item,
            Comment comment, Comment qaComment, int rank, int page, HashMap<String, String> hashMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 3);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 3, Integer.valueOf(byAid), traceId, channelId, item,
                    comment, qaComment, Integer.valueOf(rank), Integer.valueOf(page), hashMap);
        }
        CacheHttpRequest request = NewsListRequestFactory.createPostRequest(item, channelId, "", "");
        request.setImageRequest(true);
        request.setAllowLongBack(true);
        request.setTraceId(traceId);
        // Page 2 or higher is tagged as load-more; page 1, 0 or a negative page gets the
        // first-page tag.
        if (page > 1) {
            request.setTag(HttpTagDispatch.HttpTag.QQNEWS_COMMENT_GET_MORE);
        } else {
            request.setTag(HttpTagDispatch.HttpTag.QQNEWS_COMMENT);
        }
        request.setUrl(ServerUrls.READ_URL + "getQQNewsComment");
        String id = item != null ? item.getId() : "";
        String commentid = item != null ? item.getCommentid() : "";
        String url = item != null ? item.getUrl() : "";
        String commentFrom = item != null ? item.getCommentFrom() : "";
        String articletype = item != null ? item.getArticletype() : "";
        String pageArticleType = item != null ? item.getContextInfo().getPageArticleType() : "";
        String replyId = comment != null ? comment.getReplyId() : "";
        String pubTime = comment != null ? comment.getPubTime() : "";
        String tipsTime = comment != null ? comment.getTipsTime() : "";
        String coralScore = comment != null ? comment.getCoralScore() : "";
        // reply_id and pub_time from the comment are added only when non-empty.
        if (!StringUtil.isEmpty(replyId)) {
            request.addUrlParam("reply_id", replyId);
        }
        if (!StringUtil.isEmpty(pubTime)) {
            request.addUrlParam("pub_time", pubTime);
        }
        // byaid is sent only with a non-null article id, and a null id sends article_id "" with no
        // byaid. When item is null, id is "", which is not null, so byaid is still sent.
        if (id != null) {
            request.addUrlParam("article_id", id);
            request.addUrlParam("byaid", String.valueOf(byAid));
        } else {
            request.addUrlParam("article_id", "");
        }
        if (!TextUtils.isEmpty(articletype)) {
            request.addUrlParam("articleType", articletype);
        }
        if (!TextUtils.isEmpty(pageArticleType)) {
            request.addUrlParam("pageArticleType", pageArticleType);
        }
        // comment_id, c_from, chlid, url and coral_score are always added, even when empty.
        request.addUrlParam("comment_id", commentid);
        request.addUrlParam("c_from", commentFrom);
        request.addUrlParam("chlid", channelId);
        request.addUrlParam("url", url);
        // page is sent as decimal text; for example, 3 becomes "3".
        request.addUrlParam("page", page + "");
        request.addUrlParam("coral_score", coralScore);
        CommentLog.logInfo("【net】拉取原创评论列表：%s|%s|%s，分页标识：%s", id, commentid, replyId, coralScore);
        // Coordinates from the tracker's current location are added only when it reports
        // available; getLocation's result is used directly, so it must be non-null.
        LocationItem locationItem = TencentLocationTracker.getInstance().getLocation();
        if (locationItem.isAvailable()) {
            request.addUrlParam("lng", String.valueOf(locationItem.getLongitude()));
            request.addUrlParam("lat", String.valueOf(locationItem.getLatitude()));
        }
        // The bucket id is added before the variant-specific keys below.
        addBucketIdToRequest(request);
        // In the first variant, a non-null qaComment sends c_type qacomments and orig_id from its
        // reply id, and adds comment_id, article_id and chlid again. In the second, a null or
        // non-question item sends showType orig plus any non-empty caller hashMap as body params.
        // In the third, a question item sends c_type qa with tipstime and rank.
        if (qaComment != null) {
            request.addUrlParam("c_type", "qacomments");
            request.addUrlParam("comment_id", commentid);
            request.addUrlParam("article_id", id);
            request.addUrlParam("chlid", channelId);
            request.addUrlParam("orig_id", qaComment.getReplyId());
        } else if (item == null || !item.isQuestion()) {
            request.addUrlParam("showType", "orig");
            if (!CollectionUtils.isEmptyMap(hashMap)) {
                request.addBodyParams(hashMap);
            }
        } else {
            request.addUrlParam("c_type", "qa");
            request.addUrlParam("tipstime", tipsTime);
            request.addUrlParam("rank", String.valueOf(rank));
        }
        return request;
    }

    /**
     * Builds the GET for a second-level reply thread, with all four ids sent as "" when null. A
     * non-null comment only adds c_type qacomments; none of its fields are read.
     */
    public static CacheHttpRequest getSecondLevelReplyList(String articleId, String commentId, String origId,
            String replyId, Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 19);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 19, articleId, commentId, origId, replyId, comment);
        }
        CommentLog.logInfo("【net】拉取二级回复列表：%s|%s|%s，分页标识：%s", articleId, commentId, origId, replyId);
        CacheHttpRequest request = new CacheHttpRequest();
        request.setImageRequest(true);
        request.setAllowLongBack(false);
        request.setTag(HttpTagDispatch.HttpTag.QQNEWS_COMMENT_THIRD);
        request.setMethod("GET");
        request.setUrl(ServerUrls.READ_URL + "getQQNewsCommentThird");
        request.addUrlParam("article_id", StringUtil.emptyIfNull(articleId));
        request.addUrlParam("comment_id", StringUtil.emptyIfNull(commentId));
        request.addUrlParam("orig_id", StringUtil.emptyIfNull(origId));
        request.addUrlParam("reply_id", StringUtil.emptyIfNull(replyId));
        if (comment != null) {
            request.addUrlParam("c_type", "qacomments");
        }
        addBucketIdToRequest(request);
        return request;
    }

    /**
     * Conversation request: an empty or null replyId gets the first-page tag and any other value
     * gets the follow-up tag. All four ids are passed as given, with no null replacement.
     */
    public static CacheHttpRequest getConversationComments(String articleId, String targetId, String commentId,
            String replyId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 24);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 24, articleId, targetId, commentId, replyId);
        }
        CacheHttpRequest request = new CacheHttpRequest();
        request.setImageRequest(true);
        request.setAllowLongBack(true);
        if (TextUtils.isEmpty(replyId)) {
            request.setTag(HttpTagDispatch.HttpTag.QQNEWS_CONVERSATION_COMMENT);
        } else {
            request.setTag(HttpTagDispatch.HttpTag.QQNEWS_CONVERSATION_COMMENT_MORE);
        }
        request.setMethod("GET");
        request.setUrl(ServerUrls.READ_URL + "getQQNewsConversationComment");
        request.addUrlParam("article_id", articleId);
        request.addUrlParam("target_id", targetId);
        request.addUrlParam("comment_id", commentId);
        request.addUrlParam("reply_id", replyId);
        return request;
    }

    public static CacheHttpRequest getFirstLevelReplyList(String articleId, String commentId, String origId,
            String coralScore, String transParam) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 10);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 10, articleId, commentId, origId, coralScore,
                    transParam);
        }
        CommentLog.logInfo("【net】拉取一级回复列表：%s|%s|%s，分页标识：%s", articleId, commentId, origId, coralScore);
        CacheHttpRequest request = new CacheHttpRequest();
        request.setImageRequest(true);
        request.setAllowLongBack(false);
        // An empty coralScore gets the first-page tag, and a non-empty one gets the next-page tag
        // and is also sent as coral_score. transparam is added only when non-empty.
        if (TextUtils.isEmpty(coralScore)) {
            request.setTag(HttpTagDispatch.HttpTag.QQNEWS_ORIG_REPLY_COMMENT);
        } else {
            request.setTag(HttpTagDispatch.HttpTag.QQNEWS_ORIG_REPLY_COMMENT_MORE);
        }
        request.setMethod("GET");
        request.setUrl(ServerUrls.READ_URL + "getQQNewsOrigReplyComment");
        request.addUrlParam("article_id", StringUtil.emptyIfNull(articleId));
        request.addUrlParam("comment_id", StringUtil.emptyIfNull(commentId));
        request.addUrlParam("orig_id", StringUtil.emptyIfNull(origId));
        if (!StringUtil.isEmpty(transParam)) {
            request.addUrlParam("transparam", transParam);
        }
        request.addUrlParam("coral_score", StringUtil.emptyIfNull(coralScore));
        addBucketIdToRequest(request);
        return request;
    }

    /**
     * Liker-list GET: cid, reply_id, last and tipstype become "" when null, while onlyUser is
     * passed as given.
     */
    public static CacheHttpRequest getUpUsers(String cid, String replyId, String last, String tipsType,
            String onlyUser) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 11);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 11, cid, replyId, last, tipsType, onlyUser);
        }
        CacheHttpRequest request = new CacheHttpRequest();
        request.setImageRequest(true);
        request.setAllowLongBack(true);
        request.setTag(HttpTagDispatch.HttpTag.GET_UP_USER_LIST);
        request.setMethod("GET");
        request.setUrl(ServerUrls.READ_URL + "getUpUserList");
        request.addUrlParam("cid", cid == null ? "" : cid);
        request.addUrlParam("reply_id", replyId == null ? "" : replyId);
        request.addUrlParam("last", last == null ? "" : last);
        request.addUrlParam("tipstype", tipsType == null ? "" : tipsType);
        request.addUrlParam("onlyUser", onlyUser);
        return request;
    }

    /**
     * Delete GET to the write endpoint. Each of the seven arguments is sent under its query key,
     * with null becoming "", so all keys are always present.
     */
    public static CacheHttpRequest deleteComment(String replyId, String commentId, String articleId, String channelId,
            String cattr, String delFrom, String self) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 13);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 13, replyId, commentId, articleId, channelId, cattr,
                    delFrom, self);
        }
        CacheHttpRequest request = new CacheHttpRequest();
        request.setImageRequest(true);
        request.setAllowLongBack(true);
        request.setTag(HttpTagDispatch.HttpTag.DEL_ONE_COMMENT);
        request.setMethod("GET");
        request.setUrl(ServerUrls.WRITE_URL + "delComment");
        if (replyId != null) {
            request.addUrlParam("reply_id", replyId);
        } else {
            request.addUrlParam("reply_id", "");
        }
        if (commentId != null) {
            request.addUrlParam("commentid", commentId);
        } else {
            request.addUrlParam("commentid", "");
        }
        if (articleId != null) {
            request.addUrlParam("article_id", articleId);
        } else {
            request.addUrlParam("article_id", "");
        }
        if (channelId != null) {
            request.addUrlParam("chlid", channelId);
        } else {
            request.addUrlParam("chlid", "");
        }
        if (cattr != null) {
            request.addUrlParam("cattr", cattr);
        } else {
            request.addUrlParam("cattr", "");
        }
        if (delFrom != null) {
            request.addUrlParam("delfrom", delFrom);
        } else {
            request.addUrlParam("delfrom", "");
        }
        if (self != null) {
            request.addUrlParam("self", self);
        } else {
            request.addUrlParam("self", "");
        }
        return request;
    }

    /**
     * Returns a builder for a POST to comment/pick on the configured base URL, with four body
     * params. The response JSON is parsed by parsePickResult into a TNBaseModel, and
     * responseOnMain(true) is set on the builder.
     */
    public static TNRequestBuilder<TNBaseModel> pickComment(String commentId, String articleId, String targetId,
            String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 29);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 29, commentId, articleId, targetId, type);
        }
        return TNRequest.<TNBaseModel>post(NetworkConfig.getInstance().getBaseUrl() + "comment/pick")
                .addBodyParams("article_id", articleId).addBodyParams("comment_id", commentId)
                .addBodyParams("target_id", targetId).addBodyParams("type", type)
                .jsonParser(json -> parsePickResult(json)).responseOnMain(true);
    }

    /**
     * Parses the JSON with the shared Gson from GsonProvider2; parse errors propagate to the
     * caller.
     */
    public static TNBaseModel parsePickResult(String json) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 30);
        if (redirector != null) {
            return (TNBaseModel) redirector.redirect((short) 30, json);
        }
        return GsonProvider2.getGson().fromJson(json, TNBaseModel.class);
    }

    /**
     * Same shape as pickComment without the type param: a POST to comment/hide whose response is
     * parsed by parseHideResult.
     */
    public static TNRequestBuilder<TNBaseModel> hideComment(String commentId, String articleId, String targetId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 28);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 28, commentId, articleId, targetId);
        }
        return TNRequest.<TNBaseModel>post(NetworkConfig.getInstance().getBaseUrl() + "comment/hide")
                .addBodyParams("article_id", articleId).addBodyParams("comment_id", commentId)
                .addBodyParams("target_id", targetId).jsonParser(json -> parseHideResult(json))
                .responseOnMain(true);
    }

    /**
     * Parses the JSON into a TNBaseModel in the same way as parsePickResult.
     */
    public static TNBaseModel parseHideResult(String json) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 31);
        if (redirector != null) {
            return (TNBaseModel) redirector.redirect((short) 31, json);
        }
        return GsonProvider2.getGson().fromJson(json, TNBaseModel.class);
    }

    /**
     * Builds a recommend POST carrying the comment's reply id and coral uid, the item's id and
     * comment id, and the current user's coral uid. Both item and comment must be non-null.
     */
    public static TNRequestBuilder recommendComment(Item item, Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 27);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 27, item, comment);
        }
        TNRequestBuilder builder = TNRequest.post(NetworkConfig.getInstance().getBaseUrl()
                + "comment/recommend")
                .addBodyParams("rec_comment_id", comment.reply_id).addBodyParams("rec_coral_id", comment.coral_uid)
                .addBodyParams("rec_article_id", item.getId()).addBodyParams("rec_target_id", item.getCommentid())
                .addBodyParams("coral_id", UserInfoManager.getCoralUid());
        // rec_pub_time is sent only when pub_time parses to a positive number of seconds,
        // formatted by DateUtils2; a pub_time of "0" leaves the key out.
        long pubTime = StringUtil.parseLongOrZero(comment.pub_time);
        if (pubTime > 0L) {
            builder.addBodyParams("rec_pub_time", DateUtils2.formatDateTimeFromSeconds(pubTime));
        }
        builder.jsonParser(json -> parseRecommendResult(json));
        builder.responseOnMain(true);
        return builder;
    }

    /**
     * Parses the JSON into a TNBaseModel in the same way as the pick and hide parsers.
     */
    public static TNBaseModel parseRecommendResult(String json) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 32);
        if (redirector != null) {
            return (TNBaseModel) redirector.redirect((short) 32, json);
        }
        return GsonProvider2.getGson().fromJson(json, TNBaseModel.class);
    }

    /**
     * Returns whatever the ParamParser service parses for the channel. createPublishRequest calls
     * it only in debuggable builds, and service must be non-null.
     */
    public static Map debugParams(String channelId, ParamParser service) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18381, (short) 33);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 33, channelId, service);
        }
        return service.parseParams(channelId);
    }
}
