/*
 * Holds one fixed integer resource id constant for callers to reference.
 */
package com.tencent.falco.base.wxsdk;

public final class WxResIds {
    public static final int defaultIconRes = 2130906666;
}
