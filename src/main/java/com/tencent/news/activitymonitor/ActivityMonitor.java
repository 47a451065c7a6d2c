/*
 * Keeps a static list of weak activity references, ordered bottom first and top last, and answers
 * queries over it: which activity is on top, which lies below a given one, how many are live or
 * are pages. It can also finish groups of activities. Most query and finishing methods first ask
 * PatchRedirectCenter for a redirector under key 35019 and their own index, and when one is
 * returned they hand over the call and its result instead of running their body. Several readers
 * walk a snapshot from getActivityRefs, while the finishing and counting methods walk
 * activityStack itself. The nested bridges route lifecycle events: in the main process to the
 * recorders list, in other processes through IPC, where PendingActivityListener queues events
 * until the connection is up.
 */
package com.tencent.news.activitymonitor;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.bugly.CrashReporter2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPC;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

public class ActivityMonitor {
    /**
     * Read only by isLoaderActivityName; it is assigned null on the branch where a redirector
     * takes over static setup.
     */
    public static final Pattern activityPattern;
    /**
     * Index 0 is the bottom and the last index is the top. Entries are weak, so a destroyed
     * activity can be collected while its slot remains, which is why most readers check get() for
     * null.
     */
    public static List<WeakReference<Activity>> activityStack;

    static {
        // Static setup uses index 28, and the pattern and the empty list are created only when no
        // redirector is returned.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28);
            activityPattern = null;
        } else {
            activityPattern = Pattern.compile("\\.Activity.*.[^N]TS[0-9]");
            activityStack = new ArrayList<>();
        }
    }

    public static void register(Application application) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, application);
            return;
        }
        // Each call registers a new ActivityLifecycleTracker, so calling register twice leaves two
        // trackers registered with the platform.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    /**
     * Scans from the last index, the top, and decides on the first entry that is not finishing. So
     * this reports whether the activity is the highest live entry.
     */
    public static boolean isTopActivity(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, activity);
        }
        boolean isTop = false;
        List<WeakReference<Activity>> activityRefs = getActivityRefs();
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            Activity candidate = activityRefs.get(i).get();
            if (!candidate.isFinishing()) {
                if (activity == candidate) {
                    isTop = true;
                }
                return isTop;
            }
        }
        return false;
    }

    public static boolean hasActivityOfClass(Class<?> cls) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, cls);
        }
        // isInstance also accepts subclasses, so an activity whose class extends cls makes this
        // true.
        return anyActivityMatches(cls::isInstance);
    }

    public static boolean isPageActivity(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, obj);
        }
        // instanceof is false for null, so a null argument returns false here. This lets
        // getPageActivities and getTopPageActivity call isFinishing only after this check passes.
        if (!(obj instanceof Activity)) {
            return false;
        } else {
            Activity activity = (Activity) obj;
            // Activities hosted inside a TabActivity are not counted as pages
            if (activity.getParent() instanceof TabActivity) {
                return false;
            }
            // Only activities implementing PageMarker count; any other activity outside a
            // TabActivity returns false.
            if (activity instanceof PageMarker) {
                return true;
            }
            return false;
        }
    }

    public static boolean anyActivityMatches(Function1<Activity, Boolean> predicate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, predicate);
        }
        // An empty list or a null predicate gives false without calling anything. Otherwise
        // activityStack itself is walked bottom to top, null entries and cleared references are
        // skipped, and the walk stops at the first activity the predicate accepts.
        if (CollectionUtils.isEmpty(activityStack) || predicate == null) {
            return false;
        } else {
            for (int i = 0; i < activityStack.size(); i++) {
                WeakReference<Activity> weakReference = activityStack.get(i);
                if (weakReference != null) {
                    Activity activity = weakReference.get();
                    if (activity != null && predicate.invoke(activity).booleanValue()) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public static boolean isLoaderActivityName(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, name);
        }
        // The prefix test runs before the regex, so an empty name or one with another prefix never
        // reaches the matcher. find() searches anywhere in the name for ".Activity", then later
        // any character, a character other than N, "TS" and a digit. For example,
        // "com.tencent.news.loader.a.ActivityABTS1" matches, while
        // "com.tencent.news.loader.a.ActivityANTS1" does not, because the only two characters
        // before TS are A and N.
        if (TextUtils.isEmpty(name) || !name.startsWith("com.tencent.news.loader.a")) {
            return false;
        } else {
            return activityPattern.matcher(name).find();
        }
    }

    public static void finishAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25);
            return;
        }
        // Walks bottom to top and calls finish on every live entry not already finishing. The
        // entries themselves stay in the list here.
        if (activityStack.size() != 0) {
            for (WeakReference<Activity> weakReference : activityStack) {
                if (weakReference != null) {
                    Activity activity = weakReference.get();
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }
    }

    public static void finishAllExcept(Class<?> cls) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, cls);
            return;
        }
        if (activityStack.size() != 0) {
            for (WeakReference<Activity> weakReference : activityStack) {
                if (weakReference != null) {
                    Activity activity = weakReference.get();
                    // Instances of cls, including subclasses, are left running and every other
                    // live activity is finished.
                    if (activity != null && !activity.isFinishing() && !cls.isInstance(activity)) {
                        activity.finish();
                    }
                }
            }
        }
    }

    // Finishes and removes everything between the bottom and the top activity
    public static void finishIntermediates() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
            return;
        }
        // Counting down from size-2 to 1 removes higher indexes first, so a removal never shifts
        // an index still to be visited. With 5 entries it removes indexes 3, 2 and 1, leaving the
        // original 0 and 4. With two or fewer entries the loop does not run. A cleared reference
        // is removed without any finish call.
        for (int size = activityStack.size() - 2; size > 0; size--) {
            Activity activity = activityStack.remove(size).get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public static ArrayList<Activity> getPageActivities() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 17);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 17);
        }
        ArrayList<Activity> arrayList = new ArrayList<>();
        List<WeakReference<Activity>> activityRefs = getActivityRefs();
        for (int i = 0; i < activityRefs.size(); i++) {
            Activity activity = activityRefs.get(i).get();
            // isPageActivity is tested first, so a null from a cleared reference is rejected
            // before isFinishing is called. The result keeps bottom-to-top order.
            if (isPageActivity(activity) && !activity.isFinishing()) {
                arrayList.add(activity);
            }
        }
        return arrayList;
    }

    public static int getActivityCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 23);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 23);
        }
        // Counts every entry, including cleared references and finishing activities, unlike
        // getRunningActivityCount.
        return activityStack.size();
    }

    public static int getRunningActivityCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 24);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 24);
        }
        int count = 0;
        for (int i = 0; i < activityStack.size(); i++) {
            WeakReference<Activity> weakReference = activityStack.get(i);
            if (weakReference != null) {
                Activity activity = weakReference.get();
                if (activity != null && !activity.isFinishing()) {
                    count++;
                }
            }
        }
        // Only entries whose activity is still referenced and not finishing are counted.
        return count;
    }

    // Position 1 is the top of the stack
    @Nullable
    public static Activity getActivityFromTop(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 6);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 6, new Object[]{Integer.valueOf(i)});
        }
        CopyOnWriteArrayList<WeakReference<Activity>> activityRefs = getActivityRefs();
        // Position i maps to index size - i. With 3 entries, i=1 reads index 2 and i=3 reads index
        // 0, while i=4 gives -1 and i=0 fails the first test, so both return null. A null entry
        // also gives null, and a cleared reference yields null from get().
        if (i <= 0 || activityRefs.size() - i < 0 || activityRefs.get(activityRefs.size() - i) == null) {
            return null;
        }
        return activityRefs.get(activityRefs.size() - i).get();
    }

    public static CopyOnWriteArrayList<WeakReference<Activity>> getActivityRefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 5);
        if (redirector != null) {
            return (CopyOnWriteArrayList) redirector.redirect((short) 5);
        }
        // Returns a new list holding the same references, so callers can index a fixed snapshot
        // while activityStack changes underneath.
        return new CopyOnWriteArrayList<>(activityStack);
    }

    @Nullable
    public static PageContainer findSpecialActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 18);
        if (redirector != null) {
            return (PageContainer) redirector.redirect((short) 18);
        }
        // Scans from the bottom, so when several PageContainer activities exist the lowest one is
        // returned.
        for (WeakReference<Activity> weakReference : activityStack) {
            if (weakReference != null && (weakReference.get() instanceof PageContainer)) {
                return (PageContainer) weakReference.get();
            }
        }
        return null;
    }

    // Walks down from just below the given activity (or from the top if it is not in the stack)
    // and returns the first activity the predicate does not exclude
    public static Activity getPreviousMatchingActivity(Activity activity, Function1<Activity, Boolean> predicate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 10);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 10, activity, predicate);
        }
        CopyOnWriteArrayList<WeakReference<Activity>> activityRefs = getActivityRefs();
        if (activityRefs.size() == 0) {
            return null;
        }
        // Searches downward for the highest index holding activity; running past 0 marks it as not
        // found with -1.
        int size = activityRefs.size() - 1;
        while (true) {
            if (size < 0) {
                size = -1;
                break;
            } else if (activity == activityRefs.get(size).get()) {
                break;
            } else {
                size--;
            }
        }
        // With [A, B, C] and activity B, the index is 1 and the scan starts at 0, which is A. With
        // an activity not in the list, the scan starts at 2, which is C, the top. The index
        // holding activity is never itself returned.
        int startIndex = (size == -1 ? activityRefs.size() : size) - 1;
        for (int i = startIndex; i >= 0; i--) {
            Activity candidate = activityRefs.get(i).get();
            // A predicate result of true means skip. A null predicate accepts the first candidate,
            // and a candidate from a cleared reference is null and is passed on as it is.
            if (predicate == null || !predicate.invoke(candidate).booleanValue()) {
                return candidate;
            }
        }
        return null;
    }

    public static int countTransientActivities() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14);
        }
        List<WeakReference<Activity>> activityRefs = getActivityRefs();
        if (activityRefs.size() == 0) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < activityRefs.size(); i++) {
            WeakReference<Activity> weakReference = activityRefs.get(i);
            // Counts only entries whose referent implements ServiceMarker; null entries and
            // cleared references are excluded.
            if (!(weakReference == null || weakReference.get() == null || !(weakReference.get() instanceof ServiceMarker))) {
                count++;
            }
        }
        return count;
    }

    public static Activity getCurrentActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 7);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 7);
        }
        // This is the top entry even if it is finishing or cleared; getCurrentAliveActivity skips
        // a finishing one.
        return getActivityFromTop(1);
    }

    public static Activity getCurrentAliveActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 8);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 8);
        }
        Activity currentActivity = getCurrentActivity();
        // A null top is returned as is. A finishing top falls back to the nearest unfinished
        // activity below it, which may itself be null.
        return (currentActivity == null || !currentActivity.isFinishing()) ? currentActivity : getPreviousActivity(currentActivity);
    }

    @Nullable
    public static Activity getTopPageActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 9);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 9);
        }
        CopyOnWriteArrayList<WeakReference<Activity>> activityRefs = getActivityRefs();
        // Scans from the top, so it returns the highest page activity not finishing, or null when
        // there is none.
        for (int size = activityRefs.size() - 1; size >= 0; size--) {
            Activity activity = activityRefs.get(size).get();
            if (isPageActivity(activity) && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static Activity getPreviousActivity(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 11);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 11, activity);
        }
        CopyOnWriteArrayList<WeakReference<Activity>> activityRefs = getActivityRefs();
        // The outer loop stops at index 1 because the bottom entry has nothing below it. After a
        // match, the inner loop walks down skipping finishing activities. A null entry or cleared
        // reference ends that inner search, and the outer loop then looks for the activity at
        // lower indexes. With [A, B, C] and B finishing, getPreviousActivity(C) skips B and
        // returns A.
        for (int size = activityRefs.size() - 1; size > 0; size--) {
            if (!(activityRefs.get(size) == null || activity != activityRefs.get(size).get())) {
                for (int i = size - 1; i >= 0; i--) {
                    WeakReference<Activity> previousRef = activityRefs.get(i);
                    if (previousRef == null) {
                        break;
                    }
                    Activity previous = previousRef.get();
                    if (previous == null) {
                        break;
                    }
                    if (!previous.isFinishing()) {
                        return previous;
                    }
                }
            }
        }
        return null;
    }

    public static boolean isOnlyOneActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35019, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20);
        }
        ArrayList<Activity> pageActivities = getPageActivities();
        // Counts page activities that are not finishing, so zero or one such page gives true.
        return (pageActivities == null ? 0 : pageActivities.size()) < 2;
    }

    /**
     * Created only by init in the main process; in other processes it stays null and addRecorder
     * returns early.
     */
    public static CopyOnWriteArrayList<ActivityLifecycleListener> recorders;

    /**
     * 主进程直接分发给已注册的监听器，其他进程通过IPC转发到主进程
     * @param application Application
     */
    public static void init(Application application) {
        if (ProcessStatus.isMainProcess()) {
            // Registers OperationRecorder for this process's own lifecycle and installs it as the
            // IPC method provider. The list it fans out to is created right after.
            MethodProviderBridge.start(application);
            recorders = new CopyOnWriteArrayList<>();
        } else {
            // Other processes get no recorders list; their events are queued and sent on through
            // IPC once it connects.
            IpcBridge.start(application);
        }
    }

    public static void reportError(CrashReporter2 s) {
        new RuntimeException(ProcessStatus.getProcessName());
    }

    public static void registerRecorder(Application application, ActivityLifecycleListener recorder, boolean passActivity) {
        // Each call adds one more platform callback through registerLifecycleCallbacks; nothing
        // here tracks or removes duplicates.
        registerLifecycleCallbacks(application, recorder, passActivity);
    }

    /**
     * <b>注册Activity监听器</b>
     * <br><b>注意：不可以在子进程中调用</b>
     * @param recorder 记录器
     */
    public static synchronized void addRecorder(ActivityLifecycleListener recorder) {
        // Outside the main process, debug builds throw with the process name. Otherwise
        // reportError is passed to Services.callMayNull for CrashReporter2, and the recorder is
        // never added.
        if (!ProcessStatus.isMainProcess()) {
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(ProcessStatus.getProcessName());
            } else {
                Services.callMayNull(CrashReporter2.class, ActivityMonitor::reportError);
            }
            return;
        }
        // recorders is null until init has run in the main process, so earlier calls are dropped
        // rather than kept for later.
        if (recorders == null) {
            return;
        }
        // contains compares with equals, so adding an equal recorder again changes nothing. The
        // synchronized modifier makes the check and the add one step against other addRecorder
        // calls.
        if (recorders.contains(recorder)) {
            return;
        }
        recorders.add(recorder);
    }

    public static CopyOnWriteArrayList getRecorders() {
        return recorders;
    }

    public static void registerLifecycleCallbacks(Application application, ActivityLifecycleListener listener, boolean passActivity) {
        // Platform callbacks reach listener methods under different names: onActivityCreated calls
        // onActivityStart, onActivityStarted calls onActivityStop, onActivityResumed calls
        // onActivityPreStop, onActivityPaused calls onActivityPreStart,
        // onActivitySaveInstanceState calls onActivityCreate, onActivityStopped calls
        // onActivityPreCreate, and onActivityDestroyed calls onActivityPreDestroy. With
        // passActivity false the listener gets null instead of the activity, but the class name
        // and intent are still read from it.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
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
     * In the main process, one OperationRecorder receives this process's lifecycle events and is
     * also the IPC method provider, and it hands every call on to each listener in recorders.
     */
    public static class MethodProviderBridge {
        public static class OperationRecorder implements ActivityLifecycleListener {

            @Override
            public void onActivityPreCreate(@Nullable Activity activity, String className, @NonNull Intent intent) {
                // The log text names the platform callback, onActivityStopped, that
                // registerLifecycleCallbacks routes to this method.
                LogFacade.warnMessage("UserOperationRecorder", "onActivityStopped:" + className);

                // Iterating a CopyOnWriteArrayList walks a snapshot, so a recorder added during
                // dispatch is not seen until the next event.
                CopyOnWriteArrayList<ActivityLifecycleListener> recorders = ActivityMonitor.getRecorders();
                for (ActivityLifecycleListener recorder : recorders) {
                    recorder.onActivityPreCreate(activity, className, intent);
                }
            }

            @Override
            public void onActivityCreate(@Nullable Activity activity, Bundle outState, String className, @NonNull Intent intent) {
                CopyOnWriteArrayList<ActivityLifecycleListener> recorders = ActivityMonitor.getRecorders();
                for (ActivityLifecycleListener recorder : recorders) {
                    recorder.onActivityCreate(activity, outState, className, intent);
                }
            }

            @Override
            public void onActivityPreStart(@Nullable Activity activity, String className, @NonNull Intent intent) {
                CopyOnWriteArrayList<ActivityLifecycleListener> recorders = ActivityMonitor.getRecorders();
                for (ActivityLifecycleListener recorder : recorders) {
                    recorder.onActivityPreStart(activity, className, intent);
                }
            }

            @Override
            public void onActivityStart(@Nullable Activity activity, Bundle savedInstanceState, String className, @NonNull Intent intent) {
                String intent1;
                // Events registered with passActivity false carry a null activity, so only events
                // with an activity log a real intent here.
                if (activity != null) {
                    intent1 = activity.getIntent() + "";
                } else {
                    intent1 = "";
                }
                LogFacade.warnMessage("UserOperationRecorder", "onActivityCreated:" + className + " intent:" + intent1);

                CopyOnWriteArrayList<ActivityLifecycleListener> recorders = ActivityMonitor.getRecorders();
                for (ActivityLifecycleListener recorder : recorders) {
                    recorder.onActivityStart(activity, savedInstanceState, className, intent);
                }
            }

            @Override
            public void onActivityPreStop(@Nullable Activity activity, String className, @NonNull Intent intent) {
                CopyOnWriteArrayList<ActivityLifecycleListener> recorders = ActivityMonitor.getRecorders();
                for (ActivityLifecycleListener recorder : recorders) {
                    recorder.onActivityPreStop(activity, className, intent);
                }
            }

            @Override
            public void onActivityStop(@Nullable Activity activity, String className, @NonNull Intent intent) {
                CopyOnWriteArrayList<ActivityLifecycleListener> recorders = ActivityMonitor.getRecorders();
                for (ActivityLifecycleListener recorder : recorders) {
                    recorder.onActivityStop(activity, className, intent);
                }
            }

            @Override
            public void onActivityPreDestroy(@Nullable Activity activity, String className, @NonNull Intent intent) {
                LogFacade.warnMessage("UserOperationRecorder", "perform activity onDestroy " + className);

                CopyOnWriteArrayList<ActivityLifecycleListener> recorders = ActivityMonitor.getRecorders();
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
            // The IPC path is an ipc folder under the app's files directory, the same path
            // IpcBridge sets in other processes.
            IPC.get().setIPCPath(application.getFilesDir().getPath() + "/ipc/")
                    .setMethodProvider(recorder).disableCache();
            // passActivity is true here, so listeners in the main process receive the Activity
            // itself.
            ActivityMonitor.registerRecorder(application, recorder, true);
        }
    }

    public static class IpcBridge {
        /**
         * IPC连接建立前缓存生命周期回调，连接后转发给远端监听器
         */
        public static class PendingActivityListener implements ActivityLifecycleListener {
            /**
             * Holds queued calls in arrival order until attachDelegate replays them.
             */
            public ArrayList<Runnable> pendingActions;
            /**
             * Stays null until IPC connects; once it is set, enqueue stops queueing.
             */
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
                // With a delegate attached, new events are dropped here, because onConnected
                // registers the remote listener directly for live events and they would otherwise
                // reach it twice.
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

            /**
             * Only the queue is emptied. The delegate is not changed, so if it was already set,
             * later events are still dropped by enqueue.
             */
            public void clearPending() {
                if (pendingActions != null) {
                    pendingActions.clear();
                }
            }

            public void attachDelegate(ActivityLifecycleListener listener) {
                // The delegate is set before the replay, so a callback arriving during it is
                // dropped by enqueue instead of being added to the list under iteration.
                delegate = listener;
                for (Runnable pendingAction : pendingActions) {
                    pendingAction.run();
                }
                // Clearing after the replay keeps queued events from being sent a second time.
                pendingActions.clear();
            }
        }

        public static void start(Application application) {
            connectIpc(application);
        }

        public static void connectIpc(Application application) {
            PendingActivityListener pending = new PendingActivityListener();
            // Registered with passActivity false, so queued events carry a null activity, with
            // only the class name and the intent.
            registerRecorder(application, pending, false);
            IPC.get().setIPCPath(application.getFilesDir().getPath() + "/ipc/")
                    .setConnectListener(new IPC.IPCConnectListener() {
                @Override
                public void onConnected() {
                    // The listener comes from IPC. Queued events are replayed to it before it is
                    // registered for live ones, which keeps older events ahead of newer ones.
                    ActivityLifecycleListener listener = IPC.get(ActivityLifecycleListener.class);
                    pending.attachDelegate(listener);
                    ActivityMonitor.registerRecorder(application, listener, false);
                }

                @Override
                public void onDisconnected() {
                    // Drops queued events only; a listener registered in onConnected stays
                    // registered.
                    pending.clearPending();
                }
            }).connect(application);
        }
    }

    /**
     * Gives empty bodies for all seven listener methods, so a subclass overrides only the ones it
     * needs.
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
