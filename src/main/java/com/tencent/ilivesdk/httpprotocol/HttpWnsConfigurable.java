/*
 * Extends WnsApi with a hook that sets connection and read timeouts through a TimeoutConfig
 * supplied by the caller.
 */
package com.tencent.ilivesdk.httpprotocol;

import com.tencent.falco.base.libapi.wns.WnsApi;

/**
 * 可以配置wns的http实现
 */
public interface HttpWnsConfigurable extends WnsApi
{

  void setTimeouts(TimeoutConfig config);

  //超时时间定制
  interface TimeoutConfig
  {
    //连接时间
    int getConnectTimeout();

    //读取时间，
    int getReadTimeout();
  }
}
