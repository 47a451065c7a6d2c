/*
 * Hosts a Monet pipeline that takes frames from an input SurfaceTexture, runs them through a chain
 * of effect modules and renders them into an output Surface. The first addFxModel builds the
 * pipeline, context, streams and handler. Each effect's module joins one MonetModuleChain: the
 * pipeline is initialized with the chain on the first successful add and handed the chain again on
 * each later add and remove. fxModules maps each effect to its module and backs getFxList.
 * Pipeline errors are posted to the Looper given to the constructor, and destroy tears everything
 * down.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.monet.api.ExecutionContext;
import com.tencent.monet.api.MonetFactory;
import com.tencent.monet.api.MonetLogger;
import com.tencent.monet.api.MonetSdk;
import com.tencent.monet.api.Pipeline;
import com.tencent.monet.api.config.ConfigBuilder;
import com.tencent.monet.api.inputstream.MonetInputStream;
import com.tencent.monet.api.module.IMonetModule;
import com.tencent.monet.api.module.ModuleContract;
import com.tencent.monet.api.module.singleinput.IMonetVRPanoramaModule;
import com.tencent.monet.api.outputstream.MonetOutputStream;
import com.tencent.monet.module.MonetModuleChain;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKVideoFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;
import com.tencent.qqlive.tvkplayer.postprocess.api.ButtonBinder;
import com.tencent.qqlive.tvkplayer.postprocess.api.VideoFxErrorListener;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 视频播放效果时，通过该类将特效挂载到播放管线上。基于Monet库进行实现
 */
public class TVKMonetProcessorV2 implements ITVKVideoFxProcessor, ButtonBinder, FxEventListener {

    private static final String TAG = "TVKMonetProcessorV2";

    /**
     * Null before initMonet and after destroyMonet; addFxModel checks for null to decide whether
     * to build the pipeline.
     */
    public Pipeline monetGraph;
    public MonetFactory monetManager;
    public ExecutionContext monetContext = null;
    public Surface outputSurface = null;
    public MonetInputStream inputStream;
    public MonetOutputStream outputStream;
    /**
     * Created by the first added effect rather than in initMonet, and reset to null on destroy or
     * when that first add fails.
     */
    public MonetModuleChain moduleChain;
    public Looper looper;
    /**
     * Keys are the effect objects; the containsKey check stops the same effect being added twice.
     */
    public HashMap<ITVKVideoFx, IMonetModule> fxModules = new HashMap<>();
    /**
     * Created in initMonet on the constructor's Looper; MonetErrorListener posts every error
     * through it.
     */
    public MonetProcessorHandler looperHandler;
    public String logTag = "TVKPlayer";
    public VideoFxErrorListener errorListener;

    /**
     * Holds a reference back to this processor so it can reach the handler and the error listener.
     */
    public final Pipeline.ErrorListener monetErrorListener = new MonetErrorListener(this);

    /**
     * Forwards Monet SDK logs to Logger2 and prefixes each tag with logTag, so a tag Pipeline
     * becomes TVKPlayer_Pipeline.
     */
    public final MonetLogger monetLogger = new MonetLogger() {
        @Override
        public void v(String tag, String msg) {
            Logger2.verbose(buildLogTag(tag), msg);
        }

        @Override
        public void d(String tag, String msg) {
            Logger2.debug(buildLogTag(tag), msg);
        }

        @Override
        public void i(String tag, String msg) {
            Logger2.info(buildLogTag(tag), msg);
        }

        @Override
        public void w(String tag, String msg) {
            Logger2.warn(buildLogTag(tag), msg);
        }

        @Override
        public void e(String tag, String msg) {
            Logger2.error(buildLogTag(tag), msg);
        }
    };

    public TVKMonetProcessorV2(Looper looper) {
        this.looper = looper;
        //MonetSDK started
        MonetSdk.setLogger(monetLogger);
        // The SDK is initialized here and again in initMonet; a failure here is only logged, while
        // initMonet stops on failure.
        if (!MonetSdk.init(TVKCommParams.getApplicationContext())) {
            Logger2.error(buildLogTag(TAG), "init monet sdk failed");
        }
    }

