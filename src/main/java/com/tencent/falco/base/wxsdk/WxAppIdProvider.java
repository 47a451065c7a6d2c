/*
 * Exposes a single accessor that returns an app id string.
 */
package com.tencent.falco.base.wxsdk;

public interface WxAppIdProvider {
    public String getAppId();
}
