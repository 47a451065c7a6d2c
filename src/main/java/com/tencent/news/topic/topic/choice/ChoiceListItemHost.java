package com.tencent.news.topic.topic.choice;

import com.tencent.news.model.pojo.VoteProject;

/**
 * A topic list host that shows a vote and takes its project back once a list cell (the PK vote
 * cell) has voted, so the host's own vote views show the new state.
 */
public interface ChoiceListItemHost {
    void bindVoteProject(VoteProject voteProject);
}
