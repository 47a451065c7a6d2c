/*
 * Single-method contract that receives the raw, unparsed method data for a pre-render float-view
 * request.
 */
package com.tencent.news.webview.jsapi;

public interface IPreRenderJsApi {

    void doShowFloatViewPreRender(String rawMethodData);
}
