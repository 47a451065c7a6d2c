package com.tencent.okweb.webview.preloadcgi;

public interface CgiErrorListener {

    /**
     * errCode -1 means no loader was available.
     */
    void onError(int errCode);
}
