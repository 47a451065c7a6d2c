/*
 * Process-wide network setup. getInstance(Application, ExecutorFactory) creates the single
 * instance. init(builder) then copies the builder's interceptors, processors, listeners, DNS
 * resolver and cache into it and builds and installs the shared HTTP client. The static getters
 * read values back through the instance field without a null check, so it must exist before they
 * are called. Several builder setters (logging, delegate, static DNS hosts, DNS config, IP lists)
 * change global state as soon as they are called rather than at init.
 */
package com.tencent.renews.network;

import android.app.Application;
import android.content.Context;

import com.tencent.okbridge.OkBridge;
import com.tencent.okhttp3.Cache;
import com.tencent.okhttp3.Interceptor;
import com.tencent.okhttp3.OkHttpClient;
import com.tencent.okhttp3.dns.DnsHostConfig;
import com.tencent.okhttp3.dns.DnsStrategy;
import com.tencent.okhttp3.dns.DnsStrategyConfig;
import com.tencent.okhttp3.dns.DnsStrategyKt;
import com.tencent.okhttp3.dns.StaticHostDns;
import com.tencent.renews.network.base.cache.CacheConfig;
import com.tencent.renews.network.base.command.CommandResultBuilder;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;
import com.tencent.renews.network.base.processor.ResponseProcessor;
import com.tencent.renews.network.http.debug.NetDebugHelper;
import com.tencent.renews.network.netstatus.NetStatusListenerDispatcher;
import com.tencent.renews.network.netstatus.NetworkInfoCallback;
import com.tencent.renews.network.quality.FaultToleranceIps;
import com.tencent.renews.network.utils.CollectionUtils;
import com.tencent.renews.network.utils.NetLogger;
import com.tencent.renews.network.utils.NetSwitches;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 此类负责初始化全局的配置项
 */
public class NetSystem {

    /**
     * The flag is only set by enable() and disable() in this class.
     */
    public static boolean initialized = false;

    /**
     * The field is volatile so that the double-checked creation in getInstance publishes a fully
     * built object to other threads.
     */
    public static volatile NetSystem instance;

    /**
     * @see ExecutorFactory
     */
    public ExecutorFactory executorFactory;

    /**
     * Both arguments are required. A null for either throws a RuntimeException out of getInstance,
     * and instance stays null.
     */
    public NetSystem(Application application, NetSystem.ExecutorFactory executorFactory) {
        if (application != null) {
            this.application = application;
        } else {
            throw new RuntimeException("NetSystem init Failed: application == null");
        }
        if (executorFactory != null) {
            this.executorFactory = executorFactory;
        } else {
            throw new RuntimeException("NetSystem init Failed: application == null");
        }
    }

    public static void enable() {
        NetSystem.initialized = true;
    }

    public static void disable() {
        NetSystem.initialized = false;
        // Turning networking off also drops every listener registered with the status dispatcher.
        NetStatusListenerDispatcher.getInstance().clear();
    }

    public Application application;

    public static Context getApplication() {
        return instance.application;
    }

    public static List<RequestInterceptor> getInterceptors() {
        return instance.interceptors;
    }

    public static List<ResponseProcessor> getProcessors() {
        return instance.processors;
    }

    public static DnsStrategy getDnsResolver() {
        return instance.dnsResolver;
    }

    public static RequestListener2 getRequestListener() {
        return instance.requestListener;
    }

    public static ConnectionGuard getConnectionGuard() {
        return instance.connectionGuard;
    }

    public static PriorityResolver getPriorityResolver() {
        return instance.priorityResolver;
    }

    public static CacheConfig getCache() {
        return instance.cache;
    }

    public static ExecutorFactory getExecutorFactory() {
        return instance.executorFactory;
    }

    public static List<NetworkInfoCallback> getNetworkStatusListeners() {
        return instance.networkStatusListeners;
    }

    public static TimeProvider getTimeProvider() {
        return instance.timeProvider;
    }

    /**
     * Stores the provider on the shared instance and returns that instance for chaining. init
     * never sets timeProvider, so this method is its only assignment in this class.
     */
    public NetSystem setTimeProvider(TimeProvider timeProvider) {
        instance.timeProvider = timeProvider;
        return instance;
    }

