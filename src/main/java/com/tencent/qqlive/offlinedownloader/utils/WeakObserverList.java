/*
 * Keeps a set of observers by weak reference and calls a callback on each of them. register and
 * unregister change the shared queue under a lock on it and compare observers by identity;
 * register also drops references whose observers were collected. notifyObservers copies the queue
 * under the same lock and runs the callbacks outside it, so a failure in one observer does not
 * stop the others. Because only weak references are held, an observer stays registered only while
 * something else keeps a strong reference to it.
 */
package com.tencent.qqlive.offlinedownloader.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WeakObserverList<T> {
    /**
     * When true, an exception thrown by an observer is rethrown on the main thread after being
     * logged. It is false by default.
     */
    public static boolean rethrowOnMainThread;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38219, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        } else {
            rethrowOnMainThread = false;
        }
    }

    /**
     * Callback given to notifyObservers and invoked once for each live observer.
     */
    public interface NotifyCallback<T> {
        void onNotify(T o);
    }

    /**
     * Also serves as the lock object for register, unregister and the snapshot in notifyObservers.
     */
    public ConcurrentLinkedQueue<WeakReference<T>> listeners;

    public WeakObserverList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38219, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        } else {
            listeners = new ConcurrentLinkedQueue<>();
        }
    }

    public void register(T observer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38219, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this, (Object) observer);
        } else {
            if (observer != null) {
                synchronized (listeners) {
                    // remove inactive references
                    boolean exists = false;
                    Iterator<WeakReference<T>> it = listeners.iterator();
                    while (it.hasNext()) {
                        WeakReference<T> ref = it.next();
                        T listener = ref.get();
                        if (listener == null) {
                            it.remove();
                        } else if (listener == observer) {
                            exists = true;
                        }
                    }
                    // Adds the observer only when no live reference to the same object was found,
                    // so registering twice keeps one entry.
                    if (!exists) {
                        WeakReference<T> ref = new WeakReference<>(observer);
                        listeners.add(ref);
                    }
                }
            }
        }
    }

    public void notifyObservers(NotifyCallback<T> caller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38219, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this, (Object) caller);
        } else {
            ConcurrentLinkedQueue<WeakReference<T>> listenersCopy = null;
            synchronized (listeners) {
                if (listeners.size() > 0) {
                    // The snapshot lets callbacks register or unregister during notification
                    // without changing the current pass; such changes apply from the next call. An
                    // empty list skips the copy.
                    listenersCopy = new ConcurrentLinkedQueue<>(listeners);
                }
            }
            if (listenersCopy != null) {
                try {
                    for (WeakReference<T> ref : listenersCopy) {
                        // References cleared after the snapshot was taken return null and are
                        // skipped.
                        T listener = ref.get();
                        if (listener != null) {
                            try {
                                caller.onNotify(listener);
                            } catch (final Throwable throwable) {
                                // A failing observer is printed and logged, and the loop continues
                                // with the next observer.
                                throwable.printStackTrace();
                                Log.e("crash", throwable.toString(), throwable);
                                if (rethrowOnMainThread) {
                                    // The posted Runnable throws on the main looper, so the
                                    // exception surfaces there rather than on the notifying
                                    // thread.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        {
                                            IPatchRedirector runnableRedirector =
                                                    PatchRedirectCenter.getRedirector(38217, (short) 1);
                                            if (runnableRedirector != null) {
                                                runnableRedirector.redirect((short) 1, this,
                                                        WeakObserverList.this, throwable);
                                            }
                                        }

                                        @Override
                                        public void run() {
                                            IPatchRedirector runnableRedirector =
                                                    PatchRedirectCenter.getRedirector(38217, (short) 2);
                                            if (runnableRedirector != null) {
                                                runnableRedirector.redirect((short) 2, (Object) this);
                                            } else {
                                                throw new RuntimeException(throwable);
                                            }
                                        }
                                    });
                                }

                            }
                        }
                    }
                } catch (Throwable throwable) {
                }
            }
        }
    }

    public void unregister(T observer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38219, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, (Object) observer);
        } else {
            if (observer != null) {
                synchronized (listeners) {
                    Iterator<WeakReference<T>> it = listeners.iterator();
                    while (it.hasNext()) {
                        WeakReference<T> ref = it.next();
                        T listener = ref.get();
                        // Removes only the first match by identity, since register keeps at most
                        // one entry per object. Cleared references are left for register to purge.
                        if (observer == listener) {
                            it.remove();
                            break;
                        }
                    }
                }
            }
        }
    }

}
