/*
 * Serializable response model for the recommend list, holding news items, topic lists, a nested
 * HotTopics block, ad data and paging fields. Line-calculation code reads getCalItems, which
 * merges the topic and news lists into one list. List-refresh code reads the timestamp, wording,
 * result code and hasMore. Most methods first ask PatchRedirectCenter for a redirector under id
 * 26534 (26533 for NewTopicNews) and skip their own body when one is returned. The ad and
 * list-refresh accessors near the end skip that check and forward straight to the AdDataKt and
 * ListRefreshKt helpers.
 */
package com.tencent.news.recommendtab.data.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.tads.feeds.AdLoidHolder;
import com.tencent.news.core.tads.model.AdList;
import com.tencent.news.model.pojo.AdDataKt;
import com.tencent.news.model.pojo.IAdDataProviderJava;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.IListRefreshDataProviderJava;
import com.tencent.news.model.pojo.Id;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemCalLineHelper;
import com.tencent.news.model.pojo.ItemPosition;
import com.tencent.news.model.pojo.ListRefreshKt;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendItems implements Serializable, ICalLineItemsProvider, IListRefreshDataProviderJava, IAdDataProviderJava {
    private static final long serialVersionUID = -1972490179328362150L;

    public String ret;
    public Id[] ids;// 新闻id列表
    public List<Item> newslist;// 项目列表
    public List<NewTopicNews> newTopicNewslist;
    public List<Item> topicNewslist;
    public long timestamp;
    public String recommWording;
    /**
     * hasMore treats only the value 1 as more pages, and the constructor presets it to 1.
     */
    public int hasNext;
    public String list_transparam;
    public String bucketid;
    /**
     * Raw ad payload string, read only through getAdList and written only through setAdList.
     */
    private String adList;
    public HotTopics hotTopics;
    public List<String> deletedTpidList;

    public List<String> newCatList;

    public List<TopicItem> newTopicList;

    private List<ItemPosition> fixed_pos_list;
    public int recommendTimes;

    public RecommendItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // A freshly built object therefore reports a zero timestamp and, unless ret is "1", more
        // pages available.
        timestamp = 0L;
        hasNext = 1;
    }

    /**
     * Stamps the response's bucket id onto every news item, so it only has an effect once newslist
     * is filled.
     */
    public void bindBucketId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        // It does nothing for an empty bucket id or a null list, and null entries inside the list
        // are skipped.
        if(StringUtil.isEmpty(bucketid) || newslist == null) {
            return;
        }
        for (Item item : newslist) {
            if(item == null) {
                continue;
            }
            item.setBucketId(bucketid);
        }
    }

    @Override
    public String getAdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        return adList;
    }

    @Override
    public List<IContextInfoProvider> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 19);
        if (redirector != null) {
            return (List) redirector.redirect((short) 19, this);
        }
        // The merged order is new topics, new-topic news, topic news, news items, then the
        // hot-topic category's topics.
        final List<IContextInfoProvider> all = new ArrayList<>();
        ItemCalLineHelper.addAll(all, newTopicList);
        ItemCalLineHelper.addAll(all, newTopicNewslist);
        CollectionUtils.addAllIfAny(all, topicNewslist);
        CollectionUtils.addAllIfAny(all, newslist);
        // A missing hot-topic block contributes nothing instead of being dereferenced.
        if (hotTopics != null) {
            CollectionUtils.addAllIfAny(all, hotTopics.getCalItems());
        }
        return all;
    }

    public List<String> getDeletedTpidList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 14);
        if (redirector != null) {
            return (List) redirector.redirect((short) 14, this);
        }
        // The empty fallback is a new list each call and is not stored, so adding to it does not
        // change deletedTpidList.
        return deletedTpidList == null ? new ArrayList<>() : deletedTpidList;
    }

    public HotTopics getHotTopicList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 13);
        if (redirector != null) {
            return (HotTopics) redirector.redirect((short) 13, this);
        }
        return hotTopics;
    }

    @Override
    public Id[] getIdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 3);
        if (redirector != null) {
            return (Id[]) redirector.redirect((short) 3, this);
        }
        return ids;
    }

    public Id[] getIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 16);
        if (redirector != null) {
            return (Id[]) redirector.redirect((short) 16, this);
        }
        // A null ids field yields a fresh zero-length array, while getIdList above returns the
        // field as is, possibly null.
        return ids == null ? new Id[]{} : ids;
    }

    @Deprecated
    public List<TopicItem> getNewTopicList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 10);
        if (redirector != null) {
            return (List) redirector.redirect((short) 10, this);
        }
        return newTopicList == null ? new ArrayList<>() : newTopicList;
    }

    @Deprecated
    public List<NewTopicNews> getNewTopicNewsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 12);
        if (redirector != null) {
            return (List) redirector.redirect((short) 12, this);
        }
        return newTopicNewslist == null ? new ArrayList<>() : newTopicNewslist;
    }

    @Override
    public List<Item> getNewsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        // Unlike getNewslist below, this can return null when no news list was set.
        return newslist;
    }

    @NonNull
    public List<Item> getNewslist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 15);
        if (redirector != null) {
            return (List) redirector.redirect((short) 15, this);
        }
        // The empty list is stored in the field, so items later added through the returned list
        // stay in this object.
        if (newslist == null) {
            newslist = new ArrayList<>();
        }
        return newslist;
    }

    @Override
    public long getRefreshTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 5);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 5, this);
        }
        return timestamp;
    }

    @Override
    public String getRefreshWording() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return recommWording;
    }

    @Override
    public String getResultCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // A null ret reads as an empty string here, but the field itself stays null, unlike in
        // getRet.
        return StringUtil.nullToEmpty(ret);
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // getRet writes the empty string back into the field.
        if (ret == null) {
            ret = "";
        }
        return ret;
    }

    public long getTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 9);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 9, this);
        }
        return timestamp;
    }

    public List<Item> getTopicNewslist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 11);
        if (redirector != null) {
            return (List) redirector.redirect((short) 11, this);
        }
        return topicNewslist == null ? new ArrayList<>() : topicNewslist;
    }

    @Override
    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        // For example, ret null becomes "" and hasNext 1 gives true. ret "1" gives false whatever
        // hasNext holds.
        return !("1".equals(getResultCode())) && hasNext == 1;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26534, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        // A new Gson instance serializes all non-transient fields, private ones included, on every
        // call.
        return new Gson().toJson(this);
    }

    @Override
    public AdLoidHolder getAdHolder() {
        // These overrides have no redirector check, so their results come entirely from the
        // AdDataKt and ListRefreshKt helpers given this object.
        return AdDataKt.getAdLoidHolder(this);
    }

    @Override
    public AdList getAdListObj() {
        return AdDataKt.getAdList(this);
    }

    @Override
    public List getExtraList() {
        return ListRefreshKt.getExtraList(this);
    }

    @Override
    public List getFeedsList() {
        return ListRefreshKt.getDisplayList(this);
    }

    @Override
    public String getListTransParam() {
        return ListRefreshKt.getChannelId(this);
    }

    @Override
    public int getNextUpdateNum() {
        return ListRefreshKt.getListSize(this);
    }

    @Override
    public int getPageNum() {
        return ListRefreshKt.getPageIndex(this);
    }

    @Override
    public String getValueAddedContent() {
        return AdDataKt.getAdKey(this);
    }

    @Override
    public void setAdHolder(AdLoidHolder holder) {
        AdDataKt.setAdLoidHolder(this, holder);
    }

    @Override
    public void setAdList(String s) {
        // The field is written directly, with no redirector check, unlike getAdList.
        this.adList = s;
    }

    @Override
    public void setAdListObj(AdList list) {
        AdDataKt.setAdList(this, list);
    }

    /**
     * Pairs a topic id with one news item, so the item can take part in line calculation.
     */
    public static class NewTopicNews implements Serializable, ICalLineItemsProvider {
        private static final long serialVersionUID = 2925896623786384518L;

        public String tpid;
        public Item news;

        public NewTopicNews() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26533, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            // The id defaults to an empty string rather than null.
            tpid = "";
        }

        @Override
        public List<Item> getCalItems() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26533, (short) 2);
            if (redirector != null) {
                return (List) redirector.redirect((short) 2, this);
            }
            // The result always holds exactly one element, the news field, even when that field is
            // null.
            List<Item> all = new ArrayList<>();
            all.add(news);
            return all;
        }
    }
}
