/*
 * Connects a channel message handler to the room push managers: setHandler stores the mode and
 * handler and registers this helper with the normal manager and, if present, the time-shift
 * manager; unInit unregisters from both and drops the handler.
 */
package com.tencent.ilivesdk.roompushservice.impl;

import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;

public class RoomPushHelper implements ChannelHelper {
    public final NormalRoomPushMgr owner;
    public TimeShiftRoomPushMgr timeShiftMgr;
    public ChannelMessageHandler channel;
    /**
     * The mode given to setHandler, returned as is by getState.
     */
    public int mode;

    public RoomPushHelper(NormalRoomPushMgr owner, TimeShiftRoomPushMgr timeShiftMgr) {
        this.owner = owner;
        this.timeShiftMgr = timeShiftMgr;
    }

    @Override
    public String toString() {
        return super.toString() + ", RoomPush" + channel;
    }

    @Override
    public void unInit() {
        owner.unregisterHelper(this);
        if (timeShiftMgr != null) {
            timeShiftMgr.unregisterHelper(this);
        }
        this.channel = null;
    }

    @Override
    public ChannelMessageHandler getMessageHandler() {
        return channel;
    }

    @Override
    public ChannelHelper setHandler(int mode, ChannelMessageHandler channel) {
        this.mode = mode;
        this.channel = channel;
        owner.registerHelper(this);
        if (timeShiftMgr != null) {
            timeShiftMgr.registerHelper(this);
        }
        return this;
    }

    @Override
    public int getState() {
        return mode;
    }
}
