/*
 * Deletes one "@me" message on the server and reports the result. deleteAtMsg first checks the
 * network, then sends a request to "gw/msg/del_at_msg" with the id in the msg_id body parameter
 * and parses the reply into TNBaseModel. The response callbacks go through the static handle
 * helpers to the toast methods. A TextHolder carrying the id is published on RxBus only when the
 * parsed ret is 0. A single shared instance is reached through the nested holder.
 */
package com.tencent.news.msg.manager;

import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.msg.api.TextHolder;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.component.DimenIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.netstatus.NetStatusHelper;

/**
 * 删除@我的消息
 */

public class AtMsgDeleter {
    /**
     * The holder's INSTANCE is built once, when the JVM first initializes this nested class.
     * Because the holder is public, INSTANCE can also be read directly.
     */
    public static class InstanceHolder{
        public static final AtMsgDeleter INSTANCE = new AtMsgDeleter();
        public static AtMsgDeleter getInstance(){
            return INSTANCE;
        }
    }

    public static AtMsgDeleter getInstance(){
        return InstanceHolder.getInstance();
    }

    /**
     * 删除@我的消息
     * @param msgId 对应item的msgId值
     */
    public void deleteAtMsg(final String msgId){
        // When offline, it shows the network_unavailable string and returns before any request is
        // built, so no callback runs and no event is published.
        if(!NetStatusHelper.isConnected()){
            ToastHelper2.getInstance().showSafe(AppUtil.getGlobalApplication().getResources().getString(ResourceIdTable.network_unavailable));
            return;
        }

        // The parser, body parameter and callback are attached first. Only the final submit sends
        // the request.
        NewsListRequestFactory.createBackupRequest("gw/msg/del_at_msg")
                .jsonParser(new StringParser(){
                    @Override
                    public TNBaseModel parse(String jsonStr) throws Exception {
                        // Gson maps the whole body onto TNBaseModel, and only getRet is read
                        // afterwards.
                        return GsonProvider.getGsonInstance().fromJson(jsonStr, TNBaseModel.class);
                    }
                })
                .addBodyParams("msg_id", msgId)
                .response(new ResponseCallback<TNBaseModel>() {
                    @Override
                    public void onSuccess(TNRequest<TNBaseModel> tnRequest, CommandResult<TNBaseModel> commandResult) {
                        // Null data counts as a failure, which keeps getRet from being called on
                        // null.
                        if(commandResult.getData() == null) {
                            handleDeleteFailure(AtMsgDeleter.this);
                            return;
                        }
                        // For ret 0 the success tip is shown and then the event is published. For
                        // ret 1, or any other nonzero value, only the failure tip is shown.
                        if(commandResult.getData().getRet() == 0){
                            handleDeleteSuccess(AtMsgDeleter.this);
                            postDeleteEvent(AtMsgDeleter.this, msgId);
                        }else {
                            handleDeleteFailure(AtMsgDeleter.this);
                        }
                    }

                    @Override
                    public void onError(TNRequest<TNBaseModel> tnRequest, CommandResult<TNBaseModel> commandResult) {
                        handleDeleteFailure(AtMsgDeleter.this);
                    }

                    @Override
                    public void onCanceled(TNRequest<TNBaseModel> tnRequest, CommandResult<TNBaseModel> commandResult) {
                        handleDeleteFailure(AtMsgDeleter.this);
                    }
                })
                .submit();
    }

    /**
     * Resolves DIMEN_16 through getString5 and passes it to showIfEnabled.
     */
    public final void showSuccessTip() {
        ToastHelper2.getInstance().showIfEnabled(AppUtil.getString5(DimenIds.DIMEN_16));
    }

    public final void showFailureTip() {
        ToastHelper2.getInstance().showIfEnabled(AppUtil.getString5(DimenIds.DIMEN_15));
    }

    /**
     * Subscribers listening for TextHolder on the default RxBus receive the deleted id.
     */
    public final void postAtMsgEvent(String msgId){
        TextHolder textHolder = new TextHolder(msgId);
        RxBus.getDefault().publish(textHolder);
    }

    /**
     * These static helpers take the instance explicitly. The anonymous callback passes
     * AtMsgDeleter.this.
     */
    public static void handleDeleteFailure(AtMsgDeleter atMsgDeleter) {
        atMsgDeleter.showFailureTip();
    }

    public static void handleDeleteSuccess(AtMsgDeleter atMsgDeleter) {
        atMsgDeleter.showSuccessTip();
    }

    public static void postDeleteEvent(AtMsgDeleter atMsgDeleter, String msgId) {
        atMsgDeleter.postAtMsgEvent(msgId);
    }
}
