/*
 * Declares the contract for a live-stream player feature by joining the live CGI hooks with the
 * general player-feature contract, redeclaring the shared members so that live implementations
 * override one combined set.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.feature.api;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.CgiRequestContext;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.LiveCgiFeature;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;

import java.util.Map;

import org.json.JSONObject;

public interface ITVKLivePlayerFeature extends LiveCgiFeature, ITVKPlayerFeature {

    @Override
    void buildLiveCGIParams(@NonNull CgiParams inputParam, CgiRequestContext runtimeParam,
            @NonNull Map<String, String> extraCgiParams);
    
    @Override
    boolean isEnable();

    @Override
    void setEnable(boolean enable);
    
    @Override
    void reset();
    
    /**
     * Takes the live video info and a JSON object from the response, and may throw any exception
     * to its caller.
     */
    @Override
    void parseLiveCGIResponse(@NonNull TVKLiveVideoInfo inputParam, @NonNull JSONObject extraInfo)
            throws Exception;

}
