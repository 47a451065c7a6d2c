/*
 * Platform client that supplies the key the registry stores it under.
 */
package com.tencent.highway.hlaccsdk.common.platform.clients;

public interface KeyedClient extends PlatformClient {

  String getClientKey();

}
