package com.tencent.mtt.hippy.views.wormhole;

import android.view.ViewGroup;

import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.mtt.hippy.HippyRootView;
import com.tencent.mtt.hippy.common.HippyMap;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Hippy renderer's wormhole manager (a renderer): it links native list cells to
 * the script page of the server engine that draws them. No script engine runs, so nothing is drawn;
 * it keeps the server engine and root view, hands out wormhole ids (counting from 1), and keeps
 * which container and data each id is bound to until the id is destroyed.
 */
public class HippyWormholeManager {

    private static final HippyWormholeManager INSTANCE = new HippyWormholeManager();

    private final AtomicInteger nextId = new AtomicInteger(0);
    private final Map<String, ViewGroup> boundViews = new HashMap<>();
    private final Map<String, HippyMap> boundParams = new HashMap<>();
    private HippyEngine serverEngine;
    private HippyRootView serverRootView;

    public static HippyWormholeManager getInstance() {
        return INSTANCE;
    }

    public void setServerEngine(HippyEngine engine, HippyRootView rootView) {
        this.serverEngine = engine;
        this.serverRootView = rootView;
    }

    /**
     * The engine context of the server engine; null while there is none.
     */
    public com.tencent.mtt.hippy.HippyEngineContext getEngineContext() {
        return serverEngine != null ? serverEngine.getEngineContext() : null;
    }

    public String generateWormholeId() {
        return String.valueOf(nextId.incrementAndGet());
    }

    public synchronized void onNativeBindItemView(String wormholeId, ViewGroup parent, HippyMap params) {
        if (wormholeId == null) {
            return;
        }
        boundViews.put(wormholeId, parent);
        boundParams.put(wormholeId, params);
    }

    public synchronized void onNativeWormholeDestroy(String wormholeId) {
        if (wormholeId == null) {
            return;
        }
        boundViews.remove(wormholeId);
        boundParams.remove(wormholeId);
    }
}
