/*
 * Carries an int result code that subclasses inherit.
 */
package com.tencent.ilivesdk.chatroombizserviceinterface;

/**
 * 基础Base类，携带返回码
 */
public class ChatRoomBizBase {
    public int code;
}
