/*
 * Operations the registry forwards to its clients: store settings or schedules, read schedules,
 * flush.
 */
package com.tencent.highway.hlaccsdk.common.platform.clients;

public interface PlatformClient {

  void saveSetting(String settings, String clientKey);

  void saveSchedule(String apn, byte[] data);

  String getSchedule(String apn);

  void flush();

}
