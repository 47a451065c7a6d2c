/*
 * The Gson target for one page of keyword search results. It exposes the parsed weibolist, refresh
 * wording, timestamp and paging flag through the list-provider interfaces it implements. The
 * redirectable getters read fields directly, while the remaining ones pass this object to
 * ListRefreshKt helpers.
 */
package com.tencent.news.topic.topic.keyword;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IListRefreshDataProviderJava;
import com.tencent.news.model.pojo.Id;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemPosition;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.model.pojo.ListRefreshKt;

import java.util.ArrayList;
import java.util.List;

public class WeiBoKeyWordResponse extends TNBaseModel implements ICalLineItemsProvider, IListRefreshDataProviderJava {
    private static final long serialVersionUID = -2722392327638906952L;
    private List<ItemPosition> fixed_pos_list;
    /**
     * This is the server's paging flag; hasMore treats only the value 1 as meaning that more pages
     * follow.
     */
    private int next;
    public String recommWording;
    public long timestamp;
    public List<Item> weibolist;

    public WeiBoKeyWordResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8981, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // The timestamp starts at 0, so getRefreshTimestamp returns 0 when the JSON carries no
        // timestamp.
        this.timestamp = 0L;
    }

    @Override
    public List<Item> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8981, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        // This returns the raw list, which can be null when the JSON had no weibolist, unlike
        // getNewsList.
        return this.weibolist;
    }

    @Override
    public List<Item> getNewsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8981, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }
        List<Item> list = this.weibolist;
        // A null list is replaced by an empty one and stored, so later calls to this method and to
        // getCalItems see the same non-null list.
        if (list == null) {
            this.weibolist = new ArrayList<>();
        }
        return this.weibolist;
    }

    @Override
    public long getRefreshTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8981, (short) 6);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 6, this);
        }
        return this.timestamp;
    }

    @Override
    public String getRefreshWording() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8981, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return this.recommWording;
    }

    @Override
    public String getResultCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8981, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Concatenating with an empty string turns the inherited ret into its text form; for
        // example, 0 becomes "0".
        return "" + this.ret;
    }

    @Override
    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8981, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        // Any value other than 1, including the default 0 when the field is absent, means there is
        // no further page.
        return this.next == 1;
    }

    /**
     * This method and the ListRefreshKt delegations below pass this object straight to the helpers
     * and skip the redirector check that the other getters make.
     */
    @Override
    public List getExtraList() {
        return ListRefreshKt.getExtraList(this);
    }

    @Override
    public List getFeedsList() {
        return ListRefreshKt.getDisplayList(this);
    }

    @Override
    public Id[] getIdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8981, (short) 4);
        if (redirector != null) {
            return (Id[]) redirector.redirect((short) 4, this);
        }
        // A new empty array is returned on every call, so this response never offers an id list.
        return new Id[0];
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
