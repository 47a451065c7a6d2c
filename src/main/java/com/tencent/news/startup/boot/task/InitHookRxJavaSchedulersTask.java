/*
 * Replaces RxJava's default schedulers through RxJavaHooks when the task runs: io is swapped for
 * NewsSchedulers.getLight, computation for NewsSchedulers.getHeavy, and newThread keeps the
 * scheduler it is given. hookSchedulers installs all three hooks and then sets a static flag, so
 * later calls in the same process skip the installation. Each anonymous Func1 does its own
 * redirector lookup, once in its instance initializer and again in every call, so a patch can
 * change a mapping without touching the task.
 */
package com.tencent.news.startup.boot.task;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;
import com.tencent.news.rx.schedulers.NewsSchedulers;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

public class InitHookRxJavaSchedulersTask extends Task2 {
    public InitHookRxJavaSchedulersTask() {
        super("InitHookRxJavaSchedulersTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3437, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Static, so it is shared by every instance of this task in the process; only hookSchedulers
     * sets it, and only after all three hooks are in place.
     */
    public static boolean schedulersHooked = false;

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3437, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        hookSchedulers();
    }

    public void hookSchedulers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3437, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        if (!schedulersHooked) {
            // RxJavaHooks hands each hook the default scheduler and uses whatever it returns; this
            // hook ignores its argument.
            RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
                {
                    // Runs when the anonymous class is constructed and receives both the Func1 and
                    // the outer task; with no early return, the hook is still built and installed.
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3434, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, InitHookRxJavaSchedulersTask.this);
                    }
                }

                @Override
                public Scheduler call(Scheduler scheduler) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3434, (short) 2);
                    if (redirector != null) {
                        return (Scheduler) redirector.redirect((short) 2, this, scheduler);
                    }
                    // Every io() request is served by the light scheduler.
                    return NewsSchedulers.getLight();
                }
            });
            RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3435, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, InitHookRxJavaSchedulersTask.this);
                    }
                }

                @Override
                public Scheduler call(Scheduler scheduler) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3435, (short) 2);
                    if (redirector != null) {
                        return (Scheduler) redirector.redirect((short) 2, this, scheduler);
                    }
                    // Every computation() request is served by the heavy scheduler.
                    return NewsSchedulers.getHeavy();
                }
            });
            RxJavaHooks.setOnNewThreadScheduler(new Func1<Scheduler, Scheduler>() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3436, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, InitHookRxJavaSchedulersTask.this);
                    }
                }

                @Override
                public Scheduler call(Scheduler scheduler) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3436, (short) 2);
                    // Without a redirector the incoming scheduler is returned unchanged, so
                    // newThread behaves as RxJava's default.
                    return redirector != null ? (Scheduler) redirector.redirect((short) 2, this, scheduler) : scheduler;
                }
            });
            // Set last, so a run that stops before this line leaves the flag false.
            schedulersHooked = true;
        }
    }
}
