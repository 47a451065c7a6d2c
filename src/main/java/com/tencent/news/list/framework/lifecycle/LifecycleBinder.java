/*
 * Static entry points that take a ListVisibilityListener and a RecyclerView.ViewHolder along with
 * item-event data for bind, attach, detach, recycle, change and bound events. Each method looks up
 * the redirector for key 30695, using its own method index from one to six in declaration order.
 * When a redirector exists, the method forwards the listener, the holder and any remaining
 * arguments, with ints boxed as Integer. When none exists, the call returns with no effect. The
 * class holds no state, so the methods may be called in any order.
 */
package com.tencent.news.list.framework.lifecycle;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.BaseRecyclerAdapter.OperatorCallback;

public final class LifecycleBinder {

    /**
     * Forwards the ListItemHolder, the boxed int and the OperatorCallback after the listener and
     * holder, under index 1, in the same order as the parameters. Reordering the parameters would
     * change what the redirector receives.
     */
    public static void dispatchItemBind(ListVisibilityListener listVisibilityListener, RecyclerView.ViewHolder viewHolder, ListItemHolder listItemHolder, int i, OperatorCallback operatorCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30695, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, listVisibilityListener, viewHolder, listItemHolder, Integer.valueOf(i), operatorCallback);
        }
    }

    public static void dispatchItemAttached(ListVisibilityListener listVisibilityListener, RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30695, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, listVisibilityListener, viewHolder);
        }
    }

    /**
     * Same shape as dispatchItemAttached and dispatchItemRecycled. Only the index (3 here, against
     * 2 and 4) tells the three events apart for the redirector.
     */
    public static void dispatchItemDetached(ListVisibilityListener listVisibilityListener, RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30695, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, listVisibilityListener, viewHolder);
        }
    }

    public static void dispatchItemRecycled(ListVisibilityListener listVisibilityListener, RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30695, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, listVisibilityListener, viewHolder);
        }
    }

    public static void dispatchItemChanged(ListVisibilityListener listVisibilityListener, RecyclerView.ViewHolder viewHolder, String str, int i, int i2, int i3, int i4) {
        // Index 5 separates this method from dispatchItemBound, which forwards the same seven
        // arguments in the same order under index 6.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30695, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, listVisibilityListener, viewHolder, str, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4));
        }
    }

    public static void dispatchItemBound(ListVisibilityListener listVisibilityListener, RecyclerView.ViewHolder viewHolder, String str, int i, int i2, int i3, int i4) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30695, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, listVisibilityListener, viewHolder, str, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4));
        }
    }
}
