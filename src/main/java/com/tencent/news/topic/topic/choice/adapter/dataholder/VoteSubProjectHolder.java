/*
 * Carries a single VoteSubProject as a list entry that is not enabled and uses the TOPIC_LAYOUT_42
 * view type. Callers assign the public field, and getVoteSubProject reads it back. Every method
 * checks for a redirector under class id 8914 first.
 */
package com.tencent.news.topic.topic.choice.adapter.dataholder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.VoteSubProject;
import com.tencent.news.topic.TopicLayouts;

public class VoteSubProjectHolder extends ListItemHolder {
    /**
     * Stays null until a caller assigns it; the getter then returns null as well.
     */
    public VoteSubProject voteSubProject;

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8914, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return false;
    }

    public VoteSubProject getVoteSubProject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8914, (short) 2);
        if (redirector != null) {
            return (VoteSubProject) redirector.redirect((short) 2, this);
        }
        return this.voteSubProject;
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8914, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return TopicLayouts.TOPIC_LAYOUT_42;
    }
}
