package com.tencent.ilivesdk.avplayerservice_interface.push;

/**
 * The anchor's video state as the video state service hands it to its callback: operType is the
 * push's operation (rewritten to -2 when no video of this program plays, 6 when the room was
 * banned), closeType why the video closed.
 */
public class VideoStateInfo {
    public long uin;
    public int operType;
    public int closeType;
    public String sceneId;
}
