package com.tencent.qqlive.tvkplayer.postprocess.api;

/**
 * What the decoder tells a post processor about the frames it draws: a flush of the decoder, each
 * compressed packet (with a native pointer to its data), and the picture size and crop of each
 * frame.
 */
public interface VideoProcessor {

    /** The part of the picture that is shown. */
    class SurfaceParams {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    /** The Dolby Vision description of a packet. */
    class DolbyVisionParams {
        public int profile;
        public int level;
        public int compatibilityId;
    }

    /** One compressed video packet: codec, pts (ms), size, flags and its Dolby Vision data. */
    class PacketParams {
        public int codecType;
        public long pts;
        public int size;
        public int flags;
        public DolbyVisionParams dolbyVision = new DolbyVisionParams();
    }

    void onFlush();

    void sendVideoPacket(PacketParams info, long nativePtr);

    void updateTexture(int width, int height, SurfaceParams crop);
}
