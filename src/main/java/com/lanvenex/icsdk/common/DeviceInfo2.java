package com.lanvenex.icsdk.common;

import org.json.JSONObject;

/**
 * A device found for casting, whichever way it was found: its address, names and what it supports.
 */
public interface DeviceInfo2 {

    String getIp();

    int getPort();

    String getName();

    void setName(String name);

    String getUUID();

    void setUUID(String uuid);

    String getGuid();

    String getQua();

    String getModelNumber();

    String getModelName();

    String getModelDes();

    String getManufacturerURL();

    String getManuFacture();

    String getId();

    boolean isSupportUrl();

    boolean isSupportBind();

    boolean isSupportWan();

    JSONObject toJSONObject();
}
