package com.tencent.monet.api.inputstream;

import java.nio.ByteBuffer;

/**
 * One compressed video packet as the decoder took it: codec, pts (ms), size, flags, its Dolby
 * Vision description and, where the caller hands it, the packet's bytes.
 */
public class VideoPacketInfo {

    private final int codecType;
    private final long ptsMs;
    private final int size;
    private final int flags;
    private final DolbyVisionInfo dolbyVision;
    private final ByteBuffer packetBuffer;

    private VideoPacketInfo(Builder builder) {
        this.codecType = builder.codecType;
        this.ptsMs = builder.pts;
        this.size = builder.size;
        this.flags = builder.flags;
        this.dolbyVision = builder.dolbyVision;
        this.packetBuffer = builder.packetBuffer;
    }

    public int getCodecType() {
        return codecType;
    }

    public long getPtsMs() {
        return ptsMs;
    }

    public int getSize() {
        return size;
    }

    public int getFlags() {
        return flags;
    }

    public DolbyVisionInfo getDolbyVision() {
        return dolbyVision;
    }

    public ByteBuffer getPacketBuffer() {
        return packetBuffer;
    }

    public static class Builder {
        private int codecType;
        private long pts;
        private int size;
        private int flags;
        private DolbyVisionInfo dolbyVision;
        private ByteBuffer packetBuffer;

        public Builder setCodecType(int codecType) {
            this.codecType = codecType;
            return this;
        }

        public Builder setPts(long pts) {
            this.pts = pts;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setDolbyVisionInfo(DolbyVisionInfo dolbyVision) {
            this.dolbyVision = dolbyVision;
            return this;
        }

        public Builder setPacketBuffer(ByteBuffer packetBuffer) {
            this.packetBuffer = packetBuffer;
            return this;
        }

        public VideoPacketInfo build() {
            return new VideoPacketInfo(this);
        }
    }
}
