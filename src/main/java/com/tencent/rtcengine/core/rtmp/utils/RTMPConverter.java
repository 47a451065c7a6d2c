/*
 * Converts engine-side video data into V2TXLiveDef types for the live pusher. A static SparseArray
 * is filled once at class load and maps integer resolution IDs to SDK resolutions.
 * toVideoEncoderParam uses that map through toVideoResolution and takes its mode from
 * toResolutionMode. toTextureVideoFrame wraps an external OpenGL texture as an SDK frame. Null
 * input to either object converter returns null, and unmatched numbers fall back to fixed
 * defaults.
 */
package com.tencent.rtcengine.core.rtmp.utils;

import android.util.SparseArray;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLiveDef.V2TXLiveVideoResolution;
import com.tencent.rtcengine.api.room.data.RTCVideoQualityParams;
import com.tencent.rtcengine.api.video.data.RTCTextureFrame;

public class RTMPConverter {

    /**
     * The keys fall in two separate runs, 0-4 and 100-103, so a SparseArray holds just these eight
     * entries. IDs 100 and 101 both give 160x160. The field is public and mutable, so entries
     * added elsewhere change every later lookup.
     */
    public static final SparseArray<V2TXLiveVideoResolution> resolutionMap;

    static {
        resolutionMap = new SparseArray<>();

        // 0 - 4
        resolutionMap.put(0, V2TXLiveVideoResolution.V2TXLiveVideoResolution480x270);
        resolutionMap.put(1, V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360);
        resolutionMap.put(2, V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540);
        resolutionMap.put(3, V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720);
        resolutionMap.put(4, V2TXLiveVideoResolution.V2TXLiveVideoResolution1920x1080);

        // 100 - 103
        resolutionMap.put(100, V2TXLiveVideoResolution.V2TXLiveVideoResolution160x160);
        resolutionMap.put(101, V2TXLiveVideoResolution.V2TXLiveVideoResolution160x160);
        resolutionMap.put(102, V2TXLiveVideoResolution.V2TXLiveVideoResolution270x270);
        resolutionMap.put(103, V2TXLiveVideoResolution.V2TXLiveVideoResolution480x480);
    }

    public static V2TXLiveDef.V2TXLiveVideoFrame toTextureVideoFrame(RTCTextureFrame externalFrame) {
        if (null == externalFrame) {
            return null;
        }
        V2TXLiveDef.V2TXLiveVideoFrame videoFrame = new V2TXLiveDef.V2TXLiveVideoFrame();
        // The frame is always marked as a 2D texture with texture buffer type. Only textureId and
        // the two EGL contexts carry the image, and no pixel buffer is filled.
        videoFrame.pixelFormat = V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D;
        videoFrame.bufferType = V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture;
        videoFrame.texture = new V2TXLiveDef.V2TXLiveTexture();
        videoFrame.texture.textureId = externalFrame.getTextureId();
        videoFrame.texture.eglContext10 = externalFrame.getEglContext10();
        videoFrame.texture.eglContext14 = externalFrame.getEglContext14();
        videoFrame.width = externalFrame.getWidth();
        videoFrame.height = externalFrame.getHeight();
        // Width, height and rotation are copied without checks, so the values the caller supplies
        // reach the SDK unchanged.
        videoFrame.rotation = externalFrame.getRotation();
        return videoFrame;
    }

    public static V2TXLiveDef.V2TXLiveVideoEncoderParam toVideoEncoderParam(RTCVideoQualityParams qualityParams) {
        if (null == qualityParams) {
            return null;
        }
        // The resolution comes from the ID lookup. For example, ID 2 gives 960x540, while an
        // unmapped ID such as 7 gets null from SparseArray.get and falls back to 1280x720.
        V2TXLiveVideoResolution resolution = toVideoResolution(qualityParams.getVideoResolution());
        V2TXLiveDef.V2TXLiveVideoEncoderParam encoderParam = new V2TXLiveDef.V2TXLiveVideoEncoderParam(resolution);
        // Bitrates and fps are copied as given, with no range or ordering check between minimum
        // and target bitrate.
        encoderParam.videoBitrate = qualityParams.getVideoBitRate();
        encoderParam.minVideoBitrate = qualityParams.getMinVideoBitRate();
        encoderParam.videoFps = qualityParams.getVideoFps();
        encoderParam.videoResolutionMode = toResolutionMode(qualityParams.getVideoResolutionMode());
        return encoderParam;
    }

    /**
     * 通过视频分辨率ID转换成V2TXLiveDef类中定义的转换器分辨率，未知ID时返回1280x720。
     * @param resolutionId 视频分辨率ID。
     */
    public static V2TXLiveVideoResolution toVideoResolution(int resolutionId) {
        V2TXLiveVideoResolution videoResolution = resolutionMap.get(resolutionId);
        return null != videoResolution ? videoResolution : V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720;
    }

    /**
     * 通过画面方向转换成V2TXLiveDef类中定义的分辨率转换模式。
     *
     * @param orientation 画面方向。
     */
    public static V2TXLiveDef.V2TXLiveVideoResolutionMode toResolutionMode(int orientation) {
        // Only 1 and 3 select portrait. Every other value, including 0, 2 and negatives, falls
        // through to landscape.
        if (orientation == 1 || orientation == 3) {
            return V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
        } else {
            return V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModeLandscape;
        }
    }
}
