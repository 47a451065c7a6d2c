/*
 * A view holder for topic-choice rows whose binding does nothing unless a patch redirector is
 * registered, so the row keeps whatever content its view already holds.
 */
package com.tencent.news.topic.topic.choice.adapter.viewholder;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;

public class TopicChoiceTypeViewHolder extends BaseViewHolder<ListItemHolder> {
    public TopicChoiceTypeViewHolder(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8938, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void onBindContent(ListItemHolder listItemHolder) {
        // Without a redirector this method has no effect and the passed ListItemHolder is ignored.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8938, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, listItemHolder);
        }
    }
}
