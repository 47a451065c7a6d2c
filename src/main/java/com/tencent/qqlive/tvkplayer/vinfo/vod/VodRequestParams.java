package com.tencent.qqlive.tvkplayer.vinfo.vod;

import java.util.HashMap;
import java.util.Map;

/**
 * What a vod play-info request asks the server for: the vid, the definition, any further query
 * parameters, and which executor runs it (0: the player's serial executor at the modified
 * priority, otherwise the shared task pool).
 */
public class VodRequestParams {

    private final String vid;
    private final String definition;
    private final int executorType;
    private final Map<String, String> extraParams = new HashMap<>();

    public VodRequestParams(String vid, String definition, int executorType) {
        this.vid = vid;
        this.definition = definition;
        this.executorType = executorType;
    }

    public String getVid() {
        return vid;
    }

    public String getDefinition() {
        return definition;
    }

    public int getExecutorType() {
        return executorType;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
