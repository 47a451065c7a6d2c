/*
 * Wraps an optional WebChromeClient and passes each overridden callback to it when one is set, or
 * to the base-class behaviour when it is not. When a wrapped client is present, the base
 * implementation is not called for that callback. Two callbacks do their own work before
 * delegating: progress changes go to the JsInjector singleton, and received titles go to every
 * registered PageUrlListener. The file-chooser callbacks fall back in three steps: the wrapped
 * client, then the FileChooser, then the base class. Each callback reads the fields when it runs,
 * so the setters can be called before or after the delegate is installed.
 */
package com.tencent.okweb.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.tencent.okweb.filechoose.FileChooser;
import com.tencent.okweb.webview.listeners.PageUrlListener;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

public class ChromeClientDelegate extends WebChromeClient {

    /**
     * Used only when chromeClient is null, and only by onShowFileChooser and openFileChooser.
     */
    public FileChooser fileChooser;
    /**
     * When non-null, it takes over every overridden callback, and its return value becomes the
     * delegate's return value.
     */
    public WebChromeClient chromeClient;
    /**
     * Notified from onReceivedTitle whether or not chromeClient is set; addListener does not
     * deduplicate, so a listener added twice is called twice per title.
     */
    public ArrayList<PageUrlListener> listeners = new ArrayList<>();

