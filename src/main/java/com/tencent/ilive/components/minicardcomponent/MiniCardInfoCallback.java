/*
 * Receives the user-card service's answer for one mini-card query and hands the UI a model on both
 * paths: a full card model on success, a visitor model on failure.
 * MiniCardAdapterImpl.queryMiniCardInfo creates one per request.
 */
package com.tencent.ilive.components.minicardcomponent;

import com.tencent.ilive.uicomponent.minicardcomponent_interface.UIOnQueryMiniCardInfoCallback;
import com.tencent.ilive.usercard.UserCardResp;
import com.tencent.ilivesdk.usercardservice_interface.UserCardService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 *  小卡資料查詢接口的回調
 */
public class MiniCardInfoCallback implements UserCardService.UserCardCallback {
    public final MiniCardAdapterImpl adapter;
    public final UIOnQueryMiniCardInfoCallback callback;

    public MiniCardInfoCallback(MiniCardAdapterImpl adapter, UIOnQueryMiniCardInfoCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14269, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, adapter, callback);
        }
    }

    @Override
    public void onSuccess(UserCardResp.UserCard data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14269, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, data);
            return;
        }
        // The model is built through the processor's static helper, which also reads the room and
        // login services for the anchor's and the current user's ids.
        callback.onFetchMiniCardSuccess(MiniCardCreateProcessor.createMiniCardModel(adapter.processor, data));
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14269, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, errorCode, errorMsg);
            return;
        }
        // Only errorMsg reaches the UI, and errorCode is not passed on; the visitor model's
        // styleType is VISITOR_PLAT_STYLE.
        callback.onFetchMiniCardFail(errorMsg, MiniCardCreateProcessor.createVisitorModel(adapter.processor));
    }
}
