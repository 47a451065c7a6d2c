/*
 * Sets PlayCap.isSpeedSupport from the "speed" entry's "support" value. optBoolean yields false
 * when the key is missing or not boolean-like, so absent data reads as unsupported.
 */
package com.lanvenex.projection.synctv.playability;

import androidx.annotation.NonNull;

import com.lanvenex.projection.synctv.base.CapabilityHandler;
import com.lanvenex.projection.synctv.bean.PlayCap;

import org.json.JSONObject;

public class SpeedCapHandler extends CapabilityHandler {
    @Override
    public void parse(@NonNull PlayCap playCap, @NonNull JSONObject jo) {
        playCap.isSpeedSupport = jo.optBoolean("support");
    }

    @NonNull
    @Override
    public String getName() {
        return "speed";
    }
}
