package com.tencent.rtcengine.api.room.data;

import java.util.ArrayList;

/**
 * 云端混流：输出流 id、画面与音频编码参数，及参与混流的各路画面的位置与层级。
 */
public class RTCTranscodingConfig {

    /**
     * 参与混流的一路画面：所属用户与房间、在输出画面中的位置大小、层级与流类型（0 主路，1 小流，2 辅路）。
     */
    public static class MixUser {
        public String userId;
        public String roomId;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public int streamType;
        public boolean pureAudio;
    }

    public String streamId;
    public int mode;
    public int videoWidth;
    public int videoHeight;
    public int videoBitrate;
    public int videoFramerate = 15;
    public int videoGOP = 2;
    public int backgroundColor;
    public int audioSampleRate = 48000;
    public int audioBitrate = 64;
    public int audioChannels = 1;
    public ArrayList<MixUser> mixUsers = new ArrayList<>();
}
