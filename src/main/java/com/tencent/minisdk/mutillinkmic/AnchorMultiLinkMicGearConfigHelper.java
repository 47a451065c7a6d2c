/*
 * Picks video encoding parameters for an anchor's stream according to how many anchors are linked.
 * The static initializer fills an eight-entry table of TRTCGearParam once. getGearConfig and
 * getStreamName turn an anchor count into a table entry and a stream name, using the same
 * clamping. updateVideoQuality combines both with an audio quality through the gear factory and
 * applies the result to the room control service.
 */
package com.tencent.minisdk.mutillinkmic;

import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.ilivesdk.trtcservice.TRTCConfigService;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCGearParam;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCGearParamFactory;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCRoomCtrlServiceInterface;

public class AnchorMultiLinkMicGearConfigHelper
{
    // Entry i holds the video gear for i + 1 anchors
    public static final TRTCGearParam[] gearConfigs = new TRTCGearParam[8];
    
    /**
     * Counts 2 to 8 read entry count - 1; for example, 3 anchors give gearConfigs[2] with bitrate
     * 1000. Counts above 8 use gearConfigs[7]. Counts of 1, 0 or below return
     * DEFAULT_TRTC_VIDEO_PARAM directly, which is the same object stored in gearConfigs[0].
     */
    public static TRTCGearParam getGearConfig(final int index) {
        if (index > 8) {
            return AnchorMultiLinkMicGearConfigHelper.gearConfigs[7];
        }
        if (index > 1) {
            return AnchorMultiLinkMicGearConfigHelper.gearConfigs[index - 1];
        }
        return TRTCConfigService.DEFAULT_TRTC_VIDEO_PARAM;
    }
    
    /**
     * Clamps the same way as getGearConfig, so the name and the parameters agree: 5 gives
     * anchor_multilinkmic_5, 12 gives anchor_multilinkmic_8, and 1 or fewer gives anchor_video.
     */
    public static String getStreamName(final int anchorNum) {
        if (anchorNum > 8) {
            return "anchor_multilinkmic_8";
        }
        if (anchorNum > 1) {
            return "anchor_multilinkmic_" + anchorNum;
        }
        return "anchor_video";
    }
    
    /**
     * Does nothing if either service is null. With more than two anchors, audio quality 1 replaces
     * the room's current value. For example, anchorNum 2 keeps the current quality and uses the
     * 1300 bitrate entry, while anchorNum 3 passes 1 and uses the 1000 entry.
     */
    public static void updateVideoQuality(final TRTCGearParamFactory trtcGearParamFactory, final TRTCRoomCtrlServiceInterface trtcRoomCtrlServiceInterface, final int anchorNum) {
        if (trtcGearParamFactory == null || trtcRoomCtrlServiceInterface == null) {
            return;
        }
        final int quality = trtcRoomCtrlServiceInterface.getAudioQuality();
        int audioQuality;
        if (anchorNum > 2) {
            audioQuality = 1;
        }
        else {
            audioQuality = quality;
        }
        final TRTCGearParam adjustGearParam = trtcGearParamFactory.adjustGearParam(audioQuality, getStreamName(anchorNum), getGearConfig(anchorNum));
        trtcRoomCtrlServiceInterface.setGearParam(adjustGearParam);
        Logger2.getLogger().i("\u66f4\u6539videoQuality", "AnchorMultiLinkMicGearConfigHelper", "anchorNum:" + anchorNum + ", videoParam:" + adjustGearParam);
    }
    
    static {
        // Slot 0 reuses the shared default object. Slots 1 to 7 each get their own instance, all
        // with 15 fps and gear level 3, and the target bitrate falls as anchors are added: 1300,
        // 1000, then 600 for four and five anchors.
        AnchorMultiLinkMicGearConfigHelper.gearConfigs[0] = TRTCConfigService.DEFAULT_TRTC_VIDEO_PARAM;
        final TRTCGearParam twoAnchorParam = new TRTCGearParam();
        twoAnchorParam.fps = 15;
        twoAnchorParam.bitRate = 1300;
        twoAnchorParam.minBitRate = 400;
        twoAnchorParam.resolutionLevel = 2;
        twoAnchorParam.gearLevel = 3;
        AnchorMultiLinkMicGearConfigHelper.gearConfigs[1] = twoAnchorParam;
        final TRTCGearParam threeAnchorParam = new TRTCGearParam();
        threeAnchorParam.fps = 15;
        threeAnchorParam.bitRate = 1000;
        threeAnchorParam.minBitRate = 400;
        threeAnchorParam.resolutionLevel = 2;
        threeAnchorParam.gearLevel = 3;
        AnchorMultiLinkMicGearConfigHelper.gearConfigs[2] = threeAnchorParam;
        final TRTCGearParam fourAnchorParam = new TRTCGearParam();
        fourAnchorParam.fps = 15;
        fourAnchorParam.bitRate = 600;
        fourAnchorParam.minBitRate = 400;
        fourAnchorParam.resolutionLevel = 2;
        fourAnchorParam.gearLevel = 3;
        AnchorMultiLinkMicGearConfigHelper.gearConfigs[3] = fourAnchorParam;
        final TRTCGearParam fiveAnchorParam = new TRTCGearParam();
        fiveAnchorParam.fps = 15;
        fiveAnchorParam.bitRate = 600;
        fiveAnchorParam.minBitRate = 400;
        fiveAnchorParam.resolutionLevel = 2;
        fiveAnchorParam.gearLevel = 3;
        AnchorMultiLinkMicGearConfigHelper.gearConfigs[4] = fiveAnchorParam;
        // From six anchors on, resolution level drops from 2 to 1 and minimum bitrate from 400 to
        // 300, while the target bitrate stays at 400 up to eight.
        final TRTCGearParam sixAnchorParam = new TRTCGearParam();
        sixAnchorParam.fps = 15;
        sixAnchorParam.bitRate = 400;
        sixAnchorParam.minBitRate = 300;
        sixAnchorParam.resolutionLevel = 1;
        sixAnchorParam.gearLevel = 3;
        AnchorMultiLinkMicGearConfigHelper.gearConfigs[5] = sixAnchorParam;
        final TRTCGearParam sevenAnchorParam = new TRTCGearParam();
        sevenAnchorParam.fps = 15;
        sevenAnchorParam.bitRate = 400;
        sevenAnchorParam.minBitRate = 300;
        sevenAnchorParam.resolutionLevel = 1;
        sevenAnchorParam.gearLevel = 3;
        AnchorMultiLinkMicGearConfigHelper.gearConfigs[6] = sevenAnchorParam;
        final TRTCGearParam eightAnchorParam = new TRTCGearParam();
        eightAnchorParam.fps = 15;
        eightAnchorParam.bitRate = 400;
        eightAnchorParam.minBitRate = 300;
        eightAnchorParam.resolutionLevel = 1;
        eightAnchorParam.gearLevel = 3;
        AnchorMultiLinkMicGearConfigHelper.gearConfigs[7] = eightAnchorParam;
    }
}
