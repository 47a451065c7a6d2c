/*
 * Reports user likes and interest on items. submitLikeVideo stops with a toast when offline;
 * otherwise it records the gesture through reportClickWithArea and then sends a GET to the
 * clickLikeVideo endpoint with item id, channel, action and gesture type. reportInterest and
 * reportClickWithArea both build a PraiseRequestBuilder, record the praise and send it; the latter
 * adds the page area as an extra parameter.
 */
package com.tencent.news.boss;

import android.content.Context;

import com.tencent.news.constants.UrlConstants;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.integral.IntegralTaskApi;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.HashMap;

/**
 * 兴趣上报
 */
public class LikeReporter {

    public static String addAction;
    public static String delAction;
    public static String doubleClickAction;
    public static String clickAction;

    static {
        // These action strings are assigned in the static initialiser; delAction marks an unlike
        // and the click values become the praise type.
        addAction = "add";
        delAction = "del";
        doubleClickAction = "doubleclick";
        clickAction = "click";
    }

    public static void submitLikeVideo(final Context context, Item item, final String channel, final String commentId, boolean isDoubleClick, String pageArea) {
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showIfEnabled("无法连接到网络\n请稍后再试");
            return;
        }

        // A double tap reports "doubleclick", a single tap "click"; the same value goes to the
        // praise record and to praise_type.
        String gestureType = isDoubleClick ? doubleClickAction : clickAction;
        // commentId carries the like action: when it equals "del" the praise is built with no
        // dialog. The local report is sent before the network request.
        reportClickWithArea(context, item, channel, gestureType, delAction.equals(commentId), pageArea);
        new TNRequest.GetRequest<>(UrlConstants.readHostUrl + "clickLikeVideo")
                .responseOnMain(true)
                .addUrlParams("newsId", ItemStaticMethod.safeGetId(item))
                .addUrlParams("chlid", channel)
                .addUrlParams("action", commentId)
                .addUrlParams("praise_type", gestureType)
                .response(new ResponseCallback<Object>() {
                    @Override
                    public void onSuccess(TNRequest<Object> request, CommandResult<Object> result) {
                        // On success the integral task service is asked to show its message; the
                        // response arrives on the main thread.
                        com.tencent.news.qnrouter.service.Services.call(IntegralTaskApi.class).showMessage("");
                    }

                    @Override
                    public void onCanceled(TNRequest<Object> request, CommandResult<Object> result) {
                    }

                    @Override
                    public void onError(TNRequest<Object> request, CommandResult<Object> result) {
                    }
                }).submit();
    }

    public static void reportInterest(Context context, @ReportInterestType String type, Item item, String channelId, String action, boolean noDialog) {
        new PraiseRequestBuilder(item, channelId)
                .setContext(context)
                .setNoDialog(noDialog)
                .setPraiseType(action)
                .recordPraise()
                .sendPraise();
    }


    public static void reportClickWithArea(Context context, Item item, String channelId, String from, boolean dislike, String pageArea) {
        // pageArea is stored even when null, which a HashMap allows; dislike is passed as the
        // no-dialog flag.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageArea", pageArea);
        new PraiseRequestBuilder(item, channelId)
                .setNoDialog(dislike)
                .setContext(context)
                .setExtraParams(map)
                .setPraiseType(from)
                .recordPraise()
                .sendPraise();
    }
}