    /**
     * These defaults last only until init, which replaces each field with the builder's value. The
     * builder's lists are stored by reference.
     */
    public List<RequestInterceptor> interceptors = new ArrayList<>();
    public List<ResponseProcessor> processors = new ArrayList<>();
    public RequestListener2 requestListener;
    public ConnectionGuard connectionGuard;
    public PriorityResolver priorityResolver;
    public CacheConfig cache;
    public List<NetworkInfoCallback> networkStatusListeners = new ArrayList<>();
    public TimeProvider timeProvider;
    public DnsStrategy dnsResolver;

    /**
     * The instance made by {@link #getInstance(Application, ExecutorFactory)} at start-up.
     */
    public static NetSystem getInstance() {
        return instance;
    }

    /**
     * The request parameters that take part in the cache key of the given path, as registered in
     * the cache config; null when the path has none.
     */
    public String[] getCacheParamKeys(String path) {
        // cache is null only before init; after init, initCache always stores an object.
        return cache == null ? null : cache.getHeader(path);
    }

    public static NetSystem getInstance(Application application,
                                        NetSystem.ExecutorFactory executorFactory) {
        // This is double-checked locking. Once created, later calls ignore their arguments.
        // Example: a second call with another ExecutorFactory still returns the first instance and
        // its factory.
        if (instance == null) {
            synchronized (NetSystem.class) {
                if (instance == null) {
                    instance = new NetSystem(application, executorFactory);
                }
            }
        }
        return instance;
    }

    public final void setDnsResolver(DnsStrategy resolver) {
        try {
            // The strategy is applied first and stored only if that succeeds. If applying it
            // throws any Throwable, the disabled option is stored instead.
            DnsStrategyKt.applyDnsStrategy(resolver, application);
            this.dnsResolver = resolver;
        } catch (Throwable t) {
            this.dnsResolver = DnsStrategy.DisabledOption.INSTANCE;
        }
    }

    public interface RequestListener2 {

        void onRequest(TNRequestBuilder request);

        void onResponse(TNRequestBuilder request, CommandResultBuilder response);
    }

    public interface ConnectionGuard {

        void reset();

        boolean isActive();
    }

    public interface ExecutorFactory {
        /**
         * ThreadDispatcher.submit2 passes its type value here to pick the pool.
         */
        ExecutorService getExecutor(int ioType);
    }

    public interface PriorityResolver {
        int getPriority(String url);
    }

    /**
     * 提供对NetSystem的初始化配置
     */
    public static final class NetSystemBuilder {

        public final List<RequestInterceptor> interceptors = new ArrayList<>();
        public final List<ResponseProcessor> processors = new ArrayList<>();
        /**
         * Unlike the two final lists above, this list is replaced as a whole by its setter, not
         * appended to.
         */
        public List<NetworkInfoCallback> networkStatusListeners = new ArrayList<>();
        public RequestListener2 requestListener;
        public CacheConfig cache;
        public ConnectionGuard connectionGuard;
        public PriorityResolver priorityResolver;

        public DnsStrategy dnsResolver;

        public final List<Interceptor> networkInterceptors = new ArrayList<>();
        /**
         * No setter assigns appInterceptors in this class. Unless it is set directly, it stays
         * null and addApplicationInterceptors adds nothing.
         */
        public List<Interceptor> appInterceptors;
        public com.tencent.okhttp3.d0 dispatcher;

        /**
         * The defaults are in milliseconds: 30 s to connect, 30 s to read and 15 s to write. init
         * applies them.
         */
        public long connectTimeout = 30_000;
        public long readTimeout = 30_000;
        public long writeTimeout = 15_000;

        public NetSystemBuilder() {

        }

        public NetSystemBuilder setPriorityResolver(PriorityResolver priorityResolver) {
            this.priorityResolver = priorityResolver;
            return this;
        }

        public NetSystemBuilder setNetworkStatusListeners(List<NetworkInfoCallback> networkStatusListeners) {
            this.networkStatusListeners = networkStatusListeners;
            return this;
        }

