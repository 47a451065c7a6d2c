package com.tencent.raft.raftframework;

import android.content.Context;

import com.tencent.news.utils.AppUtil;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.log.VBLogService;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.modules.vb.threadservice.service.VBThreadService;

import java.util.HashMap;
import java.util.Map;

/**
 * The framework's application context: the application's Context and the services bound to their
 * interfaces by the {@code @RServiceImpl} declarations. Services are "Singleton" scoped: each is
 * made on its first lookup and kept for the process.
 */
public class RAApplicationContext {

    private static final RAApplicationContext GLOBAL = new RAApplicationContext();

    /** Interface to implementation, as the @RServiceImpl(bindInterface = ...) classes declare. */
    private final Map<Class<?>, Class<?>> bindings = new HashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();

    private RAApplicationContext() {
        bindings.put(IVBLogService.class, VBLogService.class);
        bindings.put(IVBThreadService.class, VBThreadService.class);
    }

    public static RAApplicationContext getGlobalContext() {
        return GLOBAL;
    }

    public Context getContext() {
        return AppUtil.getGlobalApplication();
    }

    /**
     * The service bound to the interface, or null when none is bound or it cannot be made.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> serviceInterface) {
        Object service = services.get(serviceInterface);
        if (service == null) {
            Class<?> impl = bindings.get(serviceInterface);
            if (impl == null) {
                return null;
            }
            try {
                service = impl.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                return null;
            }
            services.put(serviceInterface, service);
        }
        return (T) service;
    }
}
