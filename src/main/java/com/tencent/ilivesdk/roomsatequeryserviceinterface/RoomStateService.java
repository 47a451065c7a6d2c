package com.tencent.ilivesdk.roomsatequeryserviceinterface;

/**
 * 按房间作用域注册的房间状态查询服务
 */
public interface RoomStateService extends QueryService {
}
