package com.tencent.paysdk.vipauth.responsedata;

/**
 * Answer of the pay SDK's video pre-auth (the second type of a ResultHolder).
 */
public class VideoPreAuthResponse {
}
