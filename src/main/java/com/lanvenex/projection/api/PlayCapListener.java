package com.lanvenex.projection.api;

import com.lanvenex.projection.synctv.bean.FeatureCap;
import com.lanvenex.projection.synctv.bean.PlayCap;

/**
 * Receives the capabilities a TV reports after a sync.
 */
public interface PlayCapListener {

    void onPlayCap(PlayCap playCap);

    void onFeatureCap(FeatureCap featureCap);
}
