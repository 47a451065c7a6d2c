package com.tencent.ilive;

import android.os.Bundle;

import com.tencent.news.model.pojo.Item;

/**
 * What the host asks of a room entry (see {@link LiveRoomEntrance#enterRoom}): the room, the news
 * item it was opened from, the stream formats the player takes, and the host's own extras.
 */
public class EnterRoomConfig {

    /** Stream formats the room's player accepts, in the host's order of preference. */
    public enum VideoFormat {
        RTMP("rtmp"),
        FLV("flv");

        public final String value;

        VideoFormat(String value) {
            this.value = value;
        }
    }

    public long roomId;
    public String cmsId;
    public String source;
    public String bqtText;
    public String businessUid;
    public VideoFormat[] videoFormats;
    public int roomMode;
    public Item item;
    /** True when leaving the room must not shrink it into the picture-in-picture window. */
    public boolean disableQuitPip;
    /** The host's own extras, handed to the room page as its business data. */
    public Bundle extras;
}
