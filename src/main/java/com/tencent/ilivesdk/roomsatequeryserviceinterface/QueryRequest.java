package com.tencent.ilivesdk.roomsatequeryserviceinterface;

/**
 * 房间状态查询请求
 */
public class QueryRequest {
    public long roomId;
}
