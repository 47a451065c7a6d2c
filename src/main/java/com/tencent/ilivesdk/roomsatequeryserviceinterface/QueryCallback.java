package com.tencent.ilivesdk.roomsatequeryserviceinterface;

/**
 * 房间状态查询的结果回调
 */
public interface QueryCallback {
    void onQueryResult(QueryResult result);

    void onError(int errorCode, String errorString);
}
