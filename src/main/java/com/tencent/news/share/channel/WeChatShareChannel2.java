/*
 * Sends news content to a WeChat chat through the WeChat open SDK. share() picks a builder by the
 * content object's runtime type, and each builder wraps its data in the matching WX media object.
 * sendMediaMessage() then fills in the title, description and thumbnail, signs the message and
 * tags it with a transaction id. sendRequest() fixes the scene to a one-to-one session and hands
 * the request to wxApi. Callers use isAvailable() as the gate, because it checks that WeChat is
 * installed and reachable before the API level is compared.
 */
package com.tencent.news.share.channel;

import android.os.Build;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.news.share.content.ImageShareObj;
import com.tencent.news.share.content.LogFileShareObj;
import com.tencent.news.share.content.MiniProgShareObj;
import com.tencent.news.share.content.PageShareObj;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.content.TextShareObj;
import com.tencent.news.share.content.VideoPageShareObj;
import com.tencent.news.share.utils.ShareImageUtils;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.tip.ToastHelper2;

import java.io.File;

public class WeChatShareChannel2 extends ShareChannel2 {
    /**
     * Fetched once in the constructor from WxApiHolder and shared by every check and send in this
     * class.
     */
    public IWXAPI wxApi;

    public WeChatShareChannel2() {
        wxApi = WxApiHolder.getApi();
    }

    @Override
    public boolean isAvailable() {
        // checkWeChatError already shows its own toast, so this branch only returns false.
        if (checkWeChatError()) {
            return false;
        }

        // A client below this support level is turned away with a warning log and a toast; the
        // boundary value itself passes.
        if (wxApi.getWXAppSupportAPI() < 0x21010001) {
            LogUtils.logWarn("ShareDialog", "微信分享失败，微信版本过低不支持分享到微信好友");
            ToastHelper2.getInstance().showDefault("微信版本过低\n不支持分享到微信好友");
            return false;
        }

        return true;
    }

    @Override
    public boolean share(ShareContentObj contentObj) {
        // Null content fails here without reaching super.share.
        if (contentObj == null) {
            return false;
        }

        // The first instanceof that matches wins, so related content types depend on this order;
        // any other type falls through to super.share.
        if (contentObj instanceof ImageShareObj) {
            return shareImage((ImageShareObj) contentObj);
        } else if (contentObj instanceof MiniProgShareObj) {
            return shareMiniProgram((MiniProgShareObj) contentObj);
        } else if (contentObj instanceof VideoPageShareObj) {
            return shareVideoPage((VideoPageShareObj) contentObj);
        } else if (contentObj instanceof PageShareObj) {
            return sharePage((PageShareObj) contentObj);
        } else if (contentObj instanceof TextShareObj) {
            return shareText((TextShareObj) contentObj);
        } else if (contentObj instanceof LogFileShareObj) {
            return shareLogFile((LogFileShareObj) contentObj);
        }

        return super.share(contentObj);
    }

    /**
     * The type prefix is followed by the current millis, so type "log" at millis 123 gives
     * "log123" and a null type gives "123"; two calls with the same type in the same millisecond
     * get equal ids.
     */
    public final String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Returns true when sharing must not go ahead. The install check runs first, so
     * getWXAppSupportAPI is only queried on an installed client, and a result of 0 there is
     * reported as a launch or permission failure.
     */
    public boolean checkWeChatError() {
        if (!WxApiHolder.isWxInstalled()) {
            LogUtils.logWarn("ShareDialog", "微信分享失败，对不起，您尚未安装微信客户端");
            ToastHelper2.getInstance().showDefault("对不起，您尚未安装微信客户端");
            return true;
        } else if (wxApi.getWXAppSupportAPI() == 0) {
            LogUtils.logWarn("ShareDialog", "微信分享失败，微信启动失败请检查您的微信权限或者手动启动微信以后再试");
            ToastHelper2.getInstance().showDefault("微信启动失败\n请检查您的微信权限或者手动启动微信以后再试");
            return true;
        }
        return false;
    }

    // 远程开关打开、微信版本足够新且系统高于 Android 10 时，本地文件改用转换后的路径分享
    public boolean supportsFileShare() {
        return RemoteValueConfig.isFileProviderShareEnabled() && wxApi.getWXAppSupportAPI() >= 0x27000D00 && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
    }

