package com.tencent.qqlive.module.videoreport.inject.webview.jsbridge.entityformatter;

import org.json.JSONObject;

/**
 * An entity that the js bridge hands to the page as JSON.
 */
public interface IJsEntityFormatter {
    JSONObject format();
}
