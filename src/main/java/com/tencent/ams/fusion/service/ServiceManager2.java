/*
 * Holds a process-wide registry that maps service interface classes to their implementations,
 * together with the application Context. Callers must run init2 before any getter or registration,
 * since checkInit throws IllegalStateException while the static initialized flag is false. Lookups
 * go through getService, keyed by the exact class. The event, log and thread getters create and
 * register a default implementation when none is present. The config, download and splash getters
 * return null if nothing was registered.
 */
package com.tencent.ams.fusion.service;

import android.content.Context;
import android.util.Pair;

import com.tencent.ams.fusion.service.config.ConfigService2;
import com.tencent.ams.fusion.service.event.EventDispatcher2;
import com.tencent.ams.fusion.service.event.impl.EventServiceImpl;
import com.tencent.ams.fusion.service.log.FusionLogger;
import com.tencent.ams.fusion.service.log.impl.LogServiceImpl;
import com.tencent.ams.fusion.service.resdownload.ResDownloadService;
import com.tencent.ams.fusion.service.splash.data.SplashDataService;
import com.tencent.ams.fusion.service.splash.data.cache.SplashCacheDataService;
import com.tencent.ams.fusion.service.splash.select.SplashSelectService;
import com.tencent.ams.fusion.service.thread.ThreadService;
import com.tencent.ams.fusion.service.thread.impl.ThreadServiceImpl;
import com.tencent.ams.fusion.utils.CollectionUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager2 {
    /**
     * Created lazily by getInstance with double-checked locking; volatile lets other threads see a
     * fully constructed object.
     */
    public static volatile ServiceManager2 instance;
    /**
     * Static, so it is shared by all callers of the singleton; it is set only by init2 and never
     * cleared here.
     */
    public static volatile boolean initialized;

    public Context context;
    /**
     * Keyed by the interface class a service was registered under, not by the service's runtime
     * class.
     */
    public Map<Class<? extends Service2>, Service2> services =
            new ConcurrentHashMap<>();

    public static ServiceManager2 getInstance() {
        if (instance == null) {
            synchronized (ServiceManager2.class) {
                if (instance == null) {
                    instance = new ServiceManager2();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        // Throws before init2; after init2 it can still return null if init2 was only ever given a
        // null Context.
        checkInit();
        return context;
    }

    public ConfigService2 getConfigService() {
        return getService(ConfigService2.class);
    }

    public EventDispatcher2 getEventService() {
        EventDispatcher2 eventService = getService(EventDispatcher2.class);
        if (eventService == null) {
            eventService = new EventServiceImpl();
            registerService(EventDispatcher2.class, eventService);
        }
        return eventService;
    }

    public FusionLogger getLogService() {
        FusionLogger logService = getService(FusionLogger.class);
        if (logService == null) {
            logService = new LogServiceImpl();
            registerService(FusionLogger.class, logService);
        }
        return logService;
    }

    public ResDownloadService getResDownloadService() {
        return getService(ResDownloadService.class);
    }

    public final synchronized <T extends Service2> T getService(
            Class<T> serviceClazz) {
        checkInit();
        if (serviceClazz == null) {
            throw new IllegalArgumentException(
                    "Param 'serviceClazz' should be not null!");
        }
        Service2 service = services.get(serviceClazz);
        // isInstance is false for null, so a missing key and a value not assignable to the
        // requested class both yield null.
        if (serviceClazz.isInstance(service)) {
            return (T) service;
        } else {
            return null;
        }
    }

    public SplashCacheDataService getSplashCacheService() {
        return getService(SplashCacheDataService.class);
    }

    public SplashDataService getSplashDataService() {
        return getService(SplashDataService.class);
    }

    public SplashSelectService getSplashSelectService() {
        return getService(SplashSelectService.class);
    }

    public ThreadService getThreadService() {
        ThreadService threadService = getService(ThreadService.class);
        if (threadService == null) {
            threadService = new ThreadServiceImpl();
            registerService(ThreadService.class, threadService);
        }
        return threadService;
    }

    public void init2(Context context) {
        // Only the first non-null Context is kept, stored as its application Context, so later
        // calls cannot replace it. initialized becomes true even when context is null.
        if (context != null && this.context == null) {
            this.context = context.getApplicationContext();
        }
        initialized = true;
    }

    public synchronized void registerService(
            Class<? extends Service2> serviceClazz, Service2 service) {
        // Null arguments return before checkInit, so they are ignored quietly even before
        // initialization.
        if (serviceClazz == null || service == null) {
            return;
        }
        checkInit();
        // An instance already registered under any key is skipped, so one object maps to one
        // class. A different instance for a key already in use replaces the old one.
        if (!services.containsValue(service)) {
            services.put(serviceClazz, service);
        }
    }

    public synchronized void registerServices(
            List<Pair<Class<? extends Service2>, Service2>> services) {
        if (CollectionUtils.isEmpty(services)) {
            return;
        }
        checkInit();
        for (Pair<Class<? extends Service2>, Service2>
                serviceClazzServicePair : services) {
            // Null pairs and pairs without a class are skipped one by one instead of aborting the
            // batch.
            if (serviceClazzServicePair == null || serviceClazzServicePair.first == null) {
                continue;
            }
            Service2 service = serviceClazzServicePair.second;
            if (service != null && !this.services.containsValue(service)) {
                this.services.put(serviceClazzServicePair.first, serviceClazzServicePair.second);
            }
        }
    }

    public final void checkInit() {
        if (!initialized) {
            throw new IllegalStateException(
                    "You must call ServiceManager.getInstance().init(context) first!");
        }
    }
}