        /**
         * Logging is configured now, not at init, and the level comes from the network switches.
         */
        public NetSystemBuilder enableLogging(String tag, NetLogger.LogSink logSink) {
            NetLogger.configure(true, tag, logSink);
            NetLogger.setLevel(NetSwitches.getNetworkLogLevel());
            return this;
        }

        public NetSystemBuilder setWriteTimeout(long writeTimeout) {
            this.writeTimeout = writeTimeout;
            // The range kept is 1,001 to 120,000 ms inclusive. Example: 1,000 is reset to 15,000,
            // 1,001 is kept, and 120,001 is reset to 15,000.
            if (writeTimeout <= 1_000 || writeTimeout > 120_000) {
                this.writeTimeout = 15_000;
            }
            return this;
        }

        public NetSystemBuilder setDnsOptions(DnsHostConfig.AbsDnsHostProvider dnsOptions) {
            // Installed into the static host DNS as soon as this is called.
            StaticHostDns.install(dnsOptions);
            return this;
        }

        public NetSystemBuilder setCache(CacheConfig cache) {
            this.cache = cache;
            return this;
        }

        public NetSystemBuilder setDispatcher(com.tencent.okhttp3.d0 dispatcher) {
            this.dispatcher = dispatcher;
            return this;
        }

        public NetSystemBuilder setReadTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            // Same range as the write timeout (1,001 to 120,000 ms), but the fallback is 30,000.
            if (readTimeout <= 1_000 || readTimeout > 120_000) {
                this.readTimeout = 30_000;
            }
            return this;
        }

