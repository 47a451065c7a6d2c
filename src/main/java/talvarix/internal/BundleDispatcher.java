/*
 * Singleton that moves Bundles onto the main thread: send posts a what=1 message with attempt
 * count 0 to a RetryHandler on the main looper, which tries delivery and requeues itself on
 * failure, while handleBundle passes the bundle straight to a session obtained from
 * TalvaRixManager2 for the singleton. Every method first asks PatchRedirectCenter for a redirector
 * and, when one is returned, lets it run instead and skips its own body. getHandler exposes the
 * handler so RetryHandler can queue retries on it.
 */
package talvarix.internal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 分发Bundle请求，经主线程Handler发送
 */
public class BundleDispatcher extends LaunchConfig
{
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed dispatcher.
     */
    public static volatile BundleDispatcher instance;
    public Handler handler;

    public BundleDispatcher() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38931, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Binding to the main looper means delivery attempts run on the main thread whichever
        // thread called send.
        this.handler = new RetryHandler(this, Looper.getMainLooper());
    }

    public static Handler getHandler(BundleDispatcher bundleDispatcher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38931, (short) 5);
        if (redirector != null) {
            return (Handler) redirector.redirect((short) 5, bundleDispatcher);
        }
        return bundleDispatcher.handler;
    }

    public static BundleDispatcher getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38931, (short) 2);
        if (redirector != null) {
            return (BundleDispatcher) redirector.redirect((short) 2);
        }
        if (instance == null) {
            // 双重检查单例
            synchronized (BundleDispatcher.class) {
                if (instance == null) {
                    instance = new BundleDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public final void handleBundle(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38931, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, bundle);
        } else {
            TalvaRixManager2.getOrCreateSession(getInstance(), true).sendBundle(bundle);
        }
    }

    @Override
    public final void send(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38931, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, bundle);
        } else {
            // arg2 carries the number of attempts already made, starting at 0; RetryHandler raises
            // it on each failure.
            this.handler.obtainMessage(1, 0, 0, bundle).sendToTarget();
        }
    }
}
