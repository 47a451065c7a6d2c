/*
 * Receives the asynchronous result of getConsumerUserInfo and reports to the stored listener in
 * both outcomes. A success becomes a ConsumerUserInfo that carries the user's uid and nickname. A
 * failure is logged with its timeout flag, code and message, and is then reported as null.
 */
package com.tencent.ilive.components.combogiftcomponent;

import com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ConsumerUserInfo;
import com.tencent.ilivesdk.userinfoservice_interface.UserInfoService;
import com.tencent.ilivesdk.userinfoservice_interface.model.UserInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ConsumerUserInfoCallback implements UserInfoService.UserInfoCallback {
    /**
     * Used to reach the builder's log service on failure.
     */
    public final ComboGiftAdapterImpl adapter;
    public final ComboGIftAdapter.OnGetConsumerUserInfoListener listener;

    /**
     * Both fields are assigned before the patch check, so a redirector sees them set.
     */
    public ConsumerUserInfoCallback(ComboGiftAdapterImpl comboGiftAdapterImpl, ComboGIftAdapter.OnGetConsumerUserInfoListener onGetConsumerUserInfoListener) {
        this.adapter = comboGiftAdapterImpl;
        this.listener = onGetConsumerUserInfoListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14243, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, comboGiftAdapterImpl, onGetConsumerUserInfoListener);
        }
    }

    @Override // com.tencent.ilivesdk.userinfoservice_interface.UserInfoService.UserInfoCallback
    public void onSuccess(UserInfo userInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14243, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, userInfo);
            return;
        }
        ConsumerUserInfo consumerUserInfo = new ConsumerUserInfo();
        // The uid of the UserInfo becomes uin. Only these two fields are copied; any other
        // ConsumerUserInfo fields keep their defaults.
        consumerUserInfo.uin = userInfo.uid;
        consumerUserInfo.nickName = userInfo.nick;
        this.listener.onGetConsumerUserInfo(consumerUserInfo);
    }

    @Override // com.tencent.ilivesdk.userinfoservice_interface.UserInfoService.UserInfoCallback
    public void onFail(boolean z, int i, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14243, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, Boolean.valueOf(z), Integer.valueOf(i), str});
            return;
        }
        ComboGiftComponentBuilder.getLogService(this.adapter.builder).e("ComboGiftCreateProcessor", "getConsumerUserInfo isTimeOut " + z + " errCode " + i + "errMsg " + str);
        // The listener must accept null as the failure signal, whether the cause was a timeout or
        // an error code.
        this.listener.onGetConsumerUserInfo(null);
    }
}
