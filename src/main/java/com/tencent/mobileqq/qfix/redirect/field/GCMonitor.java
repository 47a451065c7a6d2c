/*
 * Tracks objects through weak references registered on a shared queue and, when the collector
 * clears one, removes it from the set and tells a listener. Callers add GCReference entries to
 * references and start a thread running waitAndCheckReference, and lock the monitor while doing
 * so. That thread blocks on the queue and drops each cleared reference under the same lock. It
 * then calls onReferenceCleared outside that lock.
 */
package com.tencent.mobileqq.qfix.redirect.field;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class GCMonitor {

    public interface GCMonitorListener {
        void onReferenceCleared();
    }

    /**
     * Weak reference whose equality is referent identity, so a fresh GCReference to an object can
     * probe the set for an existing entry.
     */
    public static class GCReference extends WeakReference<Object> {

        private final int hash;

        public GCReference(Object referent) {
            super(referent);
            // A null referent gets hash 0.
            this.hash = referent != null ? referent.hashCode() : 0;
        }

        public GCReference(Object referent, ReferenceQueue<? super Object> q) {
            super(referent, q);
            this.hash = referent != null ? referent.hashCode() : 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof GCReference) {
                return ((GCReference) obj).get() == get();
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is taken from the referent at construction, so a cleared reference is
            // still found in its old bucket.
            return hash;
        }
    }

    public final Set<GCReference> references;
    /**
     * Set once the waiting thread has started; volatile so other threads see the change.
     */
    public volatile boolean monitorStarted;
    public final ReferenceQueue<Object> referenceQueue;

    private final GCMonitorListener listener;

    public GCMonitor(GCMonitorListener listener) {
        this.listener = listener;
        this.referenceQueue = new ReferenceQueue<>();
        this.references = new HashSet<>();
    }

    public static void waitAndCheckReference(final GCMonitor monitor) {
        // Runs forever; an interrupt is logged and waiting resumes.
        do {
            try {
                Reference<?> reference = monitor.referenceQueue.remove();
                synchronized (monitor) {
                    if (reference != null) {
                        // Removal depends on equals and hashCode of a cleared GCReference, whose
                        // hash is kept from construction.
                        monitor.references.remove(reference);
                        LogUtils.debug();
                    }
                }
                // The listener runs after the monitor lock is released, so this thread never holds
                // the monitor while the listener takes other locks.
                if (reference != null && monitor.listener != null) {
                    monitor.listener.onReferenceCleared();
                }
            } catch (InterruptedException e) {
                LogUtils.error("Redirect.GCMonitor", "waitAndCheckReference fail.", e);
            }
        } while (true);
    }
}
