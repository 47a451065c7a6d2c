package com.tencent.ilivesdk.beautyfilterservice_interface;

/**
 * 美颜滤镜服务的事件监听。
 */
public interface BeautyFilterListener {
}
