/*
 * Recycler adapter typed on CanInterceptListener items and ListItemHolder holders. The constructor
 * passes the tag and a BaseListAdapter, the type that supplies createViewHolder, to the base
 * class, and then lets a patch redirector run if one is present.
 */
package com.tencent.news.ui.cp.focus.dialog.addmore;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseListAdapter;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.CanInterceptListener;

public class FocusMoreAdapter extends BaseRecyclerAdapter<CanInterceptListener, ListItemHolder> {
    public FocusMoreAdapter(String tag, @NonNull BaseListAdapter activityAdapter) {
        super(tag, activityAdapter);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26787, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, tag, activityAdapter);
        }
    }
}
