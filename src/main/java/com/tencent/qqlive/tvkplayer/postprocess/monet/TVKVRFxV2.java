/*
 * VR panorama effect that remembers rotation, view type and sensor state so they survive module
 * creation. Each setter stores its value and, if the module already exists, forwards it at once.
 * ensureModule replays all three stored values onto the module whenever it is called, so settings
 * made before the module existed still take effect.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import com.tencent.monet.api.ExecutionContext;
import com.tencent.monet.api.module.IMonetModule;
import com.tencent.monet.api.module.singleinput.IMonetVRPanoramaModule;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKVRFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;

import java.util.Map;

/**
 * VR特性实现
 */
public class TVKVRFxV2 extends BaseMonetFx implements ITVKVRFx {
    public float rotateX = 0f;
    public float rotateY = 0f;
    public float rotateZ = 0f;
    /**
     * Player view pattern, converted with toMonetVrType before it reaches the module, so the
     * default 1 maps to Monet type 1.
     */
    public int vrViewType = 1;
    public boolean sensorEnabled = true;

    @Override
    public String getModuleName() {
        return "MonetVRPanoramaModule";
    }

    @Override
    public TVKVideoFxType getEffectType() {
        return TVKVideoFxType.EFFECT_VR;
    }

    @Override
    public void setVRConfig(Map<String, String> vrConfig) throws IllegalStateException {
        // no impl
    }

    @Override
    public void doRotate(float rX, float rY, float rZ) throws IllegalStateException {
        rotateX = rX;
        rotateY = rY;
        rotateZ = rZ;
        if (null != module)
            ((IMonetVRPanoramaModule) module).doRotate(rX, rY, rZ);
    }

    @Override
    public void setVrViewPattern(int viewType) throws IllegalStateException {
        vrViewType = viewType;
        if (null != module)
            ((IMonetVRPanoramaModule) module).setVRType(toMonetVrType(vrViewType));
    }

    @Override
    public void enableSensor(boolean enabled) throws IllegalStateException {
        sensorEnabled = enabled;
        if (null != module)
            ((IMonetVRPanoramaModule) module).enableSensor(sensorEnabled);
    }

    @Override
    public IMonetModule ensureModule(ExecutionContext context) {
        IMonetModule temp = super.ensureModule(context);
        if (temp instanceof IMonetVRPanoramaModule) {
            IMonetVRPanoramaModule vrModule = (IMonetVRPanoramaModule) temp;
            // Replayed on every call, not just on creation, so each ensureModule reapplies the
            // latest stored state.
            vrModule.doRotate(rotateX, rotateY, rotateZ);
            vrModule.setVRType(toMonetVrType(vrViewType));
            vrModule.enableSensor(sensorEnabled);
        }
        return temp;
    }

    // view pattern 2 maps to monet type 2, everything else to type 1
    public final int toMonetVrType(int vrViewType) {
        // For example, patterns 0, 1 and 3 all give 1, and only 2 gives 2.
        return (vrViewType != 2) ? 1 : 2;
    }
}
