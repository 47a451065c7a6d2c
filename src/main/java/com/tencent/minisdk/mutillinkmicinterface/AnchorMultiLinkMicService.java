package com.tencent.minisdk.mutillinkmicinterface;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.livecase.RoomAwareLiveCase;

/**
 * The anchor side's multi-user link-mic case, as the live case factory registers it: a case that
 * follows the room's entering and leaving.
 */
public abstract class AnchorMultiLinkMicService extends RoomAwareLiveCase {
    public AnchorMultiLinkMicService(ServiceProvider serviceFactory) {
        super(serviceFactory);
    }
}
