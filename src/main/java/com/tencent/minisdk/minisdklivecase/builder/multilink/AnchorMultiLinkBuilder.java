/*
 * Builder for the anchor multi-link mic case: each call returns a new AnchorMultiLinkMicWrapper,
 * which builds its own logic object from the same provider.
 */
package com.tencent.minisdk.minisdklivecase.builder.multilink;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.livecase.LiveCase;
import com.tencent.minisdk.livecase.builder.IBaseLiveCaseBuilder;
import com.tencent.minisdk.mutillinkmic.AnchorMultiLinkMicWrapper;

public class AnchorMultiLinkBuilder implements IBaseLiveCaseBuilder
{
    @Override
    public LiveCase createLiveCase(final ServiceProvider serviceProvider) {
        return new AnchorMultiLinkMicWrapper(serviceProvider);
    }
    
    /**
     * Marks the builder as anchor-side; LiveCaseFactory registers it under
     * AnchorMultiLinkMicService.
     */
    @Override
    public IBaseLiveCaseBuilder.LiveCaseActionType getActionType() {
        return IBaseLiveCaseBuilder.LiveCaseActionType.ANCHOR_LIVE_CASE;
    }
}
