/*
 * Super-resolution effect backed by a TVM-based Monet module that must be set up with library and
 * model paths before use. The constructor creates the module eagerly and runs setupTvm, throwing
 * if setup fails, so every constructed instance has completed setup. setupTvm reads resource paths
 * from the resource updater singleton, configures the SDK's shared texture settings from player
 * config, points the SDK at the external libraries and passes the model path to the module. Later
 * ensureModule calls just return that module, and the separate-view setters forward to it when it
 * has the TVM type.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import android.text.TextUtils;

import com.tencent.monet.api.config.MonetConfig;
import com.tencent.monet.api.ExecutionContext;
import com.tencent.monet.api.MonetSdk;
import com.tencent.monet.api.module.IMonetModule;
import com.tencent.monet.api.module.singleinput.IMonetTVMSuperResolutionModule;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKTVMSuperResolutionFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;
import com.tencent.qqlive.tvkplayer.postprocess.monet.tvmsrupdate.TVKTVMResourceInfo;
import com.tencent.qqlive.tvkplayer.postprocess.monet.tvmsrupdate.TVKTVMResourceUpdater;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

/**
 * 基于TVM的超分特性实现(Monet)
 */
public class TVKTVMSuperResolutionFx extends BaseMonetFx implements ITVKTVMSuperResolutionFx {
    // 当前是否已经setup
    public boolean setupDone = false;

    public TVKTVMSuperResolutionFx() {
        // setupTvm returns setupDone, so a false result covers missing resources, a module of the
        // wrong type, a failed setup call or an exception.
        if (!setupTvm()) {
            throw new IllegalStateException("TVKTVMSuperResolutionFx tvm init failed.");
        }
    }

    @Override
    public String getModuleName() {
        return "MonetTVMSuperResolutionModule";
    }

    @Override
    public TVKVideoFxType getEffectType() {
        return TVKVideoFxType.EFFECT_TVM_SUPER_RESOLUTION;
    }

    @Override
    public void setSeparateMode(int mode) {
        // Only modes 1 and 2 are forwarded; any other value is ignored without logging.
        if (mode != 1 && mode != 2) {
            return;
        }
        if (module instanceof IMonetTVMSuperResolutionModule) {
            ((IMonetTVMSuperResolutionModule) module).setSeparateMode(mode);
        }
    }

    @Override
    public void setSeparateRatio(float value) {
        if (module instanceof IMonetTVMSuperResolutionModule) {
            ((IMonetTVMSuperResolutionModule) module).setSeparateRatio(value);
        }
    }

    @Override
    public void showSeparateLine(boolean visible) {
        if (module instanceof IMonetTVMSuperResolutionModule) {
            ((IMonetTVMSuperResolutionModule) module).showSeparateLine(visible);
        }
    }

    @Override
    public synchronized IMonetModule ensureModule(ExecutionContext context) {
        return module;
    }

    public final boolean setupTvm(){
        if (setupDone) {
            return true;
        }

        //创建实例
        super.ensureModule(null);

        try {
            // 获取资源路径
            TVKTVMResourceInfo info = TVKTVMResourceUpdater.getInstance().getResourceInfo();

            if (module instanceof IMonetTVMSuperResolutionModule && isResourceValid(info)) {
                //init setup
                MonetConfig monetConfig = new MonetConfig.BuilderAccessTag()
                        .setBlackList(TVKMediaPlayerConfig.PlayerConfig.monet_tvm_shared_texture_black_list)
                        .setEnabled(TVKMediaPlayerConfig.PlayerConfig.enable_monet_tvm_shared_texture)
                        .build();

                MonetSdk.configure("TVM_SHARED_TEXTURE_CONFIG", monetConfig);

                // set path accelerator dynamic libs
                MonetSdk.setExternalLibPath(info.getLibraryPath());

                // setupDone is set to true only here, so a setup that returns false can be retried
                // by a later setupTvm call, which reuses the existing module.
                setupDone = ((IMonetTVMSuperResolutionModule) module).setup(info.getModelPath());
                Logger2.info("TVKTVMSuperResolutionFx", "TVKTVMSuperResolutionFx tvm init setup: " + setupDone);
            } else {
                Logger2.error("TVKTVMSuperResolutionFx", "TVKTVMSuperResolutionFx tvm init setup resource path: " + info);
            }
        } catch (Exception e) {
            Logger2.error("TVKTVMSuperResolutionFx","TVKTVMSuperResolutionFx tvm exception: " + e.toString());
        }

        return setupDone;
    }

    public final boolean isResourceValid(TVKTVMResourceInfo resourceInfo) {
        if (resourceInfo == null ||TextUtils.isEmpty(resourceInfo.getLibraryPath())
                || TextUtils.isEmpty(resourceInfo.getModelPath())) {
            Logger2.error("TVKTVMSuperResolutionFx", "TVKTVMSuperResolutionFx tvm lib|model directory isEmpty!");
            return false;
        }

        return true;
    }
}
