/*
 * Models one search response, whether a first page or a further page, and turns its raw sections
 * into one flat item list. After deserialization, handleSectionDataForList fills the response's
 * pass-through value into sections that lack one. It then walks secList in order, and
 * handleSectionData decides for each section whether its items are added one by one, wrapped into
 * a single module item, or converted. The decision depends on the section type and on whether the
 * tab is the main one, and the built list replaces the inherited news list. Several getters create
 * empty objects on first use, and the ad accessors delegate to AdDataKt helpers.
 */
package com.tencent.news.ui.search.model;

import com.google.gson.annotations.SerializedName;
import com.tencent.news.api.UrlChecker;
import com.tencent.news.config.OemConfig;
import com.tencent.news.core.tads.feeds.AdLoidHolder;
import com.tencent.news.core.tads.model.AdList;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.AdDataKt;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.BaseListRefreshData;
import com.tencent.news.model.pojo.IAdDataProviderJava;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemCalLineHelper;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.model.pojo.SearchSingleWord;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.topic.TopicItemModelConverter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.common.config.AdConfigService;
import com.tencent.news.ui.search.resultpage.model.NewsSearchSectionData;
import com.tencent.news.ui.search.resultpage.model.SearchThemeConfig;
import com.tencent.news.ui.search.tab.SearchTabInfo;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果，搜索返回的总的数据结构，包括secList，请求更多返回的数据也是这个对象
 */
public class NewsSearchResultFromNet extends BaseListRefreshData implements IAdDataProviderJava {
    private static final long serialVersionUID = 2884905357966326254L;
    /**
     * Created empty by getMediaInfo when the response has none.
     */
    private NewsSearchResultMediaInfo channellist;// 媒体中心数据
    private List<SearchSingleWord> words;
    /**
     * Section metadata keyed by section type string; handleSectionData looks up each secList
     * entry's type here and attaches the match.
     */
    private HashMap<String, NewsSearchResultSection> secInfo;// 相关热点数据
    /**
     * Raw sections in response order; this order is the order of the flattened news list.
     */
    private List<NewsSearchSectionData> secList;// 搜索结果列表
    private int hasMore; // 是否还有更多，1有0没更多
    private NewsSearchResultTagsInfo tagsInfo;// 标签溯源信息
    /**
     * Copied onto the items of sections that report a theme, and only when the response carries
     * it.
     */
    private SearchThemeConfig themeConfig;
    /**
     * Response-level value copied into every secInfo section whose own transparam is empty.
     */
    private String transparam;
    /**
     * "adlist":[{"a":36000,"c":66},..]
     */
    public String adList;

    @SerializedName("search_tabs")
    private List<SearchTabInfo> searchTabs;

    /**
     * 空结果
     */
    public String isEmpty;

    @SerializedName("queryid")
    private String queryId;
    /**
     * 拼音提示
     */
    public NewsSearchResultSecExt secExt;

    /**
     * Applies the single-item overload to every item; a null list is skipped.
     */
    private void bindThemeConfig(List<Item> newsList, NewsSearchSectionData data) {
        if (newsList == null) {
            return;
        }
        for (Item item : newsList) {
            bindThemeConfig(item, data);
        }
    }

    /**
     * Stores the config under the "search_theme_config" extra key only when the section has a
     * theme and a config was sent; otherwise the item is left as is.
     */
    private void bindThemeConfig(Item item, NewsSearchSectionData data) {
        if (null != item && data.hasTheme() && themeConfig != null) {
            item.putExtraData("search_theme_config", themeConfig);
        }
    }

    /**
     * Tags items by section type: type "4" video items get 2, "88" Q&A items get 1 and "106"
     * special items get 3, and other types are untouched. It runs for every section, including on
     * the main tab, where video and Q&A items are not added one by one.
     */
    private void handleSearchRelateNewsType(NewsSearchSectionData data) {
        if ("4".equals(data.getSecType())) {
            List<Item> videoList = data.getVideoList();
            for (Item item : videoList) {
                item.setSearchRelateNewsType(2);
            }
        } else if ("88".equals(data.getSecType())) {
            List<Item> qaList = data.getQaList();
            for (Item item : qaList) {
                item.setSearchRelateNewsType(1);
            }
        } else if ("106".equals(data.getSecType())) {
            List<Item> specialList = data.getSpecialList();
            for (Item item : specialList) {
                item.setSearchRelateNewsType(3);
            }
        }
    }

