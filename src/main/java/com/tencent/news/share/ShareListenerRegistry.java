/*
 * Keeps a static list of weak references to ShareListener objects, so registration does not keep
 * listeners alive. register adds a listener once, using contains to test equality against the live
 * referents. unregister and release remove every equal entry and prune cleared references along
 * the way. Every method defers to a redirector from PatchRedirectCenter when one is returned, and
 * the list is created only in the static initializer's non-redirected branch.
 */
package com.tencent.news.share;

import android.provider.MediaStore;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.WeakReferenceArrayList;

import java.lang.ref.WeakReference;

public class ShareListenerRegistry {
    public static WeakReferenceArrayList<ShareListener> listeners;

    public interface ShareListener {
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28862, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15);
        } else {
            // The string form of the URI is computed but not used.
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
            listeners = new WeakReferenceArrayList<>();
        }
    }

    public static void register(ShareListener shareListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28862, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, shareListener);
            return;
        }
        // A null argument is ignored, and an equal, still-live listener already present blocks a
        // second entry; cleared references are not pruned here.
        if (shareListener != null && !contains(shareListener)) {
            listeners.add(new WeakReference<>(shareListener));
        }
    }

    public static boolean contains(ShareListener shareListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28862, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6, shareListener)).booleanValue();
        }
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            // equals is called on the argument, so a null argument throws NullPointerException; a
            // cleared entry contributes a null referent, which a normal equals does not match.
            if (shareListener.equals(listeners.get(i).get())) {
                return true;
            }
        }
        return false;
    }

    public static void release(ShareListener shareListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28862, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, shareListener);
            return;
        }
        unregister(shareListener);
    }

    // Removes the given listener and drops cleared references; true only if the listener was found.
    public static boolean unregister(ShareListener shareListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28862, (short) 8);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 8, shareListener)).booleanValue();
        }
        boolean z = false;
        // A null argument returns false without pruning any cleared references.
        if (shareListener != null) {
            int i = 0;
            // Worked case: for [A, cleared, B] and argument B, index 1 is removed, then i--
            // followed by i++ re-reads index 1, now B, which is removed too; the list ends as [A]
            // and the result is true.
            while (i < listeners.size()) {
                ShareListener shareListener2 = listeners.get(i).get();
                if (shareListener2 == null) {
                    listeners.remove(i);
                    i--;
                } else if (shareListener.equals(shareListener2)) {
                    z = true;
                    listeners.remove(i);
                    i--;
                }
                i++;
            }
        }
        return z;
    }
}
