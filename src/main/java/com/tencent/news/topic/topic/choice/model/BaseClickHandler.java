/*
 * Base for span click listeners: onSpanClick filters each click and passes the rest to the
 * abstract onViewClick that every subclass defines. As in the other handlers, a non-null
 * redirector from PatchRedirectCenter takes over the call and the local logic is skipped.
 */
package com.tencent.news.topic.topic.choice.model;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.ui.view.ColoredClickableSpan;

public abstract class BaseClickHandler implements ColoredClickableSpan.OnSpanClickListener {
    public BaseClickHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26676, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onSpanClick(String str, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26676, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, str, view);
            return;
        }
        // A tag on the view marks a click that was already handled; clear it and skip this one.
        if (view.getTag(ViewIds.treemap_download_number_textview) != null) {
            // Resetting the tag to null means only one click is swallowed, and the next click with
            // no tag reaches onViewClick.
            view.setTag(ViewIds.treemap_download_number_textview, null);
        } else {
            onViewClick(view);
        }
    }

    public abstract void onViewClick(View view);
}
