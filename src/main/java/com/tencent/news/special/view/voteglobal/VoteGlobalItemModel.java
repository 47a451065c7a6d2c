/*
 * Wraps a news Item as a list entry for a global vote card. It is enabled only when the item
 * carries a vote project, and it always reports the layoutSpecialRetry view type, a maximum count
 * of 7 and a non-loading state. It takes its reporting parent params from the item's module.
 */
package com.tencent.news.special.view.voteglobal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.VirtualParentParams;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.special.SpecialLayoutTypeIds;
import com.tencent.news.ui.listitem.ListItemUtils2;

public class VoteGlobalItemModel extends NewsListItem {
    public VoteGlobalItemModel(@NonNull Item item) {
        super(item);
    }

    @Nullable
    @Override
    public VirtualParentParams getVirtualParentParams() {
        return ListItemUtils2.getItemModuleParams(item);
    }

    @Override
    public boolean isEnabled() {
        return item.getVoteProject() != null;
    }

    @Override
    public int getViewType() {
        return SpecialLayoutTypeIds.layoutSpecialRetry;
    }

    @Override
    public @NonNull int getMaxCount() {
        return 7;
    }

    @Override
    public boolean isLoading() {
        return false;
    }
}
