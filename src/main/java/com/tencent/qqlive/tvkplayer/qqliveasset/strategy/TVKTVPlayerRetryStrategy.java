/*
 * Maps a player error to a retry action for the TV player by running checks in a fixed order:
 * error type, current definition, a feature to disable, then a fallback definition. It reads the
 * current definition from the runtime params held by the base class and uses the base helpers to
 * pick the feature or definition. Each result is a RetryActionRet made of an action code and a
 * payload. Code 1 with a null payload is what every non-retry branch returns, code 3 carries the
 * tag of a feature to disable, and code 2 carries a definition string.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.strategy;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeatureGroup;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.BuilderAccessTag;

import java.util.ArrayList;
import java.util.List;

public class TVKTVPlayerRetryStrategy extends TVKPlayerRetryStrategyBase {
    //需要重试的错误码分类
    private final static List<Integer> NEED_RETRY_ERROR_TYPE;

    static {
        NEED_RETRY_ERROR_TYPE = new ArrayList<Integer>();
        NEED_RETRY_ERROR_TYPE.add(2001);
        NEED_RETRY_ERROR_TYPE.add(1100);
        NEED_RETRY_ERROR_TYPE.add(1102);
        NEED_RETRY_ERROR_TYPE.add(1101);
        NEED_RETRY_ERROR_TYPE.add(1103);
        NEED_RETRY_ERROR_TYPE.add(1200);
        NEED_RETRY_ERROR_TYPE.add(1210);
        NEED_RETRY_ERROR_TYPE.add(1211);
        NEED_RETRY_ERROR_TYPE.add(1220);
        NEED_RETRY_ERROR_TYPE.add(1221);
        NEED_RETRY_ERROR_TYPE.add(1230);
        NEED_RETRY_ERROR_TYPE.add(1231);
    }

    public TVKTVPlayerRetryStrategy(@NonNull TVKPlayerInputParam inputParam,
                                    @NonNull TVKPlayerRuntimeParam runtimeParam,
                                    @NonNull ITVKPlayerFeatureGroup featureGroup) {
        super(inputParam, runtimeParam, featureGroup);
    }

    @Override
    public ITVKPlayerRetryStrategy.RetryActionRet getRetryActionWithError(int errorType, int errorCode,
                                                                          List<ITVKPlayerFeature> featureList) {
        //1.非重试的错误类型，直接回调
        if (!NEED_RETRY_ERROR_TYPE.contains(errorType)) {
            return new ITVKPlayerRetryStrategy.RetryActionRet(1, null);
        }
        // The net video info and its current definition are dereferenced without checks, so both
        // must be set before an error is handled here.
        final String curDefn = mRuntimeParam.getNetVideoInfo().getCurDefinition().getDefn();
        //3d不处理
        if ("3d".equals(curDefn)) {
            return new ITVKPlayerRetryStrategy.RetryActionRet(1, null);
        }
        // 查找需要禁用的 Feature .
        BuilderAccessTag disableFeatureTag = findNeedDisableFeatureForRetry(mRuntimeParam.getNetVideoInfo(), featureList);
        // Disabling a feature is tried before any change of definition, and the returned tag tells
        // the caller which feature to turn off.
        if (disableFeatureTag != null) {
            return new ITVKPlayerRetryStrategy.RetryActionRet(3, disableFeatureTag);
        }
        //hd不重试
        if ("hd".equals(curDefn)) {
            return new ITVKPlayerRetryStrategy.RetryActionRet(1, null);
        }
        //切换到重试用的清晰度
        String runtimeDefn = getDefinitionForPlayerErrorRetry();
        // A null from the base helper means no fallback definition exists, so the method ends with
        // code 1.
        if (runtimeDefn != null) {
            return new ITVKPlayerRetryStrategy.RetryActionRet(2, runtimeDefn);
        }
        //没有可用的清晰度，不重试
        return new ITVKPlayerRetryStrategy.RetryActionRet(1, null);
    }
}
