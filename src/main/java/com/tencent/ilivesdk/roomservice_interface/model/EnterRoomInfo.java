package com.tencent.ilivesdk.roomservice_interface.model;

import android.os.Bundle;

/**
 * What the page knows of the room it enters (from its intent or a room switch), handed to the
 * room service.
 */
public class EnterRoomInfo {
    public long roomId;
    public String videoId;
    public String programId;
    public String source;
    /** VideoType ordinal: live or recorded video. */
    public int videoType;
    public String[] supportVideoFormats;
    public boolean liteSdk;
    public boolean trtcEnterRoom;
    /** The app's client type (GeneralInfo.getClientType). */
    public int clientInfo;
    /** Extras of the business that opened the room (e.g. "cmsid"). */
    public Bundle bizExtData;
    /** True when the room is reached by switching from another room (no room push then). */
    public boolean fromSwitch;
    /** The push that opened the room, handed to the room push service on entering: its type, stream and extra. */
    public int pushType;
    public String streamId;
    public String extra;
}
