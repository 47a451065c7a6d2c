/*
 * List item helper for the section topic page, created by SectionTopicFragmentPresenter with the
 * page context and channel string.
 */
package com.tencent.news.topic.topic.sectiontopic;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.listitem.ListItemHelper2;

public class SectionTopicAdapter extends ListItemHelper2 {
    public SectionTopicAdapter(SectionTopicFragmentPresenter sectionTopicFragmentPresenter, Context context, String str) {
        super(context, str);
        // A redirector registered for id 8989 receives all three arguments; without one, only the
        // superclass constructor takes effect.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8989, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, sectionTopicFragmentPresenter, context, str);
        }
    }
}
