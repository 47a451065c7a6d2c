/*
 * Runs a preloader's methods before the target activity exists and hands the results over once it
 * is created. preloadForIntent reads the PreloadTask annotation of the intent's target class,
 * queues a TaskInfo in pendingList and runs each PreloadMethod of the preloader interface, inline
 * or on the dispatcher. Lifecycle callbacks registered by initPreload move the oldest pending task
 * into activityTasks when an activity of its class is created and release it on destroy.
 * resolveAndInvoke runs one method with its dependencies and publishes the result in MethodInfo,
 * where PreloadActivityHandler waits for it.
 */
package com.tencent.news.preloader.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityLifecycleForwarder;
import com.tencent.news.grayswitch.GraySwitchManager;
import com.tencent.news.preloader.annotation.PreloadCallBack;
import com.tencent.news.preloader.annotation.PreloadInterface;
import com.tencent.news.preloader.annotation.PreloadMethod;
import com.tencent.news.preloader.annotation.PreloadParam;
import com.tencent.news.preloader.annotation.PreloadTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreloadManager {
    /**
     * preloadForIntent queues nothing while this is false, and initPreload then skips registering
     * lifecycle callbacks.
     */
    public static boolean enabled;
    //等待目标Activity创建的任务
    public static List<TaskInfo> pendingList;
    //已绑定到Activity的任务
    public static Map<Activity, TaskInfo> activityTasks;
    /**
     * Set only after the lifecycle callbacks are registered, so later initPreload calls return
     * early.
     */
    public static boolean initialized;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24514, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
        } else {
            enabled = false;
            pendingList = new ArrayList<>();
            activityTasks = new HashMap<>();
            initialized = false;
        }
    }

    public static List getPendingList() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24514, (short) 7);
        return redirector != null ? (List) redirector.redirect((short) 7) : pendingList;
    }

    public static void releaseTask(TaskInfo taskInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24514, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, taskInfo);
        } else {
            release(taskInfo);
        }
    }

    /**
     * Forwards to resolveAndInvoke; the onthread Runnable calls through here.
     */
    public static Object invokeMethod(Object target, Map methods, MethodInfo info, Intent intent) throws InvocationTargetException, IllegalAccessException {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24514, (short) 9);
        return redirector != null ? redirector
                .redirect((short) 9, target, methods, info, intent) : resolveAndInvoke(target, methods, info, intent);
    }

    public static void preloadForIntent(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24514, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, intent);
            return;
        }
        // initPreload runs before enabled is checked, so the first intent can switch preloading on
        // and register the callbacks.
        initPreload();
        try {
            if (intent != null) {
                Class<?> targetClass;
                // Only intents with a component are handled, since that class name is where
                // PreloadTask is read.
                if (intent.getComponent() != null) {
                    targetClass = Class.forName(intent.getComponent().getClassName());
                } else {
                    return;
                }
                PreloadTask task = targetClass.getAnnotation(PreloadTask.class);
                // The preloader is created with newInstance, so it needs an accessible no-argument
                // constructor; a missing class or failed creation is logged and nothing is queued.
                if (task != null && task.target() != null && enabled) {
                    preloadTask(targetClass, task.target().newInstance(), intent);
                }
            }
        } catch (ClassNotFoundException e) {
            SLog.e(e);
        } catch (IllegalAccessException e) {
            SLog.e(e);
        } catch (InstantiationException e) {
            SLog.e(e);
        } catch (InvocationTargetException e) {
            SLog.e(e);
        }
    }

    public static void preloadTask(Class targetClass, Object target, Intent intent) throws InvocationTargetException, IllegalAccessException {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24514, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, targetClass, target, intent);
            return;
        }

        Map<Integer, MethodInfo> methodMap = new HashMap<>();
        // 重新组装对应的数据
        TaskInfo task = new TaskInfo();
        task.targetClass = targetClass;
        task.target = target;
        task.methods = methodMap;
        // The task is queued before the interface check, so it is still bound to the activity when
        // the preloader has no annotated interface, with an empty method map.
        pendingList.add(task);
        // getInterfaces lists only interfaces the preloader's own class declares, so one inherited
        // from a superclass is not found; the first annotated interface wins.
        Class[] interfaces = target.getClass().getInterfaces();
        Class targetInterface = null;
        boolean onthread = false;
        for (int i = 0; i < interfaces.length; i++) {
            PreloadInterface pi = (PreloadInterface) interfaces[i].getAnnotation(PreloadInterface.class);
            if (pi != null) {
                targetInterface = interfaces[i];
                onthread = pi.onthread();
                break;
            }
        }
        if (targetInterface == null) {
            return;
        }
        // getMethods includes methods of super-interfaces; a repeated id replaces the earlier
        // entry.
        Method[] methods = targetInterface.getMethods();
        for (int i = 0; i < methods.length; i++) {
            PreloadMethod pi = methods[i].getAnnotation(PreloadMethod.class);
            if (pi != null) {
                methodMap.put(pi.id(), new MethodInfo(methods[i]));
            }
        }
        if (onthread) {
            TaskBridge.getDispatcher().execute(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24511, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, methods, target, methodMap, intent);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24511, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                        return;
                    }
                    // Ids are fetched as 0 through size-1, so each id in that range must be
                    // present or resolveAndInvoke receives null; for example ids 0, 1, 2 all run,
                    // while ids 1, 2 fail at i = 0.
                    for (int i = 0; i < methodMap.size(); i++) {
                        try {
                            invokeMethod(target, methodMap, methodMap.get(i), intent);
                        } catch (InvocationTargetException e) {
                            SLog.e(e);
                        } catch (IllegalAccessException e) {
                            SLog.e(e);
                        }
                    }
                }
            });
        } else {
            // Without onthread the methods run on the thread that called preloadForIntent, before
            // it returns.
            for (int i = 0; i < methodMap.size(); i++) {
                resolveAndInvoke(target, methodMap, methodMap.get(i), intent);
            }
        }
    }

    public static void initPreload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24514, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }

        if (initialized){
            return;
        }
        // Only debug mode sets enabled here; outside it, enabled keeps the value it already has.
        if (AppUtil.isDebugMode()){
            enabled = true;
            String value = GraySwitchManager.getInstance().matchValue("detail_preload", "0");
            if ("1".equals(value)) {
                enabled = true;
            }
        }
        // Returning before initialized is set means a disabled call leaves initialized false, so a
        // later call checks again.
        if (!enabled) {
            return;
        }
        AppUtil.getGlobalApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleForwarder() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24510, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24510, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, activity, savedInstanceState);
                } else {
                    // Tasks are matched strictly in order: only the oldest is compared, its
                    // targetClass must equal the created activity's class exactly, and a mismatch
                    // leaves it at the head. Example: pending tasks for A then B; creating B binds
                    // nothing, creating A binds the first.
                    if (!PreloadManager.getPendingList().isEmpty()) {
                        if (((TaskInfo) PreloadManager.getPendingList().get(0)).targetClass == activity.getClass()) {
                            activityTasks.put(activity, (TaskInfo) PreloadManager.getPendingList().remove(0));
                        }
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24510, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, activity);
                } else {
                    // Cancelling the handlers ends blocked or queued callback calls; removing the
                    // entry then drops this map's reference to the activity.
                    if (activityTasks.containsKey(activity)) {
                        releaseTask(activityTasks.get(activity));
                        activityTasks.remove(activity);
                    }
                }
            }
        });
        initialized = true;
    }

    public static Object resolveAndInvoke(Object target, Map<Integer, MethodInfo> methods, MethodInfo info, Intent intent) throws InvocationTargetException, IllegalAccessException {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24514, (short) 5);
        if (redirector != null) {
            return redirector.redirect((short) 5, target, methods, info, intent);
        }

        Method m = info.method;
        // A finished method is not run again and its stored result is returned, which is how a
        // dependency already run earlier is reused.
        if (info.finished) {
            return info.result;
        }
        Class[] classes = m.getParameterTypes();

        if (classes.length == 0) {
            // result is written before the volatile finished, so a thread that sees finished true
            // also sees result; notifyAll under m wakes PreloadActivityHandler waiting on the same
            // Method.
            info.result = o.ʻ(m, target);
            synchronized (m) {
                info.finished = true;
                m.notifyAll();
            }
            return info.result;
        }
        // Intent is passed only when it is the sole parameter.
        if (classes.length == 1 && classes[0].equals(Intent.class)) {
            info.result = o.ʻ(m, target, intent);
            synchronized (m){
                info.finished = true;
                m.notifyAll();
            }
            return info.result;
        }
        Annotation[][] annotations = m.getParameterAnnotations();
        Object[] params = new Object[classes.length];
        for (int i = 0; i < classes.length; i++) {
            // Each parameter must carry an annotation and only the first is checked; a parameter
            // whose first annotation is neither kind is passed as null.
            Annotation annotation = annotations[i][0];
            if (annotation instanceof PreloadParam) {
                // Dependencies are resolved by recursion before this method runs. Example: id 1
                // declares @PreloadParam(dependent = 0); if id 0 has finished its stored result is
                // passed, otherwise id 0 runs now and its result is passed.
                params[i] = resolveAndInvoke(target, methods, methods.get(((PreloadParam) annotation).dependent()), intent);
            }
            if (annotation instanceof PreloadCallBack) {
                // Each callback parameter stores a new handler, so with two of them
                // info.callbackHandler keeps only the last; the proxy implements just that
                // parameter's type.
                info.callbackHandler = new PreloadCallbackHandler();
                params[i] = Proxy.newProxyInstance(classes[i].getClassLoader(), new Class[]{classes[i]}, info.callbackHandler);
            }
        }
        info.result = o.ʻ(m, target, params);
        synchronized (m) {
            info.finished = true;
            m.notifyAll();
        }
        return info.result;
    }

    /**
     * 释放不再需要的资源
     */
    public static void release(TaskInfo taskInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24514, (short) 6);
        if (redirector != null){
            redirector.redirect((short) 6, taskInfo);
            return;
        }

        // Cancelling drops queued main-thread callback calls and wakes blocked threads; entries
        // PreloadActivityHandler already removed are not visited, and preload methods still
        // running are not stopped.
        for (Integer id : taskInfo.methods.keySet()) {
            if (taskInfo.methods.get(id).callbackHandler != null) {
                taskInfo.methods.get(id).callbackHandler.cancel();
            }
        }

    }


    /**
     * One preload run: targetClass is the activity class it binds to, target the preloader
     * instance, methods each PreloadMethod id's run state.
     */
    public static class TaskInfo {
        public Class targetClass;
        public Object target;
        public Map<Integer, MethodInfo> methods;

        public TaskInfo() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24513, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * Per-method run state; method also serves as the monitor waiters block on until finished is
     * set.
     */
    public static class MethodInfo {

        public Method method;
        public PreloadCallbackHandler callbackHandler;

        public volatile boolean finished;
        public Object result;

        public MethodInfo(Method m) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24512, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, m);
            } else {
                this.method = m;
            }
        }
    }


}
