/*
 * Keeps a list of released ViewPoolable objects and hands them back by view type. getViewPool
 * removes and returns the first cached entry whose getViewType() is the same object as the
 * requested type, or null when none matches. release adds an object unless an equal one is already
 * cached, and clear asks each cached object to drop its references while leaving it in the list.
 * All three lock on the list itself; the activity field is a plain holder for a ProxyActivity and
 * is not locked.
 */
package com.tencent.news.module.comment.viewpool;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

public class ViewPool implements ViewTypePoolProvider {

    public ProxyActivity activity;

    /**
     * The lock for every pooled operation. It can hold one null entry, since release(null) adds
     * null once, and getViewPool skips that entry.
     */
    public List<ViewPoolable> cachedViews;

    public ViewPool() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18833, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        cachedViews = new ArrayList<>();
    }

    @Override
    public ViewPoolable getViewPool(ViewType viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18833, (short) 4);
        if (redirector != null) {
            return (ViewPoolable) redirector.redirect((short) 4, this, viewType);
        }
        synchronized (cachedViews) {
            // Linear scan in insertion order: with two cached entries of the same type, the one
            // released first is returned. remove(i) takes it out, so it is not handed out again
            // until it is released again.
            for (int i = 0; i < cachedViews.size(); i++) {
                ViewPoolable poolable = cachedViews.get(i);
                if (poolable != null && poolable.getViewType() == viewType) {
                    return cachedViews.remove(i);
                }
            }
        }

        return null;
    }

    public void release(ViewPoolable viewPoolable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18833, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, viewPoolable);
            return;
        }
        synchronized (cachedViews) {
            // contains compares with equals, so releasing the same object twice keeps a single
            // entry.
            if (!cachedViews.contains(viewPoolable)) {
                cachedViews.add(viewPoolable);
            }
        }
    }

    public void clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18833, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        synchronized (cachedViews) {
            if (cachedViews != null) {
                // clearReference runs on each non-null entry, but the entries stay cached, so
                // getViewPool can still return them afterwards.
                for (int i = 0; i < cachedViews.size(); i++) {
                    ViewPoolable poolable = cachedViews.get(i);
                    if (poolable != null) {
                        poolable.clearReference();
                    }
                }
            }
        }
    }

    public ProxyActivity getActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18833, (short) 5);
        if (redirector != null) {
            return (ProxyActivity) redirector.redirect((short) 5, this);
        }
        return activity;
    }

    public void setActivity(ProxyActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18833, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, activity);
            return;
        }
        this.activity = activity;
    }

}
