package com.tencent.liteav.device;

/**
 * Stands in for the LiteAV SDK's device manager (audio route and system volume of the native
 * engine). It keeps the route and volume type it is given; no device is switched.
 */
public class TXDeviceManager {

    public enum TXAudioRoute {
        TXAudioRouteSpeakerphone, TXAudioRouteEarpiece
    }

    public enum TXSystemVolumeType {
        TXSystemVolumeTypeAuto, TXSystemVolumeTypeMedia, TXSystemVolumeTypeVOIP
    }

    private TXAudioRoute audioRoute = TXAudioRoute.TXAudioRouteSpeakerphone;
    private TXSystemVolumeType systemVolumeType = TXSystemVolumeType.TXSystemVolumeTypeAuto;

    public int setAudioRoute(TXAudioRoute route) {
        this.audioRoute = route;
        return 0;
    }

    public int setSystemVolumeType(TXSystemVolumeType type) {
        this.systemVolumeType = type;
        return 0;
    }
}
