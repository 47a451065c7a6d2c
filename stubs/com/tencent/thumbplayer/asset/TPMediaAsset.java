package com.tencent.thumbplayer.asset;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the player engine's media asset: a play source with its string parameters. It keeps
 * the parameters it is built with; the engine that would play it is not part of this build.
 */
public class TPMediaAsset {

    private final Map<String, String> params;

    public TPMediaAsset(Map<String, String> params) {
        this.params = new HashMap<>(params);
    }

    /** The value stored under key, or defaultValue when there is none. */
    public String getParam(String key, String defaultValue) {
        String value = params.get(key);
        return value != null ? value : defaultValue;
    }

    public Map<String, String> getParamMap() {
        return params;
    }
}
