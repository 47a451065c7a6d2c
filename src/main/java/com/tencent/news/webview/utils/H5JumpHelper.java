/*
 * Opens a URL in the in-app web browser by wrapping it in a new Item. The two shorter overloads
 * fill in defaults, first no sharing and then an empty title, and forward to the four-argument
 * form. That form builds the item and a WebBrowserIntent and starts it through RouterBundleHelper.
 */
package com.tencent.news.webview.utils;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.utils.RouterBundleHelper;

public class H5JumpHelper {

    public H5JumpHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21147, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static void jumpWebBrowserForItem(Context context, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21147, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context, url);
            return;
        }
        // With two arguments, sharing defaults to false.
        jumpWebBrowserForItem(context, false, url);
    }

    public static void jumpWebBrowserForItem(Context context, boolean isNeedShare, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21147, (short) 3);
        if (redirector != null) {
            // Static overloads have no instance to pass, so the arguments go to the redirector as
            // an Object array with the boolean boxed.
            redirector.redirect((short) 3, new Object[]{context, Boolean.valueOf(isNeedShare), url});
            return;
        }
        // The empty title becomes both the item's title and the browser's title-bar text.
        jumpWebBrowserForItem(context, isNeedShare, url, "");
    }

    /**
     * 以网页 Item 打开内置浏览器
     */
    public static void jumpWebBrowserForItem(Context context, boolean isNeedShare, String url, String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21147, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{context, Boolean.valueOf(isNeedShare), url, title});
            return;
        }
        Item item = new Item();
        item.setUrl(url);
        item.setTitle(title);
        // The article type is set to "15" only when sharing is requested; otherwise it keeps
        // Item's default.
        if (isNeedShare) {
            item.setArticletype("15");
        }

        // Sharing support follows isNeedShare, and refresh is turned off. The same title is passed
        // to the title bar as to the item.
        WebBrowserIntent webBrowserIntent = new WebBrowserIntent.Builder(context)
                .item(item)
                .shareSupported(isNeedShare)
                .needRefresh(false)
                .titleBarTitle(title)
                .build();

        RouterBundleHelper.startActivitySafely(context, webBrowserIntent);
    }
}
