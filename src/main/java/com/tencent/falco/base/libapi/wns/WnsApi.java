package com.tencent.falco.base.libapi.wns;

import android.content.Context;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.http.HttpInterface;

/**
 * 长连接通道(WNS)接口: 按命令字发送数据, 结果从WnsSendCallback返回
 */
public interface WnsApi extends Component2 {

    /**
     * 通道依赖的宿主服务
     */
    interface WnsHost {

        GeneralInfo getAppGeneralInfoService();

        HttpInterface getHttp();
    }

    /**
     * 请求结果的计数
     */
    class WnsStatistics {

        public volatile int successCount;

        public volatile int failCount;

        public WnsStatistics(int initialCount) {
            this.successCount = initialCount;
            this.failCount = initialCount;
        }

        public synchronized void addSuccess() {
            successCount++;
        }

        public synchronized void addFailure() {
            failCount++;
        }
    }

    void init(Context context, int appId, boolean isDebug, String debugIp);

    void setHost(WnsHost host);

    void send(String cmd, byte[] data, int timeOut, WnsSendCallback callback);

    WnsStatistics getStatistics();

    boolean isInitialized();
}
