package com.tencent.qqlive.tvkplayer.vinfo.api.feature;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;

import org.json.JSONObject;

import java.util.Map;

/**
 * A feature's part in the live play-info request: it adds its keys to the request and reads its
 * fields back from the JSON answer.
 */
public interface LiveCgiFeature extends BuilderAccessTag {

    void buildLiveCGIParams(@NonNull CgiParams cgiParams, CgiRequestContext requestContext,
            @NonNull Map<String, String> extraCgiParams);

    void parseLiveCGIResponse(@NonNull TVKLiveVideoInfo liveVideoInfo, @NonNull JSONObject extraInfo)
            throws Exception;
}
