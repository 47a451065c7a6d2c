package com.tencent.ilivesdk.trtcservice;

import com.tencent.ilivesdk.trtcservice.interfaces.TRTCGearParam;

/**
 * The TRTC service's settings: the video gear an anchor pushes with when alone in the room.
 */
public class TRTCConfigService {
    public static final TRTCGearParam DEFAULT_TRTC_VIDEO_PARAM = new TRTCGearParam();

    static {
        DEFAULT_TRTC_VIDEO_PARAM.fps = 15;
        DEFAULT_TRTC_VIDEO_PARAM.bitRate = 1800;
        DEFAULT_TRTC_VIDEO_PARAM.minBitRate = 800;
        DEFAULT_TRTC_VIDEO_PARAM.resolutionLevel = 3;
        DEFAULT_TRTC_VIDEO_PARAM.gearLevel = 3;
    }
}
