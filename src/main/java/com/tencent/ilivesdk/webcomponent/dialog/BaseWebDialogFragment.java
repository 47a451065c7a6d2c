/*
 * Base dialog fragment that shows a web page inside a dialog and ties the web client to the
 * fragment lifecycle. onCreate reads "url" and "mPreload" from the arguments. onCreateView
 * inflates the subclass layout, asks the subclass for the web and progress containers and the
 * title bar, then calls initWebPage. initWebPage builds the client, registers the script modules,
 * attaches the containers and loads the url. Start, resume, pause and stop are forwarded to the
 * web adapter; resume and stop also tell the page its visibility through the "visibilitychange"
 * callback with state 1 or 0, and onDestroyView releases adapter and client and then notifies
 * dismissListener.
 */
package com.tencent.ilivesdk.webcomponent.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.ilivesdk.webcomponent.WebAnimStyles;
import com.tencent.ilivesdk.webcomponent.WebComponentManager;
import com.tencent.ilivesdk.webcomponent.js.ReportJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.utils.Logger2;
import com.tencent.okweb.framework.binding.BindingFactory;
import com.tencent.okweb.framework.binding.BindingHandle;
import com.tencent.okweb.framework.calljs.JsCallBuilder;
import com.tencent.okweb.framework.config.WebConfig;
import com.tencent.okweb.framework.core.adapter.WebAdapter;
import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.core.client.WebClientBuilder;
import com.tencent.okweb.framework.core.manager.OkWebManager;
import com.tencent.okweb.framework.core.ui.PageHost;
import com.tencent.okweb.framework.jsmodule.DefaultJsModule;
import com.tencent.okweb.framework.jsmodule.JsModule;
import com.tencent.okweb.framework.widget.WebWidget;
import com.tencent.okweb.utils.ValueProvider;
import com.tencent.okweb.webview.BaseWebView;
import com.tencent.okweb.webview.adapter.WebViewAdapter;
import com.tencent.okweb.webview.binding.WebViewBinding;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment;

import java.util.ArrayList;

/**
 * webdialog
 */
public abstract class BaseWebDialogFragment extends ReportAndroidXDialogFragment implements PageHost {
    public final String logTag = getClass().getSimpleName();
    //注册JS模块
    public ArrayList<JsModule> jsModules = new ArrayList<>();
    public String url;

    public BaseWebClient webClient;
    public BaseWebView webView;
    public DialogInterface.OnDismissListener dismissListener;
    public WebAdapter webAdapter;
    public Dialog dialog;
    public FrameLayout webContainer;
    public FrameLayout progressContainer;
    public boolean preload = false;
    public boolean needPreloadUrl;
    /**
     * -1 means no colour or resource has been set; the web view binding reapplies both values once
     * the view exists.
     */
    public int backgroundColor = -1;
    public int backgroundResId = -1;

    /**
     * Static accessors used from the anonymous binding in createWebClient to read the stored
     * background values.
     */
    public static int getBackgroundResId(BaseWebDialogFragment broadfragment) {
        return broadfragment.backgroundResId;
    }

    public static int getBackgroundColor(BaseWebDialogFragment broadfragment) {
        return broadfragment.backgroundColor;
    }

    /**
     * 点击对话框外部是否关闭对话框
     */
    public boolean cancelOnTouchOutside = true;

    /**
     * 获取布局id
     */
    public abstract int getLayoutId();

    /**
     * 查找进度条容器
     */
    public abstract FrameLayout findProgressContainer(View root);

    /**
     * 查找web容器
     */
    public abstract FrameLayout findWebContainer(View root);

    /**
     * 配置弹框
     */
    public abstract void configureDialog(Dialog dialog);

    /**
     * 初始化标题栏
     */
    public abstract void initTitleBar(View root);

    @Override
    public Activity getParentActivity() {
        return getActivity();
    }

    @Override
    public void closeCurrentPage() {
        dismissAllowingStateLoss();
    }

