/*
 * Callback that receives the VoteOptionItem of the option the user picked.
 */
package com.tencent.news.ui.search.hotlist.contact;

import com.tencent.news.ui.vote.VoteOptionItem;

public interface ContactSelectListener {
    void onItemSelected(VoteOptionItem voteOptionItem);
}
