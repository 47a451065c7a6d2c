/*
 * Lets callers re-render a vote view and remove its bottom bar.
 */
package com.tencent.news.ui.speciallist.view.voteglobal;

import com.tencent.news.model.pojo.Item;

public interface VoteRefreshable {
    void refresh(Item item, int positionInModule);

    void hideBottomBar();
}
