/*
 * Adapts IThreadPool to a LooperProvider looked up from ServiceLocator2 on every call, and shares
 * one lazily created instance through getInstance. Each task method forwards the runnable and its
 * string unchanged to one LooperProvider method and returns that boolean. addTask forwards to
 * post, addUrgentTask to postAtFront, addNonUrgentTask to postDelayed and addSafeTask to
 * postAtTime. getCoreLooper and getSafeHandler likewise forward to getLooper and createHandler.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import pelmelix.common.gourd.vine.IThreadPool;

public class ThreadPoolProvider implements IThreadPool
{
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile ThreadPoolProvider instance;
    
    public ThreadPoolProvider() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38724, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }
    
    public static ThreadPoolProvider getInstance() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38724, (short) 1);
        if (redirector != null) {
            return (ThreadPoolProvider) redirector.redirect((short) 1);
        }
        // The first, unlocked check skips locking once the instance exists. The second check
        // inside the lock stops two racing threads from both constructing it. A redirected call
        // returns the redirector's result and never sets this field.
        if (ThreadPoolProvider.instance == null) {
            synchronized (ThreadPoolProvider.class) {
                if (ThreadPoolProvider.instance == null) {
                    ThreadPoolProvider.instance = new ThreadPoolProvider();
                }
            }
        }
        return ThreadPoolProvider.instance;
    }
    
    @Override
    public boolean addNonUrgentTask(final Runnable runnable, final String s) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38724, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, runnable, s);
        }
        return ServiceLocator2.get(LooperProvider.class).postDelayed(runnable, s);
    }
    
    @Override
    public boolean addSafeTask(final Runnable runnable, final String s) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38724, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, runnable, s);
        }
        return ServiceLocator2.get(LooperProvider.class).postAtTime(runnable, s);
    }
    
    @Override
    public boolean addTask(final Runnable runnable, final String s) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38724, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, runnable, s);
        }
        return ServiceLocator2.get(LooperProvider.class).post(runnable, s);
    }
    
    @Override
    public boolean addUrgentTask(final Runnable runnable, final String s) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38724, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, runnable, s);
        }
        return ServiceLocator2.get(LooperProvider.class).postAtFront(runnable, s);
    }
    
    @Override
    public Looper getCoreLooper() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38724, (short) 3);
        if (redirector != null) {
            return (Looper) redirector.redirect((short) 3, this);
        }
        return ServiceLocator2.get(LooperProvider.class).getLooper();
    }
    
    @Override
    public Handler getSafeHandler(final Looper looper) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38724, (short) 4);
        if (redirector != null) {
            return (Handler) redirector.redirect((short) 4, this, looper);
        }
        // The looper argument goes to createHandler as is; this class builds no Handler itself.
        return ServiceLocator2.get(LooperProvider.class).createHandler(looper);
    }
}
