package com.tencent.qqlive.module.videoreport.inject.webview.jsinject;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.tencent.qqlive.module.videoreport.inject.webview.WebViewCompatHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Puts the report bridge script into each page of a web view (the platform or the X5 one) once:
 * a page that starts is marked not injected, and the script is run when its load progress first
 * reaches {@link #INJECT_PROGRESS}. The script is read once from the app's assets
 * ({@link #SCRIPT_ASSET}); without it, nothing is injected.
 */
public class JsInjector {

    static final int INJECT_PROGRESS = 25;
    static final String SCRIPT_ASSET = "videoreport/dt_jsbridge.js";

    private static final JsInjector INSTANCE = new JsInjector();

    /** Web view -> whether its current page has the script. */
    private final Map<Object, Boolean> injected = new WeakHashMap<>();
    private String script;
    private boolean scriptRead;

    public static JsInjector getInstance() {
        return INSTANCE;
    }

    public synchronized void onPageStarted(Object webView) {
        if (webView != null) {
            injected.put(webView, Boolean.FALSE);
        }
    }

    public void onProgressChanged(Object webView, int progress) {
        if (webView == null || progress < INJECT_PROGRESS || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        String js;
        synchronized (this) {
            if (Boolean.TRUE.equals(injected.get(webView))) {
                return;
            }
            js = readScript(webView);
            if (js == null) {
                return;
            }
            injected.put(webView, Boolean.TRUE);
        }
        WebViewCompatHelper.onEvaluateJavascript(webView, js);
    }

    private String readScript(Object webView) {
        if (scriptRead || !(webView instanceof View)) {
            return script;
        }
        scriptRead = true;
        Context context = ((View) webView).getContext();
        try (InputStream in = context.getAssets().open(SCRIPT_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            script = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            script = null;
        }
        return script;
    }
}
