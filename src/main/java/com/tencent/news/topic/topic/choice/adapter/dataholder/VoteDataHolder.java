/*
 * Carries a VoteProject, plus expanded and voted flags, for a TOPIC_LAYOUT_20 row, which the
 * creator builds as a VoteSubmitItem. All three fields are public and there is no constructor, so
 * callers set them directly; isEnabled returns false.
 */
package com.tencent.news.topic.topic.choice.adapter.dataholder;

import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.topic.TopicLayouts;

/**
 * 投票数据Holder
 */
public class VoteDataHolder extends ListItemHolder {
    public VoteProject voteProject;
    public boolean expanded;
    public boolean voted;

    public VoteProject getVoteProject() {
        return voteProject;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isVoted() {
        return voted;
    }

    @Override
    public int getViewType() {
        return TopicLayouts.TOPIC_LAYOUT_20;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
