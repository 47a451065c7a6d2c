/*
 * Runtime service contract the plugin side uses to read identity, account, launch and channel
 * values for reporting and to hand dynamic parameter maps back; every getter returns a String
 * except getStartType, which returns an int.
 */
package com.tencent.news.dlplugin.plugin_interface.report;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

import java.util.Map;

public interface IDTParamsProviderService extends IRuntimeService {
    String name = "params_provider_service";
    String code = "0.1";

    String getOmgbzid();

    String getAccountID();

    String getWxOpenID();

    String getQQOpenID();

    String getWbOpenID();

    String getTid();

    String getAdCode();

    int getStartType();

    String getCallScheme();

    String getCallFrom();

    String getFactoryChannelId();

    String getSIMType();

    String getOaid();

    String getGuid();

    String getActiveInfo();

    String getMainLogin();

    String getQQ();

    String getWxUnionID();

    String getModifyChannelId();

    /**
     * These two setters take whole public parameter maps with no event id, unlike
     * setEventDynamicParams, which ties its map to one event id.
     */
    void setRealtimePublicDynamicParams(Map<String, Object> paras);

    void setNonRealtimePublicDynamicParams(Map<String, Object> paras);

    void setEventDynamicParams(String eventId, Map<String, Object> paras);
}
