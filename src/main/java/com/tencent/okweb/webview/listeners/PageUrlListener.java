/*
 * Declares a callback that receives a URL string for an event.
 */
package com.tencent.okweb.webview.listeners;

public interface PageUrlListener {
    void onEvent(String url);
}
