/*
 * Provides one shared PushSyncManager, created on the first getInstance call. getInstance is
 * static synchronized and also locks PushSyncManager.class inside. Both take the same monitor, so
 * the nested lock is reentrant and adds no further exclusion. The constructor calls initQueues,
 * which does nothing beyond its redirect check; the collections come from the PushSyncQueue
 * constructor.
 */
package com.tencent.news.ui.pushguide.sync;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PushSyncManager extends PushSyncQueue {
    public static PushSyncManager instance;

    public PushSyncManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4059, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        initQueues();
    }

    public static synchronized PushSyncQueue getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4059, (short) 1);
        if (redirector != null) {
            return (PushSyncQueue) redirector.redirect((short) 1);
        }
        PushSyncQueue pushSyncQueue;
        synchronized (PushSyncManager.class) {
            if (instance == null) {
                instance = new PushSyncManager();
            }
            pushSyncQueue = instance;
        }
        return pushSyncQueue;
    }

    public final void initQueues() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4059, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }
}
