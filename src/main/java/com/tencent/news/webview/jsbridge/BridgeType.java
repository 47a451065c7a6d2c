/*
 * Constants naming which web view channel delivered a JS bridge call.
 */
package com.tencent.news.webview.jsbridge;

public @interface BridgeType {
    int IMG_LOAD_RESOURCE = 1;
    int ON_JS_PROMPT = 2;
    int ADD_JAVASCRIPT_INTERFACE = 3;
}
