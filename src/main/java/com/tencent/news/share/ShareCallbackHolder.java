/*
 * Keeps one process-wide ShareImageLoader in a static field. getCallback returns it and creates a
 * DefaultShareImageLoader on first use when none is set, and setCallback replaces it. Each method
 * first asks PatchRedirectCenter for a redirector and, when one is returned, hands the call to it
 * and skips the local body.
 */
package com.tencent.news.share;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import rx.functions.Action1;

public class ShareCallbackHolder {
    /**
     * This field is public and non-final, so code can also assign it directly and bypass
     * setCallback's redirector check.
     */
    public static ShareImageLoader callback;

    public interface ShareImageLoader {
        void loadImage(String str, int i, boolean z, boolean z2, Action1<Bitmap> action1);
    }

    public static class DefaultShareImageLoader implements ShareImageLoader {
        public DefaultShareImageLoader() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28863, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public void loadImage(String str, int i, boolean z, boolean z2, Action1<Bitmap> action1) {
            // Outside the redirector branch this method does nothing, so action1 is not invoked
            // here.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28863, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, str, Integer.valueOf(i), Boolean.valueOf(z), Boolean.valueOf(z2), action1);
            }
        }
    }

    @NonNull
    public static ShareImageLoader getCallback() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28865, (short) 3);
        if (iPatchRedirector != null) {
            return (ShareImageLoader) iPatchRedirector.redirect((short) 3);
        }
        // This is a lazy default: after setCallback(null), the next call creates a fresh
        // DefaultShareImageLoader and stores it.
        if (callback == null) {
            callback = new DefaultShareImageLoader();
        }
        return callback;
    }

    public static void setCallback(ShareImageLoader shareImageLoader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28865, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, shareImageLoader);
            return;
        }
        callback = shareImageLoader;
    }
}
