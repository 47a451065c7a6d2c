/*
 * Routes WeChat shares to friends, moments or the read list through one routed screen, and handles
 * their results. Each share method records a history key, stores the ShareData in the static
 * sShareData and calls startShareActivity with a numeric shareWay (4, 8 or 16) and a channel
 * label. onShareResult runs the success path and, for anything other than a log file, broadcasts a
 * doodle-finish action, reports the result and clears sShareData. Success handling captures the
 * item, uin and item id at once, then 500 ms later shows the integral-task dialog and posts a
 * channel event. Every method defers to a registered redirector when one exists.
 */
package com.tencent.news.share.entry;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareItemCallback;
import com.tencent.news.share.ShareStrings;
import com.tencent.news.share.ShareHistoryPrefs;
import com.tencent.news.share.content.LogFileShareObj;
import com.tencent.news.share.content.MiniProgShareObj;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.creator.ShareContentCreator;
import com.tencent.news.share.creator.WXFriendShareCreator;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareLocalCountUtilKt;
import com.tencent.news.share.utils.StringPair;
import com.tencent.news.share.utils.ShareUinUtils;
import com.tencent.news.share.weixin.ShareRequestHelper;
import com.tencent.news.share.weixin.WeixinShareHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.integral.IntegralTaskApi;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;

import rx.functions.Action0;

public class WeixinShareEntry {
    /**
     * Shared by all three share targets. Each share method sets it before startShareActivity;
     * startShareActivity and onShareSuccess read it; onShareResult sets it to null except for
     * log-file shares.
     */
    public static ShareData sShareData;

