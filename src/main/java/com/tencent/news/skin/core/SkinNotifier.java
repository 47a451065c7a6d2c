package com.tencent.news.skin.core;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Skin notifier.
 * <p>
 * These hooks only do work when a patch redirector is installed for them.
 */
public final class SkinNotifier {

    /**
     * @param listener Skinnable listener.
     */
    public static void addListener(Skinnable listener) {
        // No listener is registered when no redirector is installed for this slot; the call is
        // then a no-op.
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37207, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, listener);
        }
    }

    /**
     * @param listener Skinnable listener.
     */
    public static void removeListener(Skinnable listener) {
        // Mirrors addListener: without a redirector, nothing is removed and nothing is thrown.
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37207, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, listener);
        }
    }

    /**
     * A new typeface reaches a skinnable view: it is measured and drawn again with it.
     */
    public static void applyTextFont(Skinnable listener) {
        if (listener instanceof View) {
            ((View) listener).requestLayout();
            ((View) listener).invalidate();
        }
    }

    /**
     * A new text size reaches a skinnable view: it is measured and drawn again with it.
     */
    public static void applyTextSize(Skinnable listener) {
        if (listener instanceof View) {
            ((View) listener).requestLayout();
            ((View) listener).invalidate();
        }
    }

    /**
     * @param listener Skinnable listener.
     */
    public static void notifyListener(Skinnable listener) {
        // Only a redirector can notify; otherwise the listener's applySkin is never called from
        // here.
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37207, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, listener);
        }
    }
}
