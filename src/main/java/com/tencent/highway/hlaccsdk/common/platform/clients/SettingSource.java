/*
 * Reads one setting by key, with fallback defaults supplied by the caller.
 */
package com.tencent.highway.hlaccsdk.common.platform.clients;

public interface SettingSource {

  String getSetting(String key, int defaultInt, String delimeter, String mapKey, String arrKey, String defaultValues);

}
