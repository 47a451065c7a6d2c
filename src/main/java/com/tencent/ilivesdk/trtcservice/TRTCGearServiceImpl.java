package com.tencent.ilivesdk.trtcservice;

import android.content.Context;

import com.tencent.ilivesdk.trtcservice.interfaces.EventCallback;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCGearParam;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCGearParamFactory;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCGearService;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCServiceInterface;

/**
 * The TRTC gear service: keeps the gear in force. The factory's adjusted gear becomes the current
 * one; the event callback (all sub-rooms left) returns it to the single-anchor default.
 */
public class TRTCGearServiceImpl implements TRTCGearService, TRTCServiceInterface {

    public GearListener gearListener;
    public TRTCGearParam currentGear = copy(TRTCConfigService.DEFAULT_TRTC_VIDEO_PARAM);

    public final TRTCGearParamFactory gearParamFactory = new TRTCGearParamFactory() {
        @Override
        public TRTCGearParam getDefaultGearParam(int scene, String gearDes) {
            return copy(TRTCConfigService.DEFAULT_TRTC_VIDEO_PARAM);
        }

        @Override
        public TRTCGearParam adjustGearParam(int scene, String gearDes, TRTCGearParam originParam) {
            currentGear = copy(originParam != null ? originParam : TRTCConfigService.DEFAULT_TRTC_VIDEO_PARAM);
            return currentGear;
        }
    };

    public final EventCallback eventCallback = new EventCallback() {
        @Override
        public void onEvent() {
            currentGear = copy(TRTCConfigService.DEFAULT_TRTC_VIDEO_PARAM);
        }
    };

    public static TRTCGearParam copy(TRTCGearParam param) {
        TRTCGearParam result = new TRTCGearParam();
        result.fps = param.fps;
        result.resolutionLevel = param.resolutionLevel;
        result.bitRate = param.bitRate;
        result.minBitRate = param.minBitRate;
        result.gearLevel = param.gearLevel;
        result.isLandScape = param.isLandScape;
        return result;
    }

    /** Without recoverData the gear starts again from the default. */
    @Override
    public void setGearListener(GearListener gearListener, boolean recoverData) {
        this.gearListener = gearListener;
        if (!recoverData) {
            currentGear = copy(TRTCConfigService.DEFAULT_TRTC_VIDEO_PARAM);
        }
    }

    @Override
    public TRTCGearParamFactory getGearParamFactory() {
        return gearParamFactory;
    }

    @Override
    public EventCallback getEventCallback() {
        return eventCallback;
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void clearEventOutput() {
        gearListener = null;
    }

    @Override
    public void onDestroy() {
        gearListener = null;
    }
}
