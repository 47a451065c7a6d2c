/*
 * Input for a harvest query; the coordinates are strings parsed as floats.
 */
package com.tencent.ilivesdk.liveoverservice_interface.model;

public class LiveOverRequest {

    public long roomId;//房间号
    public boolean isAnchor;//是否是主播
    public String latitude;
    public String longitude;
    public String programId;
}
