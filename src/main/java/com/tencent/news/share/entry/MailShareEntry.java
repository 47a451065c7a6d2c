/*
 * Shares a ShareData by mail: after checking that context and shareData are present, it builds a
 * mail share object from the data and the type and passes it to a new MailShareChannel bound to
 * the context.
 */
package com.tencent.news.share.entry;

import android.content.Context;

import com.tencent.news.share.channel.MailShareChannel;
import com.tencent.news.share.content.MailShareObj;
import com.tencent.news.share.creator.MailShareCreator;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.utils.tip.ToastHelper2;

public class MailShareEntry {


    /**
     * 邮箱分享
     * @param context
     * @param shareData
     * @param type
     */
    public static void shareByMail(Context context, ShareData shareData,
                                int type) {
        // Either missing input shows a failure tip and stops before anything is built.
        if (context == null || shareData == null) {
            ToastHelper2.getInstance().showTip("分享失败");
            return;
        }

        MailShareObj shareObj = MailShareCreator.createMailShareObj(shareData, type);
        MailShareChannel mailChannel = new MailShareChannel(context);
        mailChannel.share(shareObj);
    }
}
