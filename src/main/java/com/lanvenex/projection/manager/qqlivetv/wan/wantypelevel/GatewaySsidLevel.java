/*
 * Level-3 match that needs both gateway and Wi-Fi name to be non-empty on the TV and equal on the
 * phone. For example, "Home+a.b" on both sides matches, while a plain "Home" has no gateway and
 * fails.
 */
package com.lanvenex.projection.manager.qqlivetv.wan.wantypelevel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.projection.manager.qqlivetv.wan.SsidTag;

public class GatewaySsidLevel extends WanTypeLevel {

    @Override
    public int getLevel() {
        return 3;
    }

    @Override
    public boolean matches(@NonNull SsidTag tv, @NonNull SsidTag phone) {
        return !TextUtils.isEmpty(tv.gateway) && TextUtils.equals(tv.gateway, phone.gateway)
                && !TextUtils.isEmpty(tv.wifiSsid) && TextUtils.equals(tv.wifiSsid, phone.wifiSsid);
    }
}
