/*
 * Fills PlayCap.hdrCaps from the "hdr" entry's "list" array, replacing earlier values. Without a
 * list, the field keeps its previous contents.
 */
package com.lanvenex.projection.synctv.playability;

import androidx.annotation.NonNull;

import com.lanvenex.projection.synctv.base.CapabilityHandler;
import com.lanvenex.projection.synctv.bean.PlayCap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HdrCapHandler extends CapabilityHandler {
    @Override
    public void parse(@NonNull PlayCap playCap, @NonNull JSONObject jo) {
        JSONArray list = jo.optJSONArray("list");
        if (list != null) {
            playCap.hdrCaps.clear();
            for (int i = 0; i < list.length(); i++) {
                // Elements are converted to strings, so ["HDR10", 1] yields "HDR10" and "1".
                playCap.hdrCaps.add(list.optString(i));
            }
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "hdr";
    }
}
