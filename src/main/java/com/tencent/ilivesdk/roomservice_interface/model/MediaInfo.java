package com.tencent.ilivesdk.roomservice_interface.model;

import com.tencent.ilivesdk.roomservice_interface.model.streaminfo.StreamInfo;
import com.tencent.ilivesdk.roomservice_interface.model.streaminfo.StreamInfoList;

/**
 * The media info that the room server hands back when the user enters the room (see
 * RoomService.notifyEnterRoom): its bytes and their size, and the room's streams: the list of
 * definitions, the one playing and its level.
 */
public class MediaInfo {
    public byte[] data;
    public int size;
    /** The level (StreamInfo.index) of the stream playing. */
    public int level;
    public int rawLevel;
    public int suggestLevel;
    public int defaultLevel;
    public StreamInfo currentStream;
    public StreamInfoList streamInfoList;

    @Override
    public String toString() {
        return "MediaInfo{size=" + size + "}";
    }
}
