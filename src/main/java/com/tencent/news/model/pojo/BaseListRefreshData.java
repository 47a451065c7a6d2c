/*
 * Holds one list-refresh response and answers the list provider interfaces from it. Ids and news
 * items can arrive directly in ids and newslist, or nested in the first entry of idlist. getIdList
 * and getNewsList prefer the direct fields when they are non-empty and otherwise read that nested
 * entry, so both response shapes give the same results. getCalItems and markCache build on
 * getNewsList, and hasMore combines the inherited ret code with hasNext. Apart from the five
 * methods that delegate to ListRefreshKt, the constructor and every method first ask
 * PatchRedirectCenter for a replacement under class id 26210.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.extension.CollectionExtKt;
import com.tencent.news.core.list.model.IKmmFeedsItem;
import com.tencent.news.qnchannel.api.ChannelTabsProvider;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.model.ChannelInfo;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseListRefreshData extends TNBaseModel implements IListRefreshDataProviderJava, ICalLineItemsProvider, IQnCacheMarker, ChannelTabsProvider {
    public String default_tab;
    /**
     * Nested alternative shape; only its first entry is read here, through getIdsAndItems.
     */
    public IdsAndItems[] idlist;
    public Id[] ids;
    public List<Item> newslist;
    public String recommWording;
    public long timestamp;
    /**
     * Set to 1 in the constructor, so an instance whose value is never overwritten counts as
     * having a next page in hasMore.
     */
    public int hasNext;
    public List<ChannelInfo> tab_list;

    public BaseListRefreshData() {
        // A registered hotfix patch takes over the method body when present.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26210, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.hasNext = 1;
    }

    @Nullable
    private IdsAndItems getIdsAndItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26210, (short) 3);
        if (redirector != null) {
            return (IdsAndItems) redirector.redirect((short) 3, this);
        }
        return CollectionUtils.getArrayOrNull(this.idlist, 0);
    }

    @Override
    public List<? extends IContextInfoProvider> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26210, (short) 14);
        if (redirector != null) {
            return (List) redirector.redirect((short) 14, this);
        }
        // Copies into a fresh list typed for IContextInfoProvider, so the caller never holds the
        // model's own newslist instance, even when getNewsList returns that instance directly.
        ArrayList arrayList = new ArrayList();
        CollectionUtils.addAllIfAny(arrayList, getNewsList());
        return arrayList;
    }

    @Override
    @Nullable
    public String getDefaultTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26210, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return this.default_tab;
    }

    @Override
    public Id[] getIdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26210, (short) 6);
        if (redirector != null) {
            return (Id[]) redirector.redirect((short) 6, this);
        }
        // Direct ids win whenever they are non-empty; an empty or null array falls through to the
        // nested shape, and with no nested entry a new empty array is returned instead of null.
        if (!CollectionUtils.isEmptyArray(this.ids)) {
            return this.ids;
        }
        IdsAndItems idsAndItems = getIdsAndItems();
        if (idsAndItems != null) {
            return idsAndItems.getIds();
        }
        return new Id[0];
    }

    public List<Id> getIdListAsArrayList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26210, (short) 8);
        if (redirector != null) {
            return (List) redirector.redirect((short) 8, this);
        }
        // Reads only the direct ids field, without the idlist fallback of getIdList: with ids
        // empty and three ids nested in idlist[0], getIdList yields three while this yields an
        // empty list.
        ArrayList arrayList = new ArrayList();
        CollectionUtils.addAllArray(arrayList, this.ids);
        return arrayList;
    }

    @Override
    public List<Item> getNewsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26210, (short) 9);
        if (redirector != null) {
            return (List) redirector.redirect((short) 9, this);
        }
        // A non-empty newslist is returned as the same instance, so changes the caller makes alter
        // this model.
        if (!CollectionUtils.isEmpty(this.newslist)) {
            return this.newslist;
        }
        IdsAndItems idsAndItems = getIdsAndItems();
        if (idsAndItems != null) {
            Item[] newslist = idsAndItems.getNewslist();
            if (!CollectionUtils.isEmptyArray(newslist)) {
                // The nested array is wrapped in a new ArrayList, so unlike the direct case,
                // adding or removing items does not write back to idlist.
                return new ArrayList(Arrays.asList(newslist));
            }
        }
        return new ArrayList();
    }

    @Override
    public long getRefreshTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26210, (short) 11);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 11, this);
        }
        return this.timestamp;
    }

    @Override
    public String getRefreshWording() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26210, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return StringUtil.nullToEmpty(this.recommWording);
    }

    @Override
    public String getResultCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26210, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Turns the inherited ret into text, so 0 becomes "0"; hasMore compares this against "1".
        return String.valueOf(this.ret);
    }

    @Override
    public List<IChannelInfo> getTabList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26210, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        return CollectionExtKt.copyToList(this.tab_list);
    }

    @Override
    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26210, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        // More pages exist only when ret is not 1 and hasNext is exactly 1. For example, ret 0
        // with hasNext 1 gives true, ret 1 gives false whatever hasNext is, and hasNext 0 or 2
        // gives false.
        return !"1".equals(getResultCode()) && 1 == this.hasNext;
    }

    @Override
    public void markCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26210, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // Works on the fresh list from getCalItems, which holds the same Item objects as
        // getNewsList.
        ListItemReportUtil.setCacheDataForAll(getCalItems(), false);
    }

    public void setIds(List<Id> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26210, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, list);
            return;
        }
        // A null list leaves ids unchanged; an empty list sets ids to an empty array, which makes
        // getIdList fall back to idlist.
        if (list != null) {
            this.ids = list.toArray(new Id[0]);
        }
    }

    public void setNewsList(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26210, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, list);
            return;
        }
        // Stores the reference as given; a null or empty list makes getNewsList fall back to
        // idlist.
        this.newslist = list;
    }

    @Override
    public List<IKmmFeedsItem> getExtraList() {
        // These ListRefreshKt delegations do no patch lookup and pass this model itself.
        return (List<IKmmFeedsItem>) ListRefreshKt.getExtraList(this);
    }

    @Override
    public List<IKmmFeedsItem> getFeedsList() {
        return (List<IKmmFeedsItem>) ListRefreshKt.getDisplayList(this);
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
}
