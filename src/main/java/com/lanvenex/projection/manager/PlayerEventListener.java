/*
 * Callback contract for player events: volume changes, typed JSON messages, and play status
 * changes with video info and the transport they arrived on.
 */
package com.lanvenex.projection.manager;

import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.transmissionsdk.utils.TransportType;

import org.json.JSONObject;

public interface PlayerEventListener {

    void onVolumeChange(Volume volume);

    void onMessage(String type, JSONObject json);

    void onPlayChange(String status, TsVideoInfo videoInfo, TransportType type);
}
