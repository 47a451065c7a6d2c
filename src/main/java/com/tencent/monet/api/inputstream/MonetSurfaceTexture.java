package com.tencent.monet.api.inputstream;

import android.graphics.SurfaceTexture;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The surface texture that the decoder draws into and Monet reads from: besides the frames it
 * keeps the video size, the crop of the picture, and parameters that travel with the frames
 * (plain ones by key, packet ones by key and frame timestamp).
 */
public class MonetSurfaceTexture extends SurfaceTexture {

    private static final int MAX_PACKET_PARAMS = 64;

    private final Map<String, Object> params = new ConcurrentHashMap<>();
    private final Map<String, Map<Long, Object>> packetParams = new HashMap<>();
    private volatile int videoWidth;
    private volatile int videoHeight;
    private volatile CropRect cropRect;

    public MonetSurfaceTexture(int texName) {
        super(texName);
    }

    public void setVideoWidth(int width) {
        videoWidth = width;
    }

    public void setVideoHeight(int height) {
        videoHeight = height;
    }

    public int width() {
        return videoWidth;
    }

    public int height() {
        return videoHeight;
    }

    public void setCropRect(CropRect cropRect) {
        this.cropRect = cropRect;
    }

    /** The shown part of the picture; null for the whole picture. */
    public CropRect cropRect() {
        return cropRect;
    }

    public void setParameter(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void removeParam(String key) {
        if (key != null) {
            params.remove(key);
        }
    }

    /** Keeps a parameter of the frame with the given timestamp (the oldest go past a bound). */
    public synchronized void setPacketParameter(String key, long timestamp, Object value) {
        if (key == null) {
            return;
        }
        Map<Long, Object> byTime = packetParams.get(key);
        if (byTime == null) {
            byTime = new java.util.LinkedHashMap<Long, Object>() {
                @Override
                protected boolean removeEldestEntry(Map.Entry<Long, Object> eldest) {
                    return size() > MAX_PACKET_PARAMS;
                }
            };
            packetParams.put(key, byTime);
        }
        byTime.put(timestamp, value);
    }

    /** The parameter kept for the frame with the given timestamp, or null. */
    public synchronized Object getParam(String key, long timestamp) {
        Map<Long, Object> byTime = key == null ? null : packetParams.get(key);
        return byTime == null ? null : byTime.get(timestamp);
    }
}
