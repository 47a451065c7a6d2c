/*
 * Holds the room state behind accessors synchronized on the instance; state starts at IDLE (1),
 * and isInRoom is true only for INROOM (3).
 */
package com.tencent.rtcengine.core.trtc.room;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RTCRoomStateMgr {

    public static final int IDLE = 1;
    public static final int INROOM = 3;


    /**
     * Source-only retention, and setState does no range check, so any int such as 2 is stored, and
     * isInRoom then returns false.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RTCRoomState {

    }

    public int state = IDLE;

    public synchronized void setState(@RTCRoomState int state) {
        this.state = state;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized boolean isInRoom() {
        return state == INROOM;
    }



}
