package com.tencent.qqlive.tvkplayer.api;

/**
 * Stands in for the video player SDK's SEI record (outside code): one SEI message of a played
 * stream, its payload type and raw bytes, as the player hands it to listeners. The stand-in
 * player decodes no stream, so none is produced; the record keeps what it is given.
 */
public class TVKSeiInfo {

    public int seiType;
    public byte[] seiData;

    public TVKSeiInfo() {
    }

    public TVKSeiInfo(int seiType, byte[] seiData) {
        this.seiType = seiType;
        this.seiData = seiData;
    }
}
