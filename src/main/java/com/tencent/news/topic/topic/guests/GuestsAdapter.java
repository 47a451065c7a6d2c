/*
 * Recycler adapter for guest rows. It takes its view holders from the given BaseListAdapter
 * factory and its channel string from the caller.
 */
package com.tencent.news.topic.topic.guests;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseListAdapter;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.report.auto.DelegatingAutoExposureBehavior;

public class GuestsAdapter extends BaseRecyclerAdapter<CanInterceptListener, ListItemHolder> {
    public GuestsAdapter(String str, @NonNull BaseListAdapter baseListAdapter) {
        super(str, baseListAdapter);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8969, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, str, baseListAdapter);
        } else {
            // Exposure reporting goes through a DelegatingAutoExposureBehavior. A redirected
            // constructor skips this assignment, so the behavior is then set only if the
            // redirector does it.
            setAutoExposureBehavior(new DelegatingAutoExposureBehavior());
        }
    }
}
