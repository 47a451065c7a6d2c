package com.tencent.news.activitymonitor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.bugly.CrashReporter2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPC;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityMonitor2 {
    public static CopyOnWriteArrayList<ActivityLifecycleListener> recorders;

    /**
     * 主进程直接分发给已注册的监听器，其他进程通过IPC转发到主进程
     * @param application Application
     */
    public static void init(Application application) {
        // Only the main process keeps the listener list and serves as the IPC method provider.
        // Other processes forward their lifecycle events to it over IPC.
        if (ProcessStatus.isMainProcess()) {
            MethodProviderBridge.start(application);
            // The list is created only here, so in other processes it stays null and addRecorder
            // returns early.
            recorders = new CopyOnWriteArrayList<>();
        } else {
            IpcBridge.start(application);
        }
    }

    public static void reportError(CrashReporter2 s) {
        new RuntimeException(ProcessStatus.getProcessName());
    }

    /**
     * The listener is added straight to the platform callbacks, not to the recorders list, so
     * addRecorder's main-process and duplicate checks do not apply here.
     */
    public static void registerRecorder(Application application, ActivityLifecycleListener recorder, boolean passActivity) {
        registerLifecycleCallbacks(application, recorder, passActivity);
    }

    /**
     * <b>注册Activity监听器</b>
     * <br><b>注意：不可以在子进程中调用</b>
     * @param recorder 记录器
     */
    public static synchronized void addRecorder(ActivityLifecycleListener recorder) {
        // In a debug build a call from another process fails fast with the process name. In other
        // builds it is handed to the crash reporter service, if one is registered, and the
        // recorder is ignored.
        if (!ProcessStatus.isMainProcess()) {
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(ProcessStatus.getProcessName());
            } else {
                Services.callMayNull(CrashReporter2.class, ActivityMonitor2::reportError);
            }
            return;
        }
        if (recorders == null) {
            return;
        }
        // Duplicates are skipped so that one listener is never notified twice for the same event.
        if (recorders.contains(recorder)) {
            return;
        }
        recorders.add(recorder);
    }

    public static CopyOnWriteArrayList getRecorders() {
        return recorders;
    }

    /**
     * Registers one platform callback per call, so calling this twice with the same listener
     * delivers every event twice. When passActivity is false, listeners get null for the activity
     * and must rely on the class name and intent alone.
     */
    public static void registerLifecycleCallbacks(Application application, ActivityLifecycleListener listener, boolean passActivity) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                // Each platform callback is routed to a listener method of a different name.
                // onActivityCreated goes to onActivityStart, and the other overrides below follow
                // the same fixed table. Any listener, local or remote, must be written against
                // this mapping, not against the method names.
                listener.onActivityStart(passActivity ? activity : null, savedInstanceState, activity.getComponentName().getClassName(), activity.getIntent());
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                listener.onActivityStop(passActivity ? activity : null, activity.getComponentName().getClassName(), activity.getIntent());
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                listener.onActivityPreStop(passActivity ? activity : null, activity.getComponentName().getClassName(), activity.getIntent());
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                listener.onActivityPreStart(passActivity ? activity : null, activity.getComponentName().getClassName(), activity.getIntent());
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                listener.onActivityCreate(passActivity ? activity : null, outState, activity.getComponentName().getClassName(), activity.getIntent());
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                listener.onActivityPreCreate(passActivity ? activity : null, activity.getComponentName().getClassName(), activity.getIntent());
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                listener.onActivityPreDestroy(passActivity ? activity : null, activity.getComponentName().getClassName(), activity.getIntent());
            }
        });
    }

    /**
     * Runs in the main process. It receives events from this process's own activities and from
     * other processes through IPC, then fans them out to every added recorder.
     */
    public static class MethodProviderBridge {
        /**
         * Each method loops over the recorders list. Because the list is a CopyOnWriteArrayList,
         * adding a recorder during a dispatch does not disturb the loop in progress.
         */
        public static class OperationRecorder implements ActivityLifecycleListener {

            @Override
            public void onActivityPreCreate(@Nullable Activity activity, String className, @NonNull Intent intent) {
                LogFacade.warnMessage("UserOperationRecorder", "onActivityStopped:" + className);

                CopyOnWriteArrayList<ActivityLifecycleListener> recorders = ActivityMonitor2.getRecorders();
                for (ActivityLifecycleListener recorder : recorders) {
                    recorder.onActivityPreCreate(activity, className, intent);
                }
            }

            @Override
            public void onActivityCreate(@Nullable Activity activity, Bundle outState, String className, @NonNull Intent intent) {
                CopyOnWriteArrayList<ActivityLifecycleListener> recorders = ActivityMonitor2.getRecorders();
                for (ActivityLifecycleListener recorder : recorders) {
                    recorder.onActivityCreate(activity, outState, className, intent);
                }
            }

            @Override
            public void onActivityPreStart(@Nullable Activity activity, String className, @NonNull Intent intent) {
                CopyOnWriteArrayList<ActivityLifecycleListener> recorders = ActivityMonitor2.getRecorders();
                for (ActivityLifecycleListener recorder : recorders) {
                    recorder.onActivityPreStart(activity, className, intent);
                }
            }

            @Override
            public void onActivityStart(@Nullable Activity activity, Bundle savedInstanceState, String className, @NonNull Intent intent) {
                // The logged intent is read from the activity itself, so events forwarded from
                // other processes, where the activity is null, log an empty intent.
                String intent1;
                if (activity != null) {
                    intent1 = activity.getIntent() + "";
                } else {
                    intent1 = "";
                }
                LogFacade.warnMessage("UserOperationRecorder", "onActivityCreated:" + className + " intent:" + intent1);

                CopyOnWriteArrayList<ActivityLifecycleListener> recorders = ActivityMonitor2.getRecorders();
                for (ActivityLifecycleListener recorder : recorders) {
                    recorder.onActivityStart(activity, savedInstanceState, className, intent);
                }
            }

            @Override
            public void onActivityPreStop(@Nullable Activity activity, String className, @NonNull Intent intent) {
                CopyOnWriteArrayList<ActivityLifecycleListener> recorders = ActivityMonitor2.getRecorders();
                for (ActivityLifecycleListener recorder : recorders) {
                    recorder.onActivityPreStop(activity, className, intent);
                }
            }

            @Override
            public void onActivityStop(@Nullable Activity activity, String className, @NonNull Intent intent) {
                CopyOnWriteArrayList<ActivityLifecycleListener> recorders = ActivityMonitor2.getRecorders();
                for (ActivityLifecycleListener recorder : recorders) {
                    recorder.onActivityStop(activity, className, intent);
                }
            }

            @Override
            public void onActivityPreDestroy(@Nullable Activity activity, String className, @NonNull Intent intent) {
                LogFacade.warnMessage("UserOperationRecorder", "perform activity onDestroy " + className);

                CopyOnWriteArrayList<ActivityLifecycleListener> recorders = ActivityMonitor2.getRecorders();
                for (ActivityLifecycleListener recorder : recorders) {
                    recorder.onActivityPreDestroy(activity, className, intent);
                }
            }
        }

        public static void start(Application application) {
            connectProvider(application);
        }

        public static void connectProvider(Application application) {
            OperationRecorder recorder = new OperationRecorder();
            // The same instance serves IPC calls from other processes and local platform
            // callbacks, so both paths reach the same recorders.
            IPC.get().setMethodProvider(recorder).disableCache();
            ActivityMonitor2.registerRecorder(application, recorder, true);
        }
    }

    /**
     * Runs in processes other than the main one. It forwards lifecycle events to the main process
     * once the IPC connection is up.
     */
    public static class IpcBridge {
        /**
         * IPC连接建立前缓存生命周期回调，连接后转发给远端监听器
         */
        public static class PendingActivityListener implements ActivityLifecycleListener {
            public ArrayList<Runnable> pendingActions;
            public ActivityLifecycleListener delegate;

            public PendingActivityListener() {
                pendingActions = new ArrayList<>();
            }

            @Override
            public void onActivityPreCreate(@Nullable Activity activity, String className, @NonNull Intent intent) {
                // While no delegate is attached, each callback queues a call to the delegate method
                // of the same name. The dispatch helper's name reflects the platform callback that
                // produced the event.
                enqueue(() -> dispatchStopped(activity, className, intent));
            }

            @Override
            public void onActivityCreate(@Nullable Activity activity, Bundle outState, String className, @NonNull Intent intent) {
                enqueue(() -> dispatchSaveInstanceState(activity, outState, className, intent));
            }

            @Override
            public void onActivityPreStart(@Nullable Activity activity, String className, @NonNull Intent intent) {
                enqueue(() -> dispatchPaused(activity, className, intent));
            }

            @Override
            public void onActivityStart(@Nullable Activity activity, Bundle savedInstanceState, String className, @NonNull Intent intent) {
                enqueue(() -> dispatchCreated(activity, savedInstanceState, className, intent));
            }

            @Override
            public void onActivityPreStop(@Nullable Activity activity, String className, @NonNull Intent intent) {
                enqueue(() -> dispatchResumed(activity, className, intent));
            }

            @Override
            public void onActivityStop(@Nullable Activity activity, String className, @NonNull Intent intent) {
                enqueue(() -> dispatchStarted(activity, className, intent));
            }

            @Override
            public void onActivityPreDestroy(@Nullable Activity activity, String className, @NonNull Intent intent) {
                enqueue(() -> dispatchDestroyed(activity, className, intent));
            }

            private void enqueue(Runnable action) {
                if (delegate == null) {
                    pendingActions.add(action);
                }
            }

            private void dispatchDestroyed(@Nullable Activity activity, String className, @NonNull Intent intent) {
                delegate.onActivityPreDestroy(activity, className, intent);
            }

            private void dispatchPaused(@Nullable Activity activity, String className, @NonNull Intent intent) {
                delegate.onActivityPreStart(activity, className, intent);
            }

            private void dispatchStopped(@Nullable Activity activity, String className, @NonNull Intent intent) {
                delegate.onActivityPreCreate(activity, className, intent);
            }

            private void dispatchResumed(@Nullable Activity activity, String className, @NonNull Intent intent) {
                delegate.onActivityPreStop(activity, className, intent);
            }

            private void dispatchStarted(@Nullable Activity activity, String className, @NonNull Intent intent) {
                delegate.onActivityStop(activity, className, intent);
            }

            private void dispatchSaveInstanceState(@Nullable Activity activity, Bundle outState, String className, @NonNull Intent intent) {
                delegate.onActivityCreate(activity, outState, className, intent);
            }

            private void dispatchCreated(@Nullable Activity activity, Bundle savedInstanceState, String className, @NonNull Intent intent) {
                delegate.onActivityStart(activity, savedInstanceState, className, intent);
            }

            public void clearPending() {
                // On disconnect the queued events are dropped, not replayed, so anything raised
                // before the connection was lost never reaches the main process.
                if (pendingActions != null) {
                    pendingActions.clear();
                }
            }

            /**
             * The delegate must be set before the replay, because every queued runnable calls it.
             * The queue is emptied afterwards so a second attach does not send the same events
             * again.
             */
            public void attachDelegate(ActivityLifecycleListener listener) {
                delegate = listener;
                for (Runnable pendingAction : pendingActions) {
                    pendingAction.run();
                }
                pendingActions.clear();
            }
        }

        public static void start(Application application) {
            connectIpc(application);
        }

        public static void connectIpc(Application application) {
            PendingActivityListener pending = new PendingActivityListener();
            // Registered before connecting so that no lifecycle event is missed during the IPC
            // handshake. Activities are not passed, since an Activity cannot cross the process
            // boundary.
            registerRecorder(application, pending, false);
            IPC.get().setConnectListener(new IPC.IPCConnectListener() {
                @Override
                public void onConnected() {
                    // Once connected, the remote proxy is added as a live listener next to the
                    // pending one. Later events then go straight to the main process.
                    ActivityLifecycleListener listener = IPC.get(ActivityLifecycleListener.class);
                    pending.attachDelegate(listener);
                    ActivityMonitor2.registerRecorder(application, listener, false);
                }

                @Override
                public void onDisconnected() {
                    pending.clearPending();
                }
            }).connect(application);
        }
    }

    /**
     * A no-op base for listeners that only need some of the callbacks.
     */
    public static abstract class AbstractActivityListener implements ActivityLifecycleListener {
        @Override
        public void onActivityPreCreate(@Nullable Activity activity, String className, @NonNull Intent intent) {
        }

        @Override
        public void onActivityCreate(@Nullable Activity activity, Bundle outState, String className, @NonNull Intent intent) {

        }

        @Override
        public void onActivityPreStart(@Nullable Activity activity, String className, @NonNull Intent intent) {

        }

        @Override
        public void onActivityStart(@Nullable Activity activity, Bundle savedInstanceState, String className, @NonNull Intent intent) {

        }

        @Override
        public void onActivityPreStop(@Nullable Activity activity, String className, @NonNull Intent intent) {

        }

        @Override
        public void onActivityStop(@Nullable Activity activity, String className, @NonNull Intent intent) {

        }

        @Override
        public void onActivityPreDestroy(@Nullable Activity activity, String className, @NonNull Intent intent) {

        }
    }
}
