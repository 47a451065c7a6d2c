/*
 * Supplies vote helpers for an input bar: a check whether the vote's first option is recorded by
 * VoteSubmitHelper, and two placeholder strings read from RDConfig by key with a built-in default
 * text.
 */
package com.tencent.news.tag.actionbar

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.VoteProject
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper

public fun hasVoteOption(voteProject: VoteProject?): Boolean {
    voteProject ?: return false
    val voteSubProject = voteProject.getVoteSubProject() ?: return false
    val options = voteSubProject.options ?: return false
    if (options.isNotEmpty()) {
        // Only options[0] is checked; an empty list, or a null project, sub project or option
        // list, returns false.
        return VoteSubmitHelper.isOptionRecorded(voteProject, voteProject.getVoteSubProject(), options[0])
    }
    return false
}

public fun getVotePkPlaceholder(): String {
    // The second argument is the default text used for this config key.
    return RDConfig.getString("topic_bar_input_vote_pk_placeholder", "队都站了，展开说说～")
}

public fun getVoteMultiPlaceholder(): String {
    return RDConfig.getString("topic_bar_input_vote_multi_placeholder", "表态已收到，展开说说吧～")
}
