/*
 * Receiver for projection replies. Each reply carries the id of the request it answers, except
 * volume changes, which arrive without one.
 */
package com.lanvenex.projection.common.inter;

import com.lanvenex.projection.common.entity.VideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;

import org.json.JSONObject;

public interface ProjectionCallback {

    void onVideoInfo(String requestId, VideoInfo videoInfo);

    void onUrlVideo(String requestId, SingleUrlVideo urlVideo);

    void onVolumeChanged(Volume vol);

    void onJsonMessage(String requestId, JSONObject msg);

}
