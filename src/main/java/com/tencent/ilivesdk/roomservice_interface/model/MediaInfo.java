package com.tencent.ilivesdk.roomservice_interface.model;

/**
 * The media info that the room server hands back when the user enters the room (see
 * RoomService.notifyEnterRoom): its bytes and their size.
 */
public class MediaInfo {
    public byte[] data;
    public int size;

    @Override
    public String toString() {
        return "MediaInfo{size=" + size + "}";
    }
}
