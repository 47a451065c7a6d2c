/*
 * Client contract the registry implements and registers as the manager's listener.
 */
package com.tencent.highway.hlaccsdk.common.platform;

import com.tencent.highway.hlaccsdk.common.platform.clients.PlatformClient;

public interface ClientLifecycle extends PlatformClient {

  @Override
  void flush();

}
