package com.tencent.qqlive.tvkplayer.vinfo.api.feature;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.vinfo.api.CgiParams;

import org.w3c.dom.Node;

import java.util.Map;

/**
 * A feature's part in the on-demand play-info request: it adds its keys to the request and reads
 * its fields back from the XML answer.
 */
public interface VodCgiFeature extends BuilderAccessTag {

    void buildVodCGIParams(@NonNull CgiParams cgiParams, CgiRequestContext requestContext,
            @NonNull Map<String, String> extraCgiParams);

    void parseVodCGIResponse(@NonNull TVKVodVideoInfo vodVideoInfo, @NonNull Node node) throws Exception;
}
