/*
 * Installs a VideoBridge listener that overrides no BridgeListener methods.
 */
package com.tencent.news.kkvideo;

import com.tencent.news.kkvideo.bridge.VideoBridge;

public class KkVideoBridgeInitializer {

    public static void registerBridge() {
        VideoBridge.setListener(new VideoBridge.BridgeListener() {
        });
    }

}
