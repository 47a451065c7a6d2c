/*
 * Holds the app id that both entry activities read; set it before they start.
 */
package com.tencent.falco.base.wxsdk;

public class WxConfig {
	public static String appId;
}
