/*
 * Receives the asynchronous result of queryComboGiftInfo. On success, it converts the GiftInfo
 * through the adapter's builder and passes the ComboGiftInfo to the stored listener. On failure,
 * it writes an error log with the code and message, and the listener gets no call.
 */
package com.tencent.ilive.components.combogiftcomponent;

import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.OnQueryCGInfoListener;
import com.tencent.ilivesdk.giftservice_interface.GiftServiceInterface;
import com.tencent.ilivesdk.giftservice_interface.model.GiftInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ComboGiftQueryCallback implements GiftServiceInterface.QueryGiftCallback {
    /**
     * Used to reach the builder's log service and converter.
     */
    public final ComboGiftAdapterImpl adapter;
    public final OnQueryCGInfoListener listener;

    @Override // com.tencent.ilivesdk.giftservice_interface.GiftServiceInterface.QueryGiftCallback
    public void onFail(int i, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14242, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, i, str);
            return;
        }
        ComboGiftComponentBuilder.getLogService(this.adapter.builder).e("ComboGiftCreateProcessor", "queryComboGiftInfo fail errCode: " + i + " errMsg: " + str);
    }

    /**
     * Both fields are assigned before the patch check, so a redirector sees them set.
     */
    public ComboGiftQueryCallback(ComboGiftAdapterImpl comboGiftAdapterImpl, OnQueryCGInfoListener onQueryCGInfoListener) {
        this.adapter = comboGiftAdapterImpl;
        this.listener = onQueryCGInfoListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14242, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, comboGiftAdapterImpl, onQueryCGInfoListener);
        }
    }

    @Override // com.tencent.ilivesdk.giftservice_interface.GiftServiceInterface.QueryGiftCallback
    public void onSuccess(GiftInfo giftInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14242, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, giftInfo);
            return;
        }
        // The GiftInfo is passed to the converter without a null check, so the gift service must
        // deliver a non-null value on success.
        this.listener.onGetComboGiftInfo(ComboGiftComponentBuilder.convertGiftInfo(this.adapter.builder, giftInfo));
    }
}
