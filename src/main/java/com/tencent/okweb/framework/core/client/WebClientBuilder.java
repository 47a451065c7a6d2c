/*
 * Collects what a DefaultWebClient needs and assembles it in build: construct with the page host
 * and JS module host, set the url, copy flags and factories, then run initBinding last, because it
 * hands those flags and factories to the strategy and binding. Each build call makes a new client
 * from the current values. No setter here changes enableCache or enableRetry, so they stay true
 * unless the public fields are assigned.
 */
package com.tencent.okweb.framework.core.client;

import androidx.annotation.NonNull;

import com.tencent.okweb.framework.binding.BindingFactory;
import com.tencent.okweb.framework.core.ui.PageHost;
import com.tencent.okweb.framework.jsmodule.JsModuleHost;
import com.tencent.okweb.framework.loadstrategy.LoadStrategyFactory;

public class WebClientBuilder {

    public String url;
    public PageHost uiConfig;
    public JsModuleHost jsModule;
    public LoadStrategyFactory strategy;
    public boolean enableCache = true;
    public boolean enableRetry = true;
    public BindingFactory bindingFactory;

    public WebClientBuilder(String url, PageHost uiConfig) {

        this.url = url;
        this.uiConfig = uiConfig;
    }

    public static WebClientBuilder create(@NonNull String url, @NonNull PageHost uiHolder) {

        return new WebClientBuilder(url, uiHolder);
    }

    /**
     * Failures in the adapter's createBinding propagate from here; the base WebAdapter throws
     * IllegalStateException there.
     */
    public BaseWebClient build() {
        DefaultWebClient webClient = new DefaultWebClient(uiConfig, jsModule);
        webClient.initWithUrl(url);
        webClient.setEnableCache(enableCache);
        webClient.setEnableRetry(enableRetry);
        webClient.setBindingFactory(bindingFactory);
        webClient.setStrategyFactory(strategy);
        webClient.initBinding();
        return webClient;
    }

    public WebClientBuilder setBindingFactory(BindingFactory factory) {

        this.bindingFactory = factory;
        return this;
    }


    public WebClientBuilder setJsModule(JsModuleHost jsModuleHost) {

        this.jsModule = jsModuleHost;
        return this;

    }


    public WebClientBuilder setLoadStrategy(LoadStrategyFactory factory) {

        this.strategy = factory;
        return this;

    }
}
