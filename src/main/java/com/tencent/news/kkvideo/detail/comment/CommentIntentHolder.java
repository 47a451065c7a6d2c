/*
 * Wraps a single Intent in a public mutable field so it can be passed along and read later.
 */
package com.tencent.news.kkvideo.detail.comment;

import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Holds an Intent for later use.
 */
public class CommentIntentHolder {
    public CommentIntentHolder(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18285, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, intent);
        } else {
            // Skipped when a redirector handles construction, which leaves intent null unless that
            // redirector sets it.
            this.intent = intent;
        }
    }

    public Intent intent;
}
