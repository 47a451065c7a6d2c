/*
 * Builds encoder output formats for compression: AAC audio at a set bitrate and channel count, and
 * AVC video at a set bitrate and frame rate. getVideoFormat calls calculateOutputSize, which
 * writes outWidth and outHeight, and then reads them back, so those fields always hold the size
 * from the latest call. The size limits are static, so every instance shares them.
 */
package com.tencent.news.topic.pubweibo.videocompress.format;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.tencent.news.topic.pubweibo.mananger.CameraManager;

@TargetApi(18)
public abstract class BaseFormatStrategy implements FormatStrategy {

    public int frameRate;
    public int videoBitrate;
    public int audioBitrate;
    public int audioChannels;
    /**
     * Only calculateOutputSize sets these; the constructor leaves them at 0.
     */
    public int outWidth, outHeight;
    /**
     * Defaults to false, in which case the output keeps the input size.
     */
    public boolean scaleEnabled;
    /**
     * Static, so one value serves all instances; it stays 0 until a subclass assigns it.
     */
    public static int maxShortSide;
    public static int maxLongSide;

    public BaseFormatStrategy(int frameRate, int videoBitrate, int audioBitrate, int audioChannels) {
        this.frameRate = frameRate;
        this.videoBitrate = videoBitrate;
        this.audioBitrate = audioBitrate;
        this.audioChannels = audioChannels;
    }

    @Override
    public MediaFormat getAudioFormat(MediaFormat inputFormat) {
        // A bitrate or channel count of -1, or a null input, returns null, which the interface
        // treats as passing audio through; the input sample rate is kept.
        if (audioBitrate != -1 && audioChannels != -1 && inputFormat != null) {
            int channels = audioChannels;
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, inputFormat.getInteger("sample-rate"), channels);
            format.setInteger("aac-profile", MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger("bitrate", audioBitrate);
            return format;
        } else {
            return null;
        }
    }

    @Override
    public MediaFormat getVideoFormat(MediaFormat inputFormat) {
        int width = inputFormat.getInteger("width");
        int height = inputFormat.getInteger("height");
        calculateOutputSize(width, height);
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, outWidth, outHeight);
        format.setInteger("bitrate", videoBitrate);
        format.setInteger("frame-rate", frameRate);
        // A key frame every 3 seconds; the surface color format makes the encoder take frames from
        // an input surface.
        format.setInteger("i-frame-interval", 3);
        format.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        return format;
    }

    public void calculateOutputSize(int videoW, int videoH) {
        CameraManager.log("->FormatStrategy.getOutWidthAndHeight()------------------------");
        if (!scaleEnabled) {
            //保持输出尺寸和输入一致
            outWidth = videoW;
            outHeight = videoH;
            return;
        }
        // Both sides are scaled by one factor, so the aspect ratio is kept and neither limit is
        // exceeded. A video already within the limits keeps its size, save that each side is
        // rounded to an even number, as the AVC encoder needs.
        float scale;
        // Square input takes this branch. With limits 1080 and 720, 1920x1080 gives scale
        // min(0.5625, 0.667) = 0.5625, so 1080x608 after rounding (607.5, then 303.75 rounds to
        // 304, doubled to 608).
        if (videoW >= videoH) {
            //横版视频
            scale = Math.min((float) maxLongSide / videoW, (float) maxShortSide / videoH);
        } else {
            //竖版视频
            scale = Math.min((float) maxShortSide / videoW, (float) maxLongSide / videoH);
        }
        // For 640x360 the raw scale is 1.6875, and clamping it to 1 stops upscaling.
        scale = Math.min(scale, 1f);
        outWidth = Math.round(videoW * scale / 2) * 2;
        outHeight = Math.round(videoH * scale / 2) * 2;
        CameraManager.log(String.format("videoW:%s/videoH:%s/outW:%s/outH:%s", videoW, videoH, outWidth, outHeight));
    }

}
