/*
 * ArrayList whose constructor and selected methods first ask PatchRedirectCenter for a redirector.
 * When one exists, the call is forwarded to it and its result is returned; otherwise the plain
 * ArrayList behaviour runs. Only add, addAll, contains, get and remove(Object) are routed this
 * way, each with its own short index. Other methods such as set, size or remove(int) go straight
 * to the superclass.
 */
package com.tencent.news.list.framework;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.Collection;

public class BaseArrayList<T> extends ArrayList<T> {

    /**
     * Fixed serial version, so serialized instances stay compatible while the fields don't change.
     */
    private static final long serialVersionUID = 6908008709581400959L;

    /**
     * The implicit super() has already built the empty list, so the redirector here is an extra
     * step rather than a replacement for construction.
     */
    public BaseArrayList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30574, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void add(int index, T element) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30574, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, index, element);
            return;
        }
        super.add(index, element);
    }

    @Override
    public boolean add(T object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30574, (short) 2);
        if (redirector != null) {
            // Redirected results are cast and unboxed, so a redirector must return a non-null
            // Boolean here and in the other boolean overrides.
            return (Boolean) redirector.redirect((short) 2, this, object);
        }
        return super.add(object);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30574, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, collection);
        }
        return super.addAll(collection);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30574, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, index, collection);
        }
        return super.addAll(index, collection);
    }

    @Override
    public boolean contains(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30574, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, object);
        }
        return super.contains(object);
    }

    @Override
    public T get(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30574, (short) 7);
        if (redirector != null) {
            // The cast is unchecked, so a value of the wrong type only fails later, where the
            // caller uses it as T.
            return (T) redirector.redirect((short) 7, this, index);
        }
        return super.get(index);
    }

    @Override
    public boolean remove(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30574, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, object);
        }
        return super.remove(object);
    }
}
