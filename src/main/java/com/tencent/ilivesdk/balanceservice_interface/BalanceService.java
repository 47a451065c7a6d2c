package com.tencent.ilivesdk.balanceservice_interface;

import com.tencent.falco.base.libapi.Component2;

/**
 * 余额服务
 */
public interface BalanceService extends Component2 {

    void setHost(BalanceServiceHost host);

    void queryBalance(BalanceRequest request, BalanceListener listener);

    interface BalanceListener {
        void onSuccess(BalanceResponse response);

        void onFail(int errCode, String errMsg);
    }
}
