/*
 * Builds and sends a report request after a share to a WeChat-type target. reportShare is the
 * entry point: it returns early when there is no item, works out the channel and first image, and
 * collects comment fields into an extra map. It then passes all of this to buildShareCommand,
 * which starts from buildShareRequest and fills more body fields through getParamsMap before the
 * request is executed. getParamsMap hands back the command's own body map, so every put on it
 * changes what the request sends. The int helpers turn a share type into a name, a code and a
 * channel type, all keyed on whether the type is 8. Every method first asks PatchRedirectCenter
 * for a redirector; when one is returned, the whole call is delegated to it and the method's own
 * body is skipped.
 */
package com.tencent.news.share.weixin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.debug.api.ParamParser;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.ShareType;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.MultipartUploadCommand;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ShareRequestHelper {
    public static CacheHttpRequest buildShareCommand(@ShareType final String shareType,
                                                     final Item item, final String strChannel,
                                                     final String img, final String vid, final boolean succeed,
                                                     final HashMap<String, String> extraMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28950, (short) 8);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 8, shareType, item, strChannel, img, vid, succeed, extraMap);
        }
        // The command already holds the POST URL, the item's report params and chlid; the fields
        // below go into that same body map.
        final MultipartUploadCommand publishCommand = buildShareRequest(item, strChannel);
        final Map<String, String> paramsMap = getParamsMap(publishCommand);
        // Extras go in first, so any key they share with the fixed fields below, such as chlid, is
        // overwritten by the fixed value. reportShare always passes a non-null map here.
        paramsMap.putAll(extraMap);
        paramsMap.put("onlyReport", "yes");
        paramsMap.put("shareType", shareType);
        // item is dereferenced here and below, so this method needs a non-null item; reportShare
        // only calls it after checking for one.
        paramsMap.put("aType", item.getIsRss().booleanValue() ? "dingyue" : "");
        paramsMap.put("chlid", strChannel);
        paramsMap.put("weixin_nick", WeixinSpHelper.getUserInfo().getNickname());
        paramsMap.put("weixin_openid", WeixinSpHelper.getOAuth().getOpenid());
        paramsMap.put("img", img);
        paramsMap.put("vid", vid);
        // Example: reportShare passes succeed as true only when resCode is "0", so the body then
        // carries succeed=yes; otherwise it carries succeed=no.
        paramsMap.put("succeed", succeed ? "yes" : "no");
        paramsMap.put("graphicLiveID", item.getGraphicLiveID());
        return publishCommand;
    }

    @ShareType
    public static String getShareTypeName(final int shareType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28950, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, (Object) shareType);
        }
        // getChannelIndex returns 1 for type 8 and 0 for every other type. So 8 gives "friends",
        // and any other value, such as 16, gives "wxfriends".
        switch (getChannelIndex(shareType)) {
            case 0:
                return "wxfriends";
            case 1:
                return "friends";
            default:
                return "getShareTypeError";
        }
    }

    public static MultipartUploadCommand buildShareRequest(@Nullable final Item item, final String strChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28950, (short) 7);
        if (redirector != null) {
            return (MultipartUploadCommand) redirector.redirect((short) 7, item, strChannel);
        }
        final MultipartUploadCommand uploadCommand = new MultipartUploadCommand();
        uploadCommand.setImageRequest(true);
        uploadCommand.setAllowLongBack(true);
        uploadCommand.setMethod("POST");
        uploadCommand.setBody(HttpTagDispatch.HttpTag.PUBLISH_QQNEWS_MULTI);
        uploadCommand.setUrl(UrlConstants.writeHostUrl + "shareQQNewsMulti");
        // In debug mode a registered ParamParser may turn the channel string into extra body
        // params; without that service this step is skipped.
        if (AppUtil.isDebugMode()) {
            Services.instance();
            final ParamParser paramParser = Services.get(ParamParser.class);
            if (paramParser != null) {
                uploadCommand.addBodyParams(paramParser.parseParams(strChannel));
            }
        }
        // getParamsMap creates the body map if the command has none yet, so the report params and
        // chlid always land in the command. A null channel is stored as an empty string.
        getParamsMap(uploadCommand).putAll(ListItemReportUtil.getReportParams(item));
        getParamsMap(uploadCommand).put("chlid", StringUtil.nullToEmpty(strChannel));
        return uploadCommand;
    }

    public static int getChannelType(final int shareType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28950, (short) 6);
        if (redirector != null) {
            return (int) redirector.redirect((short) 6, (Object) shareType);
        }
        // Type 8 maps to 8, and every other type, 4 included, maps to 16. reportShare passes the
        // result to ShareUtil when it picks the image.
        if (shareType == 4) {
            return 16;
        }
        if (shareType == 8) {
            return 8;
        }
        return 16;
    }

    public static int getChannelIndex(final int shareType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28950, (short) 3);
        if (redirector != null) {
            return (int) redirector.redirect((short) 3, (Object) shareType);
        }
        // Only type 8 yields index 1; the name and code helpers switch on this result.
        return (8 == shareType) ? 1 : 0;
    }

    @NonNull
    public static Map<String, String> getParamsMap(@NonNull final MultipartUploadCommand publishCommand) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28950, (short) 9);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 9, publishCommand);
        }
        // Returns the live map, not a copy. When the command has no map, a new HashMap is attached
        // before it is returned, so later puts by callers are sent with the request.
        Map<String, String> paramsMap = publishCommand.getBodyParams();
        if (paramsMap == null) {
            paramsMap = new HashMap<String, String>();
        }
        publishCommand.setBodyParams(paramsMap);
        return paramsMap;
    }

    public static void reportShare(final ShareData shareData, final String resCode, final int shareType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28950, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, shareData, resCode, shareType);
            return;
        }
        final Properties props = new PropertiesSafeWrapper();
        props.setProperty("type", getShareTypeCode(shareType));
        // String concatenation turns a null channelId, imageUrl, vid or resCode into the text null
        // instead of failing.
        props.setProperty("channelId", shareData.channelId + "");
        props.setProperty("newsId", (shareData.newsItem != null) ? shareData.newsItem.getId() : "");
        props.setProperty("commentId", (shareData.newsItem != null && null != shareData.newsItem.getCommentid())
                ? shareData.newsItem.getCommentid() : "");
        props.setProperty("imageURL", shareData.imageUrl + "");
        props.setProperty("vId", shareData.vid + "");
        props.setProperty("resCode", resCode + "");
        final Item item = shareData.newsItem;
        String strChannel = shareData.channelId;
        // Without a news item, no request is built or sent.
        if (item == null) {
            return;
        }
        // When the share data carries no channel, the item's own channel id is used instead.
        if (strChannel == null) {
            strChannel = item.getChlid();
        }
        final String img = ShareUtil.getFirstShareImageUrl(shareData, getChannelType(shareType));
        final HashMap<String, String> extMap = new HashMap<String, String>();
        extMap.put("photoFrom", shareData.photoFrom ? "1" : "0");
        // Comment-level fields are added only when a single comment is being shared.
        if (shareData.singleShareComment != null) {
            extMap.put("comment_id", shareData.singleShareComment.getCommentID());
            extMap.put("reqCtx", shareData.singleShareComment.getReqCtx());
            extMap.put("rid", shareData.singleShareComment.getReplyId());
        }
        // Example: shareType 8 with resCode "0" sends shareType=friends and succeed=yes, while any
        // other resCode sends succeed=no. The request is executed with null as its second
        // argument.
        final CacheHttpRequest command = buildShareCommand(getShareTypeName(shareType), item, strChannel, img, shareData.vid, "0"
                .equals(resCode), extMap);
        NetworkCommandHelper.executeCommand(command, null);
    }

    public static String getShareTypeCode(final int shareType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28950, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, (Object) shareType);
        }
        // Type 8 gives "7" and any other type gives "6".
        switch (getChannelIndex(shareType)) {
            case 0:
                return "6";
            case 1:
                return "7";
            default:
                return "9";
        }
    }
}
