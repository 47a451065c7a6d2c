/*
 * Wraps an ArrayList so that add, clear, get, size and remove each run while holding this
 * SyncList's own monitor. Each call is atomic by itself, but a sequence such as checking size and
 * then calling get is not. A caller needing both must synchronize on the SyncList around them.
 */
package com.tencent.news.module.common;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

public class SyncList<E> {
    public List<E> items;

    public SyncList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18839, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        items = new ArrayList<E>();
    }

    public boolean add(E e) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18839, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, e);
        }
        synchronized (this) {
            return items.add(e);
        }
    }

    public void clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18839, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        synchronized (this) {
            items.clear();
        }
    }

    /**
     * Throws IndexOutOfBoundsException, as ArrayList.get does, when i is negative or not less than
     * size.
     */
    public E get(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18839, (short) 7);
        if (redirector != null) {
            return (E) redirector.redirect((short) 7, this, i);
        }
        synchronized (this) {
            return items.get(i);
        }
    }

    public int size() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18839, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        synchronized (this) {
            return items.size();
        }
    }

    /**
     * Removes only the first element equal to e, so later duplicates stay; returns false when
     * nothing matches.
     */
    public boolean remove(Object e) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18839, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, e);
        }
        synchronized (this) {
            return items.remove(e);
        }
    }
}
