/*
 * Holds one value with the wall-clock time it was stored and a time-to-live in milliseconds. put
 * records all three and get returns the value only while it is fresh, clearing it once expired;
 * both are synchronized on the instance, so the check-and-clear in get never interleaves with a
 * put.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ExpiringCache<T> {

    public T value;

    public long storedAt;

    public long ttl;

    public ExpiringCache() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38368, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public synchronized T get() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38368, (short) 3);
        if (iPatchRedirector != null) {
            return (T) iPatchRedirector.redirect((short) 3, this);
        }
        T t16 = this.value;
        if (t16 == null) {
            return null;
        }
        long j3 = this.ttl;
        // a negative ttl never expires, a zero ttl is always expired
        if (j3 < 0) {
            return t16;
        }
        // Age uses Math.abs, so a clock set backwards still counts as elapsed; e.g. ttl 5000,
        // stored at 1000, now 4000 gives age 3000 and the value is kept.
        if (j3 != 0 && Math.abs(System.currentTimeMillis() - this.storedAt) <= this.ttl) {
            return this.value;
        }
        this.value = null;
        return null;
    }

    public synchronized void put(T t16, long j3) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38368, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, new Object[]{this, t16, Long.valueOf(j3)});
            return;
        }
        // A null value is ignored and the earlier entry survives, so put cannot clear the cache.
        if (t16 == null) {
            return;
        }
        this.value = t16;
        this.storedAt = System.currentTimeMillis();
        this.ttl = j3;
    }
}
