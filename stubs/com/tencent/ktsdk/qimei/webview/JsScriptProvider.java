package com.tencent.ktsdk.qimei.webview;

/**
 * Stand-in for the script that the Qimei device-id server's page runs (a server's script). The
 * page is not loaded, so the script is an empty one and reports no values.
 */
public class JsScriptProvider {

    public static String getScript() {
        return "javascript:void(0);";
    }
}
