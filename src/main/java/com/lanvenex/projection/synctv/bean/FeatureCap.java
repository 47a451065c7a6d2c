/*
 * Holds feature flags filled by FeatureSyncHandler and serialized with Gson by toString. Both
 * flags default to false, so a sync without danmu data reports no support.
 */
package com.lanvenex.projection.synctv.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.utils.GsonHolder;

@Keep
public class FeatureCap {
    public boolean isSupportDanmu = false;
    public boolean isDanmuTvRecord = false;

    @NonNull
    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
