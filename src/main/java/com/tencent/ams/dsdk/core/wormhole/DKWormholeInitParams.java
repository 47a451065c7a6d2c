/*
 * Holds the settings for starting a Hippy engine and copies them into a
 * HippyEngine.EngineInitParams through setHippyParams; moduleId, adType and eventHandler are not
 * copied there.
 */
package com.tencent.ams.dsdk.core.wormhole;

import com.tencent.ams.dsdk.core.hippy.DKImageDecoderAdapter;
import com.tencent.ams.dsdk.event.DKEventHandler;
import com.tencent.mtt.hippy.HippyAPIProvider;
import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.mtt.hippy.adapter.http.HippyHttpAdapter;
import com.tencent.renderer.component.image.ImageDecoderAdapter;

import java.util.ArrayList;
import java.util.List;

public class DKWormholeInitParams {
    public boolean debugMode;
    public boolean enableLog;
    public List<HippyAPIProvider> providers;
    public ImageDecoderAdapter imageDecoderAdapter;
    public HippyHttpAdapter httpAdapter;
    public DKEventHandler eventHandler;
    public String moduleId;
    public String adType;

    public void setHippyParams(HippyEngine.EngineInitParams params) {
        // A null params object is ignored and nothing is written.
        if (null != params) {
            params.debugMode = debugMode;
            params.enableLog = enableLog;

            // A decoder that is already a DKImageDecoderAdapter is passed through; any other
            // value, null included, is wrapped in one.
            if (imageDecoderAdapter instanceof DKImageDecoderAdapter) {
                params.imageDecoderAdapter = imageDecoderAdapter;
            } else {
                params.imageDecoderAdapter = new DKImageDecoderAdapter(imageDecoderAdapter);
            }

            // With no adapter set, whatever httpAdapter the engine params already hold is kept.
            if (httpAdapter != null) {
                params.httpAdapter = httpAdapter;
            }

            // Providers are appended to the engine's existing list, so calling this twice adds
            // them twice.
            List<HippyAPIProvider> engineProviders = params.providers;
            if (engineProviders == null) {
                engineProviders = new ArrayList<>();
                params.providers = engineProviders;
            }
            if (providers != null) {
                engineProviders.addAll(providers);
            }
        }
    }
}
