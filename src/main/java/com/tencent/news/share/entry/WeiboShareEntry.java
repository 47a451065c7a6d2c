/*
 * Sends news shares to Weibo in two stages that the router links. share checks an optional doodle
 * image, records the share, keeps the ShareData in the static sShareData, builds a WeiboShareObj
 * and navigates to "/share/sina" with it under the "share_data_shareobj" extra. handleShareIntent
 * reads that same extra from an intent and hands its fields to the plugin proxy as a Bundle. A
 * reported success runs onShareSuccess, which reads sShareData back to show the integral-task
 * dialog, update counts and post a "sina" event. Every method hands the call to a registered
 * redirector when one exists and skips its own body.
 */
package com.tencent.news.share.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareHistoryPrefs;
import com.tencent.news.share.ShareItemCallback;
import com.tencent.news.share.ShareStrings;
import com.tencent.news.share.content.WeiboShareObj;
import com.tencent.news.share.creator.WeiboShareCreator;
import com.tencent.news.share.entry.plugin.PluginShareCallback;
import com.tencent.news.share.entry.plugin.PluginShareProxy;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareLocalCountUtilKt;
import com.tencent.news.share.utils.StringPair;
import com.tencent.news.share.utils.ShareUinUtils;
import com.tencent.news.ui.integral.IntegralTaskApi;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;

import java.io.File;

import rx.functions.Action0;

public class WeiboShareEntry {
    /**
     * Set only by share and read by onShareSuccess. Nothing here clears it, so it holds the latest
     * Weibo share until the next share replaces it.
     */
    public static ShareData sShareData;
    /**
     * Created in the static initializer when no redirector takes that slot, and used by
     * handleShareIntent to run the share.
     */
    public static PluginShareProxy sPluginShareProxy;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28904, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        } else {
            sPluginShareProxy = new PluginShareProxy();
        }
    }

    /**
     * Returns the shared success-tip string resource. The item argument only reaches a redirector,
     * so every item, including null, gets the same tip here.
     */
    public static String getShareTip(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28904, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, item);
        }
        return ViewUtils.getString(ShareStrings.shareSuccessTip);
    }

    /**
     * Checks whether the Weibo app's package is installed on the device. Nothing else in this
     * class calls it.
     */
    public static boolean isWeiboInstalled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28904, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7);
        } else {
            boolean exsit = DeviceInfo2.isPackageInstalled("com.sina.weibo");
            return exsit;
        }
    }

    public static void onShareSuccess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28904, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            // Reads sShareData once. A null value gives a null item: the dialog is still shown,
            // but the count update, the item callback and the event are skipped.
            ShareData shareData = sShareData;
            Item item = shareData == null ? null : shareData.newsItem;
            final String shareTip = getShareTip(item);

            // The toast is passed as an Action0 instead of being shown directly, so it appears
            // only if the integral-task service calls it. The uin is taken from sShareData.
            Services.call(IntegralTaskApi.class).showTaskDialog(item, new Action0() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28903, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, shareTip);
                    }
                }

                @Override
                public void call() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28903, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                        return;
                    }
                    ToastHelper2.getInstance().showDefault(shareTip);
                }
            }, ShareUinUtils.getUinFromShareData(sShareData), shareTip);
            if (item != null) {
                // Paired with applyWhenPreAddEnabled in share: this one runs after a success, that
                // one runs before the router navigates.
                ShareLocalCountUtilKt.applyWhenPreAddDisabled(sShareData);
                Services.call(ShareItemCallback.class).onItemReady(item);
            }
            // The event carries the item id, so it is posted only when share data is present.
            if (shareData != null) {
                RxBus.getInstance().post(new StringPair("sina", shareData.getItemId()));
            }
        }
    }

    public static void handleShareIntent(Intent intent, Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28904, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, intent, context);
            return;
        }
        // Reads the WeiboShareObj that share put under this extra. An intent without it ends the
        // call with no feedback.
        WeiboShareObj shareObj = (WeiboShareObj) intent.getSerializableExtra("share_data_shareobj");
        if (shareObj == null) {
            return;
        }
        // The plugin takes plain strings under its own keys rather than the serialized object, so
        // each field is copied over. Null fields are stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("key_share_text", shareObj.text);
        bundle.putString("key_share_title", shareObj.title);
        bundle.putString("key_share_url", shareObj.webPageUrl);
        bundle.putString("key_share_des", shareObj.description);
        bundle.putString("key_share_image_path", shareObj.imgPath);
        sPluginShareProxy.share(context, bundle, "share_sina", new PluginShareCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28902, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public void onSuccess(Bundle bundle2) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28902, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, bundle2);
                } else if (bundle2.getBoolean("key_share_sina_success")) {
                    WeiboShareEntry.onShareSuccess();
                }
            }

            @Override
            public void onFailed() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28902, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this);
                } else {
                    // Shows a fixed toast. onShareSuccess does not run, and sShareData stays as it
                    // was.
                    ToastHelper2.getInstance().showDefault("处理失败");
                }
            }
        });
    }

    public static void share(Context context, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28904, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context, shareData);
        } else {
            // Delegates with no doodle image, which skips the file check.
            share(context, shareData, null);
        }
    }

    public static void share(Context context, ShareData shareData, @Nullable String doodleImgPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28904, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, context, shareData, doodleImgPath);
        } else if (!TextUtils.isEmpty(doodleImgPath) && !new File(doodleImgPath).exists()) {
            ToastHelper2.getInstance().showTip("图片不存在");
            throw new RuntimeException("doodle图片不存在");
        } else if (context != null && shareData != null) {
            ShareHistoryPrefs.recordShare("sina");
            sShareData = shareData;
            WeiboShareObj weiboShareObj = new WeiboShareCreator(context, shareData, doodleImgPath).buildWeiboShareObj();
            ShareLocalCountUtilKt.applyWhenPreAddEnabled(shareData);
            // The WeiboShareObj travels as a serialized extra under the key that handleShareIntent
            // reads. The numeric flag is added to every navigation from here.
            QNRouter.build(context, "/share/sina").putSerializable("share_data_shareobj", weiboShareObj).addFlags(268435456).navigate();
        } else {
            // Reached when context or shareData is null: nothing is recorded or stored, and only a
            // toast is shown.
            ToastHelper2.getInstance().showDefault("分享失败");
        }
    }
}
