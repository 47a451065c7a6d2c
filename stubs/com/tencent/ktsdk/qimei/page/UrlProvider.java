package com.tencent.ktsdk.qimei.page;

import android.content.Context;

/**
 * Stand-in for the address of the Qimei device-id server's page (a server). No server is reached:
 * the page is a blank one, which reports nothing.
 */
public class UrlProvider {

    public static String getUrl(Context context) {
        return "about:blank";
    }
}
