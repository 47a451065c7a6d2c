/*
 * Gives plugins the host's thread pools and timers through ITaskManager, and init registers an
 * instance with ServiceManager under "task_service". Each runnable is wrapped with its name by
 * NamedPriorityTask.of and posted to TaskDispatcher's UI or background pool or to
 * ThreadDispatcher. Timer tasks go through the TimerTaskManager singleton: startTimerTask returns
 * the string produced by scheduleTimerTask, and cancelTimerTask passes its string to
 * TimerTaskManager.cancel. Every method first defers to a PatchRedirectCenter redirector keyed by
 * 25156 and a per-method index when one exists.
 */
package com.tencent.news.replugin;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.task.ITaskManager;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.TimerTaskManager;
import com.tencent.renews.network.ThreadDispatcher;

import java.util.HashMap;

public class TaskManagerService implements ITaskManager {
    public static final String TAG = "DLTaskManager";

    public TaskManagerService() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25156, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25156, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10);
            return;
        }
        // The fit code and service are set before register, and each init call registers a new
        // instance.
        ServiceManager.ServiceProvider serviceProvider = new ServiceManager.ServiceProvider();
        serviceProvider.addFitCode("0.1");
        serviceProvider.setService(new TaskManagerService());
        serviceProvider.register("task_service");
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25156, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, this)).booleanValue();
        }
        // Without a redirector, this always returns false.
        return false;
    }

    @Override
    public String invoke(String str, HashMap<String, String> hashMap, IRuntimeService.IRuntimeResponse iRuntimeResponse) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25156, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, this, str, hashMap, iRuntimeResponse);
        }
        // invoke is not handled locally and returns null, whatever arguments it receives.
        return null;
    }

    @Override
    public void startRunnableRequestInPool(Runnable runnable, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25156, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, runnable, str);
            return;
        }
        // A plain pool request lands in TaskDispatcher's UI pool, not the background pool used for
        // IO.
        TaskDispatcher.postToUiPool(NamedPriorityTask.of(str, runnable));
    }

    @Override
    public void startRunnableRequestInIOPool(Runnable runnable, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25156, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, runnable, str);
            return;
        }
        // IO requests are wrapped the same way but go to the background pool.
        TaskDispatcher.postToBackgroundPool(NamedPriorityTask.of(str, runnable));
    }

    @Override
    public void startRunnableRequestInHttpPool(Runnable runnable, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25156, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, runnable, str);
            return;
        }
        // HTTP requests bypass TaskDispatcher and go to ThreadDispatcher.submit2, with a fixed
        // second argument of 15.
        ThreadDispatcher.submit2(NamedPriorityTask.of(str, runnable), 15);
    }

    @Override
    @Deprecated
    public void startRunnableRequestInNewThread(Runnable runnable, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25156, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, runnable, str);
            return;
        }
        // No new thread is created here. The runnable goes to the same UI pool as
        // startRunnableRequestInPool, so the two calls behave identically.
        TaskDispatcher.postToUiPool(NamedPriorityTask.of(str, runnable));
    }

    @Override
    public String startTimerTask(Runnable runnable, String str, long j, long j2, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25156, (short) 8);
        if (iPatchRedirector != null) {
            // The long and boolean arguments are boxed so that they fit the redirector's Object
            // arguments.
            return (String) iPatchRedirector.redirect((short) 8, this, runnable, str, Long.valueOf(j), Long.valueOf(j2), Boolean.valueOf(z));
        }
        // Only the runnable, both longs and the flag reach the scheduler; the name str is not
        // passed on.
        return TimerTaskManager.getInstance().scheduleTimerTask(runnable, j, j2, z);
    }

    @Override
    public void cancelTimerTask(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25156, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this, str);
            return;
        }
        // The string is passed straight to the singleton's cancel, with no check here that it came
        // from startTimerTask.
        TimerTaskManager.getInstance().cancel(str);
    }
}
