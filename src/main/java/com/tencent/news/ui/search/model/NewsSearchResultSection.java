/*
 * Holds one section of a news search result: its items, tags and string metadata such as id, name,
 * type, count and the "more" link texts, filled through setters or public fields and read through
 * getters. Every method first asks PatchRedirectCenter for a redirector under class id 36225 and
 * its own method index; when one is returned, the call is handed to it and the local body is
 * skipped. Most string getters turn null into an empty string, while getQueryString, getTransparam
 * and getVersionid return the stored value as is. Items are reached three ways: getData returns
 * the stored list, getCalItems returns a new list, and setData and setItemList both replace it.
 */
package com.tencent.news.ui.search.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsSearchResultSection implements Serializable, ICalLineItemsProvider {
    /**
     * Fixed so instances written by Java serialization can still be read back after fields change;
     * altering it makes previously serialized sections fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -8910780676837996925L;
    /**
     * May be null until a setter runs; getData and getCalItems each handle null in their own way.
     */
    private List<Item> itemList;
    /**
     * Stays 0 until setPosition is called; nothing here checks its range.
     */
    private int position;
    private String queryString;
    private String secCount;
    /**
     * Public, so it can be written without setSecHasMore; hasMore compares this raw value, and
     * getHasMore returns it with null turned to empty.
     */
    public String secHasMore;
    private String secId;
    private String secMoreTitle;
    private String secMoreWord;
    /**
     * Public like secType and tagsResult, so callers may read or assign it directly; getName and
     * getType only add the null-to-empty fallback on top of the field.
     */
    public String secName;
    private String secProviderUrl;
    public String secType;
    /**
     * This class has no getter for it, so readers use the field; setTagsResult stores the caller's
     * list reference, so later edits to that list show up here.
     */
    public List<NewsSearchResultTag> tagsResult;
    private String transparam;
    private String versionid;

    public NewsSearchResultSection() {
        // In the local path the constructor leaves every field at its Java default: null
        // references and position 0.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public List<Item> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 31);
        if (redirector != null) {
            return (List) redirector.redirect((short) 31, this);
        }
        // Builds a new ArrayList and fills it from itemList via CollectionUtils.addAllIfAny, so
        // callers can add to or remove from the result without changing itemList.
        ArrayList<Item> arrayList = new ArrayList<>();
        CollectionUtils.addAllIfAny(arrayList, this.itemList);
        return arrayList;
    }

    public String getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return StringUtil.emptyIfNull(this.secCount);
    }

    public List<Item> getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 13);
        if (redirector != null) {
            return (List) redirector.redirect((short) 13, this);
        }
        List<Item> itemList = this.itemList;
        // Returns the stored list itself, so edits by the caller change this section. When
        // itemList is null, a new empty list is returned but not stored, so items added to it are
        // lost and the next call returns another empty list.
        return itemList == null ? new ArrayList<>() : itemList;
    }

    public String getHasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return StringUtil.emptyIfNull(this.secHasMore);
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.emptyIfNull(this.secId);
    }

    public String getMoreTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return StringUtil.emptyIfNull(this.secMoreTitle);
    }

    public String getMoreWord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return StringUtil.emptyIfNull(this.secMoreWord);
    }

    public String getName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.emptyIfNull(this.secName);
    }

    public int getPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 25);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 25, this);
        }
        return this.position;
    }

    public String getProviderUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, this);
        }
        return StringUtil.emptyIfNull(this.secProviderUrl);
    }

    public String getQueryString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 29);
        if (redirector != null) {
            return (String) redirector.redirect((short) 29, this);
        }
        // Unlike the sec* getters, this returns the raw value, so null comes back if
        // setQueryString was never called; getTransparam and getVersionid behave the same way.
        return this.queryString;
    }

    public String getTransparam() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 27);
        if (redirector != null) {
            return (String) redirector.redirect((short) 27, this);
        }
        return this.transparam;
    }

    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.emptyIfNull(this.secType);
    }

    public String getVersionid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return this.versionid;
    }

    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        // Only the exact string "1" counts: null, "0", "true" or " 1" all give false.
        return "1".equals(this.secHasMore);
    }

    public void setData(List<Item> itemList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, itemList);
            return;
        }
        // Assigns the same field as setItemList; the list is kept by reference, and null is
        // accepted and later handled by getData and getCalItems.
        this.itemList = itemList;
    }

    public void setItemList(List<Item> itemList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, itemList);
            return;
        }
        this.itemList = itemList;
    }

    public void setPosition(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, position);
            return;
        }
        this.position = position;
    }

    public void setQueryString(String queryString) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, queryString);
            return;
        }
        this.queryString = queryString;
    }

    /**
     * The count is kept as a string with no numeric parsing, so getCount returns exactly what was
     * stored here, or empty for null.
     */
    public void setSecCount(String secCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, secCount);
            return;
        }
        this.secCount = secCount;
    }

    public void setSecHasMore(String secHasMore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, secHasMore);
            return;
        }
        this.secHasMore = secHasMore;
    }

    public void setSecId(String secId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, secId);
            return;
        }
        this.secId = secId;
    }

    public void setSecMoreTitle(String secMoreTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, secMoreTitle);
            return;
        }
        this.secMoreTitle = secMoreTitle;
    }

    public void setSecMoreWord(String secMoreWord) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, secMoreWord);
            return;
        }
        this.secMoreWord = secMoreWord;
    }

    public void setSecName(String secName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, secName);
            return;
        }
        this.secName = secName;
    }

    public void setSecProviderUrl(String secProviderUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, secProviderUrl);
            return;
        }
        this.secProviderUrl = secProviderUrl;
    }

    public void setSecType(String secType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, secType);
            return;
        }
        this.secType = secType;
    }

    public void setTagsResult(List<NewsSearchResultTag> tagsResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, tagsResult);
            return;
        }
        this.tagsResult = tagsResult;
    }

    public void setTransparam(String transparam) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, transparam);
            return;
        }
        this.transparam = transparam;
    }

    public void setVersionid(String versionid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36225, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, versionid);
            return;
        }
        this.versionid = versionid;
    }
}
