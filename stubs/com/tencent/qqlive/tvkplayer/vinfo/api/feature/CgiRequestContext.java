package com.tencent.qqlive.tvkplayer.vinfo.api.feature;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video player SDK's run-time context of one play-info (vinfo) request: it keeps
 * the feature parameters the caller hands the request, which each feature finds by class.
 */
public class CgiRequestContext {

    private final List<BuilderAccessTag.LiveRepoCallbackDefaults> featureParams = new ArrayList<>();

    /** The first parameter of the given class; null when the request has none. */
    public <T extends BuilderAccessTag.LiveRepoCallbackDefaults> T getFeatureParamByClass(Class<T> paramClass) {
        for (BuilderAccessTag.LiveRepoCallbackDefaults featureParam : featureParams) {
            if (paramClass.isInstance(featureParam)) {
                return paramClass.cast(featureParam);
            }
        }
        return null;
    }
}
