/*
 * Implements AppStartService by forwarding each call to the BootManager singleton, except
 * initBootTasks, which calls VideoSdkInitTask.initVideoSdkSync() directly. Each interface method
 * first asks PatchRedirectCenter for a redirector. If one comes back, the call and its arguments
 * go to it, the BootManager path is skipped, and any return value is taken from the redirector.
 * The class holds no state of its own, so any ordering between calls is whatever BootManager
 * enforces.
 */
package com.tencent.news.appstart;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.startup.boot.BootManager;
import com.tencent.news.startup.boot.BootTimestamps;
import com.tencent.news.startup.boot.task.VideoSdkInitTask;

@Service(service = AppStartService.class)
public class AppStartServiceImpl implements AppStartService {

    public AppStartServiceImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3365, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * BootManager 开始调度
     */
    @Override
    public void startBoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3365, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Starting boot scheduling is done through BootManager.onDelayedFinish().
        BootManager.getInstance().onDelayedFinish();
    }

    /**
     * BootManager 停止调度
     */
    @Override
    public void stopBoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3365, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Stopping is delegated to scheduleFinish() on the same singleton.
        BootManager.getInstance().scheduleFinish();
    }

    @Override
    public BootTimestamps getBootTask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3365, (short) 9);
        if (redirector != null) {
            return (BootTimestamps) redirector.redirect((short) 9, this);
        }
        // The BootTimestamps returned is whatever collectTaskStats() builds.
        return BootManager.getInstance().collectTaskStats();
    }

    @Override
    public void scheduleTask(Task2 task, long delay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3365, (short) 4);
        if (redirector != null) {
            // redirect is given one Object array here, because the delay must be boxed as a Long
            // to travel together with this and task.
            redirector.redirect((short) 4, new Object[]{this, task, Long.valueOf(delay)});
            return;
        }
        BootManager.getInstance().addTaskDelayed(task, delay);
    }

    @Override
    public void addTask(Task2 task) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3365, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, task);
            return;
        }
        BootManager.getInstance().addTask(task);
    }

    @Override
    public boolean isBootFinished() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3365, (short) 13);
        if (redirector != null) {
            // The redirector must return a non-null Boolean. The cast result is unboxed into the
            // boolean return value, and null would throw NullPointerException.
            return (Boolean) redirector.redirect((short) 13, this);
        }
        return BootManager.getInstance().isFinished();
    }

    @Override
    public void removeTask(Task2 task) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3365, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, task);
            return;
        }
        BootManager.getInstance().removeTask(task);
    }

    @Override
    public void pauseBoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3365, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Pausing boot calls finishBoot() on BootManager.
        BootManager.getInstance().finishBoot();
    }

    /**
     * 初始化启动任务
     */
    @Override
    public void initBootTasks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3365, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Does not touch BootManager at all; the video SDK setup is invoked directly through
        // VideoSdkInitTask.
        VideoSdkInitTask.initVideoSdkSync();
    }
}
