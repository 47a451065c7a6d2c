package com.tencent.qqlive.tvkplayer.qqliveasset.feature.api;

import java.util.List;

/**
 * The features that one play works with (on-demand or live, as the source is).
 */
public interface ITVKPlayerFeatureGroup {

    List<ITVKPlayerFeature> getFeatureList();
}