    public static void notifyShareSuccess(boolean isMiniProgram, int shareWay, Item item, String pointType, String targetId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28901, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, Boolean.valueOf(isMiniProgram), Integer.valueOf(shareWay), item, pointType, targetId);
            return;
        }
        // Forwards its arguments unchanged. The delayed runnable in onShareSuccess reaches
        // handleShareSuccess through this method.
        handleShareSuccess(isMiniProgram, shareWay, item, pointType, targetId);
    }

    public static boolean canShareAsMiniProgram(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28901, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, item);
        }
        // All four conditions must hold: remote support, a non-null item, a non-empty mini-program
        // share url, and the preference in ShareHistoryPrefs. Any one failing gives false.
        if (RemoteConfigValues.isShareToMiniProgramSupported() && item != null && !StringUtil.isEmpty(item.getMiniProShareUrl()) && ShareHistoryPrefs.isMiniProShareEnabled()) {
            return true;
        }
        return false;
    }

    public static void startShareActivity(Context context, int shareWay, String channel, ShareContentObj shareObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28901, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{context, Integer.valueOf(shareWay), channel, shareObj});
            return;
        }
        // Uses sShareData, so every caller assigns it first. The matching success-side call is
        // applyWhenPreAddDisabled in onShareSuccess.
        ShareLocalCountUtilKt.applyWhenPreAddEnabled(sShareData);
        // The routed screen receives the shareWay under the weixin key, along with the content
        // object and the channel label. getShareChannel maps these same shareWay values back to
        // the history keys.
        QNRouter.build(context, "/share/wx").putInt("tencent_news_do_something_with_weixin", shareWay)
                .putSerializable("share_data_shareobj", shareObj)
                .putString("share_data_sharechannel", channel).navigate();
    }

    public static void showShareTip(String toast) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28901, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, toast);
        } else {
            // A null or empty toast falls back to the shared success tip. handleShareSuccess
            // passes an empty string unless the mini-program notice applies.
            ToastHelper2.getInstance().showDefault(StringUtil.isEmpty(toast) ? ViewUtils.getString(ShareStrings.shareSuccessTip) : toast);
        }
    }

    public static void onShareResult(boolean isSuccess, String channel, ShareContentObj shareObj, int shareWay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28901, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{Boolean.valueOf(isSuccess), channel, shareObj, Integer.valueOf(shareWay)});
            return;
        }
        // Both types are checked up front. The mini-program flag selects the success tip, and the
        // log-file flag ends the call after success handling.
        boolean isLogFile = shareObj instanceof LogFileShareObj;
        boolean isMiniProgram = shareObj instanceof MiniProgShareObj;
        if (isSuccess) {
            // Runs before sShareData is cleared below. onShareSuccess copies what it needs
            // synchronously, so the clear does not affect its delayed work.
            onShareSuccess(isMiniProgram, shareWay);
        }
        // A log-file share skips the broadcast, the report and the reset, so sShareData keeps its
        // value.
        if (isLogFile) {
            return;
        }
        LocalBroadcastManager.getInstance(AppUtil.getAppContext()).sendBroadcast(new Intent("finish_doodle_action"));
        ShareData shareData = sShareData;
        if (shareData != null) {
            // Reports "0" on success and "-1" on failure, and only when share data is present.
            ShareRequestHelper.reportShare(shareData, isSuccess ? "0" : "-1", shareWay);
        }
        // From here on, startShareActivity and onShareSuccess see null until a share method stores
        // new data.
        sShareData = null;
    }

    public static void onShareSuccess(final boolean isMiniProgram, final int shareWay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28901, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{Boolean.valueOf(isMiniProgram), Integer.valueOf(shareWay)});
            return;
        }
        // The item, uin and item id are read now rather than inside the runnable, because
        // onShareResult sets sShareData to null right after this method returns.
        ShareData shareData = sShareData;
        final Item item = shareData != null ? shareData.newsItem : null;
        final String uin = ShareUinUtils.getCommentOrShareUin(shareData);
        ShareData shareData2 = sShareData;
        final String itemId = shareData2 != null ? shareData2.getItemId() : "";
        // Without an item nothing else happens: no count update, no callback, no dialog and no
        // channel event.
        if (item == null) {
            return;
        }
        ShareLocalCountUtilKt.applyWhenPreAddDisabled(sShareData);
        // A null service is skipped rather than called.
        ShareItemCallback shareService = Services.get(ShareItemCallback.class);
        if (shareService != null) {
            shareService.onItemReady(item);
        }
        // The success handling runs shortly after returning from WeChat
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28900, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, Boolean.valueOf(isMiniProgram), Integer.valueOf(shareWay), item, uin, itemId);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28900, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                } else {
                    WeixinShareEntry.notifyShareSuccess(isMiniProgram, shareWay, item, uin, itemId);
                }
            }
        }, 500L);
    }

    public static void handleShareSuccess(boolean isMiniProgram, int shareWay, Item item, String uin, String itemId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28901, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, Boolean.valueOf(isMiniProgram), Integer.valueOf(shareWay), item, uin, itemId);
            return;
        }
        String tip = "";
        // The mini-program notice is shown only once. The first mini-program success marks it as
        // shown; later ones use an empty tip, which showShareTip turns into the default success
        // tip.
        if (isMiniProgram && !ShareHistoryPrefs.hasShownMiniProShareTips()) {
            ShareHistoryPrefs.markMiniProShareTipsShown();
            tip = "已分享为小程序\n你可以在设置中修改";
        }
        // getShareTip returns the string it is given, so shareTip equals tip unless a redirector
        // changes it.
        String shareTip = getShareTip(item, tip);
        final String tipString = shareTip;
        IntegralTaskApi integralService = Services.get(IntegralTaskApi.class);
        // Without the integral service the tip is never shown, although the event below is still
        // posted.
        if (integralService != null) {
            integralService.showTaskDialog(item, new Action0() {
                @Override
                public void call() {
                    showShareTip(tipString);
                }
            }, uin, shareTip);
        }
        // The event pairs the channel derived from shareWay with the captured itemId. That id
        // comes from the same ShareData as the non-null item.
        RxBus.getInstance().post(new StringPair(getShareChannel(shareWay), itemId));
    }

    public static void preloadMiniProgramImage(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28901, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, item);
        } else if (item == null || !canShareAsMiniProgram(item)) {
        } else {
            String imagePath = item.getMiniProShareImage();
            if (StringUtil.isEmpty(imagePath)) {
                return;
            }
            ImageBitmapUtils.preloadShareImage(imagePath, "", "preLoadImageForMiniProgramWX");
        }
    }

    public static void shareToFriend(Context context, ShareContentObj shareObj, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28901, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, context, shareObj, shareData);
        } else if (context != null) {
            // Only a null context is rejected here; shareData is stored as given.
            ShareHistoryPrefs.recordShare("wx_friends");
            sShareData = shareData;
            startShareActivity(context, 4, "WeiXin_Friend", shareObj);
        } else {
            ToastHelper2.getInstance().showDefault("分享失败");
        }
    }

    public static void shareToFriend(Context context, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28901, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context, shareData);
        } else {
            // Friend shares build their content with ShareContentCreator, while moments use
            // WXFriendShareCreator.
            shareToFriend(context, new ShareContentCreator().createShareContent(shareData), shareData);
        }
    }

    public static void shareToMoments(Context context, ShareContentObj shareObj, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28901, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, context, shareObj, shareData);
        } else if (context != null && shareData != null) {
            ShareHistoryPrefs.recordShare("wx_circle");
            sShareData = shareData;
            startShareActivity(context, 8, "WeiXin_Moments", shareObj);
        } else {
            ToastHelper2.getInstance().showDefault("分享失败");
        }
    }

    public static void shareToMoments(Context context, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28901, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, context, shareData);
        } else {
            shareToMoments(context, new WXFriendShareCreator().createShareContent(shareData), shareData);
        }
    }

    public static void shareToReadList(Context context, ShareContentObj shareObj, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28901, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, context, shareObj, shareData);
            return;
        }
        // No null checks are made here. sShareData is set before recordShare and before
        // startShareActivity, which reads it.
        sShareData = shareData;
        ShareHistoryPrefs.recordShare("wx_glance");
        startShareActivity(context, 16, "WeiXin_ReadList", shareObj);
    }

    public static String getShareTip(Item item, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28901, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, item, str);
        }
        return str;
    }

    public static String getShareChannel(int shareWay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28901, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, new Object[]{Integer.valueOf(shareWay)});
        } else if (16 == shareWay) {
            return "wx_glance";
        } else {
            return 8 == shareWay ? "wx_circle" : "wx_friends";
        }
    }
}
