/*
 * List model wrapping an Item for the hot-comment ranking row: it reports the
 * hot_comment_rank_item layout as its view type, is always enabled and loading, and returns 0 for
 * both span sizes.
 */
package com.tencent.news.ui.detailpagelayer.hotcomment;

import com.tencent.news.LayoutResIds;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;

public class HotCommentItem extends NewsListItem {
    public HotCommentItem(Item item) {
        super(item);
    }

    @Override
    public boolean isLoading() {
        return true;
    }

    @Override
    public int getViewType() {
        return LayoutResIds.hot_comment_rank_item;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getDefaultSpanSize() {
        return 0;
    }

    @Override
    public int getLegacySpanSize() {
        return 0;
    }
}
