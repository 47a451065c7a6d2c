/*
 * Collects the options for a like request through chained setters, each returning this, and then
 * sends or records it. sendPraise and send both build the request with
 * InterestReporter.reportInterest from the current fields, so set fields before calling them. Both
 * go through sendRequest, which may open a praise dialog before executing the request.
 * recordPraise only shows a toast and sends nothing.
 */
package com.tencent.news.boss;

import android.content.Context;

import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.praisedialog.PraiseDialogUtils;
import com.tencent.news.user.LikeToastHelper;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.MultipartUploadCommand;

import java.util.HashMap;
import java.util.Map;

public class PraiseRequestBuilder {

    public Item item;
    public String channelId;
    /**
     * With the default false, a dialog opens on send whenever a context has been set.
     */
    public boolean noDialog = false;
    public String praiseType = "click";
    public String action = "like";
    public Context context;
    public HashMap<String, String> extraParams = null;

    public PraiseRequestBuilder(Item item, String channelId) {
        this.item = item;
        this.channelId = channelId;
    }

    // 发送点赞请求
    public void sendPraise() {
        // Sends with no listener. This is the only path that adds "praise_type", after making sure
        // the request has a body map.
        final MultipartUploadCommand request = InterestReporter.reportInterest(action, item, channelId, noDialog,extraParams);
        final Map<String, String> params = request.getBodyParams() == null ? new HashMap<>() : request.getBodyParams();
        request.setBodyParams(params);
        params.put("praise_type", praiseType);
        sendRequest(request, null);
    }

    /**
     * Unlike sendPraise, this path omits "praise_type" and passes the caller's listener through.
     */
    public void send(HttpRecvListener httpRecvListener) {
        sendRequest(buildRequest(), httpRecvListener);
    }

    public MultipartUploadCommand buildRequest() {
        return InterestReporter.reportInterest(action, item, channelId, noDialog,extraParams);
    }

    //赞type，如点赞，二级页点赞等
    public PraiseRequestBuilder setPraiseType(String praiseType) {
        this.praiseType = praiseType;
        return this;
    }

    //弹赞窗上下文，传一个就行了
    public PraiseRequestBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    // 专题参数
    public PraiseRequestBuilder setExtraParams(HashMap<String, String> extraParams) {
        this.extraParams = extraParams;
        return this;
    }

    //为true时不弹赞窗
    public PraiseRequestBuilder setNoDialog(boolean noDialog) {
        this.noDialog = noDialog;
        return this;
    }

    //点赞，取消点赞
    public PraiseRequestBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public void sendRequest(CacheHttpRequest request, HttpRecvListener httpRecvListener) {
        // The dialog needs both noDialog false and a non-null context; it is shown before the
        // request executes.
        if (!noDialog && context != null) {
            PraiseDialogUtils.showPraiseDialog(context, false, "1");
        }
        NetworkCommandHelper.executeCommand(request, httpRecvListener);
    }

    /**
     * Shows the like toast from the current fields and sends nothing.
     */
    public PraiseRequestBuilder recordPraise(){
        LikeToastHelper.showLikeToast(item,action,noDialog,praiseType);
        return this;
    }
}
