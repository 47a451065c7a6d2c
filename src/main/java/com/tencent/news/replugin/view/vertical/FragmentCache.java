/*
 * Caches plugin-provided channel view hosts per channel key and routes calls into plugin runtime
 * services. loadFragment reuses a loaded cached host when the context is a MainActivityHost;
 * otherwise it builds a PluginViewHost.ViewRequest and caches a host that comes back already
 * loaded. FragmentLoadCallback caches hosts delivered later and forwards the outcome to a
 * LoadListener. The static map and counter are process-wide state set up in the static block.
 * requestPluginRuntime downloads a missing plugin before looking up its service, while
 * invokePluginRuntime looks the service up at once; most methods first hand the call to a
 * registered redirector instead of running their own body.
 */
package com.tencent.news.replugin.view.vertical;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService;
import com.tencent.news.log.LogFacade;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.so.PluginPackageResolver;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.vertical.SportsVerticalUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 垂类 pe Channel view 缓存管理类
 */
public class FragmentCache {

    /**
     * Maps a channel key to every view host added for it, in insertion order; addToCache does not
     * check for duplicates, so one key can hold several hosts or the same host twice.
     */
    public static HashMap<String, ArrayList<PluginViewHost>> fragmentCache;
    /**
     * Counts add calls across all keys since the last clearCache; nothing here lowers it except
     * clearCache, and this class only reads it for the log line in addToCache.
     */
    public static int cacheSize;

    /**
     * Receives loadFragment outcomes: onPEChannelViewLoaded gets the ready host, and onError is
     * called when the plugin reports failure or delivers a null host.
     */
    public static interface LoadListener<T> {
        void onPEChannelViewLoaded(T resultInstance);
        void onError();
    }

