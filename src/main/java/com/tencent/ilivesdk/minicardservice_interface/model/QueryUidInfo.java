package com.tencent.ilivesdk.minicardservice_interface.model;

/**
 * 资料卡查询的用户: 直播账号uid与业务账号id
 */
public class QueryUidInfo {
    public long uid;
    public String businessUid;

    public QueryUidInfo(long uid, String businessUid) {
        this.uid = uid;
        this.businessUid = businessUid;
    }
}
