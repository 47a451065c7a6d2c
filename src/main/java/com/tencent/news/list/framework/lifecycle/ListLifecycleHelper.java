/*
 * Static helpers that take a ListAttachListener, a RecyclerView and a string for the list's
 * created, resumed, attached, scrolled, laid-out, updated and detached moments. They forward these
 * to the redirector under key 30697, using indices one through seven in declaration order. The
 * only action of each method is that forwarding; when PatchRedirectCenter returns no redirector,
 * the call has no effect. No state is kept, so results depend only on the arguments and on whether
 * a redirector is returned.
 */
package com.tencent.news.list.framework.lifecycle;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ListLifecycleHelper {
    public static void dispatchViewCreated(ListAttachListener listAttachListener, RecyclerView recyclerView, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30697, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, listAttachListener, recyclerView, str);
        }
    }

    public static void dispatchViewResumed(ListAttachListener listAttachListener, RecyclerView recyclerView, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30697, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, listAttachListener, recyclerView, str);
        }
    }

    public static void dispatchViewAttached(ListAttachListener listAttachListener, RecyclerView recyclerView, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30697, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, listAttachListener, recyclerView, str);
        }
    }

    /**
     * Unlike most methods here, the arguments are packed into an explicit Object array, and the
     * int is boxed before being placed after the string.
     */
    public static void dispatchViewScrolled(ListAttachListener listAttachListener, RecyclerView recyclerView, String str, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30697, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, new Object[]{listAttachListener, recyclerView, str, Integer.valueOf(i)});
        }
    }

    /**
     * Both ints are boxed and forwarded after the string in parameter order, so swapping them
     * would swap what the redirector sees.
     */
    public static void dispatchViewLayout(ListAttachListener listAttachListener, RecyclerView recyclerView, String str, int i, int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30697, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, listAttachListener, recyclerView, str, Integer.valueOf(i), Integer.valueOf(i2));
        }
    }

    /**
     * Packs its arguments the same way as dispatchViewScrolled, but uses index 6, so the two are
     * distinguished only by that index.
     */
    public static void dispatchViewUpdated(ListAttachListener listAttachListener, RecyclerView recyclerView, String str, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30697, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, new Object[]{listAttachListener, recyclerView, str, Integer.valueOf(i)});
        }
    }

    /**
     * Index 7 is the last of the sequence and pairs with dispatchViewAttached at index 3.
     */
    public static void dispatchViewDetached(ListAttachListener listAttachListener, RecyclerView recyclerView, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30697, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, listAttachListener, recyclerView, str);
        }
    }
}
