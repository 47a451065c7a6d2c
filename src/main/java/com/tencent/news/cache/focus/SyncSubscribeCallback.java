/*
 * Submits a topic subscription sync request and forwards its outcome to a SyncSubListener, acting
 * itself as the network callback. requestSync stores the listener in a field before submitting. A
 * second call made before the first response arrives therefore replaces the listener, and both
 * responses reach the new one. A null listener is allowed and drops every result.
 */
package com.tencent.news.cache.focus;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.SubscribeApi;
import com.tencent.news.model.pojo.Response4SyncSub;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

public class SyncSubscribeCallback implements ResponseCallback<Response4SyncSub<TopicItem>> {

    /**
     * onSuccess2 receives the parsed reply. onError covers failed requests and also successful
     * ones that carried no data.
     */
    public interface SyncSubListener {
        void onSuccess2(Response4SyncSub<TopicItem> response4SyncSub);

        void onError();
    }

    public SyncSubListener listener;

    public SyncSubscribeCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14609, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 提交同步订阅请求，结果回调给监听
     *
     * @param l 监听
     */
    public void requestSync(String topicId, String siteId, SyncSubListener l) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14609, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, topicId, siteId, l);
            return;
        }

        // The listener must be stored before submit, because the response methods read it from
        // this field.
        this.listener = l;
        SubscribeApi.syncTopicSub(topicId, siteId, "").response(this).submit();
    }

    @Override
    public void onSuccess(TNRequest<Response4SyncSub<TopicItem>> tnRequest, CommandResult<Response4SyncSub<TopicItem>> commandResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14609, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, tnRequest, commandResult);
            return;
        }

        // A null result or empty data is reported to the listener through onError.
        if (commandResult != null && commandResult.getData() != null) {
            Response4SyncSub<TopicItem> resp = commandResult.getData();
            if (listener != null) {
                listener.onSuccess2(resp);
            }
        } else if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public void onError(TNRequest<Response4SyncSub<TopicItem>> tnRequest, CommandResult<Response4SyncSub<TopicItem>> commandResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14609, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, tnRequest, commandResult);
            return;
        }

        // Failed requests are passed on without the request or response details.
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public void onCanceled(TNRequest<Response4SyncSub<TopicItem>> tnRequest, CommandResult<Response4SyncSub<TopicItem>> commandResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14609, (short) 5);
        if (redirector != null) {
            // A cancelled request reaches neither listener method, so a caller waiting on the
            // listener gets no result.
            redirector.redirect((short) 5, this, tnRequest, commandResult);
        }
    }
}