    @Override
    public WebConfig createWebConfig() {
        return new WebConfig.Builder()
                .setCacheEnabled(true)
                .setRetryEnabled(true)
                .setDebugEnabled(true)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.info(logTag, "onCreate");
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        //检测数据合法性
        if (null != data) {
            url = data.getString("url");
            preload = data.getBoolean("mPreload");
        }
        // Applies the no-title style with the component dialog theme; a subclass may call setStyle
        // again after this.
        setStyle(STYLE_NO_TITLE, WebAnimStyles.webDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(logTag, "into onCreateView");
        View inflate = null;
        int layoutId = getLayoutId();
        // A layout id of 0 is logged, and the fragment returns a null view, so no web page is
        // created.
        if (layoutId == 0) {
            Logger2.error(logTag, "layout id is cannot 0");
        } else {
            inflate = inflater.inflate(layoutId, null);
            webContainer = findWebContainer(inflate);
            progressContainer = findProgressContainer(inflate);
            initTitleBar(inflate);
            // The title bar and containers are looked up before this check, but a missing web
            // container aborts view creation with an exception.
            if (null == webContainer) {
                throw new IllegalArgumentException("web container is cannot null");
            }

            // The dialog is captured only when the page was set up; otherwise dialog stays null,
            // and configureDialog in onResume receives null.
            if (initWebPage(preload, url)) {
                dialog = getDialog();
                dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
                Logger2.info("InfoWebViewDialog", "onCreateView end");
            }
        }
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroy() {
        Logger2.info(logTag, "into onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Logger2.info(logTag, "into onDestroyView");
        super.onDestroyView();
        // Releases the adapter and client and clears both fields, so a later onCreateView makes
        // initWebPage build a fresh client instead of returning early.
        if (null != webAdapter) {
            webAdapter.release();
        }
        if (null != webClient) {
            webClient.release();
        }
        webClient = null;
        webAdapter = null;
        // dismissListener is notified here, when the view goes away, with the dialog captured in
        // onCreateView, which may be null.
        if (null != dismissListener) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onPause() {
        Logger2.info(logTag, "into onPause");
        super.onPause();
        if (null != webAdapter) {
            webAdapter.onPause();
        }
        WebComponentManager.getInstance().onPause();
    }

    @Override
    public void onResume() {
        Logger2.info(logTag, "into onResume");
        super.onResume();
        // The dialog window is reconfigured on every resume, not only the first.
        configureDialog(dialog);
        // When needPreloadUrl is set and there is a url, the cookie manager is told that the url's
        // cookies changed.
        if (needPreloadUrl && !TextUtils.isEmpty(url)) {
            OkWebManager.getInstance().getCookieManager().onCookieChanged(url);
        }
        if (null != webAdapter) {
            webAdapter.onResume();
        }

        // Makes this dialog's client the one WebComponentManager acts on while the dialog is in
        // front.
        WebComponentManager.getInstance().setWebClient(webClient);

        // Tells the page it became visible by calling its registered "visibilitychange" callback
        // with state 1; onStop sends state 0 the same way.
        String callBackName = webClient.getCallback("visibilitychange");
        JsCallBuilder callBuilder = JsCallBuilder.create(webClient.getCallHandler());
        callBuilder.addParam("state", 1)
                .setFunctionName(callBackName)
                .setCallbackId(0)
                .setAsync(false)
                .dispatch();
    }

    @Override
    public void onStart() {
        Logger2.info(logTag, "into onStart");
        super.onStart();
        if (null != webAdapter) {
            webAdapter.onStart();
        }
    }

    @Override
    public void onStop() {
        Logger2.info(logTag, "into onStop");
        super.onStop();
        if (null != webAdapter) {
            webAdapter.onStop();
        }
        String callBackName = webClient.getCallback("visibilitychange");
        JsCallBuilder callBuilder = JsCallBuilder.create(webClient.getCallHandler());
        callBuilder.addParam("state", 0)
                .setFunctionName(callBackName)
                .setCallbackId(0)
                .setAsync(false)
                .dispatch();
    }

    @Override
    public void dismiss() {
        // Exceptions from the superclass are logged and swallowed; closeCurrentPage goes through
        // the state-loss variant below, which does the same.
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger2.printException(e);
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            Logger2.printException(e);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only when showing failed; a successful call returns the superclass result
        // instead.
        return 0;
    }

    /**
     * 添加jsmodule
     *
     * @param jsModule jsmodule
     */
    public void addJsModule(JsModule jsModule) {
        jsModules.add(jsModule);
    }

    /**
     * 创建web客户端
     */
    public final void createWebClient() {
        // The binding factory handles only WebViewAdapter; other adapters get a null binding. When
        // the web view is bound, it is stored in webView and the saved background resource and
        // colour are reapplied. This way, values set before the view existed still take effect.
        WebClientBuilder webClientBuilder = WebClientBuilder.create(url, this)
                .setJsModule(new DefaultJsModule())
                .setBindingFactory(new BindingFactory() {
                    @Override
                    public BindingHandle createBinding(WebAdapter wrapper) {
                        if (wrapper instanceof WebViewAdapter) {
                            return new WebViewBinding() {
                                @Override
                                public void bind(BaseWebView wb) {
                                    webView = wb;
                                    setPageBackgroundResource(getBackgroundResId(BaseWebDialogFragment.this));
                                    setPageBackgroundColor(getBackgroundColor(BaseWebDialogFragment.this));
                                }

                                @Override
                                public WebWidget createWidget() {
                                    return null;
                                }
                            };
                        }
                        return null;
                    }
                });
        webClient = webClientBuilder.build();
    }

    /**
     * 初始化webpage
     *
     * @param preload 是否需要预加载
     */
    public boolean initWebPage(boolean preload, String u) {
        // While a web adapter exists, a second call returns true without creating another client.
        if (null != webAdapter) {
            return true;
        }
        Logger2.error(logTag, "[deeplink] initWebPage called");

        // The url from the arguments wins; the parameter is used only when that url is empty.
        if (TextUtils.isEmpty(url)) {
            url = u;
        }
        createWebClient();

        // 注册JS接口
        registerJsModule(new ReportJavascriptInterface(webClient));
        registerJsModules();
        addJsModules();

        //获取包装器
        webAdapter = webClient.getWebAdapter();
        // Without an adapter, nothing is attached or loaded and false is returned, which leaves
        // dialog unset in onCreateView.
        if (null == webAdapter) {
            Logger2.error(logTag, "create wrapper failed");
            return false;
        }

        webClient.attachViews(progressContainer, webContainer);
        webClient.loadUrl(url);
        return true;
    }

    /**
     * 添加js模块
     */
    public void addJsModules() {
        // Each queued module is bound to the current client before it is registered.
        if (jsModules.size() > 0) {
            for (JsModule jsModule : jsModules) {
                jsModule.attachClient(webClient);
                registerJsModule(jsModule);
            }
        }
    }

    /**
     * 注册js模块
     */
    public abstract void registerJsModules();

    /**
     * 注册js模块
     *
     * @param jsModule 要注册的模块
     */
    public void registerJsModule(final JsModule jsModule) {
        // An existing module under the same name is cleared first; the new one is registered
        // through a provider that always returns this same instance.
        if (webClient.getJsModule().getModule(jsModule.getName()) != null) {
            webClient.getJsModule().getModule(jsModule.getName()).clear();
        }
        webClient.getJsModule().registerModule(jsModule.getName(), new ValueProvider<JsModule>() {
            @Override
            public JsModule get() {
                return jsModule;
            }
        });
    }

    public void setPageBackgroundColor(int color) {
        this.backgroundColor = color;
        // Only non-negative ints are applied. An ARGB colour with the top alpha bit set, such as
        // 0xFF000000, is negative as an int and is only stored, and the unset default of -1 is
        // skipped the same way. A stored value is applied later by the binding if webView does not
        // exist yet.
        if (color >= 0) {
            if (webView != null) {
                webView.setBackgroundColor(color);
            }
        }
    }

    public void setPageBackgroundResource(int resid) {
        this.backgroundResId = resid;
        // For a resource id above 0, the background colour is first cleared to 0 so the drawable
        // shows; an id of 0 passes 0 to setBackgroundResource, which removes the background
        // drawable.
        if (resid >= 0) {
            if (webView != null) {
                if (resid > 0) {
                    webView.setBackgroundColor(0);
                }
                webView.setBackgroundResource(backgroundResId);
            }
        }
    }
}
