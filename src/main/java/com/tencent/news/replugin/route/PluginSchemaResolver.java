/*
 * Routes a request to a plugin's own router resolver and loads that resolver on first use. start
 * turns the ComponentRequest into an Intent and calls apply. While no resolver is cached, apply
 * hands off to fetchAndApply, whose task runs on one shared background thread: it gets the
 * plugin's Context, reflectively calls the static build() of the schema service class, stores the
 * result, then posts apply back to the main thread. A failed or null fetch clears the enabled
 * flag, and later calls then fail with code 404. Every method first asks PatchRedirectCenter for a
 * redirector and, if one exists, hands it the whole call.
 */
package com.tencent.news.replugin.route;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.dlplugin.SyncUtils;
import com.tencent.news.dlplugin.plugin_interface.route.IRouterService;
import com.tencent.news.log.LogFacade;
import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.base.ErrorCode;
import com.tencent.news.qnrouter.component.RouterException;
import com.tencent.news.qnrouter.component.request.ComponentRequest;
import com.tencent.news.qnrouter.component.starter.IVirtualPage;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@LandingPage(candidateType = 3, path = "/plugin/schema")
public class PluginSchemaResolver implements IVirtualPage {
    /**
     * Static, so every instance shares one worker thread, and fetches for different plugins run
     * one at a time in submission order.
     */
    public static ExecutorService executor;
    /**
     * Bound to the main looper; the fetch task posts through it, so the second apply runs on the
     * main thread.
     */
    public static Handler mainHandler;
    /**
     * Null until the background fetch stores what the plugin's build() returned; volatile, so
     * apply on the main thread sees that write without taking the lock.
     */
    public volatile IRouterService.PluginRouterResolver pluginRouterResolver;
    /**
     * True from both constructors and set false after a failed or null fetch; nothing shown sets
     * it back, so once false every apply on this instance ends in a 404 error.
     */
    public volatile boolean enabled;
    /**
     * Read for the package name and the schema service class; start overwrites it on each call.
     */
    public PluginInfo pluginInfo;

