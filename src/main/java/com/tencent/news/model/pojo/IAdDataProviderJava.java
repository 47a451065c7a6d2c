/*
 * Extends AdStore2 with ad accessors that carry nullability annotations. The ad list is exposed in
 * two forms: as a string through getAdList/setAdList and as an AdList object through
 * getAdListObj/setAdListObj. It also exposes an ad holder and value-added content.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;

import com.tencent.news.core.tads.api.AdStore2;
import com.tencent.news.core.tads.feeds.AdLoidHolder;
import com.tencent.news.core.tads.model.AdList;

public interface IAdDataProviderJava extends AdStore2 {
    @Nullable
    AdLoidHolder getAdHolder();

    @Override String getAdList();

    @Nullable
    AdList getAdListObj();

    @Nullable
    String getValueAddedContent();

    @Override void setAdHolder(AdLoidHolder adLoidHolder);

    @Override void setAdList(String str);

    void setAdListObj(@Nullable AdList adList);
}
