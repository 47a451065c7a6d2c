/*
 * Carries the result of one follow or unfollow request from the follow service back to the
 * mini-card UI. MiniCardAdapterImpl.performFollowUser creates it with the adapter, the target
 * user, the requested direction and the UI callback. On the result it logs through the processor's
 * logger, then calls either the success or the failure method of the UI callback.
 */
package com.tencent.ilive.components.minicardcomponent;

import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.UIOnFollowUserCallback;
import com.tencent.ilivesdk.minicardservice_interface.FollowStatusCallback;
import com.tencent.ilivesdk.minicardservice_interface.model.FollowStatus;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 *  加关注的请求回调
 */
public class FollowUserCallback implements FollowStatusCallback {
    public final UIOnFollowUserCallback callback;
    public final MiniCardUidInfo info;
    public final boolean isFollow; // 在修改或取消关注的请求中，是否是“加关注”
    public final MiniCardAdapterImpl adapter;

    public FollowUserCallback(MiniCardAdapterImpl adapter, MiniCardUidInfo info, boolean isFollow, UIOnFollowUserCallback callback) {
        this.adapter = adapter;
        this.info = info;
        this.isFollow = isFollow;
        this.callback = callback;
        // The fields are assigned before the redirector lookup, so a registered redirector
        // receives an object that is already filled in, and the constructor still finishes
        // normally.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14270, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, adapter, info, Boolean.valueOf(isFollow), callback);
        }
    }

    @Override
    public void onFollowResult(FollowStatus data) {
        // When a redirector exists for index 2, it handles the result, and neither the log nor the
        // UI callback runs here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14270, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, data);
            return;
        }
        adapter.processor.logger.i("MiniCardCreateProcessor", "onFollowUserSuccess uin:" + info.toString() + " isFollow:" + isFollow + " ret:" + data.retCode);
        // Any nonzero retCode counts as failure: retCode 5 gives onFollowUserFail("errcode=5"),
        // and only 0 reaches onFollowUserSuccess.
        if (data.retCode != 0) {
            callback.onFollowUserFail("errcode=" + data.retCode);
            return;
        } else {
            callback.onFollowUserSuccess();
        }
    }

}
