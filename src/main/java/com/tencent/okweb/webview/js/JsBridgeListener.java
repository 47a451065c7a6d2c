/*
 * Declares a callback that receives a bridge call's function name, parameter string and extra
 * key-value map.
 */
package com.tencent.okweb.webview.js;

import java.util.Map;

/**
 * JS Bridge 事件监听器
 **/
public interface JsBridgeListener {
    void onJsBridge(String function, String param, Map<String, String> extraMap);
}
