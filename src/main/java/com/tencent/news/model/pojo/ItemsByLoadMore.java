/*
 * Holds one page of a feed list response and exposes it through the list, ad and channel-tab
 * provider interfaces it implements. The field names, or their @SerializedName keys, give the JSON
 * keys Gson uses. News items live in newslist and recommendList, and getCalItems joins them.
 * putCommentNumIntoItem copies comment counts from the ids array onto matching newslist items.
 * hasMore combines ret, next and hasNext to decide paging. The ad, feed-list and page-index
 * accessors pass this object to AdDataKt or ListRefreshKt helpers and return their result.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.extension.CollectionExtKt;
import com.tencent.news.core.list.model.IKmmFeedsItem;
import com.tencent.news.core.tads.feeds.AdLoidHolder;
import com.tencent.news.core.tads.model.AdList;
import com.tencent.news.model.pojo.read24hours.HotSpot24HourInfo;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.qnchannel.api.ChannelTabsProvider;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.model.ChannelInfo;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemsByLoadMore implements Serializable, IAdDataProviderJava, ICalLineItemsProvider, IListRefreshDataProviderJava
        , ChannelTabsProvider {

    /**
     * Kept fixed so that Java serialization accepts compatible layout changes; changing the value
     * makes existing serialized instances unreadable.
     */
    private static final long serialVersionUID = 1836508984334224239L;

    public String list_transparam;
    private List<ItemPosition> fixed_pos_list;
    public String ret;

    /** 24小时新闻热点 */
    public HotSpot24HourInfo hotSpot24HourInfo;

    /**
     * Read by hasMore, where only the value 1 allows another page; the constructor defaults it to
     * 1.
     */
    public int next;

    /**
     * Stays null until setExtraDataByKey creates it; getExtraDataByKey treats null as having no
     * entries.
     */
    @SerializedName("extra_data")
    private Map<String, String> extraData;

    public long timestamp;

    //接口返回的是否还有下一页
    public int hasNext;

    public int next_update_num;
    public int videoCount;
    public int scrollPosition;
    public int scrollDiff;
    public int scrollBack;
    public String leftCountText;

    public List<Item> newslist;

    private String adList;

    private String videoAdGroup;

    public int hideLocalChannelHeaderBar;

    public List<Item> recommendList;

    public String notice;
    public String recommWording;
    public String offsetInfo;
    public List<ChannelInfo> tab_list;
    /**
     * Comment-count records that putCommentNumIntoItem matches to newslist items by id; getIdList
     * returns this array itself, while getIds wraps its elements in a fresh list.
     */
    public Id[] ids;

    @SerializedName("privacy_popup_time")
    public int privacyPopupTime;

    private ItemListChangeInfo changeInfo;

    // 用于返回标签列表
    public List<TagInfoItem> tag_list;

    public ThemeInfo theme;

    public String default_tab;

    /**
     * Defaults are timestamp 0 and both paging flags 1, so a new instance reports hasMore true
     * unless ret is "1". Gson calls a no-arg constructor when one exists, so these values survive
     * for keys absent from the JSON.
     */
    public ItemsByLoadMore() {
        // Each redirected method asks PatchRedirectCenter for a redirector under class number
        // 35709 and its own short index; a non-null redirector's result replaces the rest of the
        // body, so the defaults below are then skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        timestamp = 0L;
        hasNext = 1;
        next = 1;
    }

    @Override
    public String getAdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return adList;
    }

    @Override
    public List<Item> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 13);
        if (redirector != null) {
            return (List) redirector.redirect((short) 13, this);
        }
        // Builds a new list on each call, with newslist first and recommendList after it. For
        // example, 3 news and 2 recommended items occupy indices 0-2 and 3-4.
        ArrayList<Item> list = new ArrayList<>();

        CollectionUtils.addAllIfAny(list, newslist);
        CollectionUtils.addAllIfAny(list, recommendList);

        return list;
    }

    @Override
    @Nullable
    public String getDefaultTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return default_tab;
    }

    @org.jetbrains.annotations.Nullable
    public String getExtraDataByKey(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, this, key);
        }
        // Returns null both when no extra data exists and when key is empty, so callers cannot
        // tell a missing map from a missing key.
        if (extraData == null || StringUtil.isEmpty(key)) {
            return null;
        }
        return extraData.get(key);
    }

    @Override
    public Id[] getIdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 16);
        if (redirector != null) {
            return (Id[]) redirector.redirect((short) 16, this);
        }
        return ids;
    }

    public List<Id> getIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 12);
        if (redirector != null) {
            return (List) redirector.redirect((short) 12, this);
        }
        if (ids == null) {
            return new ArrayList<>();
        }
        // A new ArrayList on each call, so adding or removing does not touch ids; the Id objects
        // themselves are shared.
        List<Id> idsList = new ArrayList<>();
        idsList.addAll(Arrays.asList(ids));
        return idsList;
    }

    private ShareDoc.Info shareDocInfo;

    @Override
    public String getListTransParam() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21, this);
        }
        // Never null: an absent list_transparam becomes an empty string.
        return StringUtil.nullToEmpty(list_transparam);
    }

    @Override
    public List<Item> getNewsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 17);
        if (redirector != null) {
            return (List) redirector.redirect((short) 17, this);
        }
        return getNewslist();
    }

    public List<Item> getNewslist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        // The new empty list is stored in the field, so the returned list is the live backing
        // list: items a caller adds later show up in getCalItems and putCommentNumIntoItem.
        if (newslist == null) {
            newslist = new ArrayList<>();
        }
        return newslist;
    }

    @Override
    public int getNextUpdateNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 20);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 20, this);
        }
        return next_update_num;
    }

    @Override
    public long getRefreshTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 18);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 18, this);
        }
        return timestamp;
    }

    @Override
    public String getRefreshWording() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, this);
        }
        return StringUtil.nullToEmpty(recommWording);
    }

    @Override
    public String getResultCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return StringUtil.nullToEmpty(ret);
    }

    public ShareDoc.Info getShareDoc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 24);
        if (redirector != null) {
            return (ShareDoc.Info) redirector.redirect((short) 24, this);
        }
        return shareDocInfo;
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public List<IChannelInfo> getTabList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        return CollectionExtKt.copyToList(tab_list);
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return title;
    }

    public String getVideoAdGroup() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return videoAdGroup;
    }

    @Override
    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Reports more pages only when ret is not "1" and both next and hasNext equal 1. Example:
        // ret "0" with both flags 1 gives true, ret "1" gives false whatever the flags are, and a
        // null ret reads as "" and does not block paging.
        return !"1".equals(getResultCode()) && 1 == next && 1 == hasNext;
    }

    public void putCommentNumIntoItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Does nothing unless ids and newslist are both present. Each item takes the comment count
        // of the first Id whose getId equals the item's id; later duplicates are ignored, and
        // unmatched items keep their count. Cost grows with items times ids.
        if (ids != null && newslist != null) {
            for (Item item : newslist) {
                for (Id id : ids) {
                    if (id != null && item != null && id.getId().equals(item.getId())) {
                        item.setCommentNumFromId(id.getComments());
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void setAdList(String adList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, adList);
            return;
        }
        this.adList = adList;
    }

    public void setExtraDataByKey(
            @NonNull final String key,
            @NonNull final String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, key, value);
            return;
        }
        // The map is created on the first write, and a repeated key replaces its earlier value.
        if (extraData == null) {
            extraData = new HashMap<>();
        }
        extraData.put(key, value);
    }

    public void setTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, title);
            return;
        }
        this.title = title;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35709, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Serializes every non-static, non-transient field, including private ones such as adList
        // and title, using a new Gson instance on each call.
        return new Gson().toJson(this);
    }

    @Override
    public AdLoidHolder getAdHolder() {
        // These ad and feed accessors, down to getPageNum, never consult the redirector.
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
        return AdDataKt.getAdKey(this);
    }

    @Override
    public List<IKmmFeedsItem> getFeedsList() {
        return (List<IKmmFeedsItem>) ListRefreshKt.getDisplayList(this);
    }

    @Override
    public List<IKmmFeedsItem> getExtraList() {
        return (List<IKmmFeedsItem>) ListRefreshKt.getExtraList(this);
    }

    @Override
    public int getPageNum() {
        return ListRefreshKt.getPageIndex(this);
    }

    /**
     * Private field, read and written in this class only through getTitle and setTitle, and
     * included in toString output.
     */
    private String title;
}