    @Override
    public Bitmap getDefaultVideoPoster() {
        if (chromeClient != null) {
            return chromeClient.getDefaultVideoPoster();
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (chromeClient != null) {
            return chromeClient.getVideoLoadingProgressView();
        }
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        if (chromeClient != null) {
            chromeClient.getVisitedHistory(valueCallback);
            return;
        }
        super.getVisitedHistory(valueCallback);
    }

    @Override
    public void onCloseWindow(WebView webView) {
        if (chromeClient != null) {
            chromeClient.onCloseWindow(webView);
            return;
        }
        super.onCloseWindow(webView);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (chromeClient != null) {
            return chromeClient.onConsoleMessage(consoleMessage);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * The flags and message are passed through unchanged, and the wrapped client's result decides
     * whether the page's new-window request is handled.
     */
    @Override
    public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
        if (chromeClient != null) {
            return chromeClient.onCreateWindow(webView, b, b1, message);
        }
        return super.onCreateWindow(webView, b, b1, message);
    }

    @Override
    public void onExceededDatabaseQuota(String s, String s1, long l, long l1, long l2, WebStorage.QuotaUpdater quotaUpdater) {
        if (chromeClient != null) {
            chromeClient.onExceededDatabaseQuota(s, s1, l, l1, l2, quotaUpdater);
            return;
        }
        super.onExceededDatabaseQuota(s, s1, l, l1, l2, quotaUpdater);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (chromeClient != null) {
            chromeClient.onGeolocationPermissionsHidePrompt();
            return;
        }
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionsCallback geolocationPermissionsCallback) {
        if (chromeClient != null) {
            chromeClient.onGeolocationPermissionsShowPrompt(s, geolocationPermissionsCallback);
            return;
        }
        super.onGeolocationPermissionsShowPrompt(s, geolocationPermissionsCallback);
    }

    @Override
    public void onHideCustomView() {
        if (chromeClient != null) {
            chromeClient.onHideCustomView();
            return;
        }
        super.onHideCustomView();
    }

    /**
     * Returning true means the handler has taken over the dialog and must confirm or cancel
     * jsResult itself; the same contract holds for the confirm, prompt and before-unload variants
     * below.
     */
    @Override
    public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
        if (chromeClient != null) {
            return chromeClient.onJsAlert(webView, s, s1, jsResult);
        }
        return super.onJsAlert(webView, s, s1, jsResult);
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
        if (chromeClient != null) {
            return chromeClient.onJsBeforeUnload(webView, s, s1, jsResult);
        }
        return super.onJsBeforeUnload(webView, s, s1, jsResult);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
        if (chromeClient != null) {
            return chromeClient.onJsConfirm(webView, s, s1, jsResult);
        }
        return super.onJsConfirm(webView, s, s1, jsResult);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
        if (chromeClient != null) {
            return chromeClient.onJsPrompt(webView, s, s1, s2, jsPromptResult);
        }
        return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
    }

    @Override
    public boolean onJsTimeout() {
        if (chromeClient != null) {
            return chromeClient.onJsTimeout();
        }
        return super.onJsTimeout();
    }

    @Override
    public void onProgressChanged(WebView webView, int p) {
        // Progress reaches the injector first and unconditionally, so injection does not depend on
        // whether a wrapped client exists.
        JsInjector.getInstance().onProgressChanged(webView, p);

        if (chromeClient != null) {
            chromeClient.onProgressChanged(webView, p);
            return;
        }
        super.onProgressChanged(webView, p);
    }

    @Override
    public void onReachedMaxAppCacheSize(long l, long l1, WebStorage.QuotaUpdater quotaUpdater) {
        if (chromeClient != null) {
            chromeClient.onReachedMaxAppCacheSize(l, l1, quotaUpdater);
            return;
        }
        super.onReachedMaxAppCacheSize(l, l1, quotaUpdater);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        if (chromeClient != null) {
            chromeClient.onReceivedIcon(webView, bitmap);
            return;
        }
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        // Each listener gets the title string in registration order before the wrapped client or
        // base class sees it; an exception from a listener stops the loop and skips the delegation
        // below.
        for (PageUrlListener listener : listeners) {
            listener.onEvent(s);
        }

        if (chromeClient != null) {
            chromeClient.onReceivedTitle(webView, s);
            return;
        }
        super.onReceivedTitle(webView, s);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String s, boolean b) {
        if (chromeClient != null) {
            chromeClient.onReceivedTouchIconUrl(webView, s, b);
            return;
        }
        super.onReceivedTouchIconUrl(webView, s, b);
    }

    @Override
    public void onRequestFocus(WebView webView) {
        if (chromeClient != null) {
            chromeClient.onRequestFocus(webView);
            return;
        }
        super.onRequestFocus(webView);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        if (chromeClient != null) {
            chromeClient.onShowCustomView(view, customViewCallback);
            return;
        }
        super.onShowCustomView(view, customViewCallback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // A wrapped client takes priority even when a FileChooser is also set.
        if (chromeClient != null) {
            return chromeClient.onShowFileChooser(webView, valueCallback, fileChooserParams);
        } else if (fileChooser != null) {
            // Multiple selection is requested only when the mode is MODE_OPEN_MULTIPLE; for
            // example, MODE_OPEN passes false. Returning true tells the WebView that valueCallback
            // will be answered by the FileChooser.
            fileChooser.chooseFiles(valueCallback, fileChooserParams.getAcceptTypes(), fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
            return true;
        } else {
            return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
    }

    /**
     * Handles the single-file chooser path; in the FileChooser branch only the accept type s is
     * passed on, and s1 is not used.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
        if (chromeClient != null) {
            chromeClient.openFileChooser(valueCallback, s, s1);
        } else if (fileChooser != null) {
            fileChooser.chooseFile(valueCallback, s);
        } else {
            super.openFileChooser(valueCallback, s, s1);
        }
    }

    /**
     * Null listeners are ignored; there is no way to remove a listener, so entries last as long as
     * this delegate.
     */
    public void addListener(PageUrlListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setFileChooser(FileChooser fileChooser) {
        this.fileChooser = fileChooser;
    }

    public void setChromeClient(WebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    /**
     * Variant that also carries an int argument; it is delegated in the same way as the
     * two-argument onShowCustomView.
     */
    @Override
    public void onShowCustomView(View view, int i, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        if (chromeClient != null) {
            chromeClient.onShowCustomView(view, i, customViewCallback);
            return;
        }
        super.onShowCustomView(view, i, customViewCallback);
    }
}
