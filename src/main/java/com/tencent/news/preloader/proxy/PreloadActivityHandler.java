/*
 * Serves an activity's calls on a preloader interface from the results of the task bound to that
 * activity. The constructor copies target and the method map from PreloadManager.activityTasks, so
 * the activity must already be bound there. An annotated call hands its callback argument to the
 * preload's callback handler, waits until the preload has finished, and returns the stored result
 * once, after which its id is removed.
 */
package com.tencent.news.preloader.proxy;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.preloader.annotation.PreloadCallBack;
import com.tencent.news.preloader.annotation.PreloadMethod;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;

public class PreloadActivityHandler implements InvocationHandler {
    public Object target;
    public HashMap<Integer, PreloadManager.MethodInfo> methods;

    public PreloadActivityHandler(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24508, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, activity);
        } else {
            // This is the task's own map, so entries removed below are also skipped by
            // PreloadManager.release.
            methods = (HashMap<Integer, PreloadManager.MethodInfo>) PreloadManager.activityTasks.get(activity).methods;
            target = PreloadManager.activityTasks.get(activity).target;
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24508, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this, proxy, method, args);
        }
        PreloadMethod annotation = method.getAnnotation(PreloadMethod.class);
        // 没有对应的预加载信息时，直接调用原实例
        if (annotation != null) {
            PreloadManager.MethodInfo info = methods.get(annotation.id());
            if (info == null) {
                return o.ʻ(method, target, args);
            }
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int i = 0; i < annotations.length; i++) {
                // Only each parameter's first annotation is checked; complete gives the callback
                // handler the activity's real callback, which releases the calls the preload made
                // on its proxy.
                if (annotations[i].length > 0 && annotations[i][0] instanceof PreloadCallBack) {
                    info.callbackHandler.complete(args[i]);
                }
            }
            if (!info.finished) {
                synchronized (info.method) {
                    // Rechecked under the Method monitor, which resolveAndInvoke holds when it
                    // sets finished and notifies, so a preload finishing just before this wait
                    // cannot be missed.
                    if (!info.finished) {
                        info.method.wait();
                    }
                }
            }
            methods.remove(annotation.id());
            return info.result;
        } else {
            // A method that is not preloaded runs on the real target and its return value is
            // passed back to the caller.
            return o.ʻ(method, target, args);
        }
    }

}
