/*
 * Gets an identifier string from a bound remote service and caches it as a Status2 holding a value
 * and a code. queryWithRetry first binds and waits for the binder, then reads the id on a worker
 * thread that also unbinds. Each stage gives up after one second and reports a negative code: -100
 * when the bind is refused, -105 when no binder arrives, -102 when the read failed or has not
 * finished, and -103 when the unbind failed. fetchResult keeps using the cached result while its
 * code is 0 and queries again otherwise, while refresh always queries. Subclasses supply
 * readIdFromBinder, which turns the connected binder into the id.
 */
package com.tencent.turingfd.sdk.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.concurrent.atomic.AtomicReference;

public abstract class IdFetcherBase implements IdProvider {
    /**
     * Last query result, or null until the first fetchResult or refresh. It is read and written
     * without a lock.
     */
    public Status2 cachedResult;

    public IdFetcherBase() {
        IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38444, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    // Binds the service and waits up to one second for its binder.
    public final int bindServiceForBinder(final Context context, final AtomicReference<IBinder> atomicReference, final AtomicReference<ServiceConnection> atomicReference2) {
        IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38444, (short) 5);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 5, (Object) this, (Object) context, (Object) atomicReference, (Object) atomicReference2)).intValue();
        }
        // Private monitor that pairs this method's wait with the callback's notify.
        final Object obj = new Object();
        Intent intent = new Intent(ProviderKeys.decode(ProviderKeys.BIND_ACTION));
        intent.setComponent(new ComponentName(ProviderKeys.decode(ProviderKeys.BIND_PACKAGE), ProviderKeys.decode(ProviderKeys.BIND_CLASS)));
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not running. A
        // false return means the bind was refused and gives -100.
        if (!context.bindService(intent, new ServiceConnection() {
            {
                IPatchRedirector iPatchRedirector2 = (IPatchRedirector) PatchRedirectCenter.getRedirector(38442, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, (Object) this, (Object) IdFetcherBase.this, (Object) atomicReference, (Object) atomicReference2, (Object) obj);
                }
                // Publishing the connection from the initializer lets the timeout path below
                // unbind it even if onServiceConnected never runs.
                atomicReference2.set(this);
            }

            @Override // android.content.ServiceConnection
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                IPatchRedirector iPatchRedirector2 = (IPatchRedirector) PatchRedirectCenter.getRedirector(38442, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, (Object) this, (Object) componentName, (Object) iBinder);
                    return;
                }
                // Both references are set before notifyAll, so a waiter woken by it sees the
                // binder.
                atomicReference.set(iBinder);
                atomicReference2.set(this);
                synchronized (obj) {
                    try {
                        obj.notifyAll();
                    } catch (Throwable unused) {
                    }
                }
            }

            @Override // android.content.ServiceConnection
            public void onServiceDisconnected(ComponentName componentName) {
                IPatchRedirector iPatchRedirector2 = (IPatchRedirector) PatchRedirectCenter.getRedirector(38442, (short) 3);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 3, (Object) this, (Object) componentName);
                }
            }
        }, 1)) {
            return -100;
        }
        // Checking first skips the wait when the callback has already run. If the notify came
        // before the wait began, the wait would instead last the full second before the recheck.
        if (atomicReference.get() == null) {
            synchronized (obj) {
                try {
                    // Waits at most 1000 ms. An interrupt or a spurious wakeup also ends the wait
                    // and falls through to the recheck.
                    obj.wait(1000);
                } catch (Throwable unused) {
                }
            }
        }
        // -105: no binder within the timeout. The connection is unbound on this path.
        if (atomicReference.get() == null) {
            // Errors from unbinding are ignored, and the result is -105 either way.
            try {
                context.unbindService(atomicReference2.get());
            } catch (Throwable unused) {
            }
            return -105;
        }
        return 0;
    }

    // Reads the id on a worker thread, unbinds, and waits up to one second for it.
    public final int fetchIdViaService(final Context context, final AtomicReference<IBinder> atomicReference, final AtomicReference<ServiceConnection> atomicReference2, final AtomicReference<String> atomicReference3) {
        IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38444, (short) 6);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 6, (Object) this, (Object) context, (Object) atomicReference, (Object) atomicReference2, (Object) atomicReference3)).intValue();
        }
        final Object obj = new Object();
        // Status defaults to -102; the worker sets 0 once the id is read, or -103 on an
        // unbind failure.
        final AtomicReference atomicReference4 = new AtomicReference(-102);
        // The id is read on a separate thread so the caller's wait can be bounded. The thread
        // itself has no bound and may finish after this method returns.
        new Thread() {
            {
                IPatchRedirector iPatchRedirector2 = (IPatchRedirector) PatchRedirectCenter.getRedirector(38443, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, (Object) this, (Object) IdFetcherBase.this, (Object) atomicReference, (Object) atomicReference4, (Object) atomicReference3, (Object) context, (Object) atomicReference2, (Object) obj);
                }
            }

            @Override // java.lang.Thread, java.lang.Runnable
            public void run() {
                IPatchRedirector iPatchRedirector2 = (IPatchRedirector) PatchRedirectCenter.getRedirector(38443, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, (Object) this);
                    return;
                }
                String str = "";
                try {
                    // If readIdFromBinder throws, str stays the empty string, and that is still
                    // stored below.
                    str = IdFetcherBase.this.readIdFromBinder(atomicReference.get());
                    atomicReference4.set(0);
                } catch (Throwable unused) {
                    atomicReference4.set(-102);
                }
                atomicReference3.set(str);
                try {
                    context.unbindService(atomicReference2.get());
                } catch (Throwable unused2) {
                    // An unbind failure overrides a successful read, so the id can be set while
                    // the status is -103.
                    atomicReference4.set(-103);
                }
                synchronized (obj) {
                    try {
                        obj.notifyAll();
                    } catch (Throwable unused3) {
                    }
                }
            }
        }.start();
        synchronized (obj) {
            try {
                // If the worker runs past one second, the current status is returned, which stays
                // -102 until the id has been read.
                obj.wait(1000);
            } catch (Throwable unused) {
            }
        }
        return ((Integer) atomicReference4.get()).intValue();
    }

    public final Status2 queryWithRetry(Context context) {
        IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38444, (short) 4);
        if (iPatchRedirector != null) {
            return (Status2) iPatchRedirector.redirect((short) 4, (Object) this, (Object) context);
        }
        // The value -1 remains only if an exception escapes before either stage returns a code.
        int i = -1;
        AtomicReference<String> atomicReference = new AtomicReference<>();
        atomicReference.set("");
        try {
            AtomicReference<IBinder> atomicReference2 = new AtomicReference<>();
            AtomicReference<ServiceConnection> atomicReference3 = new AtomicReference<>();
            i = bindServiceForBinder(context, atomicReference2, atomicReference3);
            // The read stage runs only after a successful bind. Otherwise the bind code is
            // returned as it is, with an empty value.
            if (i == 0) {
                i = fetchIdViaService(context, atomicReference2, atomicReference3, atomicReference);
            }
        } catch (Throwable unused) {
        }
        // The value is whatever the worker has stored by now, or the empty string if it has stored
        // nothing.
        return new Status2(atomicReference.get(), i);
    }

    @Override // com.tencent.turingfd.sdk.base.IdProvider
    public Status2 fetchResult(Context context) {
        IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38444, (short) 2);
        if (iPatchRedirector != null) {
            return (Status2) iPatchRedirector.redirect((short) 2, (Object) this, (Object) context);
        }
        Status2 status2 = this.cachedResult;
        // Any nonzero code, including a timeout, triggers a fresh query on the next call. A
        // success is kept until refresh replaces it.
        if (status2 == null || status2.code != 0) {
            this.cachedResult = queryWithRetry(context);
        }
        return this.cachedResult;
    }

    @Override // com.tencent.turingfd.sdk.base.IdProvider
    public void refresh(Context context) {
        IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38444, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this, (Object) context);
        } else {
            // Replaces the cache unconditionally, so a stored success can be overwritten by a
            // failure.
            this.cachedResult = queryWithRetry(context);
        }
    }

    /**
     * Called on the worker thread with the binder from onServiceConnected. Any exception it throws
     * becomes -102.
     */
    public abstract String readIdFromBinder(IBinder iBinder) throws Exception;
}
