/*
 * Holds the drawable resource id that WeiboSdkImpl loads as the fallback share cover.
 */
package com.tencent.falco.base.weibosdk;

public final class WeiboResIds {
    public static final int defaultCoverRes = 2130906136;
}
