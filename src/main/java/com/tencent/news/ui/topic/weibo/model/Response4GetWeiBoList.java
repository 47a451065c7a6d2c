/*
 * Holds one deserialized page of weibo items along with its paging and status strings, and exposes
 * them through the line-item and list-refresh provider interfaces. Each getter written out here
 * first asks PatchRedirectCenter for a redirector under class id 24990 and its own short index;
 * when one is registered, its result is returned in place of the local logic. The last five
 * getters skip that hook and hand this object to ListRefreshKt helpers.
 */
package com.tencent.news.ui.topic.weibo.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IListRefreshDataProviderJava;
import com.tencent.news.model.pojo.Id;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListRefreshKt;
import com.tencent.news.ui.cp.model.RssId;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class Response4GetWeiBoList implements Serializable, ICalLineItemsProvider, IListRefreshDataProviderJava {
    private static final long serialVersionUID = -3324073669787084212L;
    public String bucketid;
    public String last;
    public String next;
    public String ret;

    public String recommWording;
    /**
     * May be null after deserialization; getCalItems copies it, while getNewsList returns it as
     * is.
     */
    public List<Item> weibolist;
    public RssId[] ids;

    public Response4GetWeiBoList() {
        // Hotfix hook: a registered patch may take over any method of this class.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24990, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public List<Item> getCalItems() {
        // The short index differs per method (1 through 9), so a patch can replace a single method
        // without touching the others.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24990, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this);
        }
        // A new ArrayList is always returned, so callers that change it leave weibolist untouched.
        ArrayList<Item> newsList = new ArrayList<>();
        CollectionUtils.addAllIfAny(newsList, this.weibolist);
        return newsList;
    }

    public String getRecommWording() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24990, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Null wording is turned into an empty string, so callers need not null-check.
        return StringUtil.nullToEmpty(this.recommWording);
    }

    @Nullable
    @Override
    public String getResultCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24990, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return ret;
    }

    @Override
    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24990, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        // Only the exact string "0" ends paging; a null next, "1" or "" all report more pages.
        return !("0".equals(this.next));
    }

    @Nullable
    @Override
    public Id[] getIdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24990, (short) 5);
        if (redirector != null) {
            return (Id[]) redirector.redirect((short) 5, this);
        }
        // Always a fresh empty array and never null, even though the method is marked @Nullable.
        return new Id[0];
    }

    @Nullable
    @Override
    public List<Item> getNewsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24990, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this);
        }
        // The live field is returned, so changes made through it affect this object and it can be
        // null.
        return weibolist;
    }

    @Override
    public long getRefreshTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24990, (short) 7);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 7, this);
        }
        // Zero signals that this response carries no refresh time.
        return 0;
    }

    @Nullable
    @Override
    public String getRefreshWording() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24990, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // No refresh wording is supplied by this response type.
        return null;
    }

    @Override
    public List getExtraList() {
        // None of these five delegations goes through the patch redirector.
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
}
