/*
 * Implements the WxSdk interface on top of the WeChat open SDK: it registers the app, builds share
 * requests for web pages, music, text, images and mini programs, and turns share and login
 * broadcasts into callbacks. onCreate must run first, because it stores the context, creates wxApi
 * and registers the two broadcast receivers that the other paths use. Each share entry point
 * stores the callback and share type in fields, and for web-page shares the content too. It then
 * picks or loads a thumbnail, builds a WXMediaMessage and hands a SendMessageToWX.Req to wxApi.
 * Results arrive later through ShareResultReceiver, which reads those same fields, so a newer
 * share replaces the target of any pending result. Bitmap helpers scale and JPEG-compress
 * thumbnails to size limits, falling back to packaged icons when no image is available.
 */
package com.tencent.falco.base.wxsdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.falco.base.libapi.wxsdk.WxAccessToken;
import com.tencent.falco.base.libapi.wxsdk.WxLoginCallback;
import com.tencent.falco.base.libapi.wxsdk.WxMiniProgramContent;
import com.tencent.falco.base.libapi.wxsdk.WxSdk;
import com.tencent.falco.base.libapi.wxsdk.WxShareCallback;
import com.tencent.falco.base.libapi.wxsdk.WxWebPageContent;
import com.tencent.falco.base.libapi.wxsdk.WxShareType;
import com.tencent.falco.base.wxsdk.request.BitmapLoadTask;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class WxSdkImpl implements WxSdk {

    /**
     * Set in onCreate and used for resources, display density and receiver registration, so every
     * method that touches it needs onCreate to have run.
     */
    public Context context;

    /**
     * Supplies the app id, both for the static WxConfig.appId set in the constructor and for
     * creating and registering wxApi.
     */
    public final WxAppIdProvider config;
    /**
     * Null until onCreate; isWxInstalled and each share path call it without a null check.
     */
    public IWXAPI wxApi;

    /**
     * Each receiver is created once by registerReceivers, and a non-null field tells it that
     * registration already happened.
     */
    public ShareResultReceiver shareReceiver;
    public LoginCodeReceiver loginReceiver;

    /**
     * Target of share results: written by each share call, cleared by clearEventOutput, and read
     * by ShareResultReceiver and sendImageMessage.
     */
    public WxShareCallback shareCallback;
    /**
     * Last requested share type; it chooses the message form and the scene, and it is passed back
     * with each result.
     */
    public WxShareType shareType;

    /**
     * Receives the login code from LoginCodeReceiver; when it is null, the code is only logged as
     * an error.
     */
    public WxLoginCallback wxCallback;
    /**
     * Content of the last shareWebPage call. buildShareMessage, sendShareMessage and
     * sendTextMessage dereference it directly, so they depend on shareWebPage having set it, while
     * getFallbackThumbnail checks it for null.
     */
    public WxWebPageContent shareParams;

    public WxSdkImpl(WxAppIdProvider wxAppIdProvider) {
        this.config = wxAppIdProvider;
        // The app id goes into the static WxConfig.appId right away, while wxApi itself is not
        // created until onCreate.
        WxConfig.appId = wxAppIdProvider.getAppId();
    }

    @Override
    public void clearEventOutput() {
        // Only the share callback is dropped; dispatchResult then ignores later results because it
        // checks the callback for null.
        shareCallback = null;
    }

    @Override
    public boolean isWxInstalled() {
        return wxApi.isWXAppInstalled();
    }

    @Override
    public void onCreate(Context baseContext) {
        this.context = baseContext;
        // The WeChat API object is built on the application context, while the given context is
        // kept for resources and receivers.
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), config.getAppId());
        wxApi.registerApp(config.getAppId());
        // Registering here lets share and login results be received even before the first share.
        registerReceivers();
    }

    @Override
    public void onDestroy() {
        // Any Throwable raised while unregistering is swallowed, so teardown never throws.
        try {
            if (shareReceiver != null) {
                BroadcastReceiverMonitor.unregisterReceiver(context, shareReceiver);
            }
            if (loginReceiver != null) {
                BroadcastReceiverMonitor.unregisterReceiver(context, loginReceiver);
            }
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void shareMiniProgram(Activity activity, final WxShareType shareType,
                                 final WxMiniProgramContent config, WxShareCallback widget) {
        // Callback and type are stored before the install check so the result can be routed; when
        // WeChat is missing, the callback gets -1 at once and nothing is sent.
        this.shareCallback = widget;
        this.shareType = shareType;
        if (!wxApi.isWXAppInstalled()) {
            if (null != widget) {
                widget.onShareResult(shareType, -1, "未安装微信");
            }
            return;
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = config.webPageUrl; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = config.miniprogramType;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = config.miniProgramId;     // 小程序原始id
        miniProgramObj.path = config.path;            //小程序页面路径；
        final WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObj);
        mediaMessage.title = config.title;                    // 小程序消息title
        mediaMessage.description = config.description;              // 小程序消息desc

        // Thumbnail choice: an empty or non-http image URL uses the packaged default icon, while
        // an http URL is downloaded and the message is sent only from the load callback.
        if (TextUtils.isEmpty(config.imageUrl)) {
            // 小程序消息thumbData
            mediaMessage.thumbData = compressBitmap(getDefaultThumbnail());
            sendMiniProgramMessage(mediaMessage);
        } else {
            if (config.imageUrl.startsWith("http") || config.imageUrl.startsWith("https")) {
                new BitmapLoadTask(config.imageUrl, new BitmapLoadTask.BitmapLoadCallback() {
                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        // The downloaded image is fitted inside a 245x200 dp box and then
                        // JPEG-compressed under 128 KB. At density 3.0 the box is 735x600 px,
                        // because 245*3+0.5 truncates to 735.
                        mediaMessage.thumbData = compressBitmapToSize(128 * 1024,
                                scaleBitmap(bitmap, dpToPx(245), dpToPx(200)));
                        sendMiniProgramMessage(mediaMessage);
                    }

                    @Override
                    public void onException(Exception e) {
                        // A failed download still sends the share, with the default thumbnail
                        // instead.
                        mediaMessage.thumbData = compressBitmap(getDefaultThumbnail());
                        sendMiniProgramMessage(mediaMessage);
                    }
                }).execute();
            } else {
                // 小程序消息thumbData
                mediaMessage.thumbData = compressBitmap(getDefaultThumbnail());
                sendMiniProgramMessage(mediaMessage);
            }
        }
    }

    /**
     * Builds the message for sendShareMessage from shareParams and shareType. The media object is
     * chosen in this order: mini program when shareType is MINI_PROGRAM, plain text when
     * webPageUrl is empty, music when musicDataUrl is set, otherwise a web page. A music URL
     * without a web page URL therefore still yields text.
     */
    public final WXMediaMessage buildShareMessage(Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = shareParams.title;
        msg.description = shareParams.text;
        if (shareType == WxShareType.MINI_PROGRAM) {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = shareParams.webPageUrl;
            miniProgram.userName = shareParams.userName;
            miniProgram.path = shareParams.path;
            miniProgram.miniprogramType = shareParams.miniprogramType;
            msg.mediaObject = miniProgram;
        } else if (TextUtils.isEmpty(shareParams.webPageUrl)) {
            WXTextObject wxTextObject1 = new WXTextObject(shareParams.text);
            msg.mediaObject = wxTextObject1;
        } else if (!TextUtils.isEmpty(shareParams.musicDataUrl)) {
            WXMusicObject music = new WXMusicObject();
            music.musicDataUrl = shareParams.musicDataUrl;
            music.musicUrl = shareParams.webPageUrl;
            msg.mediaObject = music;
        } else {
            WXWebpageObject wxWebpageObject = new WXWebpageObject(shareParams.webPageUrl);
            msg.mediaObject = wxWebpageObject;
        }

        // Mini programs get a JPEG thumbnail fitted to 400x400. Other types get a bitmap shrunk to
        // fit 150x150; the fallback icon is used when no bitmap was given, and the thumbnail stays
        // unset if even that cannot be decoded.
        if (shareType == WxShareType.MINI_PROGRAM) {
            //小程序缩略图
            msg.thumbData = toMiniProgramThumbData(bitmap);
        } else {
            if (bitmap != null) {//这里是用开发者自己传递进来的bitmap生成ThumbImg
                msg.setThumbImage(shrinkThumbnail(bitmap));
            } else {
                //做个保底处理.防止图片没配置，导致空指针闪退
                Bitmap fallback = getFallbackThumbnail();
                if (fallback != null) {
                    msg.setThumbImage(shrinkThumbnail(fallback));
                }
            }
        }
        return msg;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. If reading the display metrics
     * throws, density 1 is used, so dpToPx(245) returns 245.
     */
    public final int dpToPx(float dp) {
        float density = 1;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) (dp * density + 0.5f);
    }

    /**
     * Returns JPEG bytes no larger than maxSize. Quality starts at 100 and drops by 5 per pass, so
     * the passes use 100 down to 5. Once quality reaches 0 without fitting, the bitmap is scaled
     * to 90 percent (1000x800 becomes 900x720) and quality restarts at 100. An empty bitmap is
     * replaced by the default icon, an IOException yields the empty array, and because scaleBitmap
     * recycles its input, a shrink pass recycles the caller's bitmap.
     */
    public final byte[] compressBitmapToSize(long maxSize, Bitmap bitmap) {
        byte[] compressedData = new byte[0];
        if (isBitmapEmpty(bitmap)) {
            bitmap = getDefaultThumbnail();
        }
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            int quality = 100;
            // Starting at Integer.MAX_VALUE forces at least one compression pass.
            int compressedSize = Integer.MAX_VALUE;

            while (compressedSize > maxSize) {
                if (quality <= 0) {
                    // 质量降到底仍超限：缩小尺寸后从最高质量重新压缩
                    int newWidth = (int) (0.9 * bitmap.getWidth());
                    int newHeight = (int) (0.9 * bitmap.getHeight());
                    bitmap = scaleBitmap(bitmap, newWidth, newHeight);
                    quality = 100;
                    continue;
                }
                // The stream is reset before each attempt so the measured length and the final
                // bytes belong to the latest quality only.
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                compressedSize = baos.toByteArray().length;
                quality -= 5;
            }

            // After the loop the stream holds the last attempt, which is the first one that fit.
            compressedData = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return compressedData;
    }

    public final byte[] compressBitmap(Bitmap sourceBitmap) {
        // Fixed cap of 128 * 1024 = 131072 bytes, the same limit shareMiniProgram passes directly
        // for downloaded images.
        return compressBitmapToSize(128 * 1024, sourceBitmap);
    }

    public final Bitmap getDefaultThumbnail() {
        // Decodes the packaged default icon on every call.
        return BitmapFactory.decodeResource(context.getResources(), WxResIds.defaultIconRes);
    }

    public final Bitmap getFallbackThumbnail() {
        // 用默认图标兜底，分享参数中配置了缩略图资源时优先使用
        int iconRes = WxResIds.defaultIconRes;
        // thumbResId must be positive to override the icon; zero or a negative value keeps the
        // default.
        if (shareParams != null && shareParams.thumbResId > 0) {
            iconRes = shareParams.thumbResId;
        }
        return BitmapFactory.decodeResource(context.getResources(), iconRes);
    }

    /**
     * Stores callback, type and content for the result receiver and message builders. Image
     * sources are tried in this order: raw imageBytes in image mode, imageUrl, imageResId, then
     * text mode. With none of them, a message without a picture is sent. When WeChat is missing,
     * only the callback is told, with -1.
     */
    @Override
    public void shareWebPage(Activity activity, WxShareType shareType, WxWebPageContent shareParams, WxShareCallback widget) {
        shareCallback = widget;
        this.shareType = shareType;
        this.shareParams = shareParams;
        if (wxApi.isWXAppInstalled()) {
            // Image mode needs a decodable byte array; if decoding yields null, the share degrades
            // to a non-image message without a picture.
            if (shareParams.imageMode && shareParams.imageBytes != null) {
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeByteArray(shareParams.imageBytes, 0, shareParams.imageBytes.length);
                } catch (Exception e) {
                    sendShareMessage(null);
                    bitmap = null;
                }
                if (bitmap != null) {
                    sendImageMessage(bitmap);
                } else {
                    sendShareMessage(null);
                }
            } else if (!TextUtils.isEmpty(shareParams.imageUrl)) {
                // 加载开发者传递过来的图片路径
                String imagePath = shareParams.imageUrl;
                // Strings starting with http go through BitmapLoadTask, and anything else is
                // treated as a local file path.
                if (imagePath.startsWith("http") || imagePath.startsWith("https")) {
                    new BitmapLoadTask(imagePath, new BitmapLoadTask.BitmapLoadCallback() {
                        @Override
                        public void onLoaded(Bitmap bitmap) {
                            // imageMode is read from the captured parameter when the download
                            // completes.
                            if (shareParams.imageMode) {
                                sendImageMessage(bitmap);
                            } else {
                                sendShareMessage(bitmap);
                            }
                        }

                        @Override
                        public void onException(Exception e) {
                            sendShareMessage(null);
                        }
                    }).execute();
                } else {
                    if (shareParams.imageMode) {
                        // loadLocalBitmap substitutes the thumbnail icon for a missing file, so
                        // image mode can end up sharing that icon; a null from decoding makes
                        // sendImageMessage report -2.
                        sendImageMessage(loadLocalBitmap(imagePath));
                    } else {
                        sendShareMessage(loadLocalBitmap(imagePath));
                    }
                }
            } else if (shareParams.imageResId != 0) {
                BitmapDrawable drawable = null;
                try {
                    // The cast expects a bitmap drawable. A failed lookup or any other drawable
                    // type throws, the exception is ignored, and the share goes ahead with no
                    // bitmap.
                    drawable = (BitmapDrawable) context.getResources().getDrawable(shareParams.imageResId);
                } catch (Exception e) {
                    //忽略异常，不破坏逻辑
                }
                if (drawable != null) {
                    Bitmap bitmap = drawable.getBitmap();
                    sendShareMessage(bitmap);
                } else {
                    sendShareMessage(null);
                }
            } else if (shareParams.isText) {
                sendTextMessage();
            } else {
                sendShareMessage(null);
            }
        } else if (null != widget) {
            widget.onShareResult(shareType, -1, "未安装微信");
        }
    }

    /**
     * Returns the decoded file, or the fallback thumbnail when the file does not exist or decoding
     * runs out of memory. BitmapFactory returns null for an unreadable file, and that null is
     * passed through.
     */
    public final Bitmap loadLocalBitmap(String imagePath) {
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            try {
                return BitmapFactory.decodeFile(imagePath);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return getFallbackThumbnail();
    }

    /**
     * Scales to fit a 400x400 box keeping the aspect ratio, then encodes as JPEG at quality 85.
     * Small images are scaled up: 800x600 gives scale min(0.5, 0.667) = 0.5 and 400x300, while
     * 200x100 gives scale 2 and 400x200. Returns null when neither the input nor the fallback
     * bitmap exists, or when encoding throws.
     */
    public byte[] toMiniProgramThumbData(Bitmap originalBitmap) {
        if (originalBitmap == null) {
            originalBitmap = getFallbackThumbnail();
            // 兜底图也拿不到，直接放弃
            if (originalBitmap == null) {
                return null;
            }
        }

        // 目标输出尺寸 400×400
        int outWidth = 400;
        int outHeight = 400;

        // 计算缩放比例（等比缩放，永不超过目标尺寸）
        float scaleWidth = (float) outWidth / originalBitmap.getWidth();
        float scaleHeight = (float) outHeight / originalBitmap.getHeight();
        float scale = Math.min(scaleWidth, scaleHeight);

        // 重新计算输出尺寸（等比）
        outWidth = (int) (originalBitmap.getWidth() * scale);
        outHeight = (int) (originalBitmap.getHeight() * scale);

        // 创建缩放后的 Bitmap（等比缩放，不拉伸）
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                originalBitmap, outWidth, outHeight, true);

        // 写入 JPEG byte[]（自动释放资源）
        final int quality = 85;
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            byte[] result = byteArrayOutputStream.toByteArray();
            Log.i("WxSdkImpl", "getMiniProgramShareThumbData-> thumbData.length=" + result.length);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fits the bitmap inside targetWidth by targetHeight keeping the aspect ratio; 1000x500 into
     * 490x400 uses min(0.49, 0.8) = 0.49 and gives 490x245. The input is recycled after scaling,
     * so callers must not use it again. It is returned unchanged only when the size already
     * matches, and an empty input is replaced by the default icon.
     */
    public final Bitmap scaleBitmap(Bitmap originBitmap, int targetWidth, int targetHeight) {
        if (isBitmapEmpty(originBitmap)) {
            return getDefaultThumbnail();
        }
        int originWidth = originBitmap.getWidth();
        int originHeight = originBitmap.getHeight();
        // 新尺寸与原尺寸相同，无需处理
        if (originWidth == targetWidth && originHeight == targetHeight) {
            return originBitmap;
        }

        float scaleWidth = 1.0f * targetWidth / (1.0f * originWidth);
        float scaleHeight = 1.0f * targetHeight / (1.0f * originHeight);
        float finalScale = Math.min(scaleWidth, scaleHeight);
        Bitmap targetBitmap = Bitmap.createScaledBitmap(originBitmap, (int) (finalScale * originWidth),
                (int) (originHeight * finalScale), true);
        originBitmap.recycle();
        return targetBitmap;
    }

    /**
     * Fits the bitmap in 150x150 keeping the aspect ratio, without filtering; 600x300 uses
     * min(0.25, 0.5) = 0.25 and gives 150x75. Unlike scaleBitmap, it neither recycles the input
     * nor handles null.
     */
    public Bitmap shrinkThumbnail(Bitmap originalBitmap) {
        // 定义缩略图的最大宽高
        final int MAX_THUMB_WIDTH = 150;
        final int MAX_THUMB_HEIGHT = 150;

        // 计算缩放比例（保持宽高比）
        float scaleWidth = (float) MAX_THUMB_WIDTH / originalBitmap.getWidth();
        float scaleHeight = (float) MAX_THUMB_HEIGHT / originalBitmap.getHeight();
        float scale = Math.min(scaleWidth, scaleHeight);

        // 计算缩略图的实际宽高
        int thumbWidth = (int) (originalBitmap.getWidth() * scale);
        int thumbHeight = (int) (originalBitmap.getHeight() * scale);

        // 创建缩略图
        return Bitmap.createScaledBitmap(originalBitmap, thumbWidth, thumbHeight, false);
    }

    public final boolean isBitmapEmpty(Bitmap bitmap) {
        // A bitmap counts as empty when it is null or reports no allocated bytes.
        return bitmap == null || bitmap.getAllocationByteCount() <= 0;
    }

    /**
     * The null checks make repeated calls register nothing new, so send paths can call this after
     * each accepted request.
     */
    public final void registerReceivers() {
        if (shareReceiver == null) {
            shareReceiver = new ShareResultReceiver();
            IntentFilter shareIntentFilter = new IntentFilter();
            shareIntentFilter.addAction("com.tencent.huayang.share.action.WEIXIN_CALLBACK");
            BroadcastReceiverMonitor.registerReceiver(context, shareReceiver, shareIntentFilter);
        }

        if (loginReceiver == null) {
            loginReceiver = new LoginCodeReceiver();
            IntentFilter shareIntentFilter = new IntentFilter();
            shareIntentFilter.addAction("falco.login.wx.code");
            BroadcastReceiverMonitor.registerReceiver(context, loginReceiver, shareIntentFilter);
        }
    }

    /**
     * The transaction tag is music when musicDataUrl is set and untagged otherwise. FRIEND and
     * MINI_PROGRAM go to a chat session and PYQ to the timeline; any other type leaves scene
     * unassigned.
     */
    public final void sendShareMessage(Bitmap bitmap) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        if (!TextUtils.isEmpty(shareParams.musicDataUrl)) {
            req.transaction = buildTransaction("music");
        } else {
            req.transaction = buildTransaction("");
        }
        req.message = buildShareMessage(bitmap);
        if (shareType == WxShareType.FRIEND || shareType == WxShareType.MINI_PROGRAM) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (shareType == WxShareType.PYQ) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // Receivers are registered again only when the SDK accepted the request.
        if (wxApi.sendReq(req)) {
            registerReceivers();
        }
    }

    /**
     * Used only by shareMiniProgram with a fully built message; the scene is a chat session
     * whatever shareType was requested.
     */
    public final void sendMiniProgramMessage(WXMediaMessage mediaMessage) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("MiniProgram");
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;//目前只支持会话
        if (wxApi.sendReq(req)) {
            registerReceivers();
        }
    }

    /**
     * Sends shareParams.text as a text object with shareParams.description; every type other than
     * PYQ, including MINI_PROGRAM, goes to a chat session.
     */
    public final void sendTextMessage() {
        WXTextObject textObj = new WXTextObject();
        textObj.text = shareParams.text;

        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = textObj;
        mediaMessage.description = shareParams.description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = mediaMessage;
        if (shareType == WxShareType.PYQ) {
            // 朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {// 好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        if (wxApi.sendReq(req)) {
            registerReceivers();
        }
    }

    /**
     * 分享图片到微信
     *
     * @param bitmap 要分享的图片
     */
    public void sendImageMessage(Bitmap bitmap) {
        //前置校验（避免无效操作）
        if (bitmap == null) {
            if (shareCallback != null) {
                shareCallback.onShareResult(shareType, -2, "fail");
            }
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            // 未安装微信的提示可根据业务替换
            if (shareCallback != null) {
                shareCallback.onShareResult(shareType, -1, "未安装微信");
            }
            return;
        }
        // Below this reported API level, the image share is refused with -2 before any message is
        // built.
        if (wxApi.getWXAppSupportAPI() < 0x21020001) {// 检查微信版本支持
            if (shareCallback != null) {
                shareCallback.onShareResult(shareType, -2, "fail");
            }
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();
        WXImageObject imgObj = new WXImageObject(bitmap);
        msg.mediaObject = imgObj;

        //压缩缩略图
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        // 宽高逐步减半，直到像素数不超过上限
        final long MAX_PIXELS = 62500;
        int maxWidth = originalWidth;
        int maxHeight = originalHeight;
        while (maxWidth * maxHeight > MAX_PIXELS) {
            maxWidth = maxWidth / 2;
            maxHeight = maxHeight / 2;
        }
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
        // A failed thumbnail encode leaves thumbData unset, but the image itself is still sent.
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            thumbBmp.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            msg.thumbData = baos.toByteArray();
        } catch (Exception e) {
            // 缩略图生成失败仍可发送图片
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("image");
        req.message = msg;

        // Only FRIEND and PYQ set a scene here.
        if (shareType == WxShareType.FRIEND) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (shareType == WxShareType.PYQ) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        wxApi.sendReq(req);
    }


    public static String buildTransaction(final String type) {
        // Tags are made distinct by the current time in milliseconds: buildTransaction("music")
        // gives ilivesdk_music_ followed by the millis, and an empty type gives ilivesdk_ followed
        // by the millis.
        return TextUtils.isEmpty(type) ? "ilivesdk_" + String.valueOf(System.currentTimeMillis())
                : "ilivesdk_" + type + "_" + System.currentTimeMillis();
    }

    /**
     * Turns share result broadcasts into calls on the current shareCallback, using the shareType
     * field as it stands when the broadcast arrives.
     */
    public class ShareResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.tencent.huayang.share.action.WEIXIN_CALLBACK".equals(intent.getAction())) {
                // Broadcasts without the weixin_result extra are ignored; when the extra is
                // present its int is passed on with empty extra data, and -2 is used if it holds
                // no int.
                if (intent.hasExtra("weixin_result")) {
                    int code = intent.getIntExtra("weixin_result", -2);
                    dispatchResult(shareType, shareCallback, code, "");
                }
            } else if ("com.tencent.mobileqq.action.ACTION_WECHAT_RESPONSE".equals(intent.getAction())) {
                // This action carries a WeChat response; handleIntent parses it and onResp
                // forwards the SDK error code and error string.
                wxApi.handleIntent(intent, new IWXAPIEventHandler() {
                    @Override
                    public void onResp(BaseResp baseResp) {
                        dispatchResult(shareType, shareCallback, baseResp.errCode, baseResp.errStr);
                    }

                    @Override
                    public void onReq(BaseReq baseReq) {

                    }
                });
            }
        }

        /**
         * A null callback, for example after clearEventOutput, drops the result silently.
         */
        public final void dispatchResult(WxShareType shareType, WxShareCallback widget, int code, String extData) {
            if (null != widget) {
                widget.onShareResult(shareType, code, extData);
            }
        }
    }

    /**
     * Wraps the code string from a login broadcast in a WxAccessToken with only code set, and
     * hands it to wxCallback.
     */
    public class LoginCodeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("WxSdkImpl", "receive code");
            if ("falco.login.wx.code".equals(intent.getAction())) {
                // A broadcast without the code extra yields a token whose code is null.
                String code = intent.getStringExtra("code");
                WxAccessToken accessTokenModel = new WxAccessToken();
                accessTokenModel.code = code;
                if (wxCallback != null) {
                    wxCallback.onLogin(accessTokenModel);
                } else {
                    Log.e("WxSdkImpl", "WeixinCodeRecevier onReceive mWxCallBack is null ");
                }
            }
        }
    }
}
