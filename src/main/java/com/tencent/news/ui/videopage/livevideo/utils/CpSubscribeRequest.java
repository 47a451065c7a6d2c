/*
 * Sends a CP subscribe or unsubscribe request and runs a caller-supplied Runnable once the server
 * answers with a zero return code. syncCpSubscribe checks connectivity, keeps the callback, then
 * issues the request with this object as its ValueCallback2; the reply comes back through accept,
 * which casts it and passes it to handleResponse. Each method first asks PatchRedirectCenter for a
 * redirector and, when one is returned, hands the call to it instead of running its own body.
 */
package com.tencent.news.ui.videopage.livevideo.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.topic.api.ValueCallback2;
import com.tencent.news.topic.topic.ugc.task.util.TopicRequestBuilder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.GuestConstants;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.netstatus.NetStatusHelper;

/**
 * 封装 CP 订阅/取关请求逻辑。
 */
public class CpSubscribeRequest implements ValueCallback2 {

    /**
     * Set by syncCpSubscribe before the request goes out and run by handleResponse on success; a
     * later call on the same instance replaces it.
     */
    public Runnable callback;

    public CpSubscribeRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17375, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void accept(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17375, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, object);
            return;
        }
        handleResponse((TNBaseModel) object);
    }

    public void handleResponse(TNBaseModel response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17375, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, response);
            return;
        }
        // Any non-zero ret counts as failure, so the callback is skipped and the caller's state
        // stays as it was.
        if (response.getRet() != 0) {
            return;
        }
        callback.run();
    }

    public void syncCpSubscribe(String chlid, String suid, boolean isFollower, Runnable callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17375, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, chlid, suid, Boolean.valueOf(isFollower), callback);
            return;
        }
        // When offline a toast is shown and nothing is stored or sent, so the callback never runs.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showIfEnabled(AppUtil.getString5(ResourceIdTable.noNetworkTip));
            return;
        }

        // Stored before sending because the response arrives later through accept.
        this.callback = callback;

        // isFollower true maps to action add and false to del; the chlid argument is sent as cpid.
        String action = isFollower ? "add" : "del";
        TopicRequestBuilder.create("gw/order/syncCpSub")
                .withParams("cpid", chlid, "action", action, GuestConstants.guestSuidKey, suid)
                .request(this);
    }
}
