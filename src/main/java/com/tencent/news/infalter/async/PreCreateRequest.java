/*
 * Holds one async inflate request: the layout, parent, context and callback set by
 * AsyncInflater.inflate, plus the view once it exists.
 */
package com.tencent.news.infalter.async;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PreCreateRequest {
    public ViewGroup parent;
    public int layoutResId;
    public AsyncInflater.OnInflateFinishedListener callback;
    public AsyncInflater asyncInflater;
    public Context context;
    /**
     * Null means AsyncInflater's handler still has to inflate it when idle.
     */
    public View view;
    public PreCreateRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31312, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
