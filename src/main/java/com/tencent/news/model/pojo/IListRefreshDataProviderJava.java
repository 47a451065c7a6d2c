/*
 * Narrows IListRefreshDataProvider's getters to concrete Java return types for one page of
 * list-refresh results, covering feeds, extra items, news items, ids, paging and wording.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;

import com.tencent.news.core.list.model.IKmmFeedsItem;

import java.util.List;

public interface IListRefreshDataProviderJava extends IListRefreshDataProvider {
    @Override // com.tencent.news.model.pojo.IListRefreshDataProvider
    @Nullable
    List<IKmmFeedsItem> getExtraList();

    @Override
    @Nullable
    List<IKmmFeedsItem> getFeedsList();

    @Override
    @Nullable
    Id[] getIdList();

    @Override // com.tencent.news.model.pojo.IListRefreshDataProvider
    @Nullable
    String getListTransParam();

    @Override
    @Nullable
    List<Item> getNewsList();

    @Override
    int getNextUpdateNum();

    @Override
    int getPageNum();

    @Override
    long getRefreshTimestamp();

    @Override // com.tencent.news.model.pojo.IListRefreshDataProvider
    @Nullable
    String getRefreshWording();

    @Override
    @Nullable
    String getResultCode();

    @Override
    boolean hasMore();
}
