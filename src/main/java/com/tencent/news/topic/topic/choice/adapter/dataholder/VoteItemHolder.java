/*
 * Holds the state of one vote option row: the option, the project and sub-project it belongs to,
 * and row height, selection, expansion and divider flags. Callers write the public fields
 * directly, and the getters read them back with no added logic. Every method first defers to a
 * redirector found under class id 8912 and its method index. The holder is never enabled locally
 * and renders with TOPIC_LAYOUT_16.
 */
package com.tencent.news.topic.topic.choice.adapter.dataholder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.VoteOption;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.model.pojo.VoteSubProject;
import com.tencent.news.topic.TopicLayouts;

public class VoteItemHolder extends ListItemHolder {
    /**
     * No constructor assigns these fields, so they keep Java defaults (0, false, null) until the
     * code that builds the holder sets them.
     */
    public int height;
    public boolean selected;
    public boolean expanded;
    public boolean showDivider;
    public VoteOption voteOption;
    public VoteProject voteProject;
    public VoteSubProject voteSubProject;

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8912, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        return false;
    }

    /**
     * Returns the stored height unchanged; no unit or range is checked here, so a negative or zero
     * height passes straight through.
     */
    public int getHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8912, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return this.height;
    }

    /**
     * Like the other getters below, this returns whatever was last written to the public field, or
     * null if nothing was written.
     */
    public VoteOption getVoteOption() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8912, (short) 3);
        if (redirector != null) {
            return (VoteOption) redirector.redirect((short) 3, this);
        }
        return this.voteOption;
    }

    public boolean isSelected() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8912, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return this.selected;
    }

    public boolean isExpanded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8912, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return this.expanded;
    }

    public boolean isShowDivider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8912, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return this.showDivider;
    }

    public VoteProject getVoteProject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8912, (short) 7);
        if (redirector != null) {
            return (VoteProject) redirector.redirect((short) 7, this);
        }
        return this.voteProject;
    }

    public VoteSubProject getVoteSubProject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8912, (short) 8);
        if (redirector != null) {
            return (VoteSubProject) redirector.redirect((short) 8, this);
        }
        return this.voteSubProject;
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8912, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return TopicLayouts.TOPIC_LAYOUT_16;
    }
}
