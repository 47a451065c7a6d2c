/*
 * Runnable base that counts constructions in one shared static AtomicInteger and runs subclass
 * work through doWork. Every entry point, static setup included, first checks PatchRedirectCenter
 * for a redirector and, when one exists, passes control to it instead of the normal body.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class CountedTask implements Runnable {
    public static AtomicInteger instanceCount;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39095, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            // The counter is created only when class setup is not redirected.
            instanceCount = new AtomicInteger();
        }
    }

    public abstract void doWork();

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39095, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        doWork();
    }

    public CountedTask() {
        // Chains to the named constructor first, so a no-argument instance is counted there before
        // its own redirector check.
        this("");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39095, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    public CountedTask(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39095, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, name);
            return;
        }
        // Incremented once per unredirected construction and never decremented, so it tallies
        // objects made, not tasks still pending.
        instanceCount.incrementAndGet();
    }
}
