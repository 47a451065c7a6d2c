/*
 * Builds a mask view supplied by a subclass, adds it to an activity's root ViewGroup, and removes
 * it again when the view is clicked or gets a key event. The two-argument constructor runs the
 * whole path at once. First bindAnchor asks getAnchorY and createView for the view and installs
 * click and key listeners. Then attachView clears any old view with the id from getViewId, adds
 * the new one and may swap in a back-key-only listener. The one-argument constructor stores only
 * the context, so init must then find the root and bind the view, and attaching is left to the
 * caller. Most methods first ask PatchRedirectCenter for a redirector; when one is returned, they
 * hand it the call and skip their own body.
 */
package com.tencent.news.ui.guidemask;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.base.RootViewProvider;
import com.tencent.news.res.ResIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class GuideMask {
    /**
     * The view made by createView. bindAnchor sets it even when that view is null, and it stays
     * set after removeAnchor takes it out of rootView.
     */
    public View anchorView;
    public Context context;
    /**
     * Parent that the mask is added to and removed from. It comes either from the two-argument
     * constructor or from findRootView.
     */
    public ViewGroup rootView;

    public GuideMask(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12258, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        } else {
            this.context = context;
        }
    }

    public GuideMask(Context context, ViewGroup viewGroup) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12258, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context, viewGroup);
            return;
        }
        this.context = context;
        this.rootView = viewGroup;
        // These run inside the base constructor, so a subclass's createView and getAnchorY
        // overrides execute before the subclass constructor body. They can rely only on the
        // context and rootView set just above.
        bindAnchor();
        attachView();
    }

    // Supplied by subclasses.
    public View createView() {
        throw null;
    }

    // Supplied by subclasses; a negative value skips creating the view.
    public int getAnchorY() {
        throw null;
    }

    /**
     * Defaults to false. A subclass returning true makes attachView swap in the back-key-only
     * listener.
     */
    public boolean isBackKeyEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12258, (short) 15);
        return redirector != null ? ((Boolean) redirector.redirect((short) 15, this)).booleanValue() : false;
    }

    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12258, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Order matters here: bindAnchor does nothing while rootView is null, so the root has to
        // be looked up first.
        findRootView();
        bindAnchor();
    }

    public void findRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12258, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Only an Activity context is searched. For any other context, rootView keeps whatever
        // value it already had, possibly null.
        Context context = this.context;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity instanceof RootViewProvider) {
                this.rootView = ((RootViewProvider) activity).getRoot();
            }
            // Fallback chain: the provider's root is tried first, then three layout ids in turn,
            // and the first non-null result wins. A provider that returns null falls through to
            // the ids.
            if (this.rootView == null) {
                this.rootView = (ViewGroup) activity.findViewById(ResIds.rootLayout);
            }
            if (this.rootView == null) {
                this.rootView = (ViewGroup) activity.findViewById(ResIds.rootContainer);
            }
            if (this.rootView == null) {
                this.rootView = (ViewGroup) activity.findViewById(ResIds.contentRoot);
            }
        }
    }

    public void removeAnchor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12258, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Nothing happens while either the root or the mask is null. The anchorView field itself
        // is never cleared here.
        ViewGroup viewGroup = this.rootView;
        if (viewGroup != null && this.anchorView != null) {
            viewGroup.removeView(this.anchorView);
        }
    }

    public void onAnchorClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12258, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, view);
            return;
        }
        // The removal is bracketed by the event collector's before-click and after-click calls for
        // this view.
        EventCollector.getInstance().onViewClickedBefore(view);
        removeAnchor();
        EventCollector.getInstance().onViewClicked(view);
    }

    public void bindAnchor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12258, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // getAnchorY is evaluated even when context or rootView is null. Only a value of zero or
        // more lets the view be built.
        int anchorY = getAnchorY();
        if (this.context != null && this.rootView != null && anchorY >= 0) {
            View createView = createView();
            // Stored before the null check, so a null from createView leaves anchorView null, and
            // attachView then adds nothing.
            this.anchorView = createView;
            if (createView == null) {
                return;
            }
            createView.setOnClickListener(this::onAnchorClicked);
            // This first key listener removes the mask on any key event and consumes it. A view
            // keeps one key listener, so bindBackKeyListener may later replace it.
            this.anchorView.setOnKeyListener(new View.OnKeyListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12256, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, GuideMask.this);
                    }
                }

                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12256, (short) 2);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 2,
                                new Object[]{this, view, Integer.valueOf(i), keyEvent});
                    }
                    GuideMask.this.removeAnchor();
                    return true;
                }
            });
        }
    }

    public void bindBackKeyListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12258, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
        } else if (isBackKeyEnabled()) {
            // Reached from attachView only after anchorView was checked non-null. Focus is
            // requested so that key events reach this view's listener.
            this.anchorView.setClickable(true);
            this.anchorView.setFocusableInTouchMode(true);
            this.anchorView.requestFocus();
            this.anchorView.setOnKeyListener(new View.OnKeyListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12257, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, GuideMask.this);
                    }
                }

                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12257, (short) 2);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 2,
                                new Object[]{this, view, Integer.valueOf(i), keyEvent});
                    }
                    // Dismiss on release of the back key.
                    if (keyEvent.getAction() == 1 && i == 4) {
                        GuideMask.this.removeAnchor();
                        return true;
                    }
                    // Other keys, and the press half of the back key, are not consumed, unlike
                    // with the listener from bindAnchor.
                    return false;
                }
            });
        }
    }

    public final void removeExistingView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12258, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
        } else if (this.rootView != null) {
            // The base getViewId returns 0, which ends this early. Only a subclass that returns a
            // real id gets an older view with that id removed before the new one is added.
            int viewId = getViewId();
            if (viewId == 0) {
                return;
            }
            View existingView = this.rootView.findViewById(viewId);
            if (existingView != null) {
                this.rootView.removeView(existingView);
            }
        }
    }

    public void attachView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12258, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
        } else if (this.rootView != null && this.anchorView != null) {
            // When getViewId is non-zero, clearing the old view first keeps repeated attaches from
            // leaving two masks with the same id under the root.
            removeExistingView();
            this.rootView.addView(this.anchorView);
            // Runs after addView. With the default isBackKeyEnabled of false, the key listener
            // from bindAnchor stays in place.
            bindBackKeyListener();
        }
    }

    public int getViewId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12258, (short) 8);
        return redirector != null ? ((Integer) redirector.redirect((short) 8, this)).intValue() : 0;
    }
}
