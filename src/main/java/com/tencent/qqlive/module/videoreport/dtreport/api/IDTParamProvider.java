package com.tencent.qqlive.module.videoreport.dtreport.api;

import java.util.Map;

/**
 * What the report SDK asks the app for: the public params of every event (ids of the device, the
 * user's accounts, the channel and the start) and the dynamic params merged into events.
 */
public interface IDTParamProvider {

    String getOmgbzid();

    String getAdCode();

    String getModifyChannelId();

    String getFactoryChannelId();

    String getSIMType();

    String getTid();

    String getOaid();

    String getGuid();

    String getQQ();

    String getQQOpenID();

    String getWxOpenID();

    String getWxUnionID();

    String getWbOpenID();

    String getMainLogin();

    String getAccountID();

    int getStartType();

    String getCallFrom();

    String getCallScheme();

    boolean isColdStart();

    String getActiveInfo();

    void setEventDynamicParams(String eventId, Map<String, Object> dynamicParams);

    void setNonRealtimePublicDynamicParams(Map<String, Object> publicParams);

    void setRealtimePublicDynamicParams(Map<String, Object> publicParams);
}
