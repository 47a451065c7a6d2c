package com.tencent.qqlive.tvkplayer.tools.utils;

import android.text.TextUtils;

/**
 * Address helpers for the player's reports.
 */
public final class IpUtils {

    private IpUtils() {
    }

    /** True for an IPv6 literal (it holds a colon; brackets and a zone are allowed). */
    public static boolean isIpv6(String ip) {
        return !TextUtils.isEmpty(ip) && ip.indexOf(':') >= 0;
    }
}
