package com.tencent.ilivesdk.linkmicbizserviceinterface;

/**
 * 连麦状态
 */
public enum LinkMicLinkingState {
    NONE,
    LINGKING
}
