/*
 * Concrete client that loads pages through a LoadStrategy. The constructor wraps the page host and
 * takes its WebConfig, falling back to WebConfig.createDefault; WebClientBuilder then calls
 * initWithUrl, the flag and factory setters, and initBinding, in that order. Every load first sets
 * the url, then passes config, url and network checks before the strategy is asked to load.
 */
package com.tencent.okweb.framework.core.client;

import android.text.TextUtils;

import com.tencent.okweb.framework.binding.BindingFactory;
import com.tencent.okweb.framework.binding.BindingHandle;
import com.tencent.okweb.framework.config.WebConfig;
import com.tencent.okweb.framework.config.WebOptions;
import com.tencent.okweb.framework.core.manager.OkWebManager;
import com.tencent.okweb.framework.core.ui.PageHost;
import com.tencent.okweb.framework.core.ui.PageHostDelegate;
import com.tencent.okweb.framework.interceptor.UrlInterceptor;
import com.tencent.okweb.framework.jsmodule.JsModuleHost;
import com.tencent.okweb.framework.loadstrategy.LoadStrategy;
import com.tencent.okweb.framework.loadstrategy.LoadStrategyFactory;
import com.tencent.okweb.utils.LogUtils2;
import com.tencent.falco.utils.NetworkUtils;
import com.tencent.okweb.webview.strategy.DefaultLoadStrategy;

import java.util.List;

public class DefaultWebClient extends BaseWebClient {

    public BindingFactory bindingFactory;

    public LoadStrategy strategy;

    public LoadStrategyFactory strategyFactory;

    /**
     * Both flags default to true and only take effect if set before initBinding, which hands them
     * to the strategy.
     */
    public boolean enableCache = true;

    public boolean enableRetry = true;

    public DefaultWebClient(PageHost uiConfig, JsModuleHost moduleHost) {

        WebOptions.create();
        uiHolder = new PageHostDelegate(uiConfig);
        config = this.uiHolder.getWebConfig();
        if (config == null) {
            config = WebConfig.createDefault();
        }
        this.jsModuleHost = moduleHost;

    }

    @Override
    public void loadUrl(String targetUrl) {

        this.loadUrlWithInterceptors(targetUrl, null);
    }


    /**
     * Creates the adapter through initWithUrl if missing. Without a binding factory the binding is
     * given null. A repeated call replaces the binding but keeps the existing strategy and runs
     * its init again.
     */
    public final void initBinding() {
        if (webAdapter == null) {
            initWithUrl(url);
        }
        binding = webAdapter.createBinding(url);
        binding.bind(createBindingConfig());
        initBindingInner();
    }

    /**
     * Controller and strategy are released first, and the strategy is handed the adapter, which
     * super.release leaves in place; afterwards a load neither shows an error nor loads anything.
     */
    @Override
    public void release() {
        if (uiController != null) {
            uiController.release();
            uiController = null;
        }
        if (strategy != null) {
            strategy.release(webAdapter);
            strategy = null;
        }
        super.release();
    }


    public final void applyStrategy(boolean debug) {
        if (binding == null) {
            return;
        }
        binding.setLoadStrategy(strategy, debug);
    }

    /**
     * Checks run in order: sharedCookie off (fed by Builder.autoRetry) shows the network error, an
     * empty url returns silently, no network shows the error; otherwise the loading state begins
     * and the strategy loads. Example: default config, url set and network up gives
     * onLoadingBegin, then strategy.loadUrl(url, interceptors).
     */
    public final void loadWithStrategy(List<UrlInterceptor> interceptors) {

        if (!this.config.isSharedCookie()) {
            if (uiController != null) {
                uiController.showError("网络异常，请点击刷新");
            }
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        boolean isAvailable = NetworkUtils.isNetworkAvailable(OkWebManager.getInstance().getContext());

        if (!isAvailable) {
            if (uiController != null) {
                uiController.showError("网络异常，请点击刷新");
            }
            return;
        }
        if (uiController != null) {
            uiController.onLoadingBegin();
        }
        if (strategy != null) {
            strategy.loadUrl(url, interceptors);
        }
    }


    public final BindingHandle createBindingConfig() {
        if (bindingFactory != null) {
            return bindingFactory.createBinding(webAdapter);
        }
        return null;
    }

    public void loadUrlWithInterceptors(String targetUrl, List<UrlInterceptor> interceptors) {

        setUrl(targetUrl);
        loadWithStrategy(interceptors);
    }

    public final void setStrategyFactory(LoadStrategyFactory factory) {
        this.strategyFactory = factory;
    }

    public final void setBindingFactory(BindingFactory bindingFactory) {

        this.bindingFactory = bindingFactory;
    }

    public final void setEnableRetry(boolean enableRetry) {
        this.enableRetry = enableRetry;
    }

    public final void setEnableCache(boolean enableCache) {

        this.enableCache = enableCache;
    }

    /**
     * The factory is consulted only while no strategy exists; if it is absent or returns null, a
     * DefaultLoadStrategy for the current url is used. The strategy then receives the cache and
     * retry flags. When it cannot load a frame, the binding is not given the strategy, but the JS
     * module is bound to the adapter in both cases.
     */
    public final void initBindingInner() {
        if (strategy == null && strategyFactory != null) {
            LogUtils2.logInfo(BaseWebClient.class.getSimpleName(), "initBindingInner: mStrategy is null, just create it");
            strategy = strategyFactory.create(webAdapter);
        }

        if (strategy == null) {
            LogUtils2.logError(BaseWebClient.class.getSimpleName(),
                    "initBindingInner: get mStrategy fail, just use normal strategy");
            strategy = new DefaultLoadStrategy(null, url);
        }

        strategy.init(enableCache, webAdapter);
        strategy.setRetryEnabled(enableRetry);


        if (!strategy.canLoadFrame()) {
            if (webAdapter != null) {
                webAdapter.bindJsModule(getJsModule());
            }
            return;
        }

        applyStrategy(config.isDebugEnabled());
        if (webAdapter != null) {
            webAdapter.bindJsModule(getJsModule());
        }
    }

}
