/*
 * Handles the error records that the boot listener passes on. Each record is first posted to the
 * dispatcher. In debug builds and when the channel is "413", dispatchStat rethrows the task's
 * throwable wrapped in a RuntimeException. In all other builds, reportTaskError posts a job to the
 * UI pool that sends the throwable to the exception reporter and logs a "boot_task_error" Beacon
 * event.
 */
package com.tencent.news.startup.boot;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.stat.TaskRecord;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utilshelper.ChannelInfo2;

public class BootTaskReporter {

    /**
     * Test-environment path: it delegates to rethrowTaskError, so the error surfaces as an
     * exception on the dispatcher thread that runs it.
     */
    public static void dispatchStat(TaskRecord record) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3404, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, record);
        } else {
            rethrowTaskError(record);
        }
    }

    /**
     * Runs the decision on the dispatcher instead of the scheduler's callback thread, so a
     * rethrown error does not break the listener call itself.
     */
    public static void dispatchStatAsync(final TaskRecord record) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3404, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, record);
            return;
        }
        TaskBridge.getDispatcher().post(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3402, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, record);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3402, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                } else if (BootTaskReporter.isTestEnv()) {
                    BootTaskReporter.dispatchStat(record);
                } else {
                    BootTaskReporter.reportTaskError(record);
                }
            }
        });
    }

    public static void reportTaskError(TaskRecord record) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3404, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, record);
        } else {
            reportTaskErrorAsync(record);
        }
    }

    public static void reportTaskErrorAsync(final TaskRecord taskRecord) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3404, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, taskRecord);
            return;
        }
        // The report runs as a named task on the UI pool, a second hop after the dispatcher post.
        TaskDispatcher.postToUiPool(new NamedPriorityTask("#reportTaskError") {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3403, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, "#reportTaskError", taskRecord);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3403, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                // Any failure while reporting is swallowed. If reportError throws, the Beacon
                // event for that record is not sent either.
                try {
                    AppEnv.getExceptionReporter().reportError(taskRecord.throwable);
                    new BeaconEventBuilder("boot_task_error").put2("taskName", taskRecord.taskName).put2("process", ProcessStatus.getProcessName()).report();
                } catch (Throwable th) {
                }
            }
        });
    }

    /**
     * Does nothing when the record or its throwable is null; otherwise the original throwable
     * becomes the cause of a new RuntimeException.
     */
    public static void rethrowTaskError(TaskRecord record) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3404, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, record);
        } else if (record != null && record.throwable != null) {
            throw new RuntimeException(record.throwable);
        }
    }

    // Debug builds and channel 413 rethrow task errors instead of reporting them.
    public static boolean isReportEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3404, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4)).booleanValue();
        } else if (AppUtil.isDebugMode()) {
            return true;
        } else {
            if ("413".equals(ChannelInfo2.getChannel())) {
                return true;
            }
            return false;
        }
    }

    /**
     * Has no checks of its own and returns exactly what isReportEnabled returns.
     */
    public static boolean isTestEnv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3404, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6)).booleanValue();
        }
        return isReportEnabled();
    }
}
