/*
 * A SparseArray whose put, remove and removeAt are synchronized on the instance, so writers using
 * these three methods do not interleave. Other inherited methods, such as get, append and clear,
 * are not overridden and run without that lock. Each override hands the call to a
 * PatchRedirectCenter redirector when one is returned, and otherwise calls the SparseArray
 * version.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.util.SparseArray;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SyncSparseArray<E> extends SparseArray<E> {
    public SyncSparseArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14125, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public synchronized void put(int key, E value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14125, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, key, value);
            return;
        }
        super.put(key, value);
    }

    @Override
    public synchronized void remove(int key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14125, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, key);
            return;
        }
        super.remove(key);
    }

    @Override
    public synchronized void removeAt(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14125, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, index);
            return;
        }
        super.removeAt(index);
    }
}
