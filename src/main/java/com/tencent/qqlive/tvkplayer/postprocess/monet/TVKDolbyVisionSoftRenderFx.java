/*
 * Soft-render color-management effect. It stores a PQ mode and passes it to the module whenever a
 * module exists. On the first ensureModule call that yields the right module type, it sets that
 * module up once with the Base64-decoded config text and the PQ mode. Both methods are
 * synchronized, so a mode change and the setup cannot interleave.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import android.util.Base64;

import com.tencent.monet.api.ExecutionContext;
import com.tencent.monet.api.module.IMonetModule;
import com.tencent.monet.api.module.singleinput.IMonetDolbyVisionColorManagementModule;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKDolbyVisionSoftRenderFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;
import com.tencent.qqlive.tvkplayer.tools.config.TVKDVMAConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

/**
 * 杜比视界软解管理对象
 */
public class TVKDolbyVisionSoftRenderFx extends BaseMonetFx implements ITVKDolbyVisionSoftRenderFx {
    private static final String TAG = "TVKDolbyVisionSoftRenderFx";


    /**
     * Set only after setup returns, so later ensureModule calls skip the setup.
     */
    public boolean initialized = false; //是否已初始化杜比视界模块
    /**
     * Holds the raw value from the caller; toPqMode is applied each time it reaches the module.
     */
    public int pqMode = 0;
    /**
     * For example, 1 gives 1, 2 gives 2, and 5 or -1 gives 0.
     */
    public static int toPqMode(int pqValue) {
        // 1、2 原样传递，其余按 0 处理
        switch (pqValue) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }
    @Override
    public synchronized void setDolbyVisionPQMode(int pqMode) {
        Logger2.info(TAG, "setDolbyVisionPQMode:(dvma) " + pqMode);
        try {
            // Stored before the module call, so the value survives even if the module throws.
            this.pqMode = pqMode;
            if (module != null && (module instanceof IMonetDolbyVisionColorManagementModule)) {
                ((IMonetDolbyVisionColorManagementModule) module).setPQMode(toPqMode(this.pqMode));
            }
        } catch (IllegalStateException e) {
            //设置失败，会在第一次getMonetModule时再次设置
            Logger2.warn(TAG, "setDolbyVisionPQMode:(dvma) [will be set by getMonetModule.] " + e.toString());
        }
    }

    @Override
    public TVKVideoFxType getEffectType() {
        return TVKVideoFxType.EFFECT_DOLBY_VISION_SOFT_RENDER;
    }

    @Override
    public String getModuleName() {
        return "MonetDolbyVisionColorManagementModule";
    }

    @Override
    public synchronized IMonetModule ensureModule(ExecutionContext ctx) {
        IMonetModule module = super.ensureModule(ctx);
        Logger2.info(TAG, "getMonetModule: (dvma) mInited: " + initialized);
        // Setup is skipped when already done, or when the base class returned another module type
        // or null.
        if (initialized || !(module instanceof IMonetDolbyVisionColorManagementModule)) {
            return module;
        }

        // Init DolbyVision Configs
        byte[] decodedBytes = Base64.decode(TVKDVMAConfig.DvmaConfig.config_file, Base64.DEFAULT);
        ((IMonetDolbyVisionColorManagementModule) module).setup(
                "DVMA_LICENSE_KEY_PLACEHOLDER",
                new String(decodedBytes),
                toPqMode(pqMode)
        );
        // If setup throws, this stays false and the next call tries the setup again.
        this.initialized = true;
        Logger2.info(TAG, "getMonetModule: init DolbyVision soft render (dvma) module done.");
        return module;
    }
}
