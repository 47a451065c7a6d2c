package com.tencent.ilivesdk.roomservice_interface.model;

/**
 * The info part of an entered room (see {@link RoomInfo2#info}): uin is the room owner's uin.
 */
public class RoomInfo {
    public long uin;
}
