/*
 * A provider that loads its service from a plugin lazily while handing callers a usable object at
 * once. The first getInterface returns a dynamic proxy and queues a background task on a shared
 * single thread. That task waits through SyncUtils for the plugin, loads serviceClassName and
 * obtains the instance from its build method. Calls made on the proxy before the instance arrives
 * are queued in PendingPluginServieHandler. They are replayed on each caller's Looper once the
 * instance is fetched, or failed with "plugin init fail" if fetching fails. After a failure
 * enabled is false, and getInterface returns null.
 */
package com.tencent.news.dlplugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.helper.c_2;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService;
import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StaticServiceProvider<T extends IRuntimeService> extends ServiceManager.ServiceProvider {
    /**
     * One shared worker thread, so remote-service creation for all instances runs one at a time,
     * in submission order.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread ret = ThreadEx.newThreadWithTarget(r);
            ret.setName("static_service_provider");
            return ret;
        }
    });
    /**
     * Holds the proxy until the fetch finishes, then the real instance; it is volatile because
     * getInterface reads it without locking.
     */
    public volatile T service;
    /**
     * Only a tag equal to this takes the lock-free path; other tags reach the synchronized block,
     * which returns the same service once it is set.
     */
    public String version = "0.1";
    /**
     * Cleared when a fetch fails; that turns getInterface into a null-returning call. A successful
     * fetch sets it back to true.
     */
    public volatile boolean enabled = true;

    public String pluginPackageName;
    public final String serviceClassName;
    public Class<T> serviceClass;

    /**
     * name starts as the bare serviceName; register later replaces it with the package-prefixed
     * key.
     */
    public StaticServiceProvider(String pluginPackageName, String serviceName, String serviceClassName, Class<T> serviceClass) {
        this.pluginPackageName = pluginPackageName;
        this.name = serviceName;
        this.serviceClassName = serviceClassName;
        this.serviceClass = serviceClass;
    }

    @Override
    public IRuntimeService getInterface(String tag) {
        // A disabled provider returns null instead of starting another fetch.
        if (!enabled) {
            UploadLog.e("StaticServiceProvider", "service is not enabled " + name);
            return null;
        }
        if (service != null && TextUtils.equals(version, tag)) {
            return service;
        }
        synchronized (this) {
            // Re-checked under the lock so concurrent first calls create only one proxy and queue
            // only one fetch.
            if (service == null && enabled) {
                service = createProxy();
            }
        }
        return service;
    }

    @Override
    public String getPackageName() {
        return pluginPackageName;
    }

    @Override
    public void register(String name) {
        // Prefixes the plugin package, so name "svc" registers as "<pluginPackageName>.svc",
        // matching the keys PluginServiceRegister uses.
        super.register(pluginPackageName + "." + name);
    }

    public T createProxy() {
        final PendingPluginServieHandler handler = new PendingPluginServieHandler();
        // The proxy implements only serviceClass and is defined with this class's loader; every
        // call on it goes to the handler.
        Object result = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{serviceClass}, handler);
        final T ret = (T) result;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    c_2.ʻ("init-opt","start createRemoteService");
                    T remote = createRemoteService();
                    c_2.ʻ("init-opt","end createRemoteService");
                    // A null result is turned into an exception so it takes the same failure path
                    // as a thrown one.
                    if( remote == null){
                        throw new NullPointerException(" remote got null service");
                    }else{
                        // service is replaced before the handler replays queued calls, so new
                        // getInterface calls get the real instance directly.
                        service = remote;
                        handler.onServiceFetched(remote);
                        enabled =true;
                    }
                } catch (Exception e) {
                    UploadLog.log(Log.ERROR,"StaticServiceProvider","can not find plugin service or plugin service is not wrap by runtime");
                    UploadLog.trace("StaticServiceProvider",e);
                    // Queued callbacks are failed first; afterwards the provider is disabled and
                    // the proxy is dropped.
                    handler.onServiceFailed(e);
                    enabled =false;
                    service = null;
                }
            }
        });
        return ret;
    }

    public final T createRemoteService() throws Exception {
        UploadLog.w("StaticServiceProvider", "createRemoteService, packageName:" + pluginPackageName + " name:" + name);
        // A null context throws NullPointerException here, which createProxy's catch handles as a
        // failed fetch.
        Context context = RePlugin.fetchContext(pluginPackageName);
        ClassLoader loader = context.getClassLoader();

        if (loader == null) {
            UploadLog.e("StaticServiceProvider", "fail to load plugin " + pluginPackageName);
            return null;
        }else{
            c_2.ʻ("init-opt", "before waitForNextMainEvent");
            // Blocks this worker thread until the plugin's application is reported created or the
            // main thread runs a posted task.
            SyncUtils.waitForNextMainEvent(pluginPackageName);
            c_2.ʻ("init-opt","end waitForNextMainEvent, fetch remote service "+serviceClassName);
            Class<?> clazz = loader.loadClass(serviceClassName);
            // getDeclaredMethod with no parameter types requires a no-argument build declared in
            // that class itself; setAccessible allows it to be non-public. The method is passed to
            // o.ʻ with null target and arguments.
            Method method = clazz.getDeclaredMethod("build");
            method.setAccessible(true);
            return (T) o.ʻ(method, null, null);
        }
    }

    /**
     * Forwards proxy calls once a service is known; until then it queues them, or fails them if
     * fetching failed. The handler's monitor guards service, failure and pendingCalls.
     */
    public class PendingPluginServieHandler implements InvocationHandler {

        public List<Call> pendingCalls = new ArrayList<Call>();
        public T service;
        private Throwable failure;

        private PendingPluginServieHandler() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (service != null) {
                Log.d("StaticServiceProvider", "already fetched invoke real " + method);
                return o.ʻ(method, service, args);
            } else {
                Log.d("StaticServiceProvider", "not fetched pending " + method);
                IRuntimeService tmp;
                // Re-checked under the handler lock, which onServiceFetched and onServiceFailed
                // also hold, so each call is either queued before replay starts or sees the
                // service.
                synchronized (PendingPluginServieHandler.this) {
                    tmp = service;
                    if (tmp == null) {
                        Call call = new Call();
                        call.method = method;
                        call.args = args;
                        // myLooper is null on threads without a Looper; such calls are later
                        // replayed directly on the thread that delivers the result.
                        call.looper = Looper.myLooper();
                        // If several arguments implement the response type, the last one becomes
                        // the callback.
                        if (args != null) {
                            for (Object object : args) {
                                if (object instanceof IPluginRuntimeService.IReflectPluginRuntimeResponse) {
                                    call.callback = (IPluginRuntimeService.IReflectPluginRuntimeResponse) object;
                                }
                            }
                        }
                        // Once fetching has failed, new calls are not queued: their callback fails
                        // at once and the caller gets null.
                        if (failure != null) {
                            if (call.callback != null) {
                                call.callback.onFail("plugin init fail", failure);
                            }
                            return null;
                        }
                        pendingCalls.add(call);
                        // A queued call returns null to its caller now; any outcome reaches it
                        // only through its callback.
                        return null;
                    }
                    return o.ʻ(method, tmp, args);
                }
            }
        }

        /**
         * Records the failure first so later invoke calls fail at once. Each queued callback is
         * posted to its caller's Looper, or called directly when there is none. Calls without a
         * callback are dropped, and the queue is cleared.
         */
        public final synchronized void onServiceFailed(final Throwable e) {
            Log.d("StaticServiceProvider", "fetch remote service " + serviceClassName + " fail");
            failure = e;
            for (final Call call : pendingCalls) {
                IPluginRuntimeService.IReflectPluginRuntimeResponse cb = call.callback;
                if (cb != null) {
                    if (call.looper == null) {
                        call.callback.onFail("plugin init fail", e);
                    } else {
                        Handler handler = new Handler(call.looper);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                call.callback.onFail("plugin init fail", e);
                            }
                        });
                    }
                }
            }
            pendingCalls.clear();
        }

        /**
         * Stores the instance, then replays each queued call on its caller's Looper, or directly
         * on this thread when none was captured.
         */
        public final synchronized void onServiceFetched(T service) {
            this.service = service;
            UploadLog.d("StaticServiceProvider", "get remote service " + name + " invoke with real");
            for (final Call call : pendingCalls) {
                if (call.looper == null) {
                    invokeCall(call);
                } else {
                    Handler handler = new Handler(call.looper);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            invokeCall(call);
                        }
                    });
                }
            }
        }

        public final void invokeCall(Call call) {
            try {
                // Results from replayed calls are discarded; exceptions are printed and reported to
                // the callback if one was supplied.
                o.ʻ(call.method, service, call.args);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                if (call.callback != null) {
                    call.callback.onFail("plugin invoke fail", e);
                }
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                if (call.callback != null) {
                    call.callback.onFail("plugin invoke fail", e);
                }
            }
        }
    }

    /**
     * Snapshot of one intercepted call: method, arguments, the caller's Looper and the response
     * callback found among the arguments.
     */
    public static class Call {
        public Method method;
        public Object[] args;
        public Looper looper;
        public IPluginRuntimeService.IReflectPluginRuntimeResponse callback;

        private Call() {
        }
    }
}
