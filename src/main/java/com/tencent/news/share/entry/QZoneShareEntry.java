/*
 * Starts a QQ Zone share and handles its success. doShare records the share in history, stores the
 * ShareData in the static shareData field, builds the share object and routes to "/share/qzone"
 * with it as an extra. shareToQzone later reads that same static field to show the integral task
 * dialog with a success tip, notify ShareItemCallback, apply the local share count and post a
 * ("qq_zone", item id) StringPair on RxBus, so it relies on doShare having run first.
 */
package com.tencent.news.share.entry;

import android.content.Context;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareHistoryPrefs;
import com.tencent.news.share.ShareItemCallback;
import com.tencent.news.share.ShareStrings;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.creator.QZoneShareCreator;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareLocalCountUtilKt;
import com.tencent.news.share.utils.ShareUinUtils;
import com.tencent.news.share.utils.StringPair;
import com.tencent.news.ui.integral.IntegralTaskApi;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;

import rx.functions.Action0;

/**
 * QQ空间分享入口
 */

public class QZoneShareEntry {

    /**
     * Holds the data of the latest share; each doShare call overwrites it, and both
     * startShareActivity and shareToQzone read it.
     */
    public static ShareData shareData;

    public static void shareNews(Context context, ShareData shareData) {
        doShare(context, shareData, null);
    }

    public static void shareWithSummary(Context context, ShareData shareData, String summary) {
        doShare(context, shareData, summary);
    }

    public static void doShare(Context context, ShareData shareData, String summary) {
        if (context == null || shareData == null) {
            ToastHelper2.getInstance().showTip("分享失败");
            return;
        }

        ShareHistoryPrefs.recordShare("qq_zone");

        // Must be set before startShareActivity, which passes this field to
        // applyWhenPreAddEnabled.
        QZoneShareEntry.shareData = shareData;

        ShareContentObj obj = QZoneShareCreator.buildShareObj(shareData, summary);
        startShareActivity(context, obj);
    }

    public static void startShareActivity(Context context, ShareContentObj obj) {
        if (context != null) {
            ShareLocalCountUtilKt.applyWhenPreAddEnabled(shareData);
            QNRouter.build(context, "/share/qzone")
                    .withExtra("share_data_shareobj", obj)
                    .addFlags(268435456)
                    .navigate();
        }
    }

    public static void shareToQzone() {
        Item item = shareData == null ? null : shareData.newsItem;
        final String text = getDefaultShareText(item);
        // The same success text is passed as the dialog argument and shown as a tip by the Action0
        // callback.
        Services.call(IntegralTaskApi.class).showTaskDialog(item, new Action0() {
            @Override
            public void call() {
                ToastHelper2.getInstance().showTip(text);
            }
        }, ShareUinUtils.getCommentOrShareUin(shareData), text);
        if (item != null) {

            Services.call(ShareItemCallback.class).onItemReady(item);
        }

        // With no stored shareData the count update and bus event are skipped, though the dialog
        // is still requested with a null item.
        if(shareData != null) {

            ShareLocalCountUtilKt.applyWhenPreAddDisabled(shareData);

            RxBus.getInstance().post(new StringPair("qq_zone", shareData.getItemId()));
        }
    }

    /**
     * The item is not used; every item gets the same shareSuccessTip string.
     */
    public static String getDefaultShareText(Item item) {
        return ViewUtils.getString(ShareStrings.shareSuccessTip);
    }

}
