/*
 * On construction, the accessor loads from ServiceFactory the set of service classes registered
 * for the scope its subclass returns from getScope. getService serves from a concurrent cache,
 * creates a service of this scope on first request, and hands every other class to the parent
 * accessor. MiniCoreImpl chains the accessors Room to User to Live. destroyServices empties only
 * the cache of created services.
 */
package com.tencent.ilive.minicore;

import android.content.Context;
import android.util.Log;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceFactory;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.ServiceScope;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates and caches the services of one scope, falling back to the parent accessor for others.
 */
public abstract class BaseServiceAccessor implements ServiceProvider {

    public Context appContext;

    public final Map<Class<? extends Component2>, Component2> servicesByClass = new ConcurrentHashMap<>();

    public final Set<Class<? extends Component2>> scopeServiceClasses = new HashSet<>();

    public ServiceProvider parentAccessor;

    public BaseServiceAccessor(Context context, ServiceProvider parentServiceAccessor) {
        this.appContext = context;
        this.parentAccessor = parentServiceAccessor;
        // getScope runs during base construction, before subclass fields are set, so its
        // implementations must not read instance state.
        loadScopeServices(getScope());
    }

    public abstract ServiceScope getScope();

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Component2> T getService(Class<T> clazz) {
        T service = (T) servicesByClass.get(clazz);
        if (service != null) {
            return service;
        }

        // A service registered under a sub-interface of the one asked for is that service.
        Class<? extends Component2> registered = ServiceFactory.getRegisteredClass(clazz);
        if (registered != null && registered != clazz) {
            // The result is cached under the registered class only, so later requests for clazz
            // take this path again.
            return (T) getService(registered);
        }

        // Locking on the Class object makes racing threads create a given service once; the
        // re-read inside the lock returns the winner's instance.
        synchronized (clazz) {
            service = (T) servicesByClass.get(clazz);
            if (service != null) {
                return service;
            }

            if (scopeServiceClasses.contains(clazz)) {
                // A null result is not cached, so the next request tries to create the service
                // again.
                service = ServiceFactory.createService(appContext, clazz, this);
                Log.i("ServiceAccessor", " create service:" + clazz.getSimpleName());
                if (service != null) {
                    servicesByClass.put(clazz, service);
                }
            } else if (parentAccessor != null) {
                // The parent's result is not cached here; with no parent, a class outside this
                // scope yields null.
                return parentAccessor.getService(clazz);
            }
        }
        return service;
    }

    /**
     * onDestroy runs on each cached service before the cache is cleared; scopeServiceClasses is
     * kept, so a later getService creates fresh instances.
     */
    public void destroyServices() {
        for (Component2 service : servicesByClass.values()) {
            service.onDestroy();
        }
        servicesByClass.clear();
    }

    public final void loadScopeServices(ServiceScope scope) {
        // Clearing first makes a reload replace the earlier scope set rather than add to it.
        if (!scopeServiceClasses.isEmpty()) {
            scopeServiceClasses.clear();
        }
        if (ServiceFactory.getServicesByScope(scope) != null) {
            scopeServiceClasses.addAll(ServiceFactory.getServicesByScope(scope));
        }
    }
}
