package com.tencent.ilivesdk.minicardservice_interface.model;

/**
 * 资料卡查询请求: 查看者与被查看的用户
 */
public class MiniCardQueryRequest {
    public QueryUidInfo sender;
    public QueryUidInfo target;
}
