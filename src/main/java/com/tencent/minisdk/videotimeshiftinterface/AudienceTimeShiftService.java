package com.tencent.minisdk.videotimeshiftinterface;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.livecase.RoomAwareLiveCase;

/**
 * The audience side's time-shift case, as the live case factory registers it: plays the room's
 * messages back from an earlier time, and returns to the live ones.
 */
public abstract class AudienceTimeShiftService extends RoomAwareLiveCase {
    public AudienceTimeShiftService(ServiceProvider serviceFactory) {
        super(serviceFactory);
    }

    /** Starts the played-back messages at startTs (server time of the program). */
    public abstract void seekTo(long startTs);

    /** Back to the live messages. */
    public abstract void backToLive();

    public abstract boolean isTimeShifting();
}
