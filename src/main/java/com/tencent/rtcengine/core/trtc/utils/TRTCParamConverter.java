package com.tencent.rtcengine.core.trtc.utils;

import com.tencent.rtcengine.api.render.data.RTCRenderParams;
import com.tencent.rtcengine.api.room.data.RTCRoomParams;
import com.tencent.rtcengine.api.room.data.RTCTranscodingConfig;
import com.tencent.rtcengine.api.room.data.RTCVideoQualityParams;
import com.tencent.rtcengine.api.video.data.RTCTextureFrame;
import com.tencent.rtcengine.api.video.data.RTCVideoFrameDefine;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;

/**
 * 引擎对外的参数 -> TRTC SDK 的参数。
 */
public class TRTCParamConverter {

    /**
     * 系统音量类型：1 媒体音量，2 通话音量，其余自动。
     */
    public static int toSystemVolumeType(int systemVolumeType) {
        switch (systemVolumeType) {
            case 1:
                return TRTCCloudDef.TRTCSystemVolumeTypeMedia;
            case 2:
                return TRTCCloudDef.TRTCSystemVolumeTypeVOIP;
            default:
                return TRTCCloudDef.TRTCSystemVolumeTypeAuto;
        }
    }

    public static TRTCCloudDef.TRTCParams toTrtcParams(RTCRoomParams param) {
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = param.getSdkAppId();
        trtcParams.userId = param.getUserId();
        trtcParams.userSig = param.getUserSig();
        trtcParams.roomId = (int) param.getRoomId();
        trtcParams.role = toTrtcRole(param.getRole());
        return trtcParams;
    }

    public static TRTCCloudDef.TRTCSwitchRoomConfig toSwitchRoomConfig(RTCRoomParams param) {
        TRTCCloudDef.TRTCSwitchRoomConfig config = new TRTCCloudDef.TRTCSwitchRoomConfig();
        config.roomId = (int) param.getRoomId();
        config.userSig = param.getUserSig();
        return config;
    }

    /**
     * 场景：0 视频通话，1 视频直播，2 语音通话，3 语音聊天室；其余按视频直播。
     */
    public static int toAppScene(int scene) {
        switch (scene) {
            case 0:
                return TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL;
            case 2:
                return TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL;
            case 3:
                return TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM;
            default:
                return TRTCCloudDef.TRTC_APP_SCENE_LIVE;
        }
    }

    /**
     * 角色：0 主播，其余观众。
     */
    public static int toTrtcRole(int role) {
        return role == 0 ? TRTCCloudDef.TRTCRoleAnchor : TRTCCloudDef.TRTCRoleAudience;
    }

    /**
     * 流类型：1 小流，2 辅路，其余主路。
     */
    public static int toTrtcStreamType(int streamType) {
        switch (streamType) {
            case 1:
                return TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL;
            case 2:
                return TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB;
            default:
                return TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
        }
    }

    /**
     * 填充模式：1 完整显示，其余铺满。
     */
    public static TRTCCloudDef.TRTCRenderParams toRenderParams(RTCRenderParams params) {
        TRTCCloudDef.TRTCRenderParams renderParams = new TRTCCloudDef.TRTCRenderParams();
        renderParams.fillMode = params.getFillMode() == 1
                ? TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT : TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
        return renderParams;
    }

    /**
     * 远端画面回调的像素格式；不支持的格式为 TRTC_VIDEO_PIXEL_FORMAT_Unknown（0）。
     */
    public static int convertFormat(int format) {
        switch (format) {
            case RTCVideoFrameDefine.RTC_VIDEO_FORMAT_YUV420:
                return TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420;
            case RTCVideoFrameDefine.RTC_VIDEO_FORMAT_TEXTURE_2D:
                return TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D;
            case RTCVideoFrameDefine.RTC_VIDEO_FORMAT_NV21:
                return TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_NV21;
            case RTCVideoFrameDefine.RTC_VIDEO_FORMAT_RGBA:
                return TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_RGBA32;
            default:
                return TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Unknown;
        }
    }

    /**
     * 远端画面回调的数据承载方式（引擎的帧类型）；不支持的为 TRTC_VIDEO_BUFFER_TYPE_UNKNOWN（0）。
     */
    public static int convertMirror(int frameType) {
        switch (frameType) {
            case RTCVideoFrameDefine.RTC_VIDEO_BUFFER_FRAME:
                return TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY;
            case RTCVideoFrameDefine.RTC_VIDEO_TEXTURE_FRAME:
                return TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE;
            default:
                return TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_UNKNOWN;
        }
    }

    public static TRTCCloudDef.TRTCTranscodingConfig toTranscodingConfig(RTCTranscodingConfig config) {
        TRTCCloudDef.TRTCTranscodingConfig result = new TRTCCloudDef.TRTCTranscodingConfig();
        result.streamId = config.streamId;
        result.mode = config.mode;
        result.videoWidth = config.videoWidth;
        result.videoHeight = config.videoHeight;
        result.videoBitrate = config.videoBitrate;
        result.videoFramerate = config.videoFramerate;
        result.videoGOP = config.videoGOP;
        result.backgroundColor = config.backgroundColor;
        result.audioSampleRate = config.audioSampleRate;
        result.audioBitrate = config.audioBitrate;
        result.audioChannels = config.audioChannels;
        result.mixUsers = new ArrayList<>();
        if (config.mixUsers != null) {
            for (RTCTranscodingConfig.MixUser user : config.mixUsers) {
                TRTCCloudDef.TRTCMixUser mixUser = new TRTCCloudDef.TRTCMixUser();
                mixUser.userId = user.userId;
                mixUser.roomId = user.roomId;
                mixUser.x = user.x;
                mixUser.y = user.y;
                mixUser.width = user.width;
                mixUser.height = user.height;
                mixUser.zOrder = user.zOrder;
                mixUser.streamType = toTrtcStreamType(user.streamType);
                mixUser.pureAudio = user.pureAudio;
                result.mixUsers.add(mixUser);
            }
        }
        return result;
    }

    /** A 2D texture frame as TRTC's custom video frame (rotation indices are the same in both). */
    public static TRTCCloudDef.TRTCVideoFrame toTrtcVideoFrame(RTCTextureFrame frame) {
        TRTCCloudDef.TRTCVideoFrame trtcFrame = new TRTCCloudDef.TRTCVideoFrame();
        trtcFrame.pixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D;
        trtcFrame.bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE;
        trtcFrame.texture = new TRTCCloudDef.TRTCTexture();
        trtcFrame.texture.textureId = frame.getTextureId();
        trtcFrame.texture.eglContext10 = frame.getEglContext10();
        trtcFrame.texture.eglContext14 = frame.getEglContext14();
        trtcFrame.width = frame.getWidth();
        trtcFrame.height = frame.getHeight();
        trtcFrame.timestamp = frame.getTimestamp();
        trtcFrame.rotation = frame.getRotation();
        return trtcFrame;
    }

    public static TRTCCloudDef.TRTCVideoEncParam toVideoEncParam(RTCVideoQualityParams params) {
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = params.getVideoResolution();
        encParam.videoResolutionMode = params.getVideoResolutionMode();
        encParam.videoFps = params.getVideoFps();
        encParam.videoBitrate = params.getVideoBitRate();
        encParam.minVideoBitrate = params.getMinVideoBitRate();
        return encParam;
    }
}
