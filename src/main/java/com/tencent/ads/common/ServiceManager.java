/*
 * Lazily creates and caches data services by name behind one process-wide instance, giving each
 * one the cached thread pool from WorkThreadManager. getInstance chooses the player context,
 * falling back to AdCoreUtils.CONTEXT when that is null. getService builds each service on its
 * first request, and the offline service wraps the same lives instance the "lives" name returns.
 * stop only trims the lives cache and leaves every service cached. Each method first asks
 * PatchRedirectCenter for a redirector under this class's id and its own index; when one exists,
 * the call is handed over and its result returned instead of running the body.
 */
package com.tencent.ads.common;

import android.content.Context;

import com.tencent.ads.PlayerAdManager;
import com.tencent.ads.common.dataservice.http.HttpService;
import com.tencent.ads.common.dataservice.http.impl.DefaultHttpService;
import com.tencent.ads.common.dataservice.lives.LivesService;
import com.tencent.ads.common.dataservice.lives.impl.DefaultLivesService;
import com.tencent.ads.common.offlineservice.OfflineService;
import com.tencent.ads.common.offlineservice.impl.LivesOfflineService;
import com.tencent.ams.adcore.common.configservice.ConfigService;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.concurrent.ExecutorService;

/**
 * 服务管理类。
 */
public class ServiceManager {

    private static final String TAG = "ServiceManager";

    private static ServiceManager instance;

    private Context context;

    /* 数据服务 */
    private ConfigService config;
    private DefaultLivesService lives;

    private HttpService http;

    private OfflineService offline;

    public ServiceManager(Context context) {
        // When a redirector handles construction, the body below is skipped and the context field
        // is not assigned here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22016, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.context = context;
    }

    /**
     * Synchronized so concurrent first calls create a single instance; the context chosen on that
     * first call is the one every later service receives.
     */
    public synchronized static ServiceManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22016, (short) 2);
        if (redirector != null) {
            return (ServiceManager) redirector.redirect((short) 2);
        }
        if (instance == null) {
            Context context = PlayerAdManager.getContext();
            if (context == null) {
                context = AdCoreUtils.CONTEXT;
            }
            instance = new ServiceManager(context);
        }
        return instance;
    }

    /**
     * 获取VIEW块服务
     */
    public static LivesService getLivesLviewService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22016, (short) 3);
        if (redirector != null) {
            return (LivesService) redirector.redirect((short) 3);
        }
        return (LivesService) getInstance().getService("lives");
    }

    public static OfflineService getOfflineService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22016, (short) 4);
        if (redirector != null) {
            return (OfflineService) redirector.redirect((short) 4);
        }
        return (OfflineService) getInstance().getService("offline");
    }

    /**
     * Synchronized so each service is built only once even when several threads ask at the same
     * time. Any other name, including null, falls through to the final branch and returns null.
     */
    public synchronized Object getService(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22016, (short) 6);
        if (redirector != null) {
            return redirector.redirect((short) 6, this, name);
        }
        if ("http".equals(name)) {
            if (http == null) {
                ExecutorService executor = WorkThreadManager.getInstance().getCachedThreadPool();
                http = new DefaultHttpService(context, executor);
            }
            return http;
        }
        else if ("lives".equals(name)) {
            if (lives == null) {
                ExecutorService executor = WorkThreadManager.getInstance().getCachedThreadPool();
                lives = new DefaultLivesService(context, executor);
            }
            return lives;
        }
        else if ("offline".equals(name)) {
            if (offline == null) {
                // Going through getService fills the lives field with the same shared instance;
                // the nested call re-enters the monitor this thread already holds, which Java
                // allows.
                if (lives == null) {
                    getService("lives");
                }
                offline = new LivesOfflineService(lives);
            }
            return offline;
        }

        else {
            return null;
        }
    }

    /**
     * Asks the lives service to trim its cache asynchronously; if lives was never requested, this
     * does nothing.
     */
    public synchronized void stop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22016, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        if (lives != null) {
            lives.asyncTrimCache();
        }
    }
}
