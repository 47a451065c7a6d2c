package com.tencent.ilivesdk.userminicardservice_interface;

/**
 * 宿主对资料卡服务的事件监听
 */
public interface UserMiniCardEventListener {
}
