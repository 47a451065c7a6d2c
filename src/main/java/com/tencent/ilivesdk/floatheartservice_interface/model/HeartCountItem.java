package com.tencent.ilivesdk.floatheartservice_interface.model;

/**
 * 一种爱心(按id)收到的个数
 */
public class HeartCountItem {
    public int heartId;
    public int count;
}