    /**
     * Static accessors used by MonetErrorListener to reach this processor's handler and listener.
     */
    public static MonetProcessorHandler getLooperHandler(TVKMonetProcessorV2 processor) {
        return processor.looperHandler;
    }

    public static VideoFxErrorListener getErrorListener(TVKMonetProcessorV2 processor) {
        return processor.errorListener;
    }

    public static String buildLogTagOf(TVKMonetProcessorV2 processor, String tag) {
        return processor.buildLogTag(tag);
    }

    @Override
    public synchronized void addFxModel(ITVKVideoFx fxModel) throws IllegalStateException {
        if (fxModel == null) {
            return;
        }
        // If initMonet fails, monetGraph stays null and addMonetEffect returns without adding
        // anything.
        if (monetGraph == null) {
            initMonet();
        }
        addMonetEffect(fxModel);
    }

    @Override
    public synchronized void destroy() {
        destroyMonet();
    }

    @Override
    public synchronized void removeFx(ITVKVideoFx fxModel) {
        if (fxModel == null) {
            return;
        }
        removeMonetEffect(fxModel);
    }

    @Override
    public void setErrorListener(@NonNull VideoFxErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setOutputSurface(@Nullable Surface surface) {
        outputSurface = surface;
        // Before initMonet the surface is only remembered. It is pushed to the stream once
        // initMonet creates it.
        if (outputStream == null) {
            return;
        }
        // A non-null surface that is no longer valid stays in outputSurface but is not passed on;
        // null is passed through.
        if (surface == null || surface.isValid()) {
            outputStream.setSurface(outputSurface);
        }
    }

    @Override
    public void notifyOutputSurfaceSizeChanged(int width, int height) {
        if (outputStream != null) {
            Logger2.info(buildLogTag(TAG), "notifyOutputSurfaceSizeChanged: " + width + " x " + height);
            outputStream.setSize(width, height);
        }
    }

    @Nullable
    @Override
    public SurfaceTexture getSurfaceTexture() {
        // Null until initMonet creates the input stream, and again after destroy.
        if (inputStream != null) {
            return inputStream.getSurfaceTexture();
        } else {
            return null;
        }
    }

    @Override
    public void onFxEvent(TVKVideoFxType type, @NonNull String sender, @NonNull String data) {
        // 不处理特效事件
    }

    @Override
    public ArrayList<ITVKVideoFx> getFxList() {
        // Builds a new list on each call, so callers can change it without touching fxModules; the
        // order follows HashMap iteration.
        ArrayList<ITVKVideoFx> fxList = new ArrayList<>();
        if (!fxModules.isEmpty()) {
            fxList.addAll(fxModules.keySet());
        }
        return fxList;
    }

    @Override
    public void setLogTag(String tag) {
        logTag = tag;
    }

    public final void addMonetEffect(ITVKVideoFx fx) throws IllegalStateException {
        // Does nothing when the pipeline was never built or has been destroyed.
        if (fx == null || monetGraph == null) {
            return;
        }
        if (fxModules.containsKey(fx)) {
            return;
        }
        Logger2.info(buildLogTag(TAG), "addMonetEffect:" + fx);
        IMonetModule monetModule;
        // Marks that this call created the chain, so the pipeline must be initialized with it
        // rather than updated.
        boolean first = false;
        if (moduleChain == null) {
            first = true;
            moduleChain = (MonetModuleChain) MonetSdk.getFactory().createModule(monetContext, "MonetModuleChain");
        }

        try {
            // Every effect passed in must extend BaseMonetFx; any other type throws
            // ClassCastException, which the catch below wraps.
            monetModule = ((BaseMonetFx) fx).ensureModule(monetContext);
            // A module that is not a ModuleContract is neither chained nor recorded, so the same
            // effect can be tried again.
            if (monetModule instanceof ModuleContract) {
                moduleChain.addSingleModule((ModuleContract) monetModule);
                fxModules.put(fx, monetModule);
            }
            // A panorama module switches the input stream into panorama mode.
            if (monetModule instanceof IMonetVRPanoramaModule) {
                if (inputStream != null) {
                    inputStream.setPanoramaEnabled(true);
                }
            }
            if (first) {
                monetGraph.initialize(moduleChain, inputStream, outputStream);
                first = false;
            } else {
                monetGraph.setModule(moduleChain);
            }
            // Called after every successful add, not only the first one.
            monetGraph.run();
        } catch (Exception e) {
            Logger2.error(buildLogTag(TAG), "load moudlue exception" + e);
            // Only a failure on the call that created the chain drops the chain, so the next add
            // builds a new one and initializes the pipeline again.
            if (first) {
                moduleChain = null;
                fxModules.remove(fx);
            }
            // Callers of addFxModel see every failure here as an IllegalStateException, with the
            // original cause attached.
            throw new IllegalStateException(e);
        }
    }

    public final String buildLogTag(String tag) {
        return logTag + "_" + tag;
    }

    public void destroyMonet() {
        if (monetGraph == null) {
            return;
        }
        Logger2.info(buildLogTag(TAG), "destroyMonet");
        fxModules.clear();
        inputStream = null;
        outputStream = null;
        monetContext = null;
        moduleChain = null;
        // The error listener is cleared before destroy, so errors raised during teardown are not
        // posted to the handler being released.
        monetGraph.setErrorListener(null);
        monetGraph.destroy();
        monetGraph = null;
        if (looperHandler != null) {
            looperHandler.release();
        }
    }

    /**
     * Order: SDK init, configs, pipeline, context check, handler, error listener, streams, then
     * the stored surface; the handler exists before the listener is attached.
     */
    public void initMonet() {
        //MonetSDK started
        if (!MonetSdk.init(TVKCommParams.getApplicationContext())) {
            Logger2.error(buildLogTag(TAG), "init monet sdk failed");
            return;
        }
        // 获取并配置monetConfig
        MonetSdk.configure("CROP_INFO_CONFIG", new ConfigBuilder()
                .withBlackList(TVKMediaPlayerConfig.PlayerConfig.crop_black_list)
                .withManufacturerBlackList(TVKMediaPlayerConfig.PlayerConfig.crop_manufacturer_black_list)
                .withEnabled(true)
                .build());
        MonetSdk.configure("EGL_SET_BUFFERS_GEOMETRY_CONFIG", new ConfigBuilder()
                .withBlackList(TVKMediaPlayerConfig.PlayerConfig.monet_set_buffers_geometry_black_list)
                .withEnabled(TVKMediaPlayerConfig.PlayerConfig.enable_monet_set_buffers_geometry)
                .build());

        monetManager = MonetSdk.getFactory();
        monetGraph = monetManager.createPipeline();
        monetContext = monetGraph.getExecutionContext();
        // Without a context no stream or module can be created, so the partly built pipeline is
        // destroyed and monetGraph becomes null again.
        if (monetContext == null) {
            Logger2.error(buildLogTag(TAG), "init monet context failed");
            destroyMonet();
            return;
        }
        looperHandler = new MonetProcessorHandler(looper);
        monetGraph.setErrorListener(monetErrorListener);
        inputStream = monetManager.createInputStream(monetContext);
        outputStream = monetManager.createOutputStream(monetContext);
        // Applies a surface that setOutputSurface stored before the stream existed.
        if (outputSurface != null) {
            setOutputSurface(outputSurface);
        }
        Logger2.info(buildLogTag(TAG), "initMonet");
    }

    public final void removeMonetEffect(ITVKVideoFx fx) {
        // A null moduleChain means no effect was ever added, so there is nothing to remove.
        if (fx == null || moduleChain == null) {
            return;
        }
        if (!fxModules.containsKey(fx)) {
            return;
        }
        Logger2.info(buildLogTag(TAG), "removeMonetEffect:" + fx);
        try {
            IMonetModule monetModule = fxModules.get(fx);
            // The map entry goes before the chain call, so even if that call throws, the effect no
            // longer counts as added.
            fxModules.remove(fx);
            moduleChain.removeSingleModule((ModuleContract) monetModule);
            monetGraph.setModule(moduleChain);
        } catch (IllegalStateException | NullPointerException e) {
            Logger2.error(buildLogTag(TAG), "removeMonetEffect exception:" + e);
        }
    }
}
