/*
 * Builds WebView client objects by loading adapter classes by name at runtime and calling their
 * public constructor that takes the JS bridge, plus the page for page-bound clients. Every factory
 * returns null when a required argument is null or when the lookup or construction throws, and the
 * throw is logged. setJsWebChromeClient configures a wrapper for JavaScript pages and links it to
 * the bridge. It then installs either the caller's client or a default one from these factories,
 * chosen by the wrapper's isX5 flag.
 */
package com.tencent.ams.adcore.view;

import android.os.Build;

import com.tencent.ams.adcore.js.AdCoreJsBridge;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.webview.AdWebViewWrapper;

import java.lang.reflect.Constructor;

public class AdCoreWebViewHelper
{
    private static final String TAG = "AdCoreWebViewHelper";

    /**
     * Returns an untyped Object because the class is resolved only at runtime. Callers pass it
     * straight to the wrapper's setWebChromeClient rather than casting it.
     */
    public static Object createAdCoreJsWebChromeClient(AdCoreJsBridge jsBridge)
    {
        if (jsBridge == null)
        {
            return null;
        }
        Object result = null;
        try
        {
            // The Throwable catch covers a class missing from the classpath, a missing
            // (AdCoreJsBridge) constructor, and errors thrown inside the constructor. Each of
            // these ends with a logged error and a null result.
            Class aClass = Class.forName(
                    "com.tencent.ams.adwebview.adapter.client.AdCoreJsWebChromeClient");
            Constructor constructor = aClass.getConstructor(AdCoreJsBridge.class);
            result = constructor.newInstance(jsBridge);
        }
        catch (Throwable t)
        {
            SLog.e(TAG, "createAdCoreJsWebChromeClient error.", t);
        }

        return result;
    }

    /**
     * Same reflective pattern with a (bridge, page) constructor. If either argument is null, no
     * class lookup is attempted.
     */
    public static Object createAdCorePageWebChromeClient(AdCoreJsBridge jsBridge, AdCorePage page)
    {
        if (jsBridge == null || page == null)
        {
            return null;
        }
        Object result = null;
        try
        {
            Class aClass = Class.forName(
                    "com.tencent.ams.adwebview.adapter.client.AdCorePageWebChromeClient");
            Constructor constructor = aClass.getConstructor(AdCoreJsBridge.class, AdCorePage.class);
            result = constructor.newInstance(jsBridge, page);
        }
        catch (Throwable t)
        {
            SLog.e(TAG, "createAdCorePageWebChromeClient error.", t);
        }
        return result;
    }

    /**
     * Builds a view client rather than a chrome client, and it must be installed through the
     * wrapper's own setter for that kind of client.
     */
    public static Object createAdCorePageWebViewClient(AdCoreJsBridge jsBridge, AdCorePage page)
    {
        if (jsBridge == null || page == null)
        {
            return null;
        }
        Object result = null;
        try
        {
            Class aClass = Class.forName(
                    "com.tencent.ams.adwebview.adapter.client.AdCorePageWebViewClient");
            Constructor constructor = aClass.getConstructor(AdCoreJsBridge.class, AdCorePage.class);
            result = constructor.newInstance(jsBridge, page);
        }
        catch (Throwable t)
        {
            SLog.e(TAG, "createAdCorePageWebViewClient error.", t);
        }
        return result;
    }

    /**
     * This is the chrome client setJsWebChromeClient installs by default when the wrapper reports
     * isX5. createAdCoreJsWebChromeClient is used otherwise.
     */
    public static Object createAppJsWebChromeClient(AdCoreJsBridge jsBridge)
    {
        if (jsBridge == null)
        {
            return null;
        }
        Object result = null;
        try
        {
            Class aClass = Class.forName("com.tencent.adwebview.appwebview.AppJsWebChromeClient");
            Constructor constructor = aClass.getConstructor(AdCoreJsBridge.class);
            result = constructor.newInstance(jsBridge);
        }
        catch (Throwable t)
        {
            SLog.e(TAG, "createAdCoreJsWebChromeClient error.", t);
        }
        return result;
    }


    /**
     * App-package counterpart of createAdCorePageWebChromeClient, with the same null and failure
     * rules.
     */
    public static Object createAppPageWebChromeClient(AdCoreJsBridge jsBridge, AdCorePage page)
    {
        if (jsBridge == null || page == null)
        {
            return null;
        }
        Object result = null;
        try
        {
            Class aClass = Class.forName(
                    "com.tencent.adwebview.appwebview.AppAdPageWebChromeClient");
            Constructor constructor = aClass.getConstructor(AdCoreJsBridge.class, AdCorePage.class);
            result = constructor.newInstance(jsBridge, page);
        }
        catch (Throwable t)
        {
            SLog.e(TAG, "createAdCorePageWebChromeClient error.", t);
        }
        return result;
    }

    public static Object createAppPageWebViewClient(AdCoreJsBridge jsBridge, AdCorePage page)
    {
        if (jsBridge == null || page == null)
        {
            return null;
        }
        Object result = null;
        try
        {
            Class aClass = Class.forName(
                    "com.tencent.adwebview.appwebview.AppAdPageWebViewClient");
            Constructor constructor = aClass.getConstructor(AdCoreJsBridge.class, AdCorePage.class);
            result = constructor.newInstance(jsBridge, page);
        }
        catch (Throwable t)
        {
            SLog.e(TAG, "createAppPageWebViewClient error.", t);
        }
        return result;
    }

    /**
     * Order matters: settings first, then the client, then the bridge link. webViewWrapper must be
     * non-null or nothing happens, while jsBridge and client may each be null.
     */
    public static void setJsWebChromeClient(AdWebViewWrapper webViewWrapper, AdCoreJsBridge jsBridge, Object client)
    {
        if (webViewWrapper == null)
        {
            return;
        }
        boolean isX5 = webViewWrapper.isX5();
        // Enabling JavaScript may throw. The failure is only logged, and the storage settings
        // below are still applied.
        try
        {
            webViewWrapper.setJavaScriptEnabled(true);
        }
        catch (Exception e)
        {
            SLog.e(TAG, e.getMessage());
        }
        webViewWrapper.setDomStorageEnabled(true);
        webViewWrapper.setDatabaseEnabled(true);

        // Below API 19 the database path is set explicitly under the app's data directory. For
        // example, package name com.example.app gives /data/data/com.example.app/databases/. This
        // step is skipped while AdCoreUtils.CONTEXT is unset.
        if (Build.VERSION.SDK_INT < 19)
        {
            if (AdCoreUtils.CONTEXT != null)
            {
                webViewWrapper.setDatabasePath("/data/data/" + AdCoreUtils.CONTEXT.getPackageName() + "/databases/");
            }
        }

        if (client != null)
        {
            webViewWrapper.setWebChromeClient(client);
        }

        // The bridge receives the wrapper even when the caller supplied a client. A default chrome
        // client is created only when none was given. If that factory returns null, the null is
        // passed to setWebChromeClient as it is.
        if (jsBridge != null)
        {
            jsBridge.setWebView(webViewWrapper);
            if (client == null)
            {
                webViewWrapper.setWebChromeClient(
                        isX5 ? createAppJsWebChromeClient(jsBridge) : createAdCoreJsWebChromeClient(jsBridge));
            }
        }
    }
}
