/*
 * Builder for the audience multi-link mic case: each call returns a new
 * AudienceMultiLinkMicWrapper, which builds its own logic object from the same provider.
 */
package com.tencent.minisdk.minisdklivecase.builder.multilink;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.livecase.LiveCase;
import com.tencent.minisdk.livecase.builder.IBaseLiveCaseBuilder;
import com.tencent.minisdk.mutillinkmic.AudienceMultiLinkMicWrapper;

public class AudienceMultiLinkBuilder implements IBaseLiveCaseBuilder
{
    @Override
    public LiveCase createLiveCase(final ServiceProvider serviceProvider) {
        return new AudienceMultiLinkMicWrapper(serviceProvider);
    }
    
    /**
     * Marks the builder as audience-side; LiveCaseFactory registers it under
     * AudienceMultiLinkMicService.
     */
    @Override
    public IBaseLiveCaseBuilder.LiveCaseActionType getActionType() {
        return IBaseLiveCaseBuilder.LiveCaseActionType.AUDIENCE_LIVE_CASE;
    }
}
