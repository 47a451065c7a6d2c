/*
 * Keeps a process-wide list of weakly held pause/resume listeners and fans dispatchPause and
 * dispatchResume calls out to every listener that has not been garbage-collected. addListener
 * rejects a listener that is already registered (compared by identity) and first drops references
 * whose listeners were collected.
 */
package com.tencent.ams.splash.base;

import android.content.Context;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ContextListenerHub {
    /**
     * References of collected listeners are enqueued here; the queue is drained only inside
     * addListener.
     */
    public static ReferenceQueue<ContextListener> referenceQueue = new ReferenceQueue<>();
    public static ConcurrentLinkedQueue<WeakReference<ContextListener>> listeners = new ConcurrentLinkedQueue<>();

    public interface ContextListener {
        void onPause(Context context);

        void onResume(Context context);
    }

    public static void dispatchPause(Context context) {
        // Cleared references are skipped rather than removed, so collected listeners cost nothing
        // beyond the iteration.
        for (WeakReference<ContextListener> ref : listeners) {
            ContextListener listener = ref.get();
            if (listener != null) {
                listener.onPause(context);
            }
        }
    }

    public static void dispatchResume(Context context) {
        for (WeakReference<ContextListener> ref : listeners) {
            ContextListener listener = ref.get();
            if (listener != null) {
                listener.onResume(context);
            }
        }
    }

    public static void addListener(ContextListener listener) {
        if (listener == null) {
            return;
        }
        // 先清理已被回收的弱引用
        Reference<ContextListener> reference;
        // Removes each collected listener's reference from the list before the duplicate check.
        while ((reference = (Reference<ContextListener>) referenceQueue.poll()) != null) {
            listeners.remove(reference);
        }
        for (WeakReference<ContextListener> ref : listeners) {
            if (ref.get() == listener) {
                return;
            }
        }
        // Registered with referenceQueue so the reference can be purged after its listener is
        // collected.
        WeakReference<ContextListener> ref = new WeakReference<>(listener, referenceQueue);
        listeners.add(ref);
    }

    public static void removeListener(ContextListener listener) {
        if (listener == null) {
            return;
        }
        // Removes only the first reference that matches by identity; cleared references stay until
        // the next addListener.
        for (WeakReference<ContextListener> ref : listeners) {
            if (ref.get() == listener) {
                listeners.remove(ref);
                break;
            }
        }
    }
}
