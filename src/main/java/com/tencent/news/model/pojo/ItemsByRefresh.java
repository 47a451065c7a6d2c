/*
 * Holds a refresh-style list response and adapts it to the same list, ad and channel-tab provider
 * interfaces as the load-more response. Items arrive in two places: the flat list array and the
 * idlist array of IdsAndItems groups. getIdList and getNewsList read only the first group, through
 * getIdsAndItems. getCalItems combines the flat list with what ItemCalLineHelper takes from
 * idlist. Paging depends on hasNext alone, and the trans param and update count come from
 * ListRefreshKt helpers rather than fields.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.extension.CollectionExtKt;
import com.tencent.news.core.tads.feeds.AdLoidHolder;
import com.tencent.news.core.tads.model.AdList;
import com.tencent.news.qnchannel.api.ChannelTabsProvider;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.model.ChannelInfo;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.tencent.news.core.list.model.IKmmFeedsItem;

public class ItemsByRefresh implements Serializable, IAdDataProviderJava, ICalLineItemsProvider,
        IListRefreshDataProviderJava, ChannelTabsProvider {

    private static final long serialVersionUID = -1596514872740655467L;
    public String ret;
    public Item[] list;
    public int hasNext;
    public String adList;
    /**
     * Only index 0 is read by getIdList and getNewsList.
     */
    public IdsAndItems[] idlist;
    public long count;
    public int pageNum;
    public List<ChannelInfo> tab_list;
    public String default_tab;
    public String offsetInfo;

    @SerializedName("with_catalogue")
    public boolean withCatalogue;

    private long timestamp;
    private String version;
    private int allow_top_animal;
    private ItemListChangeInfo changeInfo;

    public ItemsByRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Defaults for keys a response omits: getPageNum reports -1, and hasMore stays true. The
        // redirector check above follows the same class-number and index pattern, under number
        // 26220.
        pageNum = -1;
        hasNext = 1;
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Same result as getResultCode: ret, with null turned into an empty string.
        return StringUtil.nullToEmpty(ret);
    }

    @Override
    public String getResultCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return StringUtil.nullToEmpty(ret);
    }

    @Override
    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        // Unlike the load-more response, ret is not consulted here; any hasNext other than 1, such
        // as 0 or 2, ends paging.
        return 1 == hasNext;
    }

    public Item[] getRelatedExprNewsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 6);
        if (redirector != null) {
            return (Item[]) redirector.redirect((short) 6, this);
        }
        // Returns the field array itself when it is present, so element writes by callers change
        // this object. When it is absent, a new empty array is returned and not stored.
        return list == null ? new Item[]{} : list;
    }

    public long getTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 5);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 5, this);
        }
        // getTimestamp and getRefreshTimestamp return the same private field, which has no setter
        // in this class.
        return timestamp;
    }

    @Override
    public long getRefreshTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 13);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 13, this);
        }
        return timestamp;
    }

    @Nullable
    public IdsAndItems getIdsAndItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 9);
        if (redirector != null) {
            return (IdsAndItems) redirector.redirect((short) 9, this);
        }
        // Index 0 of idlist; the method is annotated nullable, and both callers below treat null
        // as having no ids or news.
        return CollectionUtils.getArrayOrNull(idlist, 0);
    }

    public IdsAndItems[] getIdlist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 7);
        if (redirector != null) {
            return (IdsAndItems[]) redirector.redirect((short) 7, this);
        }
        // A fresh empty array when idlist is null; otherwise the field array itself, not a copy.
        return idlist == null ? new IdsAndItems[]{} : idlist;
    }

    public void setIdlist(IdsAndItems[] idlist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, idlist);
            return;
        }
        this.idlist = idlist;
    }

    @Override
    public String getAdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return adList;
    }

    @Override
    public void setAdList(String adList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, adList);
            return;
        }
        this.adList = adList;
    }

    @Override
    public List<IContextInfoProvider> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 19);
        if (redirector != null) {
            return (List) redirector.redirect((short) 19, this);
        }
        // Flat list entries come first, then ItemCalLineHelper appends from idlist, building a new
        // list on each call.
        ArrayList<IContextInfoProvider> list = new ArrayList<>();
        CollectionUtils.addAllArray(list, this.list);
        ItemCalLineHelper.addAll(list, idlist);
        return list;
    }

    @Nullable
    @Override
    public String getDefaultTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return default_tab;
    }

    @Override
    public Id[] getIdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 11);
        if (redirector != null) {
            return (Id[]) redirector.redirect((short) 11, this);
        }
        // Returns null, not an empty array, when there is no first group; groups past index 0 are
        // ignored.
        IdsAndItems idsAndItems = getIdsAndItems();
        if (idsAndItems != null) {
            return idsAndItems.getIds();
        }

        return null;
    }

    @Override
    public List<Item> getNewsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 12);
        if (redirector != null) {
            return (List) redirector.redirect((short) 12, this);
        }
        // Returns a new ArrayList of the first group's items, so adding or removing does not
        // affect the group's array. Returns null, not an empty list, when there is no group or its
        // array is empty.
        IdsAndItems idsAndItems = getIdsAndItems();
        if (idsAndItems != null) {
            Item[] items = idsAndItems.getNewslist();
            if (!CollectionUtils.isEmptyArray(items)) {
                return new ArrayList<>(Arrays.asList(items));
            }
        }
        return null;
    }

    @Override
    public List<IChannelInfo> getTabList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        return CollectionExtKt.copyToList(tab_list);
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        return new Gson().toJson(this);
    }

    @Override
    public AdLoidHolder getAdHolder() {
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
    public String getListTransParam() {
        // The value comes from ListRefreshKt.getChannelId applied to this object, with no
        // redirector check.
        return ListRefreshKt.getChannelId(this);
    }

    @Override
    public int getPageNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 20);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 20, this);
        }
        return pageNum;
    }

    @Override
    public int getNextUpdateNum() {
        // Computed by ListRefreshKt.getListSize from this object instead of read from a server
        // field.
        return ListRefreshKt.getListSize(this);
    }

    @Override
    public String getRefreshWording() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26220, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        // This response carries no refresh wording, so the result is an empty string unless the
        // method is redirected.
        return "";
    }
}
