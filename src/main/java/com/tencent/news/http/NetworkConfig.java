/*
 * Builds and installs the app's HTTP stack. setupNetwork registers the response parser and host
 * URLs, then initializes NetSystem with a builder that carries the interceptor, processor, DNS,
 * cache and executor settings made by the factory methods below. After that it clears the
 * read-host socket binding, subscribes to config events and registers the header and CGI
 * whitelists. Each ObjectWrapper event on RxBus re-runs the resolve methods. Each of those picks a
 * per-user SpecialUserInfo value first, then a RemoteValueConfig value, then a default, and writes
 * the result into NetConfig.
 */
package com.tencent.news.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tencent.news.CommandFactory;
import com.tencent.news.command.HttpResultParser;
import com.tencent.news.config.AppConstants;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.config.rdelivery.RDConfigsKt;
import com.tencent.news.config.ObjectWrapper;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.http.interceptor.BlockedCgiInterceptor;
import com.tencent.news.http.interceptor.defaultinsert.BeaconReportInterceptor;
import com.tencent.news.http.interceptor.defaultinsert.CommonRequestInterceptor;
import com.tencent.news.http.interceptor.defaultinsert.DebugBucketInterceptor;
import com.tencent.news.http.interceptor.defaultinsert.DebugNetworkInterceptor;
import com.tencent.news.http.interceptor.defaultinsert.DnsOverrideInterceptor;
import com.tencent.news.http.interceptor.defaultinsert.ExtraHeaderInterceptor;
import com.tencent.news.http.interceptor.defaultinsert.LoginCookieInterceptor;
import com.tencent.news.http.interceptor.defaultinsert.NetworkStatusInterceptor;
import com.tencent.news.http.interceptor.defaultinsert.PassThroughInterceptor;
import com.tencent.news.http.interceptor.defaultinsert.QnCacheInterceptor;
import com.tencent.news.http.interceptor.defaultinsert.RequestWarningInterceptor;
import com.tencent.news.http.interceptor.defaultinsert.SslUpgradeInterceptor;
import com.tencent.news.http.interceptor.defaultinsert.WiseHostInterceptor;
import com.tencent.news.http.processor.ItemPreProcessor;
import com.tencent.news.http.processor.LocalCacheProcessor;
import com.tencent.news.http.processor.PathAliases;
import com.tencent.news.http.processor.PathRedirectInterceptor;
import com.tencent.news.http.processor.RetCodeReportProcessor;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.SpecialUserInfo;
import com.tencent.news.network.HostConfig;
import com.tencent.news.network.NetworkCheckKt;
import com.tencent.news.network.prerequest.PreRequestManager;
import com.tencent.news.network.prerequest.PreRequestProcessor;
import com.tencent.news.oauth.newstoken.TokenSilentUpdateProcessor;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconSimpleReport;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.QimeiStore;
import com.tencent.news.shareprefrence.ServerConfig;
import com.tencent.news.storage.export.AppStorageExport;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.threadpool.IoThreadPool;
import com.tencent.news.task.threadpool.UploadLogThreadPool;
import com.tencent.news.ui.debug.DebugNetworkConfig;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.algorithm.ApkCertCipher;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.gray.GrayVersionRegistry;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.okhttp3.CgiWhitelist;
import com.tencent.okhttp3.Interceptor;
import com.tencent.okhttp3.QueryParamFilter;
import com.tencent.okhttp3.RequestBody;
import com.tencent.okhttp3.ResponseBody;
import com.tencent.okhttp3.dns.DnsHostConfig;
import com.tencent.okhttp3.dns.DnsStrategyConfig;
import com.tencent.renews.network.NetSystem;
import com.tencent.renews.network.NetworkHolder;
import com.tencent.renews.network.base.cache.CacheConfig;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.CommandResultBuilder;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.JsonRequest;
import com.tencent.renews.network.base.command.ParserRegistry;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;
import com.tencent.renews.network.base.interceptor.WapProxyInterceptor;
import com.tencent.renews.network.base.processor.ErrorTipProcessor;
import com.tencent.renews.network.base.processor.ResponseProcessor;
import com.tencent.renews.network.netstatus.NetworkInfoCallback;
import com.tencent.renews.network.quality.FaultToleranceIps;
import com.tencent.renews.network.utils.NetConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class NetworkConfig {

    /**
     * Parameter names that reportEvent in the network delegate treats as expected. In debug mode,
     * a name outside this list makes that method show a toast.
     */
    public static ArrayList<String> commonParamNames;
    /**
     * Hosts handed to the DNS host provider through getPrimaryHosts; the same two names also fill
     * dnsHosts.
     */
    public static final String[] primaryHosts;
    /**
     * Not final. getBgpBlockSslList reads the field on every call, so the DNS provider's getIps
     * and resolveBlockSsl both see any later reassignment.
     */
    public static String[] bgpBlockSslList;

    /**
     * Passed as the fixed IP list of the fault-tolerance builder in createQualityConfig.
     */
    public static final String[] dnsHosts;
    /**
     * Passed as the variable IP list of the fault-tolerance builder in createQualityConfig.
     */
    public static final String[] imageHosts;

    /**
     * Each name here is registered with QueryParamFilter as an except key in
     * registerHeaderInterceptors.
     */
    public static final String[] passthroughHeaders;

    static {

        // Filled in a static block, so the list exists before any delegate callback can read it
        // through getCommonParamNames.
        commonParamNames = new ArrayList<>();
        commonParamNames.add("islite");
        commonParamNames.add("qimei");
        commonParamNames.add("QIMEI36");
        commonParamNames.add("suid");
        commonParamNames.add("apptype");
        commonParamNames.add("trueVersion");
        primaryHosts = new String[]{"read.api.example", "write.api.example"};
        bgpBlockSslList = new String[]{""};
        dnsHosts = new String[]{"read.api.example", "write.api.example"};
        imageHosts = new String[]{"img.cdn.example"};

        passthroughHeaders = new String[]{
                "qn-newsig",
                "qn-sig",
                "qn-rid",
                "new_user",
                "rtAd",
                "user_chlid",
                "last_time",
                "Cookie",
        };

    }

    /**
     * Entry point for the whole network setup. Parser and host registration come before
     * NetSystem.init, and the binding, listener and whitelist steps run only after init returns.
     */
    public static void setupNetwork() {
        // 初始化协议处理容器
        ParserRegistry.setParser(createCommandFactory());
        // 初始化域名容器
        HostConfig.setUrls(createRequestParams());
        // 安装网络
        NetSystem.getInstance(AppUtil.getApplication(), new ExecutorFactory())
                .setTimeProvider(new NetTimeoutProvider())
                .init(createClientBuilder()
                        .setPriorityResolver(new PriorityUrlClassifier())
                        .setRequestListener(createDebugListener())
                        .setConnectionGuard(new NetCallback())
                        .setDnsConfig(DnsConfig.createDnsStrategy())
                        .setDnsOptions(createDnsHostProvider())
                        .setQualityListener(createQualityConfig())
                        .setCache(createCacheConfig())
                );
        // Clears any socket binding for the read host. From then on, only applyBindHost can set
        // one again, and it runs on config events.
        removeBind();
        // 注册调试值的监听
        registerSpecialListeners();

        // The except keys and the URI builder go to the shared QueryParamFilter singleton, so this
        // step affects every request that filter handles.
        registerHeaderInterceptors();
        // Adds pre-request and redirected paths to the shared CGI whitelist.
        configureOkHttp();
    }

    /**
     * Returns the live list rather than a copy, so callers can change what reportEvent checks
     * against.
     */
    public static ArrayList getCommonParamNames() {
        return commonParamNames;
    }

    /**
     * Passing null as the bind target removes the binding. applyBindHost uses the same call when
     * no valid per-user bind host applies.
     */
    public static void removeBind() {
        NetConfig.setSocketBindHost("read.api.example", null);
    }

    /**
     * setupNetwork does not call any apply method directly. Each one runs only when an
     * ObjectWrapper event arrives on the bus after this subscription.
     */
    public static void registerSpecialListeners() {
        // The subscription is made from a task on the UI pool, so events posted before that task
        // runs are not seen by this listener.
        TaskDispatcher.postToUiPool(new NamedPriorityTask() {
            @Override
            public void run() {
                RxBus.getDefault().toObservable(ObjectWrapper.class).subscribe(configWrapper -> onConfigUpdate(configWrapper));
            }

            // Re-resolves all ten settings on every event, whatever the wrapper holds. Each
            // resolve step reads its sources again and overwrites the NetConfig value, so repeated
            // events are harmless.
            private void onConfigUpdate(ObjectWrapper configWrapper) {
                applyReadTimeoutSetting();
                applyWriteTimeout();
                applyConnectTimeout();
                applyMultiConnectDelay();
                applyIdlePoolCount();
                applyStableRouteFilter();
                applyDnsExpired();
                applyBlockRoutes();
                applyBlockSsl();
                applyBindHostFallback();
            }
        });
    }

    /**
     * The provider reads both static arrays at call time, not when it is created.
     */
    @NonNull
    public static DnsHostConfig.AbsDnsHostProvider createDnsHostProvider() {
        return new DnsHostConfig.AbsDnsHostProvider() {
            @Override
            public String[] getIps() {
                // Returns the block list array as the provider's IPs, so a reassignment of
                // bgpBlockSslList shows up on the next call.
                return getBgpBlockSslList();
            }

            @Override
            public String[] getHosts() {
                return getPrimaryHosts();
            }
        };
    }

    /**
     * Header names marked as except keys here are the ones QueryParamFilter exempts from its
     * filtering.
     */
    public static void registerHeaderInterceptors() {
        // 需要透传的头列表
        for (String header : passthroughHeaders) {
            QueryParamFilter.INSTANCE.addExceptKey(header);
        }

        // PathRedirectInterceptor becomes the filter's URI builder, which ties path redirection to
        // the same pass as header filtering.
        QueryParamFilter.INSTANCE.setUriBuilder(new PathRedirectInterceptor());
    }

    /**
     * Both lists go into one shared whitelist. A path present in both is simply added twice
     * through addCgiList.
     */
    public static void configureOkHttp() {
        CgiWhitelist instance = CgiWhitelist.INSTANCE;
        // 预请求
        instance.addCgiList(PreRequestManager.INSTANCE.getPreRequestCgis());
        // 重定向的cgi
        instance.addCgiList(PathAliases.getAllPaths());
    }

    /**
     * Each getter reads its source when it is called, so later changes to UrlConstants or
     * ServerConfig take effect without registering the hosts again.
     */
    @NonNull
    public static HostConfig.HostUrls createRequestParams() {
        return new HostConfig.HostUrls() {
            @Override
            public String getRHost() {
                return UrlConstants.readHostUrl;
            }

            @Override
            public String getWHost() {
                return UrlConstants.writeHostUrl;
            }

            @Override
            public String getSecondaryHost() {
                // The secondary and tertiary hosts come from server config storage, unlike the
                // read and write hosts, which come from constants.
                return ServerConfig.getRequestDomain();
            }

            @Override
            public String getTertiaryHost() {
                return ServerConfig.getRequestIp();
            }
        };
    }

    /**
     * Builds a new builder on each call and gives it references to the two static arrays.
     */
    @NonNull
    public static FaultToleranceIps.IpListBuilder createQualityConfig() {
        FaultToleranceIps.IpListBuilder ipListBuilder = new FaultToleranceIps.IpListBuilder();
        ipListBuilder.setFixedIps(dnsHosts);
        ipListBuilder.setVariableIps(imageHosts);
        return ipListBuilder;
    }

    /**
     * Thin wrapper that the config listener calls; all the logic is in resolveBlockSsl.
     */
    public static void applyBlockSsl() {
        resolveBlockSsl();
    }

    /**
     * Priority is per-user list, then remote list, then the built-in BGP list, then null, where
     * null means no override.
     */
    public static void resolveBlockSsl() {
        // 针对ssl做拦截
        List<String> blockSsl = SpecialUserInfo.getBlockSSLList();
        // A non-null per-user list wins even if it is empty, and the remote settings are not read
        // at all.
        if (blockSsl != null) {
            AppEnv.getLogger().debug("Net", "apply special block ssl " + TextUtils.join(",", blockSsl));
            NetConfig.setBlockSslList(blockSsl);
            return;
        }

        // When the remote switch returns true, the BGP list is left out. When it returns false,
        // the BGP list is merged in or used on its own.
        List<String> remoteList = RemoteValueConfig.getBlockSslList();
        boolean preferBgpWithRemote = RemoteValueConfig.isNetBgpSslEnabled();
        List<String> bgpList = Arrays.asList(bgpBlockSslList);
        // Example: remote list [x] and switch false gives [x] followed by every BGP entry. Remote
        // [x] and switch true gives just [x]. addAll changes the list returned by
        // RemoteValueConfig in place.
        if (remoteList != null) {
            if (!preferBgpWithRemote) {
                remoteList.addAll(bgpList);
            }
            AppEnv.getLogger().debug("Net", "apply remote block ssl " + TextUtils.join(",", remoteList));
            NetConfig.setBlockSslList(remoteList);
            return;
        } else if (!preferBgpWithRemote) {
            AppEnv.getLogger().debug("Net", "apply block bgp ssl");
            NetConfig.setBlockSslList(bgpList);
            return;
        } else {
            // No remote list and switch true: null goes to NetConfig.
            AppEnv.getLogger().debug("Net", "apply default block ssl");
            NetConfig.setBlockSslList(null);
        }
    }

    /**
     * Thin wrapper that the config listener calls.
     */
    public static void applyBindHostFallback() {
        applyBindHost();
    }

    /**
     * Binds the read host only if the per-user key checks out and a bind host is set. Every other
     * path ends at the unbind call below.
     */
    public static void applyBindHost() {
        // The key is checked before the host is read, so an invalid key logs a denial and then
        // unbinds.
        if (isValidSpecialKey(SpecialUserInfo.getSpecialBindHostKey())) {
            String specialBindHost = SpecialUserInfo.getSpecialBindHost();
            // A valid key with a null bind host also falls through to the unbind below.
            if (specialBindHost != null) {
                AppEnv.getLogger().debug("Net", "apply special bind read.api.example -> " + specialBindHost);
                NetConfig.setSocketBindHost("read.api.example", specialBindHost);
                return;
            }
        } else {
            AppEnv.getLogger().debug("Net", "wrong key denney special bind ");
        }
        // Shared exit for an invalid key, an empty key and a missing host. It matches removeBind.
        AppEnv.getLogger().debug("Net", "apply remove bind ");
        NetConfig.setSocketBindHost("read.api.example", null);
    }

    /**
     * Returns true only when the Base64 key decrypts to a string equal to one of the device
     * identifiers. Empty input, empty decryption and any exception all give false.
     */
    public static boolean isValidSpecialKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed input; the catch below
            // turns that into false.
            byte[] encrypted = Base64.decode(key, Base64.DEFAULT);
            // The decryption depends on the app's signing certificate, so a key made for another
            // signature will not match.
            String decrypted = ApkCertCipher.decryptWithCertKey(AppUtil.getApplication(), encrypted);
            if (TextUtils.isEmpty(decrypted)) {
                return false;
            }
            // 解密结果需与本机任一标识一致
            return TextUtils.equals(DeviceInfo2.getDeviceId(AppUtil.getApplication()), decrypted)
                    || TextUtils.equals(DeviceIdHelper.getDeviceId(), decrypted)
                    || TextUtils.equals(QimeiStore.getQimei(), decrypted);
        } catch (Exception e) {
            // Logged and then treated as invalid, so a failing key never enables a special
            // binding.
            AppEnv.getLogger().error("Net", "resolve special key fail", e);
            return false;
        }
    }

    /**
     * Thin wrapper that the config listener calls.
     */
    public static void applyBlockRoutes() {
        resolveBlockRoutes();
    }

    /**
     * Same priority as the SSL list: a non-null per-user list, then a non-null remote list, then
     * null. There is no built-in default list here.
     */
    public static void resolveBlockRoutes() {
        // 针对ip做拦截
        List<String> blockRouteList = SpecialUserInfo.getBlockIpList();
        if (blockRouteList != null) {
            AppEnv.getLogger().debug("Net", "apply special block route " + TextUtils.join(",", blockRouteList));
            NetConfig.setBlockRouteList(blockRouteList);
            return;
        }

        // Reached only when the per-user list is null. An empty per-user list still stops the
        // method above.
        List<String> remoteRouteList = RemoteValueConfig.getBlockRouteList();
        if (remoteRouteList != null) {
            AppEnv.getLogger().debug("Net", "apply remote block route " + TextUtils.join(",", remoteRouteList));
            NetConfig.setBlockRouteList(remoteRouteList);
            return;
        } else {
            AppEnv.getLogger().debug("Net", "apply default block route");
            NetConfig.setBlockRouteList(null);
        }
    }

    /**
     * Creates the response cache under the app's qn_net_cache directory. The directory path is the
     * cache key.
     */
    public static CacheConfig createCacheConfig() {
        // The path is built on each call, so it follows where AppStorageExport places the app
        // directory at that time.
        String cacheKey = AppStorageExport.getAppDir("qn_net_cache").buildDirPath();
        // 50400_000 ms is 50,400 s, which is 14 hours at 3,600 s per hour. Each addHeader ties a
        // path to the parameter names given for it.
        return new CacheConfig()
                .setCacheKey(cacheKey)
                .setExpireTime(50400_000L)       // 14个小时
                .addHeader("/getTwentyFourHourNews", new String[]{"newsID", "id", "idStr", "articleType", "chlid", "hotSpotChannel"})
                .addHeader("/getTopicSelectList", new String[]{"tpid", "scheme_from", "square_bucket"})
                .addHeader("/gw/long_video/info", new String[]{"id"});
    }

    /**
     * Thin wrapper that the config listener calls.
     */
    public static void applyStableRouteFilter() {
        resolveStableRouteFilter();
    }

    /**
     * Only positive values count as overrides. Zero or negative per-user and remote values fall
     * through, and the default written is 0.
     */
    public static void resolveStableRouteFilter() {
        int stableFilter = SpecialUserInfo.getStableRouteFilter();
        // Example: per-user 0 and remote 3 gives 3. Per-user 2 gives 2, and the remote value is
        // not read.
        if (stableFilter > 0) {
            AppEnv.getLogger().debug("Net", "apply special stable filter " + stableFilter);
            NetConfig.setStableRoute(stableFilter);
            return;
        }

        // Read only when the per-user value is not positive.
        int remoteFilter = RemoteValueConfig.getNetStableFilter();
        if (remoteFilter > 0) {
            AppEnv.getLogger().debug("Net", "apply remote stable filter " + remoteFilter);
            NetConfig.setStableRoute(remoteFilter);
            return;
        } else {
            AppEnv.getLogger().debug("Net", "apply default stable filter");
            NetConfig.setStableRoute(0);
        }
    }

    /**
     * Thin wrapper that the config listener calls.
     */
    public static void applyDnsExpired() {
        resolveDnsExpired();
    }

    /**
     * Unlike the timeout resolvers, this one tests for != 0, so a negative per-user or remote
     * value is applied as given.
     */
    public static void resolveDnsExpired() {
        long dnsTimeout = SpecialUserInfo.getDefaultDnsExpired();
        // Zero is the only "not set" value here. Example: per-user -1 is written to NetConfig as
        // -1.
        if (dnsTimeout != 0) {
            AppEnv.getLogger().debug("Net", "apply special ens expired " + dnsTimeout);
            NetConfig.setDnsExpireTimeout(dnsTimeout);
            return;
        }

        long remoteDnsExpired = RemoteValueConfig.getNetDnsExpired();
        // Same rule for the remote value: any non-zero value, negative included, stops the search.
        if (remoteDnsExpired != 0) {
            AppEnv.getLogger().debug("Net", "apply remote dns expired " + remoteDnsExpired);
            NetConfig.setDnsExpireTimeout(remoteDnsExpired);
			return;
        }

        // Both sources were zero, so 0 is written, which clears any earlier override.
        AppEnv.getLogger().debug("Net", "apply default dns expired");
        NetConfig.setDnsExpireTimeout(0L);

    }

    /**
     * Every response body goes through HttpResultParser with its request, so parsing depends on
     * the command type of the request.
     */
    public static ParserRegistry.Parser2 createCommandFactory() {
        return new ParserRegistry.Parser2() {
            @Override
            public Object parse(CacheHttpRequest command, String content) throws Exception {
                return HttpResultParser.parseResult(command, content);
            }
        };
    }

    /**
     * Thin wrapper; the config listener calls it first of the ten apply steps.
     */
    public static void applyReadTimeoutSetting() {
        applyReadTimeout();
    }

    public static void applyWriteTimeout() {
        resolveWriteTimeout();
    }

    public static void applyConnectTimeout() {
        resolveConnectTimeout();
    }

    public static void applyMultiConnectDelay() {
        resolveMultiConnectDelay();
    }

    public static void applyIdlePoolCount() {
        resolveIdlePoolCount();
    }

    /**
     * The special value wins when positive, then the remote value when positive, otherwise 0 is
     * written.
     */
    public static void applyReadTimeout() {
        long specialReadTimeout = SpecialUserInfo.getReadTimeout();
        // Example: per-user 0 and remote 15000 gives 15000. Per-user -5 also falls through to the
        // remote check.
        if (specialReadTimeout > 0) {
            AppEnv.getLogger().debug("Net", "apply special read timeout " + specialReadTimeout);
            NetConfig.setSocketReadTimeout(specialReadTimeout);
            return;
        }

        // Read only when the per-user value is not positive. A zero or negative value here leads
        // to the default.
        long mReadTimeout = RemoteValueConfig.getNetReadTimeout();
        if (mReadTimeout > 0) {
            AppEnv.getLogger().debug("Net", "apply remote read timeout " + mReadTimeout);
            NetConfig.setSocketReadTimeout(mReadTimeout);
            return;
        } else {
            AppEnv.getLogger().debug("Net", "apply default read timeout");
            NetConfig.setSocketReadTimeout(0L);
        }
    }

    /**
     * Same three-tier order as the read timeout: positive per-user, then positive remote, else 0.
     */
    public static void resolveWriteTimeout() {
        // 针对write修改超时
        long specialWriteTimeout = SpecialUserInfo.getWriteTimeout();
        if (specialWriteTimeout > 0) {
            AppEnv.getLogger().debug("Net", "apply special write timeout " + specialWriteTimeout);
            NetConfig.setSocketWriteTimeout(specialWriteTimeout);
            return;
        }

        long mWriteTimeout = RemoteValueConfig.getNetWriteTimeout();
        if (mWriteTimeout > 0) {
            AppEnv.getLogger().debug("Net", "apply remote write timeout " + mWriteTimeout);
            NetConfig.setSocketWriteTimeout(mWriteTimeout);
            return;
        } else {
            AppEnv.getLogger().debug("Net", "apply default write timeout");
            NetConfig.setSocketWriteTimeout(0L);
        }
    }

    /**
     * Same three-tier order as the read timeout, applied to the socket connect timeout.
     */
    public static void resolveConnectTimeout() {
        // 针对connect 修改超时
        long specialConnectTimeout = SpecialUserInfo.getConnectTimeout();
        if (specialConnectTimeout > 0) {
            AppEnv.getLogger().debug("Net", "apply special connect timeout " + specialConnectTimeout);
            NetConfig.setSocketConnectTimeout(specialConnectTimeout);
            return;
        }

        long mConnectTimeout = RemoteValueConfig.getNetConnectTimeout();
        if (mConnectTimeout > 0) {
            AppEnv.getLogger().debug("Net", "apply remote write timeout " + mConnectTimeout);
            NetConfig.setSocketConnectTimeout(mConnectTimeout);
            return;
        } else {
            AppEnv
                    .getLogger().debug("Net", "apply default connect timeout");
            NetConfig.setSocketConnectTimeout(0L);
        }
    }

    /**
     * Same positive-value rule as the timeouts, but the default written is 4000 rather than 0.
     */
    public static void resolveMultiConnectDelay() {
        // 针对延迟
        long specialDelay = SpecialUserInfo.getMultiConnectDelay();
        if (specialDelay > 0) {
            AppEnv.getLogger().debug("Net", "apply special multi delay " + specialDelay);
            NetConfig.setConnectDelayWait(specialDelay);
            return;
        }

        long mDelay = RemoteValueConfig.getNetMultiDelay();
        if (mDelay > 0) {
            AppEnv.getLogger().debug("Net", "apply remote  multi delay " + mDelay);
            NetConfig.setConnectDelayWait(mDelay);
            return;
        } else {
            AppEnv.getLogger().debug("Net", "apply default multi delay");
            // Fallback when neither source gives a positive delay. Example: per-user 0 and remote
            // 0 gives 4000.
            NetConfig.setConnectDelayWait(4000L);
        }
    }

    /**
     * Uses >= 0, so 0 is a valid override from either source. Only a negative value falls through,
     * and the default is -1.
     */
    public static void resolveIdlePoolCount() {
        // 针对idle拦截
        int specialMaxIdle = SpecialUserInfo.getMaxIdlePoolCount();
        // Example: per-user 0 is applied as 0, and the remote value is not read. Per-user -1 falls
        // through to the remote value.
        if (specialMaxIdle >= 0) {
            AppEnv.getLogger().debug("Net", "apply special idle count " + specialMaxIdle);
            NetConfig.setMaxIdleInPool(specialMaxIdle);
            return;
        }

        int mNameMaxIdle = RemoteValueConfig.getNetMaxIdle();
        if (mNameMaxIdle >= 0) {
            AppEnv.getLogger().debug("Net", "apply remote idle count " + mNameMaxIdle);
            NetConfig.setMaxIdleInPool(mNameMaxIdle);
            return;
        } else {
            AppEnv.getLogger().debug("Net", "apply default idle count");
            // Both sources negative gives -1.
            NetConfig.setMaxIdleInPool(-1);
        }
    }

    /**
     * Returns the array itself, so callers see and can change the same elements the DNS provider
     * returns.
     */
    public static String[] getBgpBlockSslList() {
        return bgpBlockSslList;
    }

    public static String[] getPrimaryHosts() {
        return primaryHosts;
    }

    /**
     * serverType 1 gives an empty env suffix; any other type gives "_" + type, for example 3 gives
     * "_3". Each timeout takes its own configured value.
     */
    public static NetSystem.NetSystemBuilder createClientBuilder() {
        int serverType = ServerConfig.getServerType();
        final String env = (serverType == 1) ? "" : ("_" + serverType);
        // The env string reaches the delegate, and the three list factories fix the order of
        // interceptors, processors and network interceptors as built.
        return new NetSystem.NetSystemBuilder()
                .setDelegate(createHttpClientConfig(env))
                .setWriteTimeout(NetTimeoutConfigKt.getWriteTimeout())
                .setReadTimeout(NetTimeoutConfigKt.getReadTimeout())
                .setConnectTimeout(NetTimeoutConfigKt.getConnectTimeout())
                .addInterceptors(createInterceptors())
                .addProcessors(createProcessors())
                .addNetworkInterceptors(createOkHttpInterceptors())
                .setDnsResolver(DnsStrategyProviderKt.getDnsStrategy())
                .setNetworkStatusListeners(createNetStatusListeners())
                .enableLogging(getNetLogDir(), new NetLogAdapter(NetworkHolder.getDelegate().isDebugMode()))
                .setDispatcher(new RouteFilter());
    }

    /**
     * The delegate's getters read switches and remote values each time they are called, so they
     * follow config changes without rebuilding the delegate.
     */
    @NonNull
    public static NetworkHolder.NetworkDelegate createHttpClientConfig(String env) {
        return new NetworkHolder.NetworkDelegate() {
            @Override
            public boolean isDebugMode() {
                // Both parts must hold. A debug build or a gray-bucket user counts, but only when
                // the remote switch is on, and that switch defaults to false.
                return (AppUtil.isDebugMode() || GrayVersionRegistry.INSTANCE.isInGrayBucket())
                        && RDConfig.getSwitch("debug_qnnet_when_grey", false);
            }

            @Override
            public String getEnv() {
                return env;
            }

            @Override
            public void log(String tag, String message, Object... args) {
                LogFacade.warnFormatted(tag, message, args);
            }

            @Override
            public String getUploadBoundary() {
                return "----xappandroiduploadx------";
            }

            // Returns a command from CommandFactory only in debug mode and only when that service
            // is registered. Otherwise it returns null.
            @Override
            public CommandResult createCommand(TNRequest request) {
                if (isDebugMode()) {
                    CommandFactory commandFactory = Services.get(CommandFactory.class);
                    if (commandFactory != null) {
                        return commandFactory.buildCommand(request);
                    }
                }
                return null;
            }

            // True only when the status code is in the remote-config list of retryable HTTP codes.
            @Override
            public boolean isRetryableStatus(int code) {
                return RDConfigsKt.getRET_HTTP_CODES_SHOULD_RETRY().contains(code);
            }

            // Like createCommand, this returns null unless debug mode is on and DebugNetworkConfig
            // is registered.
            @Override
            public CommandResult decorateCommand(CommandResult command) {
                if (isDebugMode()) {
                    DebugNetworkConfig debugNetworkConfig = Services.get(DebugNetworkConfig.class);
                    if (debugNetworkConfig != null) {
                        return debugNetworkConfig.interceptRequest(command);
                    }
                }
                return null;
            }

            // True only when the remote int is 1, and 1 is also its default. Any other remote
            // value turns this off.
            @Override
            public boolean isCacheEnabled() {
                return RemoteValueConfig.getRemoteInt("opt_wifi_ipv6", 1) == 1;
            }

            @Override
            public void showToast(String message) {
                ToastHelper2.getInstance().showDefault(message);
            }

            @Override
            public boolean isPrefetchEnabled() {
                return true;
            }

            @Override
            public boolean isTraceEnabled() {
                return RDConfig.getSwitch("enable_http2", false);
            }

            @Override
            @NonNull
            public String getProcessName() {
                return ProcessStatus.getProcessName();
            }

            @Override
            public String getUserAgent() {
                return AppConstants.userAgentTag;
            }

            // Acts only in debug builds, and only for parameter names that are not in
            // commonParamNames.
            @Override
            public void reportEvent(String api, String paramName) {
                if (AppUtil.isDebugMode()) {
                    if (!getCommonParamNames().contains(paramName)) {
                        // The toast is posted to the main looper because the callback may run on a
                        // network thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // A duration of 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(NetSystem.getApplication(), "DuplicateParam!!!\n method " + api + ":" + paramName, 0).show();
                            }
                        });
                    }
                }
            }

            @Override
            public boolean isRetryEnabled() {
                return NetworkCheckKt.getHttp2ReadTimeoutEnabled();
            }

            @Override
            public boolean isHttp2Enabled() {
                return RDConfig.getSwitch("opt_http_mml", true);
            }

            @Override
            public boolean isGzipEnabled() {
                return RDConfig.getSwitch("opt_http2_schedule", false);
            }

            @Override
            public int getBufferSize() {
                return ClientExpHelper.getApiDataBufferSegmentSize();
            }
        };
    }

    /**
     * Processors are added in this order, and the same list order reaches NetSystem through
     * addProcessors.
     */
    public static List<ResponseProcessor> createProcessors() {
        ArrayList<ResponseProcessor> processors = new ArrayList<>();
        processors.add(new ItemPreProcessor());
        processors.add(new ErrorTipProcessor());
        processors.add(new RetCodeReportProcessor());
        processors.add(new TokenSilentUpdateProcessor());
        processors.add(new LocalCacheProcessor());
        processors.add(new PreRequestProcessor());
        return processors;
    }

    /**
     * Request interceptors in list order. The SSL upgrade interceptor from
     * createDefaultInsertInterceptor sits sixth, between pass-through and DNS override.
     */
    public static List<RequestInterceptor> createInterceptors() {
        ArrayList<RequestInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new BlockedCgiInterceptor());
        interceptors.add(new RequestWarningInterceptor());
        interceptors.add(new QnCacheInterceptor());
        interceptors.add(new NetworkStatusInterceptor());
        interceptors.add(new PassThroughInterceptor());
        // Made by the factory so the SSL error callback is attached before the interceptor is
        // added.
        interceptors.add(createDefaultInsertInterceptor());
        interceptors.add(new DnsOverrideInterceptor());
        interceptors.add(new DebugNetworkInterceptor());
        interceptors.add(new WapProxyInterceptor());
        interceptors.add(new DebugBucketInterceptor());
        interceptors.add(new BeaconReportInterceptor());
        interceptors.add(new CommonRequestInterceptor());
        return interceptors;
    }

    /**
     * OkHttp-level interceptors go to addNetworkInterceptors, separate from the request
     * interceptors above.
     */
    public static List<Interceptor> createOkHttpInterceptors() {
        ArrayList<Interceptor> okHttpInterceptors = new ArrayList<>();
        okHttpInterceptors.add(new WiseHostInterceptor());
        okHttpInterceptors.add(new ExtraHeaderInterceptor());
        // Two classes share the simple name CgiSignInterceptor, so both are written with their
        // full package names.
        okHttpInterceptors.add(new com.tencent.news.http.interceptor.defaultinsert.newcgisign.CgiSignInterceptor());
        okHttpInterceptors.add(new com.tencent.news.http.interceptor.defaultinsert.pkcgisign.CgiSignInterceptor());
        okHttpInterceptors.add(new LoginCookieInterceptor());
        okHttpInterceptors.add(ExportIpManager.createClientIpInterceptor());
        return okHttpInterceptors;
    }

    /**
     * Both listeners come from ExportIpManager and are set on the builder as network status
     * listeners.
     */
    public static List<NetworkInfoCallback> createNetStatusListeners() {
        ArrayList<NetworkInfoCallback> listeners = new ArrayList<>();
        listeners.add(ExportIpManager.createDebugListener());
        listeners.add(ExportIpManager.createExportIpListener());
        return listeners;
    }

    /**
     * The callback reports every TLS error it receives. A retry-success event is also reported
     * when the fallback worked.
     */
    public static SslUpgradeInterceptor createDefaultInsertInterceptor() {
        SslUpgradeInterceptor upgradeInterceptor = new SslUpgradeInterceptor();
        upgradeInterceptor.setSslErrorCallback(new SslUpgradeInterceptor.SslErrorCallback() {
            @Override
            public void onSslError(String requestUrl, String host, Throwable tr, boolean fallbackSuccess) {
                // The same property set, with the request URL and host, goes with both events.
                PropertiesSafeWrapper props = new PropertiesSafeWrapper();
                props.setProperty("domain", requestUrl);
                props.setProperty("ip_address", host);
                BeaconSimpleReport.reportSimpleEvent("tls_error_report", props);
                // With fallbackSuccess true, two events are sent for one error, tls_error_report
                // first.
                if (fallbackSuccess) {
                    BeaconSimpleReport.reportSimpleEvent("http_retry_success", props);
                }
            }
        });
        return upgradeInterceptor;
    }

    /**
     * Both callbacks do nothing unless AppUtil.isDebugMode is true. That is the build flag alone,
     * not the delegate's combined check.
     */
    public static NetSystem.RequestListener2 createDebugListener() {
        return new NetSystem.RequestListener2() {
            @Override
            public void onRequest(TNRequestBuilder builder) {
                // Lets the debug config add its interceptor to each request builder when the
                // service is registered.
                if (AppUtil.isDebugMode()) {
                    DebugNetworkConfig debugNetworkConfig = Services.get(DebugNetworkConfig.class);
                    if (debugNetworkConfig != null) {
                        debugNetworkConfig.addInterceptor(builder);
                    }
                }
            }

            @Override
            public void onResponse(TNRequestBuilder builder, CommandResultBuilder commandResult) {
                if (AppUtil.isDebugMode()) {
                    // The body is read from a fresh build, and the signed body replaces it only if
                    // both are non-empty.
                    byte[] bytes = commandResult.build().getBody();
                    DebugNetworkConfig debugNetworkConfig = Services.get(DebugNetworkConfig.class);
                    // An empty or null body, or a missing service, skips signing. Formatting below
                    // still runs when the service exists.
                    if ((bytes != null) && (bytes.length > 0) && (debugNetworkConfig != null)) {
                        byte[] signBytes = debugNetworkConfig.signData(builder, commandResult.build().getBody(), builder.getUrl());
                        // An empty or null signing result keeps the original body.
                        if ((signBytes != null) && (signBytes.length > 0)) {
                            commandResult.setBody(signBytes);
                        }
                    }

                    // Starts empty, so a missing service leaves content empty and the result
                    // unchanged.
                    String content = "";
                    if (debugNetworkConfig != null) {
                        content = debugNetworkConfig.formatParams(builder, commandResult.build().getContent(), builder.getUrl());
                    }
                    // Content and request body are replaced together only when formatting gave
                    // something non-empty. Both carry the formatted JSON text.
                    if (!TextUtils.isEmpty(content)) {
                        ResponseBody requestBody = ResponseBody.create(JsonRequest.JSON_TYPE, content);
                        commandResult.setContent(content).setRequestBody(requestBody);
                    }
                }
            }
        };
    }

    /**
     * Net log directory under the app data path, built without a trailing slash.
     */
    public static String getNetLogDir() {
        return AppStorageExport.getAppDir("netlog").setTrailingSlash(false).buildDataPath();
    }

    /**
     * Holds the host lists for the DNS strategy that setupNetwork passes to setDnsConfig.
     */
    public static class DnsConfig {

        /**
         * Four hosts use the wise DNS path, and one image host is the fallback list.
         */
        public static final String[] dnsWiseHosts;
        public static final String[] dnsFallbackHosts;

        static {
            dnsWiseHosts = new String[]{"search.api.example", "read.api.example", "write.api.example", "img.cdn.example"};
            dnsFallbackHosts = new String[]{"img.cdn.example"};
        }

        /**
         * Delegates to the default builder; setupNetwork uses this method.
         */
        public static DnsStrategyConfig.DnsStrategy createDnsStrategy() {
            return buildDefaultDnsStrategy();
        }

        /**
         * The callback overrides nothing, so it keeps the interface's default behaviour.
         */
        public static DnsStrategyConfig.DnsStrategy buildDefaultDnsStrategy() {
            return new DnsStrategyConfig.DnsStrategy(new DnsStrategyConfig.DnsStrategyCallback() {
            }, dnsWiseHosts, dnsFallbackHosts);
        }
    }

    /**
     * Connection guard whose reset does nothing and which never reports itself active.
     */
    public static class NetCallback implements NetSystem.ConnectionGuard {

        @Override
        public void reset() {

        }

        @Override
        public boolean isActive() {
            // Always false.
            return false;
        }
    }

    /**
     * Maps each executor type code that NetSystem asks for to a thread pool.
     */
    public static class ExecutorFactory implements NetSystem.ExecutorFactory {

        @Override
        public ExecutorService getExecutor(int type) {
            // Codes 13 and 18 go to network pool 0, codes 16 and 19 to pool 1, and codes 20 and 21
            // to pool 2.
            switch (type) {
                case 13:
                case 18:
                    return poolFor(0);
                case 16:
                case 19:
                    return poolFor(1);
                case 20:
                case 21:
                    return poolFor(2);

                // These two codes use the app's shared IO and log-upload pools instead of the
                // network pool.
                case 17:
                    return IoThreadPool.getInstance().getExecutor();
                case 22:
                    return UploadLogThreadPool.getInstance().getExecutor();
                // Any unlisted code, negatives included, also gets network pool 2.
                default:
                    return poolFor(2);
            }
        }

        /**
         * Looks up the network pool by index on each call through the NetworkThreadPool singleton.
         */
        public final ExecutorService poolFor(int type) {
            return NetworkThreadPool.getInstance().getExecutor(type);
        }
    }
}
