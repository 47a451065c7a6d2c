/*
 * Level-2 match when the TV and the phone report the same gateway. A TV without a gateway never
 * matches, even against a phone that also has none.
 */
package com.lanvenex.projection.manager.qqlivetv.wan.wantypelevel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.projection.manager.qqlivetv.wan.SsidTag;

public class GatewayLevel extends WanTypeLevel {

    @Override
    public int getLevel() {
        return 2;
    }

    @Override
    public boolean matches(@NonNull SsidTag tv, @NonNull SsidTag phone) {
        return !TextUtils.isEmpty(tv.gateway) && TextUtils.equals(tv.gateway, phone.gateway);
    }

}
