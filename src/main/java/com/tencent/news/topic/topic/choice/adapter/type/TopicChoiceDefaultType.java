/*
 * A vote option item that adds no binding logic of its own beyond VoteOptionItem. Both members
 * first ask PatchRedirectCenter for a redirector, and setListCallback falls through to the
 * inherited binding only when none is registered.
 */
package com.tencent.news.topic.topic.choice.adapter.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;

public class TopicChoiceDefaultType extends VoteOptionItem {
    public TopicChoiceDefaultType(Context context) {
        super(context);
        // The super constructor has already run here, so a redirector can only add to the
        // inherited setup, never skip it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8936, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void setListCallback(ListItemHolder listItemHolder) {
        // An installed redirector replaces the inherited binding entirely rather than running
        // alongside it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8936, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, listItemHolder);
        } else {
            super.setListCallback(listItemHolder);
        }
    }
}
