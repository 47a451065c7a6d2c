/*
 * Runtime service for opening a pay flow from a plugin context. startPay takes an int and two
 * callbacks. One reports the pay panel outcome (cancel, a failure message, or success with an
 * int), and the other is told when login succeeds.
 */
package com.tencent.news.dlplugin.plugin_interface.ilive;

import android.content.Context;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginContext;

public interface IILivePayService extends IRuntimeService, IPluginContext {
    public static final String code = "0.1";
    public static final String name = "ilive_pay_service";

    public static interface ILoginResult extends IRuntimeService.IRuntimeResponse {
        void onLoginSuccess();
    }

    public static interface IPayPanelResult extends IRuntimeService.IRuntimeResponse {
        void onPayCancel();

        void onPayFailure(String str);

        void onPaySuccess(int i);
    }

    void startPay(Context context, int i, IPayPanelResult iPayPanelResult, ILoginResult iLoginResult);
}
