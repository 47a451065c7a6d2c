package com.tencent.ams.dsdk.core.mosaic;

import android.content.Context;
import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.ams.dsdk.event.DKMethodHandler;
import com.tencent.ams.dsdk.view.video.VideoLoader;
import com.tencent.ams.mosaic.MosaicConfig;
import com.tencent.ams.mosaic.jsengine.JSEngine;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the dynamic ad SDK's Mosaic script engine (outside code: a QuickJS runtime that
 * renders dynamic ad templates). It lives beside the tree's dsdk classes because it takes the
 * tree's loader types. The runtime is absent here: creating the engine reports its start and then
 * {@link #ERROR_ENGINE_ABSENT} (like the native library loader stand-in, nothing is loaded), and a
 * view request reports its start and then no view with that code. The engine keeps what the host
 * gives it (loaders, method handlers) until {@link #onDestroy()}.
 */
public class DKMosaicEngine extends DKEngine<OnCreateMosaicEngineListener> {

    /** The code creation and view requests end with: no script runtime is available. */
    public static final int ERROR_ENGINE_ABSENT = DKMosaicSoLoader.ERROR_UNAVAILABLE;

    private final List<DKMethodHandler> methodHandlers = new ArrayList<>();
    private MosaicConfig.ImageLoader imageLoader;
    private VideoLoader videoLoader;
    private JSEngine jsEngine;

    public void createEngine(Context context, Map<String, String> params,
            OnCreateMosaicEngineListener listener) {
        if (listener == null) {
            return;
        }
        listener.onWillCreateEngine();
        listener.onSoLoadStart();
        listener.onSoLoadFailed(ERROR_ENGINE_ABSENT);
        listener.onEngineInitializeError(ERROR_ENGINE_ABSENT);
    }

    /** The running script engine, or null: none runs here. */
    public JSEngine getJsEngine() {
        return jsEngine;
    }

    /** The version of the script bundle the engine loaded: "" (none is loaded). */
    public String getBundleVersion() {
        return "";
    }

    public void setImageLoader(MosaicConfig.ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public MosaicConfig.ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setVideoLoader(VideoLoader videoLoader) {
        this.videoLoader = videoLoader;
    }

    public VideoLoader getVideoLoader() {
        return videoLoader;
    }

    public synchronized void registerMethodHandler(DKMethodHandler handler) {
        if (handler != null && !methodHandlers.contains(handler)) {
            methodHandlers.add(handler);
        }
    }

    public synchronized void unregisterMethodHandler(DKMethodHandler handler) {
        methodHandlers.remove(handler);
    }

    public void createView(CreateViewInfo info) {
        if (info == null || info.onViewCreateListener == null) {
            return;
        }
        info.onViewCreateListener.onViewCreateStart();
        info.onViewCreateListener.onViewCreate(null, ERROR_ENGINE_ABSENT);
    }

    public synchronized void onDestroy() {
        methodHandlers.clear();
        imageLoader = null;
        videoLoader = null;
        jsEngine = null;
    }
}
