/*
 * Capabilities the embedding app supplies to the user card service: logging, HTTP, and a flag that
 * picks the test or release base URL.
 */
package com.tencent.ilivesdk.usercardservice_interface;

import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.log.LogInterface;

//APP 需要提供这些能力
public interface UserCardHost {
    LogInterface getLogger();

    HttpInterface getHttp();

    // 为 true 时使用测试环境地址
    boolean isTestEnv();
}
