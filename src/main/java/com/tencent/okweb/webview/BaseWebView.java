/*
 * Wraps the X5-based DtX5WebView so that each instance is driven by an OkWebViewClient and a
 * single ChromeClientDelegate, adds an offline-resource loading path, and guards loading after
 * teardown. Construction runs init, which installs the delegate, asks the subclass for its client,
 * removes some built-in script interfaces, registers the __webview_preload bridge and hands an
 * offline resource to the client. The listener, file chooser and module-provider setters forward
 * to the delegate or the client. destroy sets a flag that turns later load calls into logged
 * no-ops, then detaches the view, drops the client, points the context back at the application and
 * tears the native view down.
 */
package com.tencent.okweb.webview;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tencent.falco.utils.DeviceUtils;
import com.tencent.okweb.debug.DebugConfig;
import com.tencent.okweb.filechoose.FileChooser;
import com.tencent.okweb.framework.core.manager.OkWebManager;
import com.tencent.okweb.framework.jsmodule.JsModuleProvider;
import com.tencent.okweb.offline.OfflineResource;
import com.tencent.okweb.utils.LogUtils2;
import com.tencent.okweb.webview.js.JsBridgeListener;
import com.tencent.okweb.webview.listeners.PageLoadListener;
import com.tencent.okweb.webview.listeners.PageUrlListener;
import com.tencent.okweb.webview.listeners.WebViewErrorListener;
import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtX5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

public abstract class BaseWebView extends DtX5WebView{

    private static final String TAG = "Ok_WebView_inner";

    /**
     * Set by destroy and never cleared in this class; every load method checks it first, so calls
     * after teardown are dropped.
     */
    private boolean mIsDestroying = false;//WebView销毁时不再处理一系列回调
    private boolean mIsForbidGoBack = false;//禁止webview后退回退,默认可以回退.

    /**
     * Created by the first setWebChromeClient call, which init makes with null, and installed on
     * the base view once; later calls only change the client it wraps.
     */
    private ChromeClientDelegate mWebChromeClientProxy;
    /**
     * Chosen in init; it is public and destroy sets it to null, which is why the forwarding
     * methods check it.
     */
    public OkWebViewClient mOkWebViewClient;
    /**
     * May be null if the offline manager returns none; offlineLoadUrl asks for it again in that
     * case.
     */
    private OfflineResource mOfflinePackage;

    /**
     * 页面的前端代码是否执行结束
     */
    private volatile boolean isFrameLoadFinish = false;
    private JsBridgeListener jsBridgeListener;

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Called from every constructor, so for a subclass it runs during base-class construction,
     * before the subclass's field initializers and constructor body; createOkWebClient must not
     * depend on them.
     */
    private void init() {
        //确保所有的WebView加载的WebViewClient都是OkWebViewClient
        setWebChromeClient(null);
        // A subclass may return null, in which case a DefaultWebViewClient is used; the field is
        // filled before setWebViewClient so the forwarding setters and offlineLoadUrl can reach
        // it.
        mOkWebViewClient = createOkWebClient();
        if (mOkWebViewClient == null) {
            //如果sub类没有创建 则创建默认的
            mOkWebViewClient = new DefaultWebViewClient(this);
        }
        // Goes through the overridden setWebViewClient, which keeps this client as is because it
        // is an OkWebViewClient.
        setWebViewClient(mOkWebViewClient);
        safeCheck();
        MemoryLeakHelper.resetAccessibilityState(getContext());

        // The preload bridge is exposed to page script only from API 17, where just
        // @JavascriptInterface methods such as setFrameLoadState can be called from script.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            addJavascriptInterface(new FrameLoadBridge(), "__webview_preload");
        }
        //创建离线包实例
        mOfflinePackage = OkWebManager.getInstance().getOfflineManager().getResource(this);
        // The client serves intercepted requests from this package; the value passed may be null.
        mOkWebViewClient.setOfflinePackage(mOfflinePackage);
    }

    public abstract OkWebViewClient createOkWebClient();

