/*
 * Turns share requests into Bundles and sends them to the base share plugin through one static
 * proxy, using the "share_workwx" method. share() records the ShareData, builds a content object
 * and passes it to shareToWorkWx. shareToWorkWx picks a bundle builder by the object's runtime
 * type. The proxy downloads and calls the plugin, and its success callback reports the stored
 * shareData. Content types with no builder fall back to the parent channel's share.
 */
package com.tencent.news.share.entry;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.news.share.channel.ShareChannel2;
import com.tencent.news.share.content.ImageShareObj;
import com.tencent.news.share.content.LogFileShareObj;
import com.tencent.news.share.content.PageShareObj;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.content.VideoPageShareObj;
import com.tencent.news.share.creator.PageShareCreator;
import com.tencent.news.share.entry.plugin.PluginShareCallback;
import com.tencent.news.share.entry.plugin.PluginShareProxy;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareLocalCountUtilKt;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.tip.ToastHelper2;

import java.io.File;

/**
 * 微信企业版分享操作类
 *
 */
public class WorkWxShareHandler extends ShareChannel2 {

    /**
     * Created once in the static block and shared by every handler instance; each proxy share call
     * replaces the callback it holds.
     */
    public static PluginShareProxy pluginProxy;

    /**
     * Set by share(Context, ShareData) and read only when the plugin reports success, which
     * happens after share() has returned.
     */
    public @Nullable ShareData shareData;

    static {
        pluginProxy = new PluginShareProxy();
    }

    public static boolean isWeWorkInstalled() {
        return DeviceInfo2.isPackageInstalled("com.tencent.wework");
    }

    /**
     * 分享到企业微信
     *
     * @param context 上下文
     * @param obj     分享对象
     * @return {@code true}: 已发起分享<br>{@code false}: 无法分享
     */
    public boolean shareToWorkWx(Context context, ShareContentObj obj) {
        if (obj == null) {
            return false;
        }

        // Built on each call. Success reports the handler's current shareData, and failure shows a
        // toast only if toasts are enabled.
        PluginShareCallback callback = new PluginShareCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                WorkWXShareResultController.notifyShareResult(shareData);
            }

            @Override
            public void onFailed() {
                ToastHelper2.getInstance().showIfEnabled("处理失败");
            }
        };
        if (obj instanceof ImageShareObj) {
            Bundle bundle = buildImageBundle((ImageShareObj) obj);
            if (bundle == null) {
                return false;
            }
            pluginProxy.share(context, bundle, "share_workwx", callback);
            // true means the download and plugin call were started, not that the share finished.
            return true;
        }
        // buildVideoBundle passes a VideoPageShareObj to buildPageBundle, so it is a PageShareObj.
        // This check must come first to be reached, although both branches produce the same url
        // bundle.
        if (obj instanceof VideoPageShareObj) {
            Bundle bundle = buildVideoBundle((VideoPageShareObj) obj);
            pluginProxy.share(context, bundle, "share_workwx", callback);
            return true;
        }
        if (obj instanceof PageShareObj) {
            Bundle bundle = buildPageBundle((PageShareObj) obj);
            pluginProxy.share(context, bundle, "share_workwx", callback);
            return true;
        }
        if (obj instanceof LogFileShareObj) {
            Bundle data = buildLogFileBundle((LogFileShareObj) obj);
            pluginProxy.share(context, data, "share_workwx", callback);
            return true;
        }
        // Content types not matched above go to the parent channel's generic share.
        return super.share(obj);
    }

    public boolean share(Context context, ShareData data) {
        shareData = data;
        ShareLocalCountUtilKt.applyWhenPreAddEnabled(data);
        return shareToWorkWx(context, PageShareCreator.createPageShareObj(data));
    }

    public boolean shouldUseContentUri() {
        // SDK_INT > Q means API 30 or later. Paths become share URIs only when both the remote
        // switch and the version allow it.
        return RemoteValueConfig.isFileProviderShareEnabled() && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
    }


    public final Bundle buildVideoBundle(VideoPageShareObj obj) {
        return buildPageBundle(obj);
    }

    /**
     * Only the first icon URL becomes the thumbnail; with a null or empty array the thumb key is
     * stored as null. URL, title and description are copied as they are, nulls included.
     */
    public final Bundle buildPageBundle(PageShareObj obj) {
        String url = obj.webPageUrl;
        String thumbUrl = null;
        if (obj.iconUrls != null && obj.iconUrls.length > 0) {
            thumbUrl = obj.iconUrls[0];
        }
        String title = obj.title;
        String desc = obj.description;

        String wxAppId = "YOUR_WEWORK_APP_ID";
        Bundle data = new Bundle();
        data.putString("shareType", "url");
        data.putString("key_share_url", url);
        data.putString("key_share_thumb_url", thumbUrl);
        data.putString("key_share_title", title);
        data.putString("key_share_des", desc);
        data.putString("appId", wxAppId);
        return data;
    }

    /**
     * Checks the file on disk first. A missing file shows a tip and yields null, which makes
     * shareToWorkWx return false.
     */
    public final Bundle buildImageBundle(ImageShareObj obj) {
        String mImageFilePath = obj.imageFilePath;
        File file = new File(mImageFilePath);
        if (!file.exists()) {
            ToastHelper2.getInstance().showTip("图片不存在");
            return null;
        }

        String wxAppId = "YOUR_WEWORK_APP_ID";
        Bundle data = new Bundle();
        data.putString("shareType", "image");
        data.putString("key_share_image_path", shouldUseContentUri() ? toShareUri(mImageFilePath)
                : mImageFilePath);
        data.putString("appId", wxAppId);
        return data;
    }

    /**
     * Unlike the image builder, this does not check that the file exists before putting its
     * absolute path, or a share URI for it, into the bundle.
     */
    public final Bundle buildLogFileBundle(LogFileShareObj obj) {
        File f = obj.file;
        String wxAppId = "YOUR_WEWORK_APP_ID";
        Bundle data = new Bundle();
        data.putString("shareType", "log");
        data.putString("key_share_file_path", shouldUseContentUri() ? toShareUri(f.getAbsolutePath())
                : f.getAbsolutePath());
        data.putString("key_share_des", obj.description);
        data.putString("appId", wxAppId);
        return data;
    }
}
