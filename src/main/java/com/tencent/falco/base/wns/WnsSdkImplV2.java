/*
 * Sends command requests over a WNS client, reports each outcome to a caller callback, and counts
 * successes and failures. Setup takes two steps in order. First, onCreate performs the SDK's
 * global init and installs the log sink. Then init creates the client, which happens only in the
 * main process. send needs that client and otherwise fails at once with code -1. Each request
 * carries a user id taken from the host's general info, falling back to a device id, so setHost
 * must be called for real ids to be used.
 */
package com.tencent.falco.base.wns;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.base.libapi.wns.WnsApi;
import com.tencent.falco.base.libapi.wns.WnsApi.WnsHost;
import com.tencent.falco.base.libapi.wns.WnsApi.WnsStatistics;
import com.tencent.falco.base.libapi.wns.WnsSendCallback;
import com.tencent.wns.api.ITransferCallback;
import com.tencent.wns.api.IWnsClient;
import com.tencent.wns.api.WNSSDKHelper;
import com.tencent.wns.api.data.GlobalInitArgs;
import com.tencent.wns.api.data.TransferArgs;
import com.tencent.wns.api.data.WnsClientConfig;
import com.tencent.wnsnetsdk.base.Global;

public class WnsSdkImplV2 implements WnsApi {
    /**
     * Shared counters that the transfer callbacks increment and getStatistics returns.
     */
    public WnsStatistics statistics = new WnsStatistics(0);
    public IWnsClient wnsClient;

    public WnsHost host;

    public WnsSdkImplV2() {

    }

    @Override
    public void onCreate(Context context) {
        initWns(context);
    }

    /**
     * The known codes 515, 1903, 2103, 519 and -1 each get a fixed message. Any other code keeps
     * the generic prefix followed by the number, so 42 yields the prefix plus "42".
     */
    public final String errorMessageFor(int errorCode) {
        String message = "wns服务出错：" + errorCode;
        switch (errorCode) {
            case 515:
                message = "请求超时";
                break;
            case 1903:
                message = "票据失效";
                break;
            case 2103:
                message = "找不到wns转发";
                break;
            case 519:
                message = "网络不可用";
                break;
            case -1:
                message = "wns实例不存在";
                break;
        }
        return message;
    }

    public void initWns(Context context) {
        WNSSDKHelper.globalInit(context, new GlobalInitArgs("relay.example"));
        Global.setWnsLog(new WnsLogImpl());
    }

    public void initWnsClient(int appId, boolean isDebug, String debugIp) {
        // Outside the main process the method returns early and wnsClient stays null, so later
        // send calls fail with -1.
        if (!WNSSDKHelper.isMainProcess()) {
            Logger2.e("WnsSdkImplV2", "initWNSInstance fail: can only be used in the main process");
            return;
        }

        WnsClientConfig config = new WnsClientConfig(appId, "3.2.0.981",
                "V1_AND_MINISDK_3.2.0.981", "3.2.0.981", 30200);
        wnsClient = WNSSDKHelper.createWnsClient(config);
        wnsClient.setBackgroundMode(false);

        // The debug address is applied only in debug mode; otherwise it is explicitly cleared with
        // null.
        if (isDebug) {
            wnsClient.setDebugIp(debugIp);
        } else {
            wnsClient.setDebugIp(null);
        }
    }

    /**
     * Returns "unknown" when there is no host or info service. A positive uid is returned as text,
     * so 12345 becomes "12345". A uid of 0 or below is replaced by the "device_"-prefixed device
     * id.
     */
    public String getUserId() {
        if (host == null) {
            return "unknown";
        }
        GeneralInfo service = host.getAppGeneralInfoService();
        if (service == null) {
            return "unknown";
        }

        final long uid = service.getUid();

        if (uid > 0) {
            return String.valueOf(uid);
        } else {
            // uid 无效时用设备ID代替
            return getDeviceId();
        }
    }

    @Override
    public void init(Context context, int appId, boolean isDebug, String debugIp) {
        initWnsClient(appId, isDebug, debugIp);
    }

    @Override
    public void setHost(@NonNull WnsHost host) {
        this.host = host;
    }

    @Override
    public void send(String cmd, byte[] data, int timeOut, final WnsSendCallback callback) {
        // Without a client, the callback gets an immediate failure whose codes are -1 and whose
        // message comes from errorMessageFor(-1).
        if (wnsClient == null) {
            if (callback != null) {
                callback.onFailure(WnsSendCallback.CallbackEngineType.WNS, -1, -1, errorMessageFor(-1), null);
            }
            Logger2.e("WnsSdkImplV2", "wns send fail: mWnsClient == null");
            return;
        }

        // 构造请求
        TransferArgs args = new TransferArgs();
        args.setBusiData(data);
        args.setCommand(cmd);
        args.setTimeout(timeOut);
        // 本接口仅用于匿名地址请求
        boolean anOny = true;
        args.setAnony(anOny);
        args.setUidString(getUserId());
        // Each outcome increments exactly one statistics counter before the optional callback
        // runs.
        wnsClient.transfer(args, new ITransferCallback() {
            @Override
            public void onSuccess(TransferData transferData) {
                statistics.successCount++;
                if (callback != null) {
                    callback.onSuccess(transferData.getBusiData());
                }
            }

            @Override
            public void onFailure(int wnsCode, String wnsMessage, int bizCode, String errMsg) {
                statistics.failCount++;

                if (callback != null) {
                    // The WNS code, business code and error text pass through unchanged, and no
                    // extra data is attached.
                    callback.onFailure(WnsSendCallback.CallbackEngineType.WNS, wnsCode, bizCode, errMsg, null);
                }
            }
        });
    }

    @Override
    public WnsStatistics getStatistics() {
        return statistics;
    }

    @Override
    public boolean isInitialized() {
        // Reflects the global SDK state set up by onCreate, not whether init created a client.
        return Global.isInit();
    }

    public String getDeviceId() {
        if (host == null) {
            return "device_unknown";
        }
        GeneralInfo service = host.getAppGeneralInfoService();
        if (service == null) {
            return "device_unknown";
        }

        return "device_" + service.getDeviceId();
    }


    @Override
    public void clearEventOutput() {

    }

    @Override
    public void onDestroy() {

    }
}
