/*
 * Abstract base for live cases that do monitoring; it adds no behaviour of its own and passes the
 * service provider up to the room-aware case.
 */
package com.tencent.minisdk.livemonitorinterface;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.livecase.RoomAwareLiveCase;

public abstract class MonitorCaseBase extends RoomAwareLiveCase
{
    public MonitorCaseBase(final ServiceProvider serviceProvider) {
        super(serviceProvider);
    }
}
