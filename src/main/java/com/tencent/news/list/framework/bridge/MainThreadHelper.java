/*
 * Gives list code a way to run work on the Android main thread. A static Handler bound to the main
 * Looper is created when the class loads, and getPoster lazily supplies a MainThreadPoster whose
 * default implementation forwards post, postDelayed and removeCallbacks to that Handler through
 * getHandler. Assigning the public poster field swaps the implementation for later getPoster
 * calls.
 */
package com.tencent.news.list.framework.bridge;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class MainThreadHelper {

    public static final Handler handler;

    static {
        // Hot-patch hook: when a patch is installed it replaces the initializer.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30548, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            handler = null;
        } else {
            // Bound to the main Looper, so each runnable posted through it runs on the main thread
            // whatever thread posts it.
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Left null until getPoster fills it, unless assigned directly.
     */
    public static MainThreadPoster poster;

    public static Handler getHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30548, (short) 5);
        if (redirector != null) {
            return (Handler) redirector.redirect((short) 5);
        }
        return handler;
    }

    @NonNull
    public static MainThreadPoster getPoster() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30548, (short) 3);
        if (redirector != null) {
            return (MainThreadPoster) redirector.redirect((short) 3);
        }
        // The first call creates and caches the default poster, so later calls return the same
        // instance.
        if (poster == null) {
            poster = new DefaultMainThreadPoster();
        }

        return poster;
    }

    public interface MainThreadPoster {
        void post(Runnable runnable);
        void postDelayed(Runnable runnable, long delayMillis);
        void removeCallbacks(Runnable msg);
    }

    public static class DefaultMainThreadPoster implements MainThreadPoster {

        public DefaultMainThreadPoster() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30684, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public void post(Runnable runnable) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30684, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, runnable);
                return;
            }
            // Goes through getHandler rather than the field, so a redirected getHandler also
            // decides where posts go.
            getHandler().post(runnable);
        }

        @Override
        public void postDelayed(Runnable runnable, long delayMillis) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30684, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, new Object[]{this, runnable, Long.valueOf(delayMillis)});
                return;
            }
            // A delay of 500 queues the runnable to run no sooner than 500 ms after this call.
            getHandler().postDelayed(runnable, delayMillis);
        }

        @Override
        public void removeCallbacks(Runnable msg) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30684, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, msg);
                return;
            }
            // Drops every pending post of this exact Runnable instance from the queue; a runnable
            // already running is not stopped.
            getHandler().removeCallbacks(msg);
        }
    }
}
