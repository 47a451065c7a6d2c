/*
 * Process-wide static settings that the key, URL-signing and upload requests read and fill in.
 */
package com.tencent.cosupload.core;

public class DclConfig {
    public static String dclAppId;
    public static String dclSecKey;
    public static String aiseeAppid;
    public static String key;
    public static String userId;
}
