/*
 * Builder contract: declares which role it serves and creates a case bound to a service provider.
 */
package com.tencent.minisdk.livecase.builder;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.livecase.LiveCase;

/**
 * @Description case的builder接口
 */
public interface IBaseLiveCaseBuilder {
    enum LiveCaseActionType {
        /**
         * Matches any requested role in LiveCaseManager.buildLiveCase.
         */
        BOTH_LIVE_CASE,
        ANCHOR_LIVE_CASE,
        AUDIENCE_LIVE_CASE
    }

    LiveCaseActionType getActionType();
    LiveCase createLiveCase(ServiceProvider serviceProvider);
}