    /**
     * 准备数据：key是接口返回的secList中的section
     */
    private void handleSectionData(SearchTabInfo tabInfo, List<Item> dataList, NewsSearchSectionData data) {
        // Records whether one of the explicit type branches consumed the section; if none did, the
        // section can still be added as one wrapped item at the end.
        boolean hadHandle = false;
        String type = data.getSecType();
        // The metadata must be attached before the module handlers run, because
        // handleSpecialModule and handleWeiboModule read data.getSection(); with no secInfo,
        // nothing is set.
        if (secInfo != null) {
            data.setSection(secInfo.get(type));
        }
        data.setSearchTabInfo(tabInfo);
        handleSearchRelateNewsType(data);
        if ("106".equals(type)) {
            hadHandle = true;
            handleSpecialModule(dataList, data);
        }
        if ("0".equals(type)) {
            hadHandle = true;
            bindThemeConfig(data.getNewsList(), data);
            CollectionUtils.addAllIfAny(dataList, data.getNewsList());
        }
        if ("113".equals(type)) {
            hadHandle = true;
            handleWeiboModule(dataList, data);
        }

        // 以下从主tab内容抽离出子tab
        if (tabInfo == null || !tabInfo.isMainTab) {
            if ("4".equals(type)) {
                hadHandle = true;
                CollectionUtils.addAllIfAny(dataList, data.getVideoList());
            }
            if ("88".equals(type)) {
                hadHandle = true;
                CollectionUtils.addAllIfAny(dataList, data.getQaList());
            }
            if ("107".equals(type)) {
                hadHandle = true;
                handleTopicModule(dataList, data);
            }
        }

        // Example: on the main tab a type "4" section skips the video branch, so hadHandle stays
        // false and, if showSearchModule allows it, the whole section becomes one search-module
        // item; on a sub tab the same videos are added one by one instead.
        if (!hadHandle && showSearchModule(data)) {
            // 新格式item：需要外层包裹一层search_module
            // 推荐了
            // 1）更多微信公众号
            // 2）更多腾讯媒体
            // 3）相关专题
            // 汽车
            CollectionUtils.addToCollection(dataList, ItemHelper.Helper.createSearchSectionItem(data));
        }
    }

    // 专题特殊处理下
    private void handleSpecialModule(List<Item> dataList, NewsSearchSectionData data) {
        // A special section becomes one module only if it also has a news item: that first item is
        // cloned as the container, and the original goes into the module as its head entry.
        Item firstItem = CollectionUtils.getOrNull(data.getNewsList(), 0);
        if (null != firstItem) {
            Item item = firstItem.clone();
            List<Item> specialListItem = data.getSpecialList();
            NewsModule newsModule = new NewsModule();
            newsModule.setNewslist(specialListItem);
            newsModule.setSpecialListItem(firstItem);
            item.setNewsModule(newsModule);
            // Only the clone is given article type "503" and pic show type 14; firstItem keeps its
            // own values inside the module.
            item.setArticletype("503");
            item.setPicShowType(14);

            // data.getSection() is never null: without a section it creates an empty one, whose
            // empty title and wording are then left unset.
            String moduleTitle = data.getSection().getName();
            if (!StringUtil.isEmpty(moduleTitle)) {
                item.setTitle(moduleTitle);
            }
            String wording = data.getSection().getMoreTitle();
            if (!StringUtil.isEmpty(wording)) {
                newsModule.setWording(wording);
            }

            CollectionUtils.addToCollection(dataList, item);
        } else {
            // With no news item to wrap them, the special items are added one by one.
            CollectionUtils.addAllIfAny(dataList, data.getSpecialList());
        }
    }

    // 话题小object模块
    private void handleTopicModule(List<Item> dataList, NewsSearchSectionData data) {
        // Each topic is converted to an Item with pic show type 1001; an empty or null topic list
        // adds nothing.
        if (!CollectionUtils.isEmpty(data.getTopicList())) {
            for (TopicItem topicItem : data.getTopicList()) {
                Item item = TopicItemModelConverter.topicItem2Item(topicItem);
                item.setPicShowType(1001);
                CollectionUtils.addToCollection(dataList, item);
            }
        }
    }

    // 微博要转profile内容
    private void handleWeiboModule(List<Item> dataList, NewsSearchSectionData data) {
        // Every weibo item is added in order, but only those with pic show type 45 or 46 also get
        // the section attached.
        List<Item> weiboList = data.getWeiboList();
        if (!CollectionUtils.isEmpty(weiboList)) {
            for (Item topicItem : weiboList) {
                if (ItemClassifier.isPicShowType46(topicItem) || ItemClassifier.isPicShowType45(topicItem)) {
                    topicItem.setSearchSection(data.getSection());
                }
                CollectionUtils.addToCollection(dataList, topicItem);
            }
        }
    }

    private boolean showSearchModule(NewsSearchSectionData data) {
        // With the offline feature off every unhandled section is shown. With it on, a section is
        // shown only if no car URL host has the feature disabled, so a section without car
        // entries is kept.
        if (!OemConfig.getInstance().isOfflineFeatureOn()) {
            return true;
        }
        // 省去跳转到第三方的模块
        int thirdpartUrlNum = 0;
        if (data != null && !CollectionUtils.isEmpty(data.getCarList())) {
            for (NewsSearchSectionData.WebViewModule webModel : data.getCarList()) {
                if (null == webModel) {
                    continue;
                }
                String host = Services.call(UrlChecker.class).getHost(webModel.carUrl);
                if (!Services.call(AdConfigService.class).isFeatureEnabled(host)) {
                    thirdpartUrlNum++;
                }
            }
        }

        // Example: a section with two car entries, one whose host passes the feature check and one
        // whose host fails it, gives a count of 1, so the section is not shown; null entries are
        // skipped and add nothing to the count.
        return thirdpartUrlNum == 0;
    }

