package com.tencent.ilivesdk.roomservice_interface.model;

/**
 * The info of an entered room.
 */
public class RoomInfo2 {
    public RoomDetail roomDetail;
}
