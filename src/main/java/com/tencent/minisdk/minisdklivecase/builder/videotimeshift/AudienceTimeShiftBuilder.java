/*
 * Builder for the audience time-shift case: each createLiveCase call returns a new
 * AudienceTimeShiftCase bound to the given ServiceProvider.
 */
package com.tencent.minisdk.minisdklivecase.builder.videotimeshift;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.livecase.LiveCase;
import com.tencent.minisdk.livecase.builder.IBaseLiveCaseBuilder;
import com.tencent.minisdk.videotimeshift.AudienceTimeShiftCase;

public class AudienceTimeShiftBuilder implements IBaseLiveCaseBuilder
{
    @Override
    public LiveCase createLiveCase(final ServiceProvider serviceProvider) {
        return new AudienceTimeShiftCase(serviceProvider);
    }
    
    /**
     * Marks the builder as audience-side; LiveCaseFactory registers it under
     * AudienceTimeShiftService.
     */
    @Override
    public IBaseLiveCaseBuilder.LiveCaseActionType getActionType() {
        return IBaseLiveCaseBuilder.LiveCaseActionType.AUDIENCE_LIVE_CASE;
    }
}
