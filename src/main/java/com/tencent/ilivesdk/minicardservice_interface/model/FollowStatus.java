package com.tencent.ilivesdk.minicardservice_interface.model;

/**
 * 关注操作的结果: retCode为0表示成功, followed为操作后的关注状态
 */
public class FollowStatus {
    public int retCode;
    public String errMsg;
    public long uid;
    public String nick;
    public boolean followed;
}