        public NetSystemBuilder setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            // Same range again, also falling back to 30,000.
            if (connectTimeout <= 1_000 || connectTimeout > 120_000) {
                this.connectTimeout = 30_000;
            }
            return this;
        }

        public NetSystemBuilder addInterceptors(List<RequestInterceptor> interceptors) {
            // Entries are added to the final list rather than replacing it, so repeated calls add
            // up.
            CollectionUtils.addAllIfNotEmpty(this.interceptors, interceptors);
            return this;
        }

        public NetSystemBuilder addProcessors(List<ResponseProcessor> processors) {
            CollectionUtils.addAllIfNotEmpty(this.processors, processors);
            return this;
        }

        public NetSystemBuilder addNetworkInterceptors(List<Interceptor> interceptors) {
            CollectionUtils.addAllIfNotEmpty(networkInterceptors, interceptors);
            return this;
        }

        public NetSystemBuilder setDelegate(NetworkHolder.NetworkDelegate delegate) {
            // Replaces the process-wide delegate in NetworkHolder right away.
            NetworkHolder.setDelegate(delegate);
            return this;
        }

        public NetSystemBuilder setDnsResolver(DnsStrategy resolver) {
            this.dnsResolver = resolver;
            return this;
        }

        public NetSystemBuilder setQualityListener(FaultToleranceIps.IpListBuilder ipListCallback) {
            // Takes effect at once through FaultToleranceIps's static state.
            FaultToleranceIps.setIpLists(ipListCallback);
            return this;
        }

        public NetSystemBuilder setDnsConfig(DnsStrategyConfig.DnsStrategy dnsConfig) {
            // Installed globally as soon as this is called.
            DnsStrategyConfig.install(dnsConfig);
            return this;
        }

        public NetSystemBuilder setRequestListener(RequestListener2 listener) {
            this.requestListener = listener;
            return this;
        }

        public NetSystemBuilder setConnectionGuard(ConnectionGuard connectionGuard) {
            this.connectionGuard = connectionGuard;
            return this;
        }

        public static List getInterceptors(NetSystemBuilder builder) {
            return builder.interceptors;
        }

        public static List getProcessors(NetSystemBuilder builder) {
            return builder.processors;
        }

        public static CacheConfig getCache(NetSystemBuilder builder) {
            return builder.cache;
        }

        public static RequestListener2 getRequestListener(NetSystemBuilder builder) {
            return builder.requestListener;
        }

        public static ConnectionGuard getConnectionGuard(NetSystemBuilder builder) {
            return builder.connectionGuard;
        }

        public static List getNetworkStatusListeners(NetSystemBuilder builder) {
            return builder.networkStatusListeners;
        }

        public static PriorityResolver getPriorityResolver(NetSystemBuilder builder) {
            return builder.priorityResolver;
        }

        public static DnsStrategy getDnsResolver(NetSystemBuilder builder) {
            return builder.dnsResolver;
        }

        public static List getAppInterceptors(NetSystemBuilder builder) {
            return builder.appInterceptors;
        }

        public static List getNetworkInterceptors(NetSystemBuilder builder) {
            return builder.networkInterceptors;
        }

        public static com.tencent.okhttp3.d0 getDispatcher(NetSystemBuilder builder) {
            return builder.dispatcher;
        }

    }

    /**
     * init should run once on the instance from getInstance, after the builder is configured. The
     * interceptor, processor and listener lists are shared by reference, so later changes to the
     * builder's lists show up here.
     */
    public void init(NetSystem.NetSystemBuilder builder) {
        this.interceptors = NetSystemBuilder.getInterceptors(builder);
        this.processors = NetSystemBuilder.getProcessors(builder);
        this.requestListener = NetSystemBuilder.getRequestListener(builder);
        this.connectionGuard = NetSystemBuilder.getConnectionGuard(builder);
        this.networkStatusListeners = NetSystemBuilder.getNetworkStatusListeners(builder);
        this.priorityResolver = NetSystemBuilder.getPriorityResolver(builder);
        // Going through setDnsResolver means a strategy that fails to apply is replaced by the
        // disabled option.
        setDnsResolver(NetSystemBuilder.getDnsResolver(builder));

        // Runs before the client is built. After it, cache is never null.
        initCache(builder);

        // A fresh client builder is made on each call. Its interceptors are added in order,
        // application-level first and then network-level.
        OkHttpClient.Builder okHttpBuilder = com.tencent.okbridge.OkBridge.getInstance().newClientBuilder();

        addApplicationInterceptors(okHttpBuilder, NetSystemBuilder.getAppInterceptors(builder));

        addNetworkInterceptors(okHttpBuilder, NetSystemBuilder.getNetworkInterceptors(builder));

        okHttpBuilder.routeHook(NetSystemBuilder.getDispatcher(builder));

        // 超时配置，单位毫秒
        okHttpBuilder.connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS);

        // A 50 MiB (52,428,800-byte) disk cache in a "networkCache" folder under the app's
        // external cache directory.
        okHttpBuilder.cache(new Cache(new File(application.getExternalCacheDir(), "networkCache"),
                50L * 1024 * 1024));

        // Installs the built client globally. Calling init again replaces it with a new client.
        OkBridge.setClient(okHttpBuilder.build());

        NetDebugHelper.initDebug(application);
    }

    /**
     * 添加业务定义的额外的应用级拦截器
     */
    public static void addApplicationInterceptors(OkHttpClient.Builder okHttpBuilder, List<Interceptor> interceptors) {
        // A null or empty list adds nothing, and null entries are skipped. Order is kept.
        if (interceptors == null || interceptors.size() == 0) {
            return;
        }
        for (Interceptor clientInterceptor : interceptors) {
            if (clientInterceptor == null) {
                continue;
            }
            okHttpBuilder.addInterceptor(clientInterceptor);
        }
    }

    /**
     * 添加业务定义的额外的网络级拦截器
     */
    public static void addNetworkInterceptors(OkHttpClient.Builder okHttpBuilder, List<Interceptor> interceptors) {
        // The same null handling as above, but each entry is added as a network interceptor.
        if (interceptors == null || interceptors.size() == 0) {
            return;
        }
        for (Interceptor clientInterceptor : interceptors) {
            if (clientInterceptor == null) {
                continue;
            }
            okHttpBuilder.addNetworkInterceptor(clientInterceptor);
        }
    }

    public final void initCache(NetSystem.NetSystemBuilder builder) {
        CacheConfig cacheTmp = NetSystemBuilder.getCache(builder);
        // cache config
        this.cache = (null == cacheTmp) ? new CacheConfig() : cacheTmp;
    }
}