    /**
     * A null title, description or bytes leaves that message field at its default. Signing runs
     * after those fields are set and before the message is attached to the request.
     */
    public boolean sendMediaMessage(String title, String desp, String type, byte[] bytes, WXMediaMessage.IMediaObject mediaObject) {
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        WXMediaMessage message = new WXMediaMessage(mediaObject);
        if (title != null) {
            message.title = title;
        }
        if (desp != null) {
            message.description = desp;
        }
        if (bytes != null) {
            message.thumbData = bytes;
        }
        WXShareSignerKt.fillMsgSign(message);
        request.transaction = buildTransaction(type);
        request.message = message;
        return sendRequest(request);
    }

    /**
     * Every request from this class goes to the session scene, replacing any scene the caller set;
     * the method reports true once sendReq has been called.
     */
    public boolean sendRequest(SendMessageToWX.Req request) {
        request.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(request);
        return true;
    }

    public boolean shareLogFile(LogFileShareObj logFileShareObj) {
        File file = logFileShareObj.file;
        WXFileObject fileObject = new WXFileObject();
        // Uses the converted share path when supportsFileShare() holds, otherwise the raw absolute
        // path.
        fileObject.setFilePath(supportsFileShare() ? toShareUri(logFileShareObj.file.getAbsolutePath()) : logFileShareObj.file.getAbsolutePath());
        // Only files over 10 * 1024 * 1024 = 10485760 bytes get a limit, set to their size plus
        // 1000; a 12000000-byte file gets 12001000. Smaller files keep the SDK default.
        if (file.length() > 10 * 1024 * 1024) {
            fileObject.setContentLengthLimit((int) file.length() + 1000);
        }
        return sendMediaMessage(logFileShareObj.title, logFileShareObj.description, "log", null, fileObject);
    }

    public boolean shareMiniProgram(MiniProgShareObj miniProgShareObj) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

        // The user name is a fixed constant, while the page URL, path and type all come from the
        // content object.
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.webpageUrl = miniProgShareObj.webPageUrl;
        miniProgramObj.path = miniProgShareObj.miniProgUrl;
        miniProgramObj.miniprogramType = miniProgShareObj.miniprogramType;
        // imageData is passed straight through as the thumbnail, with no size handling here.
        return sendMediaMessage(miniProgShareObj.title, miniProgShareObj.description, "miniprog", miniProgShareObj.imageData, miniProgramObj);
    }

    public boolean sharePage(PageShareObj pageObj) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = pageObj.webPageUrl;

        // The thumbnail comes from the icon URLs, with defaultIconResId passed alongside them.
        byte[] bytes = ShareImageUtils.getShareImageBytes(pageObj.iconUrls, pageObj.defaultIconResId);

        return sendMediaMessage(pageObj.title, pageObj.description, "webpage", bytes, webpage);
    }

    public boolean shareImage(ImageShareObj imageObj) {
        String imageUrl = imageObj.imageFilePath;

        WXImageObject imageObject = new WXImageObject();
        // Same path choice as shareLogFile; the image message carries no title, description or
        // thumbnail.
        imageObject.setImagePath(supportsFileShare() ? toShareUri(imageUrl) : imageUrl);
        return sendMediaMessage(null, null, "image", null, imageObject);
    }

    /**
     * 分享文本
     */
    public boolean shareText(TextShareObj textShareObj) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = textShareObj.description;

        // The text is placed both in the text object and in the message description.
        return sendMediaMessage(null, textObject.text, "text", null, textObject);
    }

    public boolean shareVideoPage(VideoPageShareObj videoPageShareObj) {
        WXVideoObject video = new WXVideoObject();
        // The page URL is sent as the video URL, and the thumbnail is built the same way as in
        // sharePage.
        video.videoUrl = videoPageShareObj.webPageUrl;

        byte[] bytes = ShareImageUtils.getShareImageBytes(videoPageShareObj.iconUrls, videoPageShareObj.defaultIconResId);

        return sendMediaMessage(videoPageShareObj.title, videoPageShareObj.description, "video", bytes, video);
    }

}
