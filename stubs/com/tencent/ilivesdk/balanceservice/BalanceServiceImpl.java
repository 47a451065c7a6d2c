/*
 * Stand-in for the live SDK's balance service (the gift-coin billing server): it keeps its host;
 * no server is reached, so every balance query fails (error -1) on the main thread.
 */
package com.tencent.ilivesdk.balanceservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.balanceservice_interface.BalanceRequest;
import com.tencent.ilivesdk.balanceservice_interface.BalanceService;
import com.tencent.ilivesdk.balanceservice_interface.BalanceServiceHost;

public class BalanceServiceImpl implements BalanceService {
    public BalanceServiceHost host;

    @Override
    public void setHost(BalanceServiceHost host) {
        this.host = host;
    }

    @Override
    public void queryBalance(BalanceRequest request, final BalanceListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(-1, "balance service unavailable");
            }
        });
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        host = null;
    }
}
