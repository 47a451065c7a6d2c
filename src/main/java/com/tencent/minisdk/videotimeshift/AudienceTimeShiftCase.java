package com.tencent.minisdk.videotimeshift;

import com.tencent.ilivesdk.roompushservice.RoomPushServiceImpl;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.videotimeshiftinterface.AudienceTimeShiftService;

/**
 * Switches the room's message pull between the live messages and the time-shift ones.
 */
public class AudienceTimeShiftCase extends AudienceTimeShiftService {
    public boolean timeShifting;

    public AudienceTimeShiftCase(ServiceProvider serviceFactory) {
        super(serviceFactory);
    }

    public RoomPushServiceImpl getPushService() {
        RoomPushService service = serviceFactory == null ? null : getService(RoomPushService.class);
        return service instanceof RoomPushServiceImpl ? (RoomPushServiceImpl) service : null;
    }

    @Override
    public void seekTo(long startTs) {
        RoomPushServiceImpl pushService = getPushService();
        if (inRoom && pushService != null) {
            pushService.startTimeShift(startTs);
            timeShifting = true;
        }
    }

    @Override
    public void backToLive() {
        RoomPushServiceImpl pushService = getPushService();
        if (timeShifting && pushService != null) {
            pushService.stopTimeShift();
        }
        timeShifting = false;
    }

    @Override
    public boolean isTimeShifting() {
        return timeShifting;
    }

    @Override
    public void onExitRoom() {
        backToLive();
        super.onExitRoom();
    }

    @Override
    public void release() {
        backToLive();
        super.release();
    }
}
