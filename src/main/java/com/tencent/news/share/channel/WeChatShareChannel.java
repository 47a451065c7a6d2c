/*
 * Sends image, video-page, page and text content to the WeChat timeline scene. share() dispatches
 * by type to inherited helpers and checks VideoPageShareObj before PageShareObj. The overridden
 * sendRequest() forces the timeline scene on every request it receives before calling
 * wxApi.sendReq. isAvailable() adds a minimum support-level check after checkWeChatError().
 */
package com.tencent.news.share.channel;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.content.ImageShareObj;
import com.tencent.news.share.content.PageShareObj;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.content.TextShareObj;
import com.tencent.news.share.content.VideoPageShareObj;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.tip.ToastHelper2;

/**
 * 微信分享渠道
 *
 */


public class WeChatShareChannel extends WeChatShareChannel2 {
    public WeChatShareChannel() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28875, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean isAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28875, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        if (checkWeChatError()) {
            return false;
        }
        // Below this threshold the channel logs, shows a toast and reports itself unavailable.
        // WXReadListShareChannel uses its own, higher threshold.
        if (wxApi.getWXAppSupportAPI() < 553779201) {
            LogUtils.logWarn("ShareDialog", "微信分享失败，微信版本过低不支持分享到朋友圈");
            ToastHelper2.getInstance().showIfEnabled("微信版本过低\n不支持分享到朋友圈");
            return false;
        }
        return true;
    }

    @Override
    public boolean share(final ShareContentObj contentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28875, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, contentObj);
        }
        if (contentObj == null) {
            return false; // 分享内容对象为空
        }

        if (contentObj instanceof ImageShareObj) {
            return shareImage((ImageShareObj) contentObj);
        } else if (contentObj instanceof VideoPageShareObj) {
            return shareVideoPage((VideoPageShareObj) contentObj);
        } else if (contentObj instanceof PageShareObj) {
            return sharePage((PageShareObj) contentObj);
        } else if (contentObj instanceof TextShareObj) {
            return shareText((TextShareObj) contentObj);
        }

        // Unhandled content types return false directly instead of going to the ShareChannel2
        // fallback.
        return false; // 不支持的会话类型
    }

    @Override
    public boolean sendRequest(SendMessageToWX.Req request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28875, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, request);
        }
        // Overwrites any scene the caller set on the request. The result of sendReq is discarded,
        // so the returned true does not reflect it.
        request.scene =  SendMessageToWX.Req.WXSceneTimeline; // 场景：朋友圈
        wxApi.sendReq(request);
        return true;
    }
}
