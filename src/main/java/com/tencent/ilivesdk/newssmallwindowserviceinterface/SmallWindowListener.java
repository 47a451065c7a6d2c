package com.tencent.ilivesdk.newssmallwindowserviceinterface;

/**
 * 小窗服务绑定的监听
 */
public interface SmallWindowListener {
}
