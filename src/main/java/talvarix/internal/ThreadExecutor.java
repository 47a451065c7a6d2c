/*
 * Implements ThreadExecutor2 with a fixed pool for background work, a freshly started thread for
 * each executeOnMain call, and prioritized handler threads on request.
 */
package talvarix.internal;

import android.os.HandlerThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.perf.hook.ThreadEx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadExecutor
implements ThreadExecutor2 {
    public ExecutorService executor;

    public ThreadExecutor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38521, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // At most five tasks run at once; further tasks queue until a pool thread frees up.
        this.executor = Executors.newFixedThreadPool(5);
    }

    @Override
    public final HandlerThread newHandlerThread(String name, int priority) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38521, (short) 2);
        if (redirector != null) {
            return (HandlerThread) redirector.redirect((short) 2, this, name, priority);
        }
        return ThreadEx.newHandlerThreadWithPriority(name, priority);
    }

    @Override
    public final void execute(Runnable runnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38521, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, runnable);
            return;
        }
        // A null runnable is ignored rather than handed to the pool.
        if (runnable == null) return;
        this.executor.execute(runnable);
    }

    @Override
    public final void executeOnMain(Runnable runnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38521, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, runnable);
            return;
        }
        if (runnable == null) return;
        // Each call starts its own thread outside the pool, so these tasks are not limited by the
        // five-thread cap.
        ThreadEx.newThreadWithTarget(runnable).start();
    }
}
