/*
 * Fallback at level 1 that accepts any pair of TV and phone, whatever their SSID tags hold.
 */
package com.lanvenex.projection.manager.qqlivetv.wan.wantypelevel;

import androidx.annotation.NonNull;

import com.lanvenex.projection.manager.qqlivetv.wan.SsidTag;

public class AnyLevel extends WanTypeLevel {

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public boolean matches(@NonNull SsidTag tv, @NonNull SsidTag phone) {
        return true;
    }
}
