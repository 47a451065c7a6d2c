package com.tencent.minisdk.mutillinkmicinterface;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.livecase.RoomAwareLiveCase;

/**
 * The audience side's multi-user link-mic case, as the live case factory registers it: a case that
 * follows the room's entering and leaving.
 */
public abstract class AudienceMultiLinkMicService extends RoomAwareLiveCase {
    public AudienceMultiLinkMicService(ServiceProvider serviceFactory) {
        super(serviceFactory);
    }
}
