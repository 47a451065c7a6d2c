package com.tencent.qqlive.tvkplayer.api.postprocess.effect.video;

/**
 * The VR panorama effect: turned by the app or the motion sensor, shown plain or split for a headset.
 */
public interface ITVKVRFx extends ITVKVideoFx {

    void setVRConfig(java.util.Map<String, String> vrConfig) throws IllegalStateException;

    void doRotate(float rX, float rY, float rZ) throws IllegalStateException;

    void setVrViewPattern(int viewType) throws IllegalStateException;

    void enableSensor(boolean enabled) throws IllegalStateException;
}
