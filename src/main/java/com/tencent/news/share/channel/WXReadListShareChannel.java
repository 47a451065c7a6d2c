/*
 * Shares videos and read-list pages through wxApi by sending a WXOpenBusinessView request whose
 * extInfo is a JSON string. share() chooses shareVideo() or shareWXReadList() by content type.
 * Each of these flattens its content object into arguments for a JSON builder, and sendToHaokan()
 * wraps the resulting string in a request with business type nativeShareToHaokan. Both builders
 * write a top-level type and appVersion plus a nested source object. A JSON failure yields an
 * empty string, which sendToHaokan() refuses to send.
 */
package com.tencent.news.share.channel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.content.VideoShareObj;
import com.tencent.news.share.content.WXReadListPageShareObj;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.tip.ToastHelper2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信看一看分享渠道
 *
 */


public class WXReadListShareChannel extends WeChatShareChannel2 {

    public WXReadListShareChannel() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28877, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean isAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28877, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // The version check below runs only when checkWeChatError(), inherited from
        // WeChatShareChannel2, reports no error.
        if (checkWeChatError()) {
            return false;
        }
        // Each channel compares against its own minimum; this one uses 620889344 and
        // WeChatShareChannel uses 553779201. A lower reported support level logs, shows a toast
        // and returns false.
        if (wxApi.getWXAppSupportAPI() < 620889344) {
            LogUtils.logWarn("ShareDialog", "微信看一看分享失败，微信版本过低不支持分享到看一看");
            ToastHelper2.getInstance().showIfEnabled("微信版本过低\n不支持分享到看一看");
            return false;
        }
        return true;
    }

    @Override
    public boolean share(final ShareContentObj contentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28877, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, contentObj);
        }
        if (contentObj == null) {
            return false;
        }

        if (contentObj instanceof VideoShareObj) {
            return shareVideo((VideoShareObj) contentObj);
        } else if (contentObj instanceof WXReadListPageShareObj) {
            return shareWXReadList((WXReadListPageShareObj) contentObj);
        }

        // Any other content type returns false here without going to the ShareChannel2 fallback.
        return false; // 不支持的会话类型
    }

    /**
     * 看一看视频分享
     *
     * @param contentObj 分享内容
     * @return 是否成功
     */
    public final boolean shareVideo(VideoShareObj contentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28877, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, contentObj);
        }
        // buildVideoExtInfo takes positional arguments with several Strings and ints in a row
        // (width before height, video URL before thumbnail URL), so a swapped pair still compiles
        // and silently moves values into the wrong JSON keys.
        String extInfo = buildVideoExtInfo(contentObj.title, contentObj.description, contentObj.vid, contentObj.duration,
                contentObj.width, contentObj.height, contentObj.url, contentObj.thumbUrl,
                contentObj.mediaName, contentObj.mediaIconUrl);
        return sendToHaokan(extInfo);
    }

    /**
     * 看一看图文分享
     *
     * @param contentObj 分享内容
     * @return 是否成功
     */
    public final boolean shareWXReadList(WXReadListPageShareObj contentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28877, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, contentObj);
        }
        // Only the first icon URL is used as the thumbnail, so iconUrls needs at least one element
        // on this path.
        String extInfo = buildWXReadListExtInfo(contentObj.itemId, contentObj.title, contentObj.description,
                contentObj.webPageUrl, contentObj.iconUrls[0], contentObj.publishTime,
                contentObj.mediaName, contentObj.mediaIconUrl);
        return sendToHaokan(extInfo);
    }

    @NonNull
    public final String buildVideoExtInfo(String title, String desc, String vid, int duration, int width, int height,
                                          String vurl, String purl, String mediaName, String mediaImg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28877, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this, title, desc, vid, Integer.valueOf(duration),
                    Integer.valueOf(width), Integer.valueOf(height), vurl, purl, mediaName, mediaImg);
        }
        // The appVersion key is filled from AppEnv.getStartupChannel(), not from a version lookup.
        String testConst = AppEnv.getStartupChannel();
        JSONObject extInfo = new JSONObject();
        try {
            // This builder writes type 1 and buildWXReadListExtInfo writes 2. Their source objects
            // also differ: this one adds videoLength, width and height, while the page form adds
            // publishTime.
            extInfo.put("type", 1);
            extInfo.put("appVersion", testConst);
            JSONObject source = new JSONObject();
            source.put("id", vid);
            source.put("title", title);
            source.put("thumbUrl", purl);
            source.put("description", desc);
            // duration, width and height are written as JSON numbers, not strings.
            source.put("videoLength", duration);  // 视频时长
            source.put("mediaName", mediaName);   // 媒体名
            source.put("mediaHeadUrl", mediaImg); // 媒体图像
            source.put("width", width);
            source.put("height", height);
            source.put("url", vurl);
            extInfo.put("source", source);
        } catch (JSONException e) {
            LogUtils.logError("WXReadListShareChannel", "GenerateExtInfo Exception.", e);
            // The empty string makes sendToHaokan() refuse to send instead of sending partial
            // JSON.
            return "";
        }
        return extInfo.toString();
    }

    @NonNull
    public final String buildWXReadListExtInfo(String itemId, String title, String desc, String webPageUrl, String imageUrl,
                                               long publishTime, String mediaName, String mediaIconUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28877, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this, itemId, title, desc, webPageUrl, imageUrl,
                    Long.valueOf(publishTime), mediaName, mediaIconUrl);
        }
        String testConst = AppEnv.getStartupChannel();
        JSONObject extInfo = new JSONObject();
        try {
            extInfo.put("type", 2);
            extInfo.put("appVersion", testConst);
            JSONObject source = new JSONObject();
            // 数据转换，生成 extInfo
            source.put("id", itemId);                      // 文章 itemId
            source.put("title", title);                    // 标题
            source.put("url", webPageUrl);                 // 文章地址
            source.put("thumbUrl", imageUrl);              // 首图
            // publishTime is written as a JSON number exactly as given, with no unit conversion
            // here.
            source.put("publishTime", publishTime);        // 发布时间
            source.put("description", desc);               // 描述
            source.put("mediaName", mediaName);            // 媒体名
            source.put("mediaHeadUrl", mediaIconUrl);      // 媒体图像
            extInfo.put("source", source);
        } catch (JSONException e) {
            LogUtils.logError("WXReadListShareChannel", "GenerateExtInfo Exception.", e);
            return "";
        }
        return extInfo.toString();
    }

    /**
     * 拉起微信客户端分享至看一看
     *
     * @param extInfo 要分享的内容数据格式 JSON
     * @return 是否成功
     */
    public final boolean sendToHaokan(String extInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28877, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, extInfo);
        }
        // Catches the empty string the builders return on JSON failure, as well as null.
        if (TextUtils.isEmpty(extInfo)) {
            return false;
        }

        WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
        req.businessType = "nativeShareToHaokan";
        req.extInfo      = extInfo;

        // Unlike WeChatShareChannel.sendRequest, this passes the result of sendReq back to the
        // caller.
        boolean isOK = wxApi.sendReq(req);
        return isOK;
    }
}
