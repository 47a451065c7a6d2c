package com.tencent.news.dlplugin.plugin_interface.pay;

import android.content.Context;
import android.os.Bundle;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that PluginPayService serves on the host side.
 */
public interface IPayService extends IRuntimeService {

    interface IBalanceResponse extends IRuntimeResponse {
        void onResult(Object balance);

        void onFail();
    }

    interface IPayCallBack extends IRuntimeResponse {
        void onPaySuccess(Bundle bundle);

        void onPayFailure(String msg);

        void onPayCancel();
    }


    void fetchMonetaryBalance(IBalanceResponse callback);

    int getBalanceDiamond(Object obj);

    void startPay(Context context, Bundle payParam, IPayCallBack callBack);

    long getBalanceKb(Object obj);
}
