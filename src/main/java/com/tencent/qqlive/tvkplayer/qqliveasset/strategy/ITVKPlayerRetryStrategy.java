package com.tencent.qqlive.tvkplayer.qqliveasset.strategy;

import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;

import java.util.List;

/**
 * Decides what the player does after a play error: give up, retry with another definition, or
 * retry with one feature switched off.
 */
public interface ITVKPlayerRetryStrategy {

    /**
     * The decision: the action (1 no retry, the error goes to the app; 2 retry with the
     * definition given as param; 3 retry with the feature given as param switched off) and its
     * parameter.
     */
    class RetryActionRet {
        public final int action;
        public final Object param;

        public RetryActionRet(int action, Object param) {
            this.action = action;
            this.param = param;
        }

        public int getAction() {
            return action;
        }

        public Object getParam() {
            return param;
        }
    }

    RetryActionRet getRetryActionWithError(int errorType, int errorCode, List<ITVKPlayerFeature> featureList);
}