//============================================对外API=========================================

    /**
     * 检查并设置安全设置
     */
    private void safeCheck() {
        // The three named interfaces are removed only from API 11 on, where
        // removeJavascriptInterface exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        }
    }

    public void setFileChooser(FileChooser fileChooser) {
        // After init the delegate always exists, since setWebChromeClient creates it and nothing
        // clears it.
        if (mWebChromeClientProxy != null) {
            mWebChromeClientProxy.setFileChooser(fileChooser);
        }
    }

    /**
     * Page URL listeners go to the chrome delegate; the error and page-load listeners below go to
     * the web view client and are dropped once destroy has nulled it.
     */
    public final void addChromeClientListener(PageUrlListener listener) {
        if (mWebChromeClientProxy != null) {
            mWebChromeClientProxy.addListener(listener);
        }
    }

    public final void addIReceivedErrorListener(WebViewErrorListener listener) {
        if (mOkWebViewClient != null) {
            mOkWebViewClient.addReceivedErrorListener(listener);
        }
    }

    public final void addOnPageLoadingListener(PageLoadListener listener) {
        if (mOkWebViewClient != null) {
            mOkWebViewClient.addPageLoadingListener(listener);
        }
    }

    /**
     * 禁止web后退
     */
    public final void setForbidGoBack(boolean isForbidGoBack) {
        this.mIsForbidGoBack = isForbidGoBack;
    }

    public final void setJsModuleProvider(JsModuleProvider jsModuleProvider) {
        if (mOkWebViewClient != null) {
            mOkWebViewClient.setJsModuleProvider(jsModuleProvider);
        }
    }

