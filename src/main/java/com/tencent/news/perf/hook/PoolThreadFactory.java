/*
 * Creates threads for executors. Each factory takes the next number from a counter shared by all
 * factories and names its threads "pool-<factory>-thread-<n>". It places them in the security
 * manager's thread group, or else in the group of the thread that built the factory. Every method
 * first asks PatchRedirectCenter for a redirector and, if one is returned, hands the call to it
 * and skips the local body.
 */
package com.tencent.news.perf.hook;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PoolThreadFactory implements ThreadFactory {
    /**
     * Shared by every instance and starting at 1, so the first factory built gets the prefix
     * "pool-1-thread-" and the second gets "pool-2-thread-".
     */
    public static AtomicInteger poolNumber;
    public AtomicInteger threadNumber;
    public ThreadGroup group;
    public String namePrefix;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29844, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3);
        } else {
            poolNumber = new AtomicInteger(1);
        }
    }

    public PoolThreadFactory() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29844, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
            return;
        }
        this.threadNumber = new AtomicInteger(1);
        SecurityManager securityManager = System.getSecurityManager();
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = "pool-" + poolNumber.getAndIncrement() + "-thread-";
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable r) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29844, (short) 2);
        if (iPatchRedirector != null) {
            return (Thread) iPatchRedirector.redirect((short) 2, this, r);
        }
        Thread ret = ThreadEx.newThreadWithStackSize(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
        // Threads come back non-daemon with priority 5 (Thread.NORM_PRIORITY) whatever they
        // inherited, so the first thread of pool 1 is named "pool-1-thread-1" and has these
        // settings.
        if (ret.isDaemon()) {
            ret.setDaemon(false);
        }
        if (ret.getPriority() != 5) {
            ret.setPriority(5);
        }
        return ret;
    }
}
