package com.tencent.thumbplayer.api.common;

/**
 * Stand-in of the player SDK's subtitle data the player puts out: its kind (0 text, 1 bitmap) and
 * the time it starts (ms).
 */
public class TPSubtitleData {

    private final int dataType;
    private long startPositionMs;

    public TPSubtitleData() {
        this(0);
    }

    protected TPSubtitleData(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setStartPositionMs(long startPositionMs) {
        this.startPositionMs = startPositionMs;
    }
}