    static {
        // When a redirector is registered for this class id, initialisation goes to it and the map
        // and counter are not created here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25223, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
        } else {
            fragmentCache = new HashMap<>();
            cacheSize = 0;
        }
    }



    /**
     * Entry used by FragmentLoadCallback.onViewReady; apart from its own redirect point it behaves
     * exactly like addToCache.
     */
    public static void addFragment(String channelKey, PluginViewHost fragment){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25223, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, channelKey, fragment);
            return;
        }
        addToCache(channelKey, fragment);
    }

    /**
     * Appends the host under channelKey, creating the list on the first add for that key; adding A
     * then B for one key gives the list [A, B] and raises cacheSize by 2.
     */
    public static void addToCache(String channelKey, PluginViewHost fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25223, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, channelKey, fragment);
            return;
        }
        ArrayList<PluginViewHost> fragmentList = fragmentCache.get(channelKey);
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            fragmentCache.put(channelKey, fragmentList);
        }
        fragmentList.add(fragment);
        cacheSize++;
        // The message is written only when isPluginEnabled holds, through logInfo.
        logInfo(channelKey, "addFragmentToCache peChannelViewCacheSize= " + cacheSize + " | " + fragment);
    }

    /**
     * Drops every key and resets the counter; the hosts themselves are not released or changed
     * here.
     */
    public static void clearCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25223, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            return;
        }
        fragmentCache.clear();
        cacheSize = 0;
    }

    /**
     * Returns the first host in insertion order whose isLoaded() is true, skipping null entries;
     * gives null when the key is absent, its list is empty or no host is loaded.
     */
    public static PluginViewHost getFragmentFromCache(String channel){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25223, (short) 4);
        if (redirector != null) {
            return (PluginViewHost) redirector.redirect((short) 4, channel);
        }
        if (fragmentCache.containsKey(channel)) {
            ArrayList<PluginViewHost> fragmentList = fragmentCache.get(channel);
            if (fragmentList != null && !fragmentList.isEmpty()) {
                for (PluginViewHost fragment : fragmentList) {
                    if (fragment != null && fragment.isLoaded()) {
                        logInfo(channel, "getFragmentFromCache get cache: " + fragment);
                        return fragment;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns a host for channelKey; when createView does not yield a loaded host at once, the
     * result can still reach loadListener later through the FragmentLoadCallback attached to the
     * request.
     */
    public static PluginViewHost loadFragment(Context context, String channelKey, String entryName,
                                     String fragmentFactoryName, FragmentCache.LoadListener loadListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25223, (short) 2);
        if (redirector != null) {
            return (PluginViewHost) redirector.redirect((short) 2, context, channelKey, entryName,
                    fragmentFactoryName, loadListener);
        }
        // Only MainActivityHost contexts read from or write to the cache, so any other context
        // always gets a freshly requested view.
        boolean isMainActivity = context instanceof MainActivityHost;
        if (isMainActivity) {
            PluginViewHost fragment = FragmentCache.getFragmentFromCache(channelKey);
            if (fragment != null && fragment.isLoaded()) {
                return fragment;
            }
        }
        String peChannelPlugin = null;
        // All sports vertical channels load from one plugin, so the request is named by that
        // package; any other channel uses channelKey itself as the request name.
        if(SportsVerticalUtils.isSportsVertical(channelKey)){
            peChannelPlugin = "com.tencent.news.sports";
        }

        PluginViewHost.ViewRequest viewRequest = PluginViewHost
                .ViewRequest
                .create(TextUtils.isEmpty(peChannelPlugin) ? channelKey : peChannelPlugin,
                        fragmentFactoryName)
                .setCallback(new FragmentLoadCallback(context, channelKey, entryName, loadListener));

        // A host that is already loaded when createView returns is cached right away; a null or
        // unloaded result is left to the callback.
        PluginViewHost fragment = viewRequest.createView(context);
        if(fragment != null && fragment.isLoaded()){
            if(isMainActivity) {
                FragmentCache.addToCache(channelKey, fragment);
            }
        }
        return fragment;
    }

    /**
     * Bridges PluginViewHost load events to a LoadListener and caches successful hosts when the
     * context is a MainActivityHost.
     */
    public static class FragmentLoadCallback implements PluginViewHost.LoadCallback{

        public Context context;
        public String channelKey;
        public FragmentCache.LoadListener loadListener;

        public FragmentLoadCallback(Context context, String channelKey,
                                    String entryName,
                                    FragmentCache.LoadListener loadListener) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25222, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, context, channelKey, entryName, loadListener);
                return;
            }
            this.context = context;
            this.channelKey = channelKey;
            this.loadListener = loadListener;
        }

        @Override
        public void onRawResponse(String response) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25222, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, response);
            }
        }

        @Override
        public void onFail() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25222, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this);
                return;
            }
            // Without a listener a failure is neither reported nor logged.
            if (loadListener != null) {
                loadListener.onError();
                logCallback(false);
            }
        }

        @Override
        public void onViewReady(PluginViewHost pluginViewHost) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25222, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, pluginViewHost);
                return;
            }
            //如果是主频道加载，那么添加pe channel view到缓存
            if (pluginViewHost != null) {
                // Same MainActivityHost rule as loadFragment, so hosts loaded for other screens
                // never enter the shared cache.
                if (context instanceof MainActivityHost) {
                    FragmentCache.addFragment(channelKey, pluginViewHost);
                }
                if (loadListener != null) {
                    loadListener.onPEChannelViewLoaded(pluginViewHost);
                    logCallback(true);
                }
            } else {
                // A null host counts as a failure and is routed to onError.
                if (loadListener != null) {
                    loadListener.onError();
                    logCallback(false);
                }
            }
        }

        /**
         * Writes one warning per callback outcome, naming the channel key, under the
         * "ResHub/RePlugin" tag.
         */
        public final void logCallback(boolean success) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25222, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, success);
                return;
            }
            LogFacade.warnMessage("ResHub/RePlugin", (success ? "fragmentLoadCallback.onPEChannelViewLoaded" : "fragmentLoadCallback.OnError") + " channel: " + channelKey);
        }
    }

    public static void logInfo(String channelKey, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25223, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, channelKey, msg);
            return;
        }
        // Gated by isPluginEnabled, so outside debug builds with list debug turned on nothing is
        // written.
        if (isPluginEnabled()) {
            logMessage(channelKey, msg, null);
        }
    }

    /**
     * 请求插件提供的服务，插件不存在时先下载
     *
     * @param pluginName 插件名
     * @param target 插件关键字
     * @param action 自定义参数
     * @param data 请求所需携带的参数
     */
    public static void requestPluginRuntime(
            final String pluginName,
            final String target,
            final String action,
            final Bundle data,
            final IPluginRuntimeService.IReflectPluginRuntimeResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25223, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, pluginName, target, action, data, response);
            return;
        }
        // An empty pluginName or target fails at once; the warning is logged only when a response
        // callback was given.
        if (TextUtils.isEmpty(pluginName) || TextUtils.isEmpty(target)) {
            if (response != null) {
                response.onFail("pluginName or target is null", null);
                LogFacade.warnMessage("ResHub/RePlugin", "pluginName or target is null");
            }
        } else if (RePlugin.getPluginInfo(pluginName) != null) {
            // 插件存在直接调用
            invokePluginRuntime(pluginName, target, action, data, response);
        } else {
            // The plugin is not installed yet, so it is downloaded first and the service lookup
            // runs in onSuccess; this method returns before that, so results arrive only through
            // response.
            TNRepluginUtil.downloadPlugin(pluginName, new TNRepluginUtil.DownloadCallback() {
                {
                    // Hands the captured arguments to the redirector when the callback object is
                    // built; unlike the other hooks it does not skip anything.
                    IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(25220, (short) 1);
                    if (callbackRedirector != null) {
                        callbackRedirector.redirect((short) 1, this, pluginName, target, action, data, response);
                    }
                }

                @Override
                public void onSuccess() {
                    IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(25220, (short) 2);
                    if (callbackRedirector != null) {
                        callbackRedirector.redirect((short) 2, this);
                        return;
                    }
                    // Same service key as invokePluginRuntime: pluginName "p" and target "t" give
                    // "p.t", queried with version "0.1".
                    IRuntimeService object = ServiceManager.getInstance().query(pluginName + "." + target,
                        "0.1");
                    // Any result that is not an IPluginRuntimeService, null included, is treated
                    // as a service that is not ready.
                    if (object instanceof IPluginRuntimeService) {
                        ((IPluginRuntimeService) object).request(action, data, response);
                    } else {
                        if (response != null) {
                            // Name and target are joined without a separator, so "p" and "t" give
                            // "pt service is not ready".
                            response.onFail(pluginName + target + " service is not ready", null);
                            LogFacade.warnMessage("ResHub/RePlugin", pluginName + target + " service is not ready");
                        }
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(25220, (short) 3);
                    if (callbackRedirector != null) {
                        callbackRedirector.redirect((short) 3, this, errorMsg);
                        return;
                    }
                    // errorMsg from the download is not passed on; response gets a fixed message
                    // built from the plugin name and target.
                    if (response != null) {
                        response.onFail(pluginName + target + " plugin load fail", null);
                        LogFacade.warnMessage("ResHub/RePlugin", pluginName + target + " plugin load fail");
                    }
                }
            });
        }
    }

    /**
     * 调用远端插件提供的服务
     *
     * @param pluginName 插件名
     * @param target 插件关键字
     * @param action 自定义参数
     * @param data 请求所需携带的参数
     */
    public static Bundle invokePluginRuntime(
            String pluginName,
            String target,
            String action,
            Bundle data,
            IPluginRuntimeService.IReflectPluginRuntimeResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25223, (short) 5);
        if (redirector != null) {
            return (Bundle) redirector.redirect((short) 5, pluginName, target, action, data, response);
        }
        // Same empty-argument rule as requestPluginRuntime, but without the log line; the caller
        // gets null.
        if (TextUtils.isEmpty(pluginName) || TextUtils.isEmpty(target)) {
            if (response != null) {
                response.onFail("pluginName or target is null", null);
            }
            return null;
        }

        // Looks up synchronously with no download step, so if the lookup does not yield an
        // IPluginRuntimeService the caller gets onFail and null.
        IRuntimeService object = ServiceManager.getInstance().query(pluginName + "." + target,
                "0.1");
        if (object instanceof IPluginRuntimeService) {
            // The Bundle returned is whatever the service's own request call returns.
            return ((IPluginRuntimeService) object).request(action, data, response);
        }
        if (response != null) {
            response.onFail(pluginName + target + " service is not ready", null);
        }
        return null;
    }

    /**
     * Maps a channel id to the package of the plugin that hosts it: the reading channel goes
     * through PluginPackageResolver, sports verticals share one package, a few ids map to fixed
     * packages, and any other id gives null.
     */
    public static String getPluginPackage(String peChannelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25223, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, peChannelId);
        }
        if ("news_news_reading".equals(peChannelId)) {
            return PluginPackageResolver.resolvePackage("com.qqreader.qqnews");
        }
        if (SportsVerticalUtils.isSportsVertical(peChannelId)) {
            return "com.tencent.news.sports";
        }

        if ("news_news_auto".equals(peChannelId)) {
            return "com.tencent.news.car";
        }

        if ("news_news_msh".equals(peChannelId)) {
            return "com.tencent.news.minsheng";
        }

        if ("news_news_finance".equals(peChannelId)) {
            return "com.tencent.news.vertical.portfolio";
        }

        if ("news_news_ac".equals(peChannelId)) {
            return "com.tencent.news.comic";
        }
        return null;
    }

    /**
     * True only in a debug build with the list-debug preference on; logInfo depends on it.
     */
    public static boolean isPluginEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25223, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13);
        }
        return AppUtil.isDebugMode() && PrefsHelper.isListShowDebug();
    }

    /**
     * Prefixes the tag with "refactor mainchannel_", so logInfo("news_news_auto", m) logs under
     * "refactor mainchannel_news_news_auto"; a non-null throwable logs as an error, otherwise as a
     * warning.
     */
    public static void logMessage(String subModuleName, String msg, Throwable throwable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25223, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, subModuleName, msg, throwable);
            return;
        }
        if (throwable == null) {
            LogFacade.warnMessage("refactor mainchannel_" + subModuleName, msg);
        } else {
            LogFacade.errorWithThrowable("refactor mainchannel_" + subModuleName, msg, throwable);
        }
    }
}
