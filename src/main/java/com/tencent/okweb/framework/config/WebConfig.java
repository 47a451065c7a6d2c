/*
 * Holds the switches, page views and title bar client for a web page container, copied once from a
 * Builder when the config is constructed. Builder is a mutable, chainable holder, and the
 * WebConfig constructor reads it only through the Builder's static accessors, so later Builder
 * changes never reach an already built config. All fields stay public, so callers can still change
 * a built config directly. createDefault switches caching on, and because autoRetry starts true,
 * the resulting sharedCookie flag is on as well.
 */
package com.tencent.okweb.framework.config;

import com.tencent.okweb.framework.component.PageComponent;
import com.tencent.okweb.framework.component.TitleBar2;

public class WebConfig {

    /**
     * Title bar client from Builder.setClient; null when none was set.
     */
    public TitleBar2 client;

    /**
     * 是否启用预加载
     */
    public boolean preloadEnabled;

    /**
     * 是否启用打开 H5 页面后每一个页面打开失败后的错误页面
     */
    public boolean showErrorPage;

    /**
     * Filled from the Builder's retryEnabled value.
     */
    public boolean keepAlive;

    /**
     * 是否启用同步 Cookie 功能
     * <p>
     * 默认值：true
     */
    public boolean sharedCookie;

    /**
     * Filled from the Builder's debugEnabled value.
     */
    public boolean retryEnabled;

    public boolean cacheEnabled;

    /**
     * Filled from Builder.verbose, which has no setter, so it is false unless that public field is
     * assigned; DefaultWebClient passes it to the load strategy as the debug flag.
     */
    public boolean debugEnabled;

    /**
     * Neither view has a Builder setter; both are null unless the Builder's public fields are
     * assigned before build.
     */
    public PageComponent errorView;

    public PageComponent defaultView;

    public WebConfig(Builder builder) {

        this.cacheEnabled = Builder.getCacheEnabled(builder);
        // read but not stored
        Builder.getPreloadEnabled(builder);
        // preloadEnabled takes the Builder's sharedCookie value; BaseWebClient.attachViews passes
        // it on to the binding.
        this.preloadEnabled = Builder.isSharedCookie(builder);
        this.showErrorPage = Builder.isShowErrorPage(builder);
        this.keepAlive = Builder.isRetryEnabled(builder);
        this.retryEnabled = Builder.isDebugEnabled(builder);
        // read but not stored
        Builder.isKeepAlive(builder);
        // sharedCookie takes the Builder's autoRetry value, which defaults to true; when it is
        // false, DefaultWebClient.loadWithStrategy shows a network error instead of loading.
        this.sharedCookie = Builder.isAutoRetry(builder);

        this.defaultView = Builder.getDefaultView(builder);
        this.errorView = Builder.getErrorView(builder);
        this.client = Builder.getClient(builder);
        this.debugEnabled = Builder.isVerbose(builder);

    }

    public PageComponent getErrorView() {
        return errorView;
    }

    public PageComponent getDefaultView() {
        return defaultView;
    }

    public boolean isShowErrorPage() {
        return showErrorPage;
    }

    /**
     * Example: the result has cacheEnabled and sharedCookie true, every other flag false, and null
     * views and client.
     */
    public static WebConfig createDefault() {
        return new Builder().setCacheEnabled(true).build();
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public TitleBar2 getClient() {
        return client;
    }

    public boolean isSharedCookie() {
        return sharedCookie;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Each setter returns this for chaining; build can be called repeatedly, each call producing a
     * new WebConfig from the current field values.
     */
    public static class Builder {

        public boolean verbose;
        public boolean keepAlive;
        public boolean autoRetry = true;
        public TitleBar2 client;
        public boolean retryEnabled;
        public boolean sharedCookie;
        public boolean preloadEnabled;
        public boolean debugEnabled;
        public boolean showErrorPage;
        public boolean cacheEnabled;

        public PageComponent errorView;
        public PageComponent defaultView;


        /**
         * Ends up in WebConfig.retryEnabled.
         */
        public Builder setDebugEnabled(boolean debugEnabled) {

            this.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setCacheEnabled(boolean cacheEnabled) {

            this.cacheEnabled = cacheEnabled;
            return this;
        }

        /**
         * Ends up in WebConfig.keepAlive.
         */
        public Builder setRetryEnabled(boolean keepAlive) {

            this.retryEnabled = keepAlive;
            return this;
        }

        public Builder setPreloadEnabled(boolean preloadEnabled) {

            this.preloadEnabled = preloadEnabled;
            return this;
        }

        public Builder setSharedCookie(boolean sharedCookie) {

            this.sharedCookie = sharedCookie;
            return this;

        }

        public Builder setShowErrorPage(boolean showErrorPage) {

            this.showErrorPage = showErrorPage;
            return this;

        }

        public Builder setAutoRetry(boolean autoRetry) {

            this.autoRetry = autoRetry;
            return this;
        }

        public Builder setClient(TitleBar2 client) {

            this.client = client;
            return this;
        }

        public WebConfig build() {
            return new WebConfig(this);
        }

        /**
         * These static accessors are how the WebConfig constructor reads a Builder; a null builder
         * makes them throw NullPointerException.
         */
        public static boolean getCacheEnabled(Builder builder) {
            return builder.cacheEnabled;
        }

        public static boolean getPreloadEnabled(Builder builder) {
            return builder.preloadEnabled;
        }

        public static TitleBar2 getClient(Builder builder) {
            return builder.client;
        }

        public static boolean isVerbose(Builder builder) {
            return builder.verbose;
        }

        public static boolean isSharedCookie(Builder builder) {
            return builder.sharedCookie;
        }

        public static boolean isShowErrorPage(Builder builder) {
            return builder.showErrorPage;
        }

        public static boolean isRetryEnabled(Builder builder) {
            return builder.retryEnabled;
        }

        public static boolean isDebugEnabled(Builder builder) {
            return builder.debugEnabled;
        }

        public static boolean isKeepAlive(Builder builder) {
            return builder.keepAlive;
        }

        public static boolean isAutoRetry(Builder builder) {
            return builder.autoRetry;
        }

        public static PageComponent getDefaultView(Builder builder) {
            return builder.defaultView;
        }

        public static PageComponent getErrorView(Builder builder) {
            return builder.errorView;
        }
    }
}
