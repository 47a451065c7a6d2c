/*
 * Loads a second-level channel's mixed list, filtered by a tab id and a set of subcategories and
 * paged with the offset the server returns. Callers set subCategoryState before a request.
 * buildNewsRequest sends its tabId as sort_type, its subcategories as JSON search_data, and the
 * stored offset. parseResponse updates that offset from each ItemsByLoadMore response. Local cache
 * is supported, but nothing is persisted, and it is neither a plain channel cache nor
 * timeline-cached.
 */
package com.tencent.news.audio.tingting.fetcher;

import androidx.annotation.NonNull;

import com.tencent.news.api.ItemsProcessor;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.audio.tingting.pojo.TabSubCategory;
import com.tencent.news.cache.item.AbsNewsCache;
import com.tencent.news.cache.item.ChannelListCache;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemsByLoadMore;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.StringParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 听听底部tab次级频道fetcher
 */
public class TabSubCategoryFetcher extends ChannelListCache {

    /**
     * Starts null and is sent as an empty string until a response sets it; every request sends the
     * stored value whatever its tag.
     */
    public String offsetInfo;

    public TabSubCategoryState subCategoryState;

    public TabSubCategoryFetcher(IChannelModel channelModel, String channelId, String channelType) {
        super(channelModel, channelId, channelType);
        subCategoryState = new TabSubCategoryState();
    }

    @Override
    public void handleEmptyQuery(int tag) {
        handleQueryEmpty(tag);
    }

    @Override
    public int parseResponse(RequestBehavior requestBehavior, Object responseData,
                             List<Item> responseItems, List<Item> totalMapItems) throws AbsNewsCache.CacheProcessException {
        // Only ItemsByLoadMore responses, the type this fetcher's parser returns, update the
        // offset.
        if (responseData instanceof ItemsByLoadMore) {
            offsetInfo = ((ItemsByLoadMore) responseData).offsetInfo;
        }
        return super.parseResponse(requestBehavior, responseData, responseItems, totalMapItems);
    }

    @NonNull
    @Override
    public RequestBehavior buildNewsRequest(int tag, String channelId, String loadDirection) {
        // The request is keyed by the base class's legacyChannelKey, while the id parameter
        // carries the channel model's key.
        String channelKey = legacyChannelKey;
        return NewsListRequestFactory.createRequest(
                "getSubNewsMixedList", channelKey, null, "second_timeline", channelKey)
                .addUrlParams("tabId", "album_audio_category_list")
                .addUrlParams("id", getChannelModel().getChannelKey())
                .addUrlParams("offset_info", StringUtil.nullToEmpty(offsetInfo))
                .addUrlParams("sort_type", getTabId())
                .addUrlParams("search_data", getSubCategoriesJson())
                .jsonParser(new StringParser<Object>() {
                    @Override
                    public Object parse(String jsonStr) throws Exception {
                        return parseItemsByLoadMore(jsonStr);
                    }

                    public ItemsByLoadMore parseItemsByLoadMore(String jsonStr) throws Exception {
                        return ItemsProcessor.parseLoadMoreJson(jsonStr, "");
                    }
                })
                .responseOnMain(true);
    }

    // 作为 search_data 参数的次级分类 JSON
    public final String getSubCategoriesJson() {
        // A null state or null list sends an empty string, while an empty list serializes to []
        // through toJson2.
        if (subCategoryState == null || subCategoryState.subCategories == null) {
            return "";
        } else {
            return subCategoryState.toJson2();
        }
    }

    // 作为 sort_type 参数，未设置时为空串
    public final String getTabId() {
        if (subCategoryState == null || StringUtil.isEmpty(subCategoryState.tabId)) {
            return "";
        } else {
            return subCategoryState.tabId;
        }
    }

    @Override
    public boolean needsPersist() {
        return false;
    }

    @Override
    public boolean isPlainChannelCache() {
        return false;
    }

    @Override
    public boolean isTimelineCacheEnabled() {
        return false;
    }

    @Override
    public boolean supportsLocalCache() {
        return true;
    }

    /**
     * Filter state set by callers between requests; the defaults make the first request send
     * sort_type as an empty string and search_data as [].
     */
    public static class TabSubCategoryState {
        public String tabId;
        public List<TabSubCategory> subCategories;

        public TabSubCategoryState() {
            this.tabId = "";
            this.subCategories = new ArrayList<>();
        }

        public String toJson2() {
            // Rebuilds each category from only tab_id, tab_name and tab_value before serializing;
            // subCategories must be non-null here, which getSubCategoriesJson checks first.
            List<TabSubCategory> categories2 = new ArrayList<>();
            for (TabSubCategory category : subCategories) {
                categories2.add(new TabSubCategory(category.tab_id, category.tab_name, category.tab_value));
            }
            return GsonProvider.getGsonInstance().toJson(categories2);
        }
    }

}
