/*
 * An ArrayList of weak references whose remove(Object) matches the referents rather than the
 * reference objects. Every other list operation is inherited unchanged, so cleared references stay
 * in the list until something else removes them. Each member asks PatchRedirectCenter for a
 * redirector, and remove returns its result when one exists.
 */
package com.tencent.news.utils.lang;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WeakReferenceArrayList<T> extends ArrayList<WeakReference<T>> {
    private static final long serialVersionUID = 8135727976563043190L;

    public WeakReferenceArrayList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37325, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public WeakReferenceArrayList(final int size) {
        super(size);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37325, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, size);
        }
    }

    @Override
    public boolean remove(final Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37325, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, object);
        }
        // Null slots and cleared references are skipped, and a null object never matches, so
        // remove(null) returns false. Returning right after super.remove ends the loop before the
        // iterator can advance over the changed list.
        for (final WeakReference<T> weak : this) {
            final T referent = weak == null ? null : weak.get();
            if (referent == null) {
                continue;
            }
            // The referent is read once above and held here, so it cannot be collected between
            // the null check and this comparison.
            if (referent.equals(object)) {
                // ArrayList's remove compares by equals, which for WeakReference means identity,
                // so only this entry is removed.
                return super.remove(weak);
            }
        }
        return false;
    }
}
