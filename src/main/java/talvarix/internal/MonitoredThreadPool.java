/*
 * Runs tasks on a ThreadPoolExecutor and lets one listener see each task just before it starts.
 * Idle threads above the core count are kept for 3 units of the given TimeUnit. tryExecute submits
 * a task and turns anything thrown by execute into false. Each method first hands off to a
 * redirector from PatchRedirectCenter when one exists.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MonitoredThreadPool extends ThreadPoolExecutor
{
    /**
     * beforeExecute reads this once into a local. A concurrent set to null between the check and
     * the call therefore cannot cause a null dereference.
     */
    public BeforeExecuteListener listener;
    
    public MonitoredThreadPool(final int corePoolSize, final int maximumPoolSize, final TimeUnit timeUnit, final BlockingQueue<Runnable> blockingQueue, final RejectedExecutionHandler rejectedExecutionHandler) {
        // The keep-alive is fixed at 3, measured in timeUnit. The executor has to be built before
        // the redirect check can run.
        super(corePoolSize, maximumPoolSize, 3L, timeUnit, blockingQueue, rejectedExecutionHandler);
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38682, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Integer.valueOf(corePoolSize), Integer.valueOf(maximumPoolSize), timeUnit, blockingQueue, rejectedExecutionHandler);
            return;
        }
        this.listener = null;
    }
    
    @Override
    public final void afterExecute(final Runnable runnable, final Throwable t) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38682, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, runnable, t);
            return;
        }
        super.afterExecute(runnable, t);
    }
    
    @Override
    public final void beforeExecute(final Thread thread, final Runnable runnable) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38682, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, thread, runnable);
            return;
        }
        // The listener runs on the worker thread that is about to run runnable, after the
        // superclass hook.
        super.beforeExecute(thread, runnable);
        final BeforeExecuteListener current = this.listener;
        if (current != null) {
            current.onBeforeExecute(thread, runnable);
        }
    }
    
    /**
     * Returns true once execute accepts the task. Returns false if execute throws anything, for
     * example NullPointerException for a null runnable or whatever the rejection handler throws.
     */
    public final boolean tryExecute(final Runnable runnable) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38682, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, runnable);
        }
        try {
            super.execute(runnable);
            return true;
        }
        catch (final Throwable t) {
            return false;
        }
    }
    
    /**
     * Called with the worker thread and the task before the task runs.
     */
    public interface BeforeExecuteListener
    {
        void onBeforeExecute(final Thread p0, final Runnable p1);
    }
}
