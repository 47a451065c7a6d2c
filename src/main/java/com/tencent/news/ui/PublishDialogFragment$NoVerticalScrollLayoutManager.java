/*
 * GridLayoutManager whose canScrollVertically answers false unless a redirector supplies another
 * answer. The fragment argument is only passed to the constructor's redirect and is not kept.
 */
package com.tencent.news.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PublishDialogFragment$NoVerticalScrollLayoutManager extends GridLayoutManager {
    public PublishDialogFragment$NoVerticalScrollLayoutManager(PublishDialogFragment publishDialogFragment, Context context, int i) {
        // i is the span count handed to GridLayoutManager.
        super(context, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5567, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, new Object[]{this, publishDialogFragment, context, Integer.valueOf(i)});
        }
    }

    @Override
    public boolean canScrollVertically() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5567, (short) 2);
        // Returning false stops the RecyclerView from scrolling this grid vertically; the
        // redirector's Boolean is unboxed, so a null result there would throw.
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 2, this)).booleanValue() : false;
    }
}