//===========================================重写WebView方法==================================


    @Override
    public void loadUrl(String url) {
        // A null or empty URL is ignored just like any call after destroy, and both log the same
        // warning.
        if (TextUtils.isEmpty(url) || mIsDestroying) {
            LogUtils2.logWarning(TAG, "ignore load url after destroy");
            return;
        }
        // The URL passes through loadUrlSetting first, as in the header variant and postUrl.
        super.loadUrl(loadUrlSetting(url));
    }

    /**
     * Identity hook for subclasses to rewrite URLs before loading; loadData and
     * loadDataWithBaseURL do not call it.
     */
    public String loadUrlSetting(String url) {
        return url;
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (TextUtils.isEmpty(url) || mIsDestroying) {
            LogUtils2.logWarning(TAG, "ignore load url after destroy");
            return;
        }
        super.loadUrl(loadUrlSetting(url), additionalHttpHeaders);
    }

    /**
     * The layer type is applied only when there is no X5 extension, that is on the system kernel;
     * with X5 the request is dropped. In debug mode a toast names the kernel in use.
     */
    @Override
    public void setLayerType(int layerType, Paint paint) {
        //如果使用系统内核
        if (getX5WebViewExtension() == null) {
            super.setLayerType(layerType, paint);
            if (DebugConfig.debugMode) {
                Toast.makeText(getContext(), "使用系统Webview", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (DebugConfig.debugMode) {
                Toast.makeText(getContext(), "使用X5 Webview", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        if (TextUtils.isEmpty(url) || mIsDestroying) {
            LogUtils2.logWarning(TAG, "ignore load url after destroy");
            return;
        }
        super.postUrl(loadUrlSetting(url), postData);
    }

    /**
     * Final so callers cannot bypass the delegate: the first call creates and installs it, and
     * every call, a null one included, only replaces the client it forwards to.
     */
    @Override
    public final void setWebChromeClient(WebChromeClient client) {
        if (mWebChromeClientProxy == null) {
            mWebChromeClientProxy = new ChromeClientDelegate();
            super.setWebChromeClient(mWebChromeClientProxy);
        }
        mWebChromeClientProxy.setChromeClient(client);
    }

    @Override
    public final void setWebViewClient(WebViewClient client) {
        // Null is passed through, which destroy relies on; any client that is not an
        // OkWebViewClient is replaced by a new DefaultWebViewClient for this view.
        if (client == null) {
            super.setWebViewClient(null);
        } else {
            client = client instanceof OkWebViewClient ? client : new DefaultWebViewClient(this);
            super.setWebViewClient(client);
        }
    }

    /**
     * 离线包加载
     */
    public void offlineLoadUrl(String url) {
        // The destroy check also keeps the next line from using mOkWebViewClient after destroy has
        // set it to null.
        if (TextUtils.isEmpty(url) || mIsDestroying) {
            LogUtils2.logWarning(TAG, "ignore load url after destroy");
            return;
        }
        // The client is told before the decision, so it is notified whether the offline package or
        // a plain loadUrl handles the URL.
        mOkWebViewClient.onOfflineLoadStart();
        // When logging is enabled the offline package is bypassed and the URL goes to loadUrl;
        // otherwise a missing package is requested again here.
        if (!DebugConfig.logEnabled && mOfflinePackage == null) {
            mOfflinePackage = OkWebManager.getInstance().getOfflineManager().getResource(this);
        }
        if (!DebugConfig.logEnabled && mOfflinePackage != null) {
            LogUtils2.logInfo(TAG, "load url with check offline package");
            mOfflinePackage.reset();
            mOfflinePackage.loadUrl(url);
        } else {
            loadUrl(url);
        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // Only the destroy flag is checked; empty data is still passed on and the URL hook is not
        // applied.
        if (mIsDestroying) {
            LogUtils2.logWarning(TAG, "ignore load url after destroy");
            return;
        }
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
        String historyUrl) {
        if (mIsDestroying) {
            LogUtils2.logWarning(TAG, "ignore load url after destroy");
            return;
        }
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * 页面的代码是否运行结束
     */
    public final boolean checkJsFrameLoadFinish() {
        // Reports the last value page script passed to setFrameLoadState, or false if it never
        // called it.
        return isFrameLoadFinish;
    }

    @Override
    public void destroy() {
        // Set first so any load triggered while tearing down is ignored.
        mIsDestroying = true;
        // Captured before the wrapper's base context is swapped below; its application context is
        // used for the listener cleanup.
        final Context context = getContext();
        //移除View
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        removeAllViews();
        //移除Java对象
        removeJavascriptInterface("__webview_preload");
        removeJavascriptInterface("Concurrent");
        WebSettings webSettings = getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(false);
        }
        //清除内部监听器

        if (mOkWebViewClient != null) {
            // clear drops the client's view reference, module provider and listeners; nulling the
            // field turns the forwarding setters into no-ops.
            mOkWebViewClient.clear();
            mOkWebViewClient = null;
        }
        if (mOfflinePackage != null) {
            // The offline package is destroyed, but the field keeps its reference.
            mOfflinePackage.destroy();
        }
        // Null goes straight to the base view, detaching the client.
        setWebViewClient(null);
        // When the view was built on a MutableContextWrapper, as DefaultWebViewFactory does, the
        // wrapper is pointed back at the application context so it stops holding whatever context
        // it was switched to.
        if (getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) getContext()).setBaseContext(context.getApplicationContext());
        }

        try {

            // The extra cleanup runs only for one manufacturer on API 21 and later, emptying the
            // display and accessibility listener lists through MemoryLeakHelper.
            if (DeviceUtils.getManufacturer().equalsIgnoreCase("samsung")) {
                if (Build.VERSION.SDK_INT >= 21) {
                    MemoryLeakHelper.clearAccessibilityListeners(context.getApplicationContext());
                    MemoryLeakHelper.clearDisplayListeners(context.getApplicationContext());
                }
            }

            // Native destroy runs inside the try, so an exception from it or from the cleanup
            // above is logged instead of thrown.
            super.destroy();
        } catch (Exception e) {
            LogUtils2.logException(e);
        }

    }

//===========================API 接口===============================

    public class FrameLoadBridge {
        /**
         * Registered with script as __webview_preload; as an inner class it writes the enclosing
         * view's flag.
         */
        public FrameLoadBridge() {
        }

        /**
         * 页面的代码执行完成 会调用这个函数
         */
        @JavascriptInterface
        public void setFrameLoadState(final boolean isFinished) {
            LogUtils2.logInfo("LOAD_TAG", "setFrameLoadState: call from js");
            // Bridge calls may arrive on a thread other than the UI thread, which is why the field
            // is volatile.
            isFrameLoadFinish = isFinished;
        }
    }

    public final boolean isDestroying() {
        return mIsDestroying;
    }

    /**
     * 返回webview是否可以后退 默认会获取是否禁用了后退
     * @return 默认会获取是否禁用了后退
     */
    @Override
    public final boolean canGoBack() {
        // While going back is forbidden this reports false whatever the history holds.
        return mIsForbidGoBack ? false : super.canGoBack();
    }

    /**
     * Replaces any earlier listener; null turns off the extra jsbridge callback.
     */
    public void setJsBridgeListener(JsBridgeListener jsBridgeListener) {
        this.jsBridgeListener = jsBridgeListener;
    }

    public JsBridgeListener getJsBridgeListener() {
        return jsBridgeListener;
    }
}
