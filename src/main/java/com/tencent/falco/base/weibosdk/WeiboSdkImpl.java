/*
 * Sends a text-plus-image message to Weibo on behalf of the host app. onCreate must run first: it
 * stores the context and installs the SDK with the host's app key, and isWeiboInstalled depends on
 * that stored context. shareToWeibo builds the message text from the share content and gets a
 * cover bitmap, either from the bundled default resource or asynchronously through the host's
 * image loader. It then sends the message through a fresh share handler, which stays in a field so
 * onActivityResult can hand the Weibo app's reply back to it.
 */
package com.tencent.falco.base.weibosdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.falco.base.libapi.imageloader.ImageLoadListener;
import com.tencent.falco.base.libapi.weibosdk.WeiboShareContent;
import com.tencent.falco.base.libapi.weibosdk.WeiboShareResultHandler;
import com.tencent.falco.base.libapi.weibosdk.WeiboSdk;
import com.tencent.falco.utils.PrefsWrapper;

public class WeiboSdkImpl implements WeiboSdk {
    public static String redirectUrl = "https://app.example";
    /**
     * Comma-separated permission list passed into the AuthInfo at install time, together with the
     * redirect URL and the app key.
     */
    public static String scope = "email,direct_messages_read,direct_messages_write,friendships_groups_read,"
            + "friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
    public WeiboHost host;
    public Context context;

    public SsoHandler ssoHandler;
    public WbShareHandler shareHandler;

    /**
     * Receives the share outcome that onActivityResult extracts through the share handler.
     */
    public WbShareCallback shareCallback = new WbShareCallback() {

    };

    public WeiboSdkImpl(WeiboHost host) {
        this.host = host;
    }

    @Override
    public void onCreate(Context context) {
        this.context = context;
        PrefsWrapper.create(context, "sina_weibo_auth");
        WbSdk.install(context, new AuthInfo(context, host.getAppKey(), redirectUrl, scope));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either handler may be null, and results go only to the ones that exist, so one call can
        // route both a login reply and a share reply.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        if (shareHandler != null) {
            shareHandler.doResultIntent(data, shareCallback);
        }
    }

    @Override
    public void clearEventOutput() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean isWeiboInstalled() {
        return WbSdk.isWbInstall(context);
    }

    public final ImageObject buildImageObject(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    public final TextObject buildTextObject(WeiboShareContent content) {
        TextObject textObject = new TextObject();
        // Appends extra only when text does not already contain it. Example: text "Live now" with
        // extra " #room" becomes "Live now #room", while text "Live now #room" stays as it is. An
        // empty extra is always contained, so the text is left unchanged.
        if (content.text.contains(content.extra)) {
            textObject.text = content.text;
        } else {
            textObject.text = content.text + content.extra;
        }
        return textObject;
    }

    @Override
    public void shareToWeibo(Activity activity, WeiboShareContent content, WeiboShareResultHandler handler) {
        // A new handler per share replaces the previous one, so onActivityResult delivers results
        // to the most recent share.
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        final WeiboMultiMessage message = new WeiboMultiMessage();

        TextObject textObject = buildTextObject(content);
        message.textObject = textObject;

        // A null or empty imageUrl skips loading and shares at once with the default cover. The
        // drawable must be a BitmapDrawable for the cast to work.
        if (TextUtils.isEmpty(content.imageUrl)) {
            final Drawable drawable = activity.getDrawable(WeiboResIds.defaultCoverRes);
            ImageObject imageObject = buildImageObject(((BitmapDrawable) drawable).getBitmap());
            message.imageObject = imageObject;
            doShareMessage(message);
            return;
        }
        // On this path loading is asynchronous: the message is completed and sent from the
        // listener callbacks, so shareToWeibo returns before anything is shared.
        host.getImageLoader().loadImage(content.imageUrl, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String url, View view) {

            }

            @Override
            public void onLoadingFailed(String url, View view, String failedReason) {
                // A failed load falls back to the same default cover, so the share still goes out.
                final Drawable drawable = activity.getDrawable(WeiboResIds.defaultCoverRes);
                ImageObject imageObject = toImageObject(WeiboSdkImpl.this, ((BitmapDrawable) drawable).getBitmap());
                message.imageObject = imageObject;
                sendShare(WeiboSdkImpl.this, message);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Log.i("WeiboSdkImpl", "share: Cover load complete");
                // Writes the resolved URI back into the caller's content object before sending.
                content.imageUrl = imageUri;
                ImageObject imageObject = toImageObject(WeiboSdkImpl.this, loadedImage);
                message.imageObject = imageObject;
                sendShare(WeiboSdkImpl.this, message);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Relies on shareHandler having been created by shareToWeibo beforehand.
     */
    public final void doShareMessage(WeiboMultiMessage message) {
        shareHandler.shareMessage(message, true);
    }

    /**
     * Static bridge used from the anonymous listener; it only delegates to the instance method.
     */
    public static void sendShare(WeiboSdkImpl sdk, WeiboMultiMessage message) {
        sdk.doShareMessage(message);
    }

    /**
     * Static counterpart of buildImageObject, called from the listener callbacks.
     */
    public static ImageObject toImageObject(WeiboSdkImpl sdk, Bitmap bitmap) {
        return sdk.buildImageObject(bitmap);
    }
}
