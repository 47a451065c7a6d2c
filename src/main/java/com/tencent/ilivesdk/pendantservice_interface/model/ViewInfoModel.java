package com.tencent.ilivesdk.pendantservice_interface.model;

import java.util.ArrayList;

/**
 * One pendant view of the room: a web view (viewType 1, webInfo) or a view of pendants
 * (pendantInfos).
 */
public class ViewInfoModel {
    public long viewId;
    public long viewType;
    public String version;
    public long visible;
    public long minDuration;
    public long maxDuration;
    public String meta;
    public WebInfoModel webInfo;
    public ArrayList<PendantInfoModel> pendantInfos = new ArrayList<>();
}
