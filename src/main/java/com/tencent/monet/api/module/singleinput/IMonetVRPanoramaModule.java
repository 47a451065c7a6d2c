package com.tencent.monet.api.module.singleinput;

import com.tencent.monet.api.module.IMonetModule;

/**
 * The VR panorama module: turns the view, follows the device's motion sensor, and shows the
 * panorama plain (1) or split for a headset (2).
 */
public interface IMonetVRPanoramaModule extends IMonetModule {

    void doRotate(float x, float y, float z);

    void enableSensor(boolean enable);

    void setVRType(int type);
}
