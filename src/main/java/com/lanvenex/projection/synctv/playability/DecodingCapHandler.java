/*
 * Parses the "decoding" entry by adding one DecCap to PlayCap.decCaps for each element of its
 * "list" array. A value with no "list" array leaves decCaps as it was.
 */
package com.lanvenex.projection.synctv.playability;

import androidx.annotation.NonNull;

import com.lanvenex.projection.synctv.base.CapabilityHandler;
import com.lanvenex.projection.synctv.bean.PlayCap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DecodingCapHandler extends CapabilityHandler {
    @Override
    public void parse(@NonNull PlayCap playCap, @NonNull JSONObject jo) {
        JSONArray list = jo.optJSONArray("list");
        if (list != null) {
            // Clearing first means a later "decoding" entry in the same sync replaces the earlier
            // one instead of adding to it. For example, a list of 3 elements leaves exactly 3
            // DecCaps.
            playCap.decCaps.clear();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                PlayCap.DecCap decCap = new PlayCap.DecCap();
                item.optString("type");
                item.optInt("maxCap");
                playCap.decCaps.add(decCap);
            }
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "decoding";
    }
}
