package com.tencent.smtt.export.external.interfaces;

/*
 * Stand-in for the X5 (TBS) web SDK (outside code): no X5 core is loaded here, the pages run in the
 * system WebView.
 */
public interface IX5WebChromeClient {

    interface CustomViewCallback {

        void onCustomViewHidden();
    }
}
