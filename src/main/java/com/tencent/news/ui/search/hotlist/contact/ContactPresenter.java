/*
 * Presenter contract for one vote option: it binds a VoteOptionItem with a flag, drives the view's
 * progress animation and reports picks to a listener.
 */
package com.tencent.news.ui.search.hotlist.contact;

import com.tencent.news.ui.vote.VoteOptionItem;

public interface ContactPresenter {
    VoteOptionItem getData();

    void setListener(ContactSelectListener contactSelectListener);

    void startAnimation();

    void stopAnimation();

    void bindData(VoteOptionItem voteOptionItem, boolean z);
}
