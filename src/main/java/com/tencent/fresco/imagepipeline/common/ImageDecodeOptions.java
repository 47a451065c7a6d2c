package com.tencent.fresco.imagepipeline.common;

/**
 * How an image is decoded; needFirstFrameOnly makes an animated image show as its first frame.
 */
public class ImageDecodeOptions {

    private static final ImageDecodeOptions DEFAULTS = newBuilder().build();

    public final boolean needFirstFrameOnly;

    public ImageDecodeOptions(Builder builder) {
        this.needFirstFrameOnly = builder.needFirstFrameOnly;
    }

    public static ImageDecodeOptions defaults() {
        return DEFAULTS;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean needFirstFrameOnly;

        public Builder setNeedFirstFrameOnly(boolean needFirstFrameOnly) {
            this.needFirstFrameOnly = needFirstFrameOnly;
            return this;
        }

        public ImageDecodeOptions build() {
            return new ImageDecodeOptions(this);
        }
    }
}