    static {
        // When a redirector exists, neither static field is assigned here; otherwise the executor
        // gets its thread from createSchemaThread.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25104, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
        } else {
            executor = Executors.newSingleThreadExecutor(runnable -> createSchemaThread(runnable));
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * The fetch task reads and writes instance state only through these static accessors, so a
     * redirector can take over each access.
     */
    public static IRouterService.PluginRouterResolver getRouterResolver(PluginSchemaResolver x) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25104, (short) 7);
        if (redirector != null) {
            return (IRouterService.PluginRouterResolver) redirector.redirect((short) 7, x);
        }
        return x.pluginRouterResolver;
    }

    public static IRouterService.PluginRouterResolver setRouterResolver(PluginSchemaResolver x0, IRouterService.PluginRouterResolver x1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25104, (short) 10);
        if (redirector != null) {
            return (IRouterService.PluginRouterResolver) redirector.redirect((short) 10, x0, x1);
        }
        x0.pluginRouterResolver = x1;
        return x1;
    }

    public static boolean isEnabled(PluginSchemaResolver x) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25104, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, x);
        }
        return x.enabled;
    }

    public static PluginInfo getPluginInfo(PluginSchemaResolver x) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25104, (short) 9);
        if (redirector != null) {
            return (PluginInfo) redirector.redirect((short) 9, x);
        }
        return x.pluginInfo;
    }

    public static boolean setEnabled(PluginSchemaResolver x0, boolean x1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25104, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, x0, x1);
        }
        x0.enabled = x1;
        return x1;
    }

    public static Handler getMainHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25104, (short) 12);
        if (redirector != null) {
            return (Handler) redirector.redirect((short) 12);
        }
        return mainHandler;
    }

    /**
     * Thread factory for the executor; each thread it makes is named static_service_schema.
     */
    public static Thread createSchemaThread(final Runnable runnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25104, (short) 6);
        if (redirector != null) {
            return (Thread) redirector.redirect((short) 6, runnable);
        }
        Thread thread = ThreadEx.newThreadWithTarget(runnable);
        thread.setName("static_service_schema");
        return thread;
    }

    /**
     * Leaves pluginInfo null. Both the disabled log in apply and the fetch read its package name,
     * so with this constructor start has to run first.
     */
    public PluginSchemaResolver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25104, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.enabled = true;
    }

    public PluginSchemaResolver(PluginInfo pluginInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25104, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, pluginInfo);
            return;
        }
        this.enabled = true;
        this.pluginInfo = pluginInfo;
    }

    /**
     * Checked in order: if disabled, error 404; if no resolver yet, queue a fetch and return at
     * once; otherwise the resolver's own apply decides, with true giving onSuccess(intent) and
     * false giving 404. Trace: the first call queues the fetch, and the fetch posts a second call
     * that reaches the stored resolver, or reaches the 404 branch if build() returned null.
     */
    public void apply(final Context context, final int requestCode, final Intent intent, final ChainCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25104, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, Integer.valueOf(requestCode), intent, callback);
            return;
        }
        if (!this.enabled) {
            // Holds the same monitor as the fetch task, so this log waits for any fetch running on
            // this instance.
            synchronized (this) {
                LogFacade.log("plugin_schema", "can not resolve schema not enable " + this.pluginInfo.getPackageName());
            }
            if (callback != null) {
                callback.onError(new RouterException(404, ErrorCode.describeCode(404), null));
                return;
            }
            return;
        }
        // A second call that arrives while a fetch is still queued also lands here and queues
        // another fetch; the lock and recheck in the task make that one load nothing.
        if (this.pluginRouterResolver == null) {
            fetchAndApply(context, requestCode, intent, callback);
        } else if (this.pluginRouterResolver == null && callback != null) {
            callback.onError(new RouterException(404, ErrorCode.describeCode(404), null));
        } else if (this.pluginRouterResolver.apply(context, requestCode, intent)) {
            if (callback != null) {
                callback.onSuccess(intent);
            }
        } else if (callback != null) {
            callback.onError(new RouterException(404, ErrorCode.describeCode(404), null));
        }
    }

    @Override
    public void start(@NonNull ComponentRequest componentRequest, @NonNull ChainCallback chainCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25104, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, componentRequest, chainCallback);
            return;
        }
        // A PluginInfo passed in extraMap wins; otherwise it is looked up through RePlugin by the
        // pluginPackageName entry.
        this.pluginInfo = (PluginInfo) componentRequest.extraMap.get("pluginInfo");
        if (this.pluginInfo == null) {
            this.pluginInfo = RePlugin.getPluginInfo((String) componentRequest.extraMap.get("pluginPackageName"));
        }
        // Rebuilds an Intent from the request's flags, extras and URI; the context and the request
        // code travel as separate arguments.
        Intent data = new Intent().addFlags(componentRequest.getFlags()).putExtras(componentRequest.extras).setData(componentRequest.getUri());
        apply(componentRequest.getContext(), componentRequest.getRequestCode(), data, chainCallback);
    }

    /**
     * Never reports on the calling thread: it only queues a task on the shared single-thread
     * executor, and every outcome arrives later.
     */
    public final void fetchAndApply(final Context context, final int requestCode, final Intent intent, final ChainCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25104, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, Integer.valueOf(requestCode), intent, callback);
            return;
        }
        executor.execute(new NamedPriorityTask("schema-resolver-fetcher") {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25192, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PluginSchemaResolver.this, "schema-resolver-fetcher", callback, context,
                            Integer.valueOf(requestCode), intent);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25192, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                // Locking the outer instance and rechecking resolver == null && enabled stops a
                // second load: after two quick calls, the first task loads the resolver and the
                // second finds it set and only posts apply.
                synchronized (PluginSchemaResolver.this) {
                    try {
                        if (PluginSchemaResolver.getRouterResolver(PluginSchemaResolver.this) == null && PluginSchemaResolver.isEnabled(PluginSchemaResolver.this)) {
                            // The plugin's Context supplies the class loader that can see the
                            // plugin's schema service class.
                            Context contextFetchContext = RePlugin.fetchContext(PluginSchemaResolver.getPluginInfo(PluginSchemaResolver.this).getPackageName());
                            // Runs on the worker thread while the lock is held, so any wait inside
                            // it also holds up the executor's only thread.
                            SyncUtils.waitForNextMainEvent(PluginSchemaResolver.getPluginInfo(PluginSchemaResolver.this).getPackageName());
                            // The plugin's schema service exposes a static build() that creates its router resolver
                            Method declaredMethod = contextFetchContext.getClassLoader().loadClass(PluginSchemaResolver.getPluginInfo(PluginSchemaResolver.this).getSchemaServiceClass()).getDeclaredMethod("build", new Class[0]);
                            declaredMethod.setAccessible(true);
                            // A null receiver works because build() is static; a result of another
                            // type fails the cast and lands in the catch below.
                            PluginSchemaResolver.setRouterResolver(PluginSchemaResolver.this, (IRouterService.PluginRouterResolver) ReflectionInvoker.invoke(declaredMethod, null));
                            if (PluginSchemaResolver.getRouterResolver(PluginSchemaResolver.this) == null) {
                                PluginSchemaResolver.setEnabled(PluginSchemaResolver.this, false);
                                LogFacade.log("plugin_schema", "can not resolve schema remote got null " + PluginSchemaResolver.getPluginInfo(PluginSchemaResolver.this).getPackageName());
                                // Falls through to the post below, so the callback hears of a null
                                // resolver through the disabled path.
                            }
                        }
                    } catch (Exception e) {
                        // Any failure in the try block, such as a null value, a missing class or
                        // method, or a reflection or cast error, disables the instance for good
                        // and reports the exception straight from the executor thread, skipping
                        // the post.
                        LogFacade.errorWithThrowable("plugin_schema", "can not resolve schema ignore " + (PluginSchemaResolver.getPluginInfo(PluginSchemaResolver.this) != null ? PluginSchemaResolver.getPluginInfo(PluginSchemaResolver.this).getPackageName() : ""), e);
                        PluginSchemaResolver.setEnabled(PluginSchemaResolver.this, false);
                        callback.onError(e);
                        return;
                    }
                }
                // Reached on success, on a null resolver, or when the fetch was skipped; apply then
                // runs again on the main thread.
                PluginSchemaResolver.getMainHandler().post(() -> applyAfterFetch(context, requestCode, intent, callback));
            }

            // After a fetch that threw nothing, either the resolver is set or enabled is false, so
            // this apply takes the resolver branch or the 404 branch instead of fetching again.
            private void applyAfterFetch(Context context2, int i, Intent intent2, ChainCallback chainCallback) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25192, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this, context2, Integer.valueOf(i), intent2, chainCallback);
                    return;
                }
                PluginSchemaResolver.this.apply(context2, i, intent2, chainCallback);
            }
        });
    }
}
