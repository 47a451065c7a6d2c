package com.tencent.okweb.framework.core.client;

import java.util.HashMap;

public class WebClientState {

    /**
     * Holds no state; construction has no lasting effect.
     */
    public WebClientState() {
        // the map is created but not kept
        new HashMap<>();
    }
}
