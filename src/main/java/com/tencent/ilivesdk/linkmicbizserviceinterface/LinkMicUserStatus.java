package com.tencent.ilivesdk.linkmicbizserviceinterface;

/**
 * 连麦用户的状态
 */
public enum LinkMicUserStatus {
    NORMAL,
    PAUSE
}
