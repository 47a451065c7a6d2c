/*
 * Process-wide handle, created in the static initializer, for running offline download tasks on a
 * background thread pool. start borrows the pool from WorkThreadManager, execute submits tasks to
 * it, and isRunning reports whether a live pool is held. stop leaves the pool running. start must
 * run before execute, since threadPool stays null until then.
 */
package com.tencent.ads.offline;

import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.concurrent.ExecutorService;

public class OfflineDownload {

    private static OfflineDownload DOWNLOAD;

    private ExecutorService threadPool;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22128, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        } else {
            DOWNLOAD = new OfflineDownload();
        }
    }

    public OfflineDownload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22128, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static OfflineDownload get() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22128, (short) 2);
        if (redirector != null) {
            return (OfflineDownload) redirector.redirect((short) 2);
        }
        return DOWNLOAD;
    }

    /**
     * Null commands are ignored; others go straight to the borrowed pool.
     */
    public void execute(Runnable command) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22128, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, command);
            return;
        }
        if (command != null) {
            threadPool.execute(command);
        }
    }

    /**
     * False when no pool has been borrowed yet or the held pool has been shut down.
     */
    public boolean isRunning() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22128, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        try {
            if (threadPool == null || threadPool.isShutdown()) {
                return false;
            }
            return true;
        } catch (Throwable e) {
            // do nothing
        }
        return true;
    }

    /**
     * Borrows a pool only when none is held or the held one is shut down, so repeated calls keep
     * the same pool.
     */
    public void start() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22128, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (threadPool == null || threadPool.isShutdown()) {
            threadPool = WorkThreadManager.getInstance().getBackgroundThreadPool();
        }
    }

    /**
     * Only the redirector hook runs here; threadPool stays set, so isRunning keeps returning true
     * after stop.
     */
    public void stop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22128, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        }
        // 不关闭线程池
    }

}
