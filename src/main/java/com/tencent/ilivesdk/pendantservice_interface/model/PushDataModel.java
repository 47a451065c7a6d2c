package com.tencent.ilivesdk.pendantservice_interface.model;

/**
 * Data pushed to the web pendant view viewId.
 */
public class PushDataModel {
    public long viewId;
    public String webData;
}
