package com.tencent.ilivesdk.roomsatequeryserviceinterface;

/**
 * 房间状态查询结果: status为房间当前的模式
 */
public class QueryResult {
    /** 普通模式 */
    public static final int STATUS_NORMAL = 0;
    /** 陪看模式 */
    public static final int STATUS_ACCOMPANY = 1;

    public int status;
}
