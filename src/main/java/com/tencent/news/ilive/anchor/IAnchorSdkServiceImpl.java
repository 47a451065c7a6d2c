/*
 * Opens an anchor live room through a plugin service looked up from ServiceManager. openRoom
 * stores the intent parameters and, if the service is present, fetches a token via getViewHolder;
 * the token callback then sends showILiveComponent with those parameters and clears them, so each
 * opening sends them at most once. A shared density listener reads plugin resources for the latest
 * opener.
 */
package com.tencent.news.ilive.anchor;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.qihoo360.replugin.RePlugin;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService;
import com.tencent.news.live.common.anchor.AnchorRoomOpener;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.adapt.DensityAdapter;

import java.util.HashMap;
import java.util.Map;

public class IAnchorSdkServiceImpl implements AnchorRoomOpener {

    /**
     * Set from the getViewHolder callback and passed as the first argument of the
     * showILiveComponent request.
     */
    public Object anchorToken;
    @VisibleForTesting
    public HashMap<String, Object> initParams;
    // When set, a no-op service is returned while the plugin is not ready
    public static boolean fallbackEnabled = false;
    /**
     * Static, so the density listener follows whichever instance last called fetchToken;
     * densityListenerRegistered keeps registration to once per class load.
     */
    private static IAnchorSdkServiceImpl densityTarget;
    private static boolean densityListenerRegistered;

    public IAnchorSdkServiceImpl() {
    }

    @Override
    public void openRoom(@NonNull Context context, @NonNull Map<String, ?> intentParam) {
        Map paramMap = intentParam;
        // Copied so later changes to the caller's map do not reach the request; a second openRoom
        // before the callback replaces the pending parameters.
        initParams = new HashMap<>(paramMap);
        // The check and fetchToken each query the service; with fallbackEnabled both get a no-op
        // service whose getViewHolder never calls back, so no token arrives and the parameters
        // stay pending.
        runIfServiceReady(() -> fetchToken(context));

    }

    public final void fetchToken(Context context) {
        final IPluginExportViewService service = getPluginService("getILiveObj");
        if (service == null) {
            return;
        }

        service.getViewHolder(context, null, null, new IPluginExportViewService.IPluginExportViewResponse() {
            @Override
            public void result(Object result, HashMap<String, Object> map, Throwable throwable) {
                LogUtils.logInfo("ilive_anchor_", "return token... throwable:" + throwable);
                // The token is stored and the component shown even when throwable is non-null.
                anchorToken = result;
                showILiveComponent();
            }

            @Override
            public void onRawResponse(String response) {
            }
        });

        // Registers one shared listener; the plugin resources of the latest opener are loaded lazily.
        densityTarget = this;
        if (!densityListenerRegistered) {
            densityListenerRegistered = true;
            // The listener goes through getTargetResources rather than capturing this, so it reads
            // densityTarget at call time.
            DensityAdapter.registerListener(() -> getTargetResources());
        }
    }

    private static Resources getTargetResources() {
        IAnchorSdkServiceImpl target = densityTarget;
        return target == null ? null : target.getPluginResources();
    }

    public Resources pluginResources;

    public final Resources getPluginResources() {
        // Fetched once per instance; a failed fetch stores null, so the next call tries again.
        if (pluginResources == null) {
            try {
                pluginResources = RePlugin.fetchResources("com.tencent.news.anchorplugin");
            } catch (Exception e) {
                pluginResources = null;
            }
        }
        return pluginResources;
    }

    public static void runIfServiceReady(@NonNull Runnable runnable) {
        if (getPluginService("checker") != null) {
            runnable.run();
        }
    }

    public static IPluginExportViewService getPluginService(String from) {
        // Queried by name and version on every call; any result that is not an
        // IPluginExportViewService counts as not ready.
        IRuntimeService runtimeService = ServiceManager.getInstance().query("com.tencent.news.anchorplugin.staticService", "0.1");
        if (runtimeService instanceof IPluginExportViewService) {
            return (IPluginExportViewService) runtimeService;
        }
        LogUtils.logWarn( "ilive_anchor_", "ILiveAudiencePlugin is not ready!!! " + from);
        if (fallbackEnabled) {
            return createFallbackService();
        }
        return null;
    }

    /**
     * Every method is empty or returns null or false, so callers never get a callback.
     */
    public static IPluginExportViewService createFallbackService() {
        return new IPluginExportViewService() {
            @Override
            public void init(Object paramObject)
            {
            }

            @Override
            public String invoke(String cmd, HashMap<String, String> param, IRuntimeService.IRuntimeResponse response) {
                return null;
            }

            @Override
            public View getView(Object paramObject) {
                return null;
            }

            @Override
            public boolean stringOnly() {
                return false;
            }

            @Override
            public Object request(Object paramObject1, String cmd, HashMap<String, Object> paramObject2, IPluginExportViewService.IPluginExportViewResponse response) {
                return null;
            }

            @Override
            public void communicator(Object paramObject, IPluginExportViewService.ICommunicator paramICommunicator)
            {
            }

            @Override
            public void getViewHolder(Context context, String cmd, HashMap<String, Object> paramObject, IPluginExportViewService.IPluginExportViewResponse response) {

            }
        };
    }

    public final void showILiveComponent() {
        final IPluginExportViewService service = getPluginService("SHOW_ILIVE_COMPONENT");
        if (service == null) {
            return;
        }
        // Without pending parameters nothing is sent, so a repeated token callback after a show is
        // ignored.
        if (initParams == null) {
            return;
        }
        service.request(anchorToken, "showILiveComponent", initParams, new IPluginExportViewService.IPluginExportViewResponse() {
            @Override
            public void result(Object result, HashMap<String, Object> map, Throwable throwable) {
                LogUtils.logInfo( "ilive_anchor_", "return showILiveComponent... throwable:" + throwable);
            }

            @Override
            public void onRawResponse(String response) {
            }
        });
        // Cleared right after the request is issued, not when its response arrives.
        initParams = null;
    }

}
