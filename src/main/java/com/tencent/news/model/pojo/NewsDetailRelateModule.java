/*
 * Models the related-content area of a news detail page: an ordered list of module parts, related
 * news, topic and album lists, single cards such as hot rank or vote, pick data, a comment ranking
 * and an ad list string. getCalItems flattens chosen list and card fields into one item list. The
 * list-refresh getters expose paging values, and the ad members store ad data. The constructor and
 * members up to getAdList first defer to a redirector from PatchRedirectCenter, as do the nested
 * classes. The list-refresh and ad-object methods after them call straight into helper functions,
 * passing this instance.
 */
package com.tencent.news.model.pojo;

import com.tencent.news.core.list.model.IKmmFeedsItem;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.tads.feeds.AdLoidHolder;
import com.tencent.news.core.tads.model.AdList;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsDetailRelateModule implements Serializable, ICalLineItemsProvider, IListRefreshDataProviderJava, IAdDataProviderJava {

    private static final long serialVersionUID = 6763878920070005332L;
    public String detail_scheme;
    public String news_chlid;
    public String news_chlid_guide;
    /**
     * Ordered module descriptors. setDefault replaces the whole list with a fixed sequence of
     * twelve entries.
     */
    public List<NewsDetailRelateModulePart> modulesequue;
    public int showRelateNewsNum;
    public List<Item> cmtFlowNewsList;
    public List<Item> midFlowNewsList;
    public List<Item> topFlowNewsList;
    /**
     * 热点排行
     */
    public Item hotRankItem;
    public Item relate_push_special;
    public Item relate_channel_hot;
    //活动入口
    public Item specialEntranceListItem;
    //活动文标题下方链接入口
    public Item eventEntranceTitleBelowLinkListItem;
    // 活动入口实时更新榜单
    public Item eventEntranceListItem;
    //订阅Module
    public Item eventArticleContactModuleListItem;
    public OpenApp openApp;
    @Deprecated
    public List<Item> qa_list;
    public Item relate_vote; //投票模块
    public Item relate_collection;
    public NewsDetailRelateModuleInsertWeibo relate_weibo_card;
    public int relate_news_style;
    public List<Item> relateTopicZTList;
    public RelatedSearchWord[] relateSearchWordListV2;
    public String relateSearchWordStyle;
    public List<Keywords> keywords;
    public List<Item> relate_albums;
    public List<Item> relate_news;
    public List<Item> relate_cell;
    public List<Item> newslist;
    public NewsPickModule newsPickModule;
    public ModuleLink topLink;
    public List<TopicItem> topicList;
    public List<NewsModule> modules;
    public List<NewsModule> topicModule;
    public List<TopicItem> topicMapList;
    public Item bannerWebCell; //专题页头图
    public Item olympicsWebCell; //专题页头图
    public HotCommentRankingInfo hotCommentRankingInfo;//文内评论排行榜
    /**
     * The JSON key cp_live_streaming maps to this field. relative_live_streaming maps to
     * relateLiveInfos below.
     */
    @SerializedName(value = "cp_live_streaming")
    public List<RelateLiveInfo> liveSubInfoList;//直播相关子tab
    @SerializedName("relative_live_streaming")
    public List<RelateLiveInfo> relateLiveInfos;//现场直播

    public CpViewpointModule cpViewpointModule; //知识类型卡片
    public List<Item> extendItems;
    public Item tagListModuleItem; //文末话题

    /**
     * Stored as a "1"/"0" string. hasMore() is true only for exactly "1", and the constructor
     * starts it at "1".
     */
    private String hasMore;

    public String ret;
    public boolean hasError;
    public String offsetInfo;
    public int relateBucket;
    public int queryType;
    public List<Comment[]> topComments; //主评论,评论楼层
    public List<Item> pastContent; //旧内容
    public Item topic_hot_rank;

    /**
     * Read by getPickCount and showPickEntrance and written through setPickCount. All three handle
     * a null pick.
     */
    private DetailPickModule pick;

    // ----------------- 商业化 -----------------
    public String adList;

    public NewsDetailRelateModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35754, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // These defaults apply only when no redirector takes over, because the redirect branch
        // returns early.
        detail_scheme = "";
        news_chlid = null;
        news_chlid_guide = null;
        hasMore = "1";
        relate_news_style = 0;
    }

    @Override
    public List<Item> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35754, (short) 9);
        if (redirector != null) {
            return (List<Item>) redirector.redirect((short) 9, this);
        }
        // Builds a new list on each call, so callers may change it without touching the fields.
        // Items are added in a fixed order: the four lists, then the four single cards, then
        // extendItems, then the viewpoint list.
        ArrayList<Item> calItems = new ArrayList<>();

        CollectionUtils.addAllIfAny(calItems, pastContent);
        CollectionUtils.addAllIfAny(calItems, relate_news);
        CollectionUtils.addAllIfAny(calItems, relateTopicZTList);
        CollectionUtils.addAllIfAny(calItems, relate_albums);

        CollectionUtils.addToCollection(calItems, bannerWebCell);
        CollectionUtils.addToCollection(calItems, topic_hot_rank);
        CollectionUtils.addToCollection(calItems, tagListModuleItem);
        CollectionUtils.addToCollection(calItems, olympicsWebCell);
        CollectionUtils.addAllIfAny(calItems, extendItems);
        // cpViewpointModule itself may be null. Its list is set to an empty list by its
        // constructor when no redirector intervenes.
        if (cpViewpointModule != null) {
            CollectionUtils.addAllIfAny(calItems, cpViewpointModule.cp_viewpoint_list);
        }

        return calItems;
    }

    public int getPickCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35754, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        if (pick == null) {
            return 0;
        }
        // Any exception thrown by the conversion, such as for text that is not a number, yields a
        // count of 0.
        try {
            return Integer.valueOf(pick.pickCount);
        } catch (Throwable e) {
            return 0;
        }
    }

    public NewsDetailRelateModuleExpInfo getExpInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35754, (short) 3);
        if (redirector != null) {
            return (NewsDetailRelateModuleExpInfo) redirector.redirect((short) 3, this);
        }
        // exp_info is a public field declared further down. Apart from the redirector step, this
        // getter just returns it.
        return exp_info;
    }

    public Item getSpecialEntranceListItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35754, (short) 4);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 4, this);
        }
        return specialEntranceListItem;
    }

    @Override
    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35754, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        // The constant comes first, so both null and "0" read as no more data.
        return "1".equals(hasMore);
    }

    public void setHasMore(boolean hasMore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35754, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, hasMore);
            return;
        }
        // Stores the string form that hasMore() reads back: true gives "1" and false gives "0".
        this.hasMore = hasMore ? "1" : "0";
    }

    public boolean showPickEntrance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35754, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        if (pick == null) {
            return false;
        }
        try {
            // Only a value that converts to exactly 1 shows the entrance. Other numbers, text that
            // fails to convert, or a null pick all hide it.
            return Integer.valueOf(pick.showPickEntrance) == 1;
        } catch (Throwable e) {
            return false;
        }
    }

    public void setPickCount(String pickCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35754, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, pickCount);
            return;
        }
        // Without a pick object, the new count is dropped.
        if (pick != null) {
            pick.setPickCount(pickCount);
        }
    }

    public Item getEventEntranceListItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35754, (short) 5);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 5, this);
        }
        return eventEntranceListItem;
    }

    /**
     * Returned by getExpInfo.
     */
    public NewsDetailRelateModuleExpInfo exp_info;

    public NewsDetailRelateModule setDefault() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35754, (short) 2);
        if (redirector != null) {
            return (NewsDetailRelateModule) redirector.redirect((short) 2, this);
        }
        // Any earlier module sequence is discarded, not merged.
        modulesequue = new ArrayList<NewsDetailRelateModulePart>();

        modulesequue.add(new NewsDetailRelateModulePart("origtitle", "", ""));
        modulesequue.add(new NewsDetailRelateModulePart("copyright", "", ""));
        modulesequue.add(new NewsDetailRelateModulePart("share_module", "", ""));
        modulesequue.add(new NewsDetailRelateModulePart("hotnews", "", ""));
        modulesequue.add(new NewsDetailRelateModulePart("relate_search", "", ""));
        modulesequue.add(new NewsDetailRelateModulePart("news_pick", "", ""));
        modulesequue.add(new NewsDetailRelateModulePart("newscreate", "", ""));
        modulesequue.add(new NewsDetailRelateModulePart("authorname", "", ""));
        modulesequue.add(new NewsDetailRelateModulePart("debug_relate", "", ""));
        modulesequue.add(new NewsDetailRelateModulePart("debug_reason", "", ""));
        modulesequue.add(new NewsDetailRelateModulePart("mediarss", "", ""));
        modulesequue.add(new NewsDetailRelateModulePart("relate_ad", "", ""));
        // Returns this so the call can be chained right after construction.
        return this;
    }


    /**
     * 文内专题卡片内容列表
     */
    public static class CpViewpointModule implements Serializable {
        private static final long serialVersionUID = -4271762358825250744L;
        public boolean clientCheckIsExpand;
        public int knowledge_entrance;
        public List<Item> cp_viewpoint_list;

        public CpViewpointModule() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35752, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            // Starts the list empty rather than null when no redirector takes over construction.
            cp_viewpoint_list = new ArrayList<>();
        }
    }

    public static class HotCommentRankingInfo implements Serializable {
        private static final long serialVersionUID = -2305107655286877217L;
        public String rankingNO;
        public String rankingWords;

        public HotCommentRankingInfo() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35753, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public boolean isValid() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35753, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this);
            }
            // Validity depends only on rankingWords; rankingNO may be empty.
            boolean valid = !TextUtils.isEmpty(rankingWords);
            if (!valid) {
                // Logs under the "hotcommentranking" tag whenever the ranking is rejected.
                LogUtils.logInfo("hotcommentranking", "rankingWords empty");
            }
            return valid;
        }
    }


    @Nullable
    @Override
    public List<Item> getNewsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35754, (short) 12);
        if (redirector != null) {
            return (List<Item>) redirector.redirect((short) 12, this);
        }
        // Returns the newslist field as stored. It is separate from the items that getCalItems
        // gathers.
        return newslist;
    }

    @Override
    public void setAdList(String adList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35754, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, adList);
            return;
        }
        // Keeps the raw ad list string. The AdList object is read and written separately, through
        // getAdListObj and setAdListObj.
        this.adList = adList;
    }

    @Override
    public String getAdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35754, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return adList;
    }

    // The list-refresh values this module carries no data for: the defaults of
    // IListRefreshDataProvider (ListRefreshDataKt) and ListRefreshKt, as ItemsByLoadMore uses them.
    @Nullable
    @Override
    public List<IKmmFeedsItem> getFeedsList() {
        // Each getter in this block passes this module to a helper and returns the helper's result
        // unchanged. The cast here is unchecked, so no element type is checked when it runs.
        return (List<IKmmFeedsItem>) ListRefreshKt.getDisplayList(this);
    }

    @Nullable
    @Override
    public List<IKmmFeedsItem> getExtraList() {
        return (List<IKmmFeedsItem>) ListRefreshKt.getExtraList(this);
    }

    @Nullable
    @Override
    public Id[] getIdList() {
        return ListRefreshKt.getIdArray(this);
    }

    @Nullable
    @Override
    public String getListTransParam() {
        return ListRefreshDataKtKt.getDataKey(this);
    }

    @Nullable
    @Override
    public String getRefreshWording() {
        return ListRefreshDataKtKt.getChannelId(this);
    }

    @Override
    public long getRefreshTimestamp() {
        return ListRefreshDataKtKt.getLastUpdateTime(this);
    }

    @Override
    public int getNextUpdateNum() {
        return ListRefreshDataKtKt.getPageIndex(this);
    }

    @Override
    public int getPageNum() {
        return ListRefreshDataKtKt.getListSize(this);
    }

    @Nullable
    @Override
    public String getResultCode() {
        return ListRefreshDataKtKt.getRequestId(this);
    }

    @Override
    public AdLoidHolder getAdHolder() {
        // The ad holder and AdList object pass through AdDataKt helpers that receive this
        // instance. This class declares no field of either type.
        return AdDataKt.getAdLoidHolder(this);
    }

    @Override
    public AdList getAdListObj() {
        return AdDataKt.getAdList(this);
    }

    @Override
    public void setAdHolder(AdLoidHolder holder) {
        AdDataKt.setAdLoidHolder(this, holder);
    }

    @Override
    public void setAdListObj(AdList adList) {
        AdDataKt.setAdList(this, adList);
    }

    @Override
    public String getValueAddedContent() {
        // The value comes from AdDataKt.getAdKey, not from the adList string field.
        return AdDataKt.getAdKey(this);
    }
}
