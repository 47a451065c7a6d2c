/*
 * Handles "play_cap" syncs by building a fresh PlayCap on each call and handing each SyncItem to
 * the CapabilityHandler registered under its name ("decoding", "hdr" or "speed"). Items with
 * unknown names are ignored. The finished PlayCap is logged as JSON and then passed to the
 * listener if one is set.
 */
package com.lanvenex.projection.synctv.playability;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.projection.synctv.base.CapabilityHandler;
import com.lanvenex.projection.synctv.base.SyncHandler;
import com.lanvenex.projection.synctv.bean.PlayCap;
import com.lanvenex.projection.synctv.bean.SyncItem;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class PlayabilitySyncHandler extends SyncHandler {
    /**
     * Keyed by getName. Registering two parsers with the same name would keep only the later one.
     */
    private final HashMap<String, CapabilityHandler> handlers;

    @NonNull
    @Override
    public String getType() {
        return "play_cap";
    }

    public PlayabilitySyncHandler() {
        handlers = new HashMap<>();
        register(handlers, new DecodingCapHandler());
        register(handlers, new HdrCapHandler());
        register(handlers, new SpeedCapHandler());
    }

    @Override
    public void handle(@NonNull JSONArray jList) {
        PlayCap playCap = new PlayCap();
        List<SyncItem> items = parseItems(jList);
        // Items are applied in array order, so a repeated name is settled by its last entry. For
        // example, two "speed" entries leave the second entry's flag.
        for (SyncItem item : items) {
            CapabilityHandler handler = handlers.get(item.item);
            if (handler != null) {
                handler.parse(playCap, item.value);
            }
        }
        InteractLog.info("PlayCapability", playCap.toString());
        // The listener is called even when no item matched, and then every PlayCap field holds its
        // default.
        if (listener != null) {
            listener.onPlayCap(playCap);
        }
    }

    private void register(HashMap<String, CapabilityHandler> handlers, CapabilityHandler handler) {
        handlers.put(handler.getName(), handler);
    }
}
