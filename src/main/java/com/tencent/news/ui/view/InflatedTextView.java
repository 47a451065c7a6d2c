/*
 * Inflates a fixed layout and keeps its root and the text view inside it, so callers can place the
 * root and fill the text. The constructor stores the context and runs initViews at once. Both
 * getters therefore return the inflated views right after construction, unless a patch redirector
 * takes over.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutIds;

public class InflatedTextView {
    public Context context;
    public View rootView;
    public TextView textView;

    public InflatedTextView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15725, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.context = context;
        initViews();
    }

    public View getRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15725, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this);
        }
        return rootView;
    }

    public TextView getTextView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15725, (short) 4);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 4, this);
        }
        return textView;
    }

    public final void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15725, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Inflated with a null root, so the root carries no layout params and is left for the
        // caller to add to a container.
        rootView = LayoutInflater.from(context).inflate(LayoutIds.inflatedTextLayout, null);
        // The cast requires this id to resolve to a TextView inside the inflated layout.
        textView = (TextView) rootView.findViewById(CommonResIds.inflatedText);
    }
}
