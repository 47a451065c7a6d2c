package com.tencent.ilive.trtc;

import android.content.Context;

import com.tencent.ilivesdk.globalcommonconfigserviceinterface.ConfigService2;
import com.tencent.ilivesdk.trtcservice.interfaces.EventCallback;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCGearParamFactory;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCGearService;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCServiceInterface;

/**
 * The host's TRTC service: the SDK's TRTC service with the room's common config beside it; the
 * gear calls go to the SDK's service.
 */
public class TrtcService implements TRTCServiceInterface, TRTCGearService {

    public final TRTCServiceInterface trtcService;
    public final ConfigService2 configService;

    public TrtcService(TRTCServiceInterface trtcService, ConfigService2 configService) {
        this.trtcService = trtcService;
        this.configService = configService;
    }

    @Override
    public void setGearListener(GearListener gearListener, boolean recoverData) {
        if (trtcService instanceof TRTCGearService) {
            ((TRTCGearService) trtcService).setGearListener(gearListener, recoverData);
        }
    }

    @Override
    public TRTCGearParamFactory getGearParamFactory() {
        return trtcService instanceof TRTCGearService ? ((TRTCGearService) trtcService).getGearParamFactory() : null;
    }

    @Override
    public EventCallback getEventCallback() {
        return trtcService instanceof TRTCGearService ? ((TRTCGearService) trtcService).getEventCallback() : null;
    }

    @Override
    public void onCreate(Context context) {
        if (trtcService != null) {
            trtcService.onCreate(context);
        }
    }

    @Override
    public void clearEventOutput() {
        if (trtcService != null) {
            trtcService.clearEventOutput();
        }
    }

    @Override
    public void onDestroy() {
        if (trtcService != null) {
            trtcService.onDestroy();
        }
    }
}
