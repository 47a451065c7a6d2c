package com.tencent.news.ui.my.othermodule;

import android.content.Context;

import com.tencent.news.webview.utils.WebBrowserIntent;

/**
 * Opens a user-center entry's h5 page.
 */
public class WebPageHelper {

    public static void open(Context context, String url, boolean shareSupported) {
        context.startActivity(new WebBrowserIntent.Builder(context).url(url).shareSupported(shareSupported).build());
    }
}
