/*
 * Holds the static functions that CacheCallback's default methods call. Each function asks
 * PatchRedirectCenter for a redirector under the shared id and its own index, 1 to 5. If a
 * redirector is returned, the function passes it that index, the callback and the event arguments.
 * With no redirector the event has no effect and the call returns.
 */
package com.tencent.news.cache.item;

import androidx.annotation.WorkerThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.List;

public final class CacheCallbackDispatchKt {
    @WorkerThread
    public static void dispatchNetworkError(CacheCallback cacheCallback2, RequestBehavior requestBehavior, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25605, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) cacheCallback2, (Object) requestBehavior, i);
        }
    }

    @WorkerThread
    public static void dispatchCacheHit(CacheCallback cacheCallback2, RequestBehavior requestBehavior, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25605, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) cacheCallback2, (Object) requestBehavior, i);
        }
    }

    @WorkerThread
    public static void dispatchCacheMiss(CacheCallback cacheCallback2, RequestBehavior requestBehavior, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25605, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) cacheCallback2, (Object) requestBehavior, i);
        }
    }

    @WorkerThread
    public static void dispatchServerError(CacheCallback cacheCallback2, int i, TNRequest tNRequest, CommandResult commandResult) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25605, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, cacheCallback2, Integer.valueOf(i), tNRequest, commandResult);
        }
    }

    @WorkerThread
    public static void dispatchServerData(CacheCallback cacheCallback2, int i, String str, List list, List list2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25605, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, cacheCallback2, Integer.valueOf(i), str, list, list2);
        }
    }
}
