package com.tencent.ilivesdk.roomsatequeryserviceinterface;

import com.tencent.falco.base.libapi.Component2;

/**
 * 房间状态查询服务
 */
public interface QueryService extends Component2 {
    void query(QueryRequest request, QueryCallback callback);
}
