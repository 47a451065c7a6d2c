/*
 * Static threading helpers that provide a main-thread Handler, one lazily started shared looper,
 * single-thread executors, and tasks run through SocketRegistry's pool. The looper's HandlerThread
 * is created through newHandlerThread, so it also comes from SocketRegistry. mainHandler is set
 * when the class loads, while commonLooper stays null until the first getCommonLooper call. Every
 * method, and the class setup, can be handed to a redirector under id 39016.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils
{
    /**
     * Bound to the main looper at class load. Anything posted through it runs on the main thread.
     */
    public static Handler mainHandler;
    /**
     * Null until getCommonLooper first runs. After that it holds the looper of the one started
     * shared thread.
     */
    public static Looper  commonLooper;
    
    static {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39016, (short) 8);
        if(redirect != null) {
            redirect.redirect((short) 8);
        }
        else {
            ThreadUtils.mainHandler = new Handler(Looper.getMainLooper());
            ThreadUtils.commonLooper = null;
        }
    }
    
    public ThreadUtils() {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39016, (short) 1);
        if(redirect != null) {
            redirect.redirect((short) 1, this);
        }
    }
    
    public static HandlerThread newHandlerThread(final String name, final int priority) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39016, (short) 2);
        if(redirect != null) {
            return ((HandlerThread) redirect.redirect((short) 2, name, priority));
        }
        else {
            return SocketRegistry.getInstance().newHandlerThread(name, priority);
        }
    }
    
    public static ExecutorService newSerialExecutor() {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39016, (short) 5);
        if(redirect != null) {
            return ((ExecutorService) redirect.redirect((short) 5));
        }
        else {
            // Each call builds a new executor, and the caller owns it and must shut it down.
            return Executors.newSingleThreadExecutor();
        }
    }
    
    public static void executeTask(final Runnable runnable) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39016, (short) 3);
        if(redirect != null) {
            redirect.redirect((short) 3, runnable);
        }
        else {
            // Locally this does the same as runOnPool: both hand the task to SocketRegistry's
            // execute.
            SocketRegistry.getInstance().execute(runnable);
        }
    }
    
    public static Looper getCommonLooper() {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39016, (short) 7);
        if(redirect != null) {
            return ((Looper) redirect.redirect((short) 7));
        }
        else {
            // Locking on the class makes concurrent first callers start only one thread. The
            // thread is started before getLooper, since HandlerThread.getLooper waits for the
            // looper only once the thread is alive.
            synchronized(ThreadUtils.class) {
                if(ThreadUtils.commonLooper == null) {
                    final HandlerThread handlerThread =
                            newHandlerThread("Shark-CommonLooper",
                                             (-1));
                    handlerThread.start();
                    ThreadUtils.commonLooper = handlerThread.getLooper();
                }
            }
            return ThreadUtils.commonLooper;
        }
    }
    
    public static void runOnPool(final Runnable runnable) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39016, (short) 4);
        if(redirect != null) {
            redirect.redirect((short) 4, runnable);
        }
        else {
            SocketRegistry.getInstance().execute(runnable);
        }
    }
    
    public static void postToMain(final Runnable runnable) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39016, (short) 6);
        if(redirect != null) {
            redirect.redirect((short) 6, runnable);
        }
        else {
            // The task is queued even when called from the main thread, so it runs later, never
            // inline.
            ThreadUtils.mainHandler.post(runnable);
        }
    }
}
