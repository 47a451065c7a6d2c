/*
 * Case that tracks whether the user is in the room through the inRoom flag, which the room
 * lifecycle callbacks toggle.
 */
package com.tencent.minisdk.livecase;

import android.content.Context;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.roomlifecycle.RoomLifecycleObserver;

/**
 * @Description 进出房阶段的case
 */
public abstract class RoomAwareLiveCase extends LiveCase implements RoomLifecycleObserver {

    public boolean inRoom = false;

    public RoomAwareLiveCase(ServiceProvider serviceFactory) {
        super(serviceFactory);
    }

    @Override
    public void onEnterRoom() {
        // Subclasses that override this should call super first, so that inRoom is already true
        // when their own logic runs.
        inRoom = true;
    }

    @Override
    public void onExitRoom() {
        inRoom = false;
    }

    @Override
    public void attach(Context context) {
        super.attach(context);
    }
    @Override public void release() {
        super.release();
    }

}
