package com.tencent.ilivesdk.avplayerservice_interface;

/**
 * What the live player is asked to play: the room and stream, the stream's address and codec, and
 * the definition (level) chosen among the room's streams.
 */
public class PlayerParams {
    public long roomId;
    public String programId = "";
    public String vid = "";
    public String streamId = "";
    public String url = "";
    public String codec = "";
    /** 0: live stream, 1: recorded video. */
    public int type;
    public int videoType;
    public int scene;
    public int offsetY;
    /** The definition's index among the room's streams, its display text and the stream count. */
    public int level;
    public String text = "";
    public int count;
    public int order;
}
