/*
 * Builder for the anchor monitoring case: each createLiveCase call returns a new AnchorLiveMonitor
 * bound to the given ServiceProvider.
 */
package com.tencent.minisdk.minisdklivecase.builder.monitor;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.livecase.LiveCase;
import com.tencent.minisdk.livecase.builder.IBaseLiveCaseBuilder;
import com.tencent.minisdk.livemonitor.AnchorLiveMonitor;

public class AnchorMonitorBuilder implements IBaseLiveCaseBuilder
{
    @Override
    public LiveCase createLiveCase(final ServiceProvider serviceProvider) {
        return new AnchorLiveMonitor(serviceProvider);
    }
    
    /**
     * Marks the builder as anchor-side; LiveCaseFactory registers it under MonitorCaseBase.
     */
    @Override
    public IBaseLiveCaseBuilder.LiveCaseActionType getActionType() {
        return IBaseLiveCaseBuilder.LiveCaseActionType.ANCHOR_LIVE_CASE;
    }
}