    public List<NewsSearchResultSection> getDataList() {
        return new ArrayList<NewsSearchResultSection>();
    }

    public NewsSearchResultMediaInfo getMediaInfo() {
        // Created lazily and kept in the field, so later calls return the same non-null instance.
        if (channellist == null) {
            channellist = new NewsSearchResultMediaInfo();
        }
        return channellist;
    }

    public List<SearchTabInfo> getSearchTabInfos() {
        return searchTabs;
    }

    public String getQueryId() {
        // Null becomes an empty string, so callers need no null check; getTransparam does the
        // same.
        return StringUtil.nullToEmpty(queryId);
    }

    @Override
    public int getRet() {
        return super.getRet();
    }

    public List<SearchSingleWord> getWordsList() {
        if (words == null) {
            words = new ArrayList<SearchSingleWord>();
        }
        return words;
    }

    public NewsSearchResultTagsInfo getTagsInfo() {
        if (tagsInfo == null) {
            tagsInfo = new NewsSearchResultTagsInfo();
        }
        return tagsInfo;
    }

    public HashMap<String, NewsSearchResultSection> getSecInfo() {
        return secInfo;
    }

    public void setSecInfo(HashMap<String, NewsSearchResultSection> mSearchSectionData) {
        secInfo = mSearchSectionData;
    }

    public List<NewsSearchSectionData> getSecList() {
        return secList;
    }

    public void setSecList(List<NewsSearchSectionData> secList) {
        this.secList = secList;
    }

    /**
     * 点击使用秒开的时候：往更多结果页跳转的时候把接口的数据集合
     */
    public void handleSectionDataForList(SearchTabInfo tabInfo) {
        // secInfo的transparam没有了，因此这里赋值
        if (secInfo != null && !secInfo.isEmpty()) {
            // Sections that already have a transparam keep it along with their query string; only
            // the empty ones get the response value and, when a tab is given, the tab's query
            // string.
            for (Map.Entry<String, NewsSearchResultSection> entry : secInfo.entrySet()) {
                if (StringUtil.isEmpty(entry.getValue().getTransparam())) {
                    entry.getValue().setTransparam(transparam);
                    if (tabInfo != null) {
                        entry.getValue().setQueryString(tabInfo.getQueryString());
                    }
                }
            }
        }
        // With no sections the method returns before setNewsList, so the inherited news list is
        // left unchanged rather than cleared.
        if (CollectionUtils.isEmpty(secList)) {
            return;
        }
        // A fresh list is built on each call and replaces the news list, so a repeated call does
        // not append the items twice.
        List<Item> dataList = new ArrayList<>();
        for (NewsSearchSectionData data : secList) {
            handleSectionData(tabInfo, dataList, data);
        }
        setNewsList(dataList);
    }

    @Override
    public boolean hasMore() {
        // Any non-zero value counts as having more, so 2 is treated the same as 1.
        return hasMore != 0;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public List<IContextInfoProvider> getCalItems() {
        // News list items come first, followed by what ItemCalLineHelper.addAll takes from
        // secList.
        List<IContextInfoProvider> list = new ArrayList<>();
        CollectionUtils.addAllIfAny(list, getNewsList());
        ItemCalLineHelper.addAll(list, secList);
        return list;
    }

    public boolean isNoResult() {
        // Only the exact string "1" means no result; null or any other value counts as having
        // results.
        return "1".equals(isEmpty);
    }


    public String getTransparam() {
        return StringUtil.nullToEmpty(transparam);
    }

    public void setTransparam(String transparam) {
        this.transparam = transparam;
    }

    @Override
    public AdLoidHolder getAdHolder() {
        // The ad holder, ad list and ad key are read and written through AdDataKt helpers, which
        // receive this object.
        return AdDataKt.getAdLoidHolder(this);
    }

    @Override
    public void setAdHolder(AdLoidHolder adLoidHolder) {
        AdDataKt.setAdLoidHolder(this, adLoidHolder);
    }

    public static class QueryRewrite implements Serializable {
        private static final long serialVersionUID = 4980168520674751521L;
        public String userWord;
        public String rewriteWord;
        public String tip;
    }

    @Override
    public AdList getAdListObj() {
        return AdDataKt.getAdList(this);
    }

    @Override
    public void setAdListObj(AdList list) {
        AdDataKt.setAdList(this, list);
    }

    @Override
    public String getValueAddedContent() {
        return AdDataKt.getAdKey(this);
    }

    @Override
    public String getAdList() {
        // Returns the deserialized adList field. setAdList does not assign this field; it passes
        // the value to AdDataKt.setAdKey, and getValueAddedContent reads through
        // AdDataKt.getAdKey.
        return adList;
    }

    @Override
    public void setAdList(String adList) {
        AdDataKt.setAdKey(this,adList);
    }

    public List<Item> getSecListFirstList() {
        // Returns the first section's news list without processing it; returns null when secList
        // is null or empty or its first entry is null.
        if (!CollectionUtils.isEmpty(secList)) {
            NewsSearchSectionData data = secList.get(0);
            if (data != null) {
                return data.getNewsList();
            }
        }
        return null;
    }

}
