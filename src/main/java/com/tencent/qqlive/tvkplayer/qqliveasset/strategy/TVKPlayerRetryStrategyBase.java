package com.tencent.qqlive.tvkplayer.qqliveasset.strategy;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeatureGroup;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.BuilderAccessTag;

import java.util.List;

/**
 * The shared part of the retry strategies: the play's parameters and features, the feature a
 * retry should switch off, and the definition a retry should fall back to.
 */
public abstract class TVKPlayerRetryStrategyBase implements ITVKPlayerRetryStrategy {

    protected final TVKPlayerInputParam mInputParam;
    protected final TVKPlayerRuntimeParam mRuntimeParam;
    protected final ITVKPlayerFeatureGroup mFeatureGroup;

    public TVKPlayerRetryStrategyBase(@NonNull TVKPlayerInputParam inputParam,
            @NonNull TVKPlayerRuntimeParam runtimeParam, @NonNull ITVKPlayerFeatureGroup featureGroup) {
        mInputParam = inputParam;
        mRuntimeParam = runtimeParam;
        mFeatureGroup = featureGroup;
    }

    /**
     * Among the features that are on, that the answer uses and that a retry switches off, the one
     * of the highest retry priority; null when there is none.
     */
    protected BuilderAccessTag findNeedDisableFeatureForRetry(TVKNetVideoInfo netVideoInfo,
            List<ITVKPlayerFeature> featureList) {
        if (featureList == null) {
            return null;
        }
        ITVKPlayerFeature found = null;
        for (ITVKPlayerFeature feature : featureList) {
            if (feature == null || !feature.isEnable() || !feature.isNeedDisableFeatureForRetry()
                    || !feature.isMatchFeature(netVideoInfo)
                    || feature.getRetryPriority() == ITVKPlayerFeature.FeatureRetryPriority.RETRY_NONE) {
                continue;
            }
            if (found == null || feature.getRetryPriority().ordinal() > found.getRetryPriority().ordinal()) {
                found = feature;
            }
        }
        return found;
    }

    /**
     * The definition to retry with: the one after the playing definition in the answer's list
     * (the next lower); null when the playing one is the last or unknown.
     */
    protected String getDefinitionForPlayerErrorRetry() {
        TVKNetVideoInfo netVideoInfo = mRuntimeParam.getNetVideoInfo();
        if (netVideoInfo == null || netVideoInfo.getCurDefinition() == null) {
            return null;
        }
        String curDefn = netVideoInfo.getCurDefinition().getDefn();
        List<TVKNetVideoInfo.DefnInfo> definitions = netVideoInfo.getDefinitionList();
        for (int i = 0; i < definitions.size() - 1; i++) {
            TVKNetVideoInfo.DefnInfo defnInfo = definitions.get(i);
            if (defnInfo != null && curDefn != null && curDefn.equals(defnInfo.getDefn())) {
                TVKNetVideoInfo.DefnInfo next = definitions.get(i + 1);
                return next == null ? null : next.getDefn();
            }
        }
        return null;
    }
}
