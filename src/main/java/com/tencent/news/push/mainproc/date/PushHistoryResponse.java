/*
 * Holds one page of push history as parsed by Gson and answers the list loader's questions about
 * it. Status strings decide the outcome: ret must be exactly "0" for success, and bnext must be
 * exactly "1" for more pages. newslist supplies the items and, through its last entry, the paging
 * cursor.
 */
package com.tencent.news.push.mainproc.date;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.dataloadinterfaces.ResponseResult;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PushHistoryResponse implements Serializable, ResponseResult, ICalLineItemsProvider {

    private static final long serialVersionUID = -4712630412331742119L;

    public String bnext;
    public String ret;
    public String msg;
    public String timestamp;
    public int[] push_count;
    /**
     * Null when the JSON has no list; getItemList replaces it with an empty one.
     */
    public List<Item> newslist;// 新闻列表

    public PushHistoryResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3972, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public List<Item> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3972, (short) 8);
        if (redirector != null) {
            return (List) redirector.redirect((short) 8, this);
        }
        // Delegates so that callers get the same lazily created, non-null list.
        return getItemList();
    }

    /**
     * 获取新闻
     */
    public List<Item> getItemList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3972, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this);
        }
        // The empty list is stored in the field, so later calls and any items added to it share
        // the same instance.
        if (null == newslist)
            newslist = new ArrayList<>();
        return newslist;
    }

    public String getLastId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3972, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        // Uses the id of the final entry only. If that entry is null, as in [A, B, null], the
        // result is "" even though other items exist.
        if (!CollectionUtils.isEmpty(newslist)) {
            Item item = newslist.get(newslist.size() - 1);
            if (item != null)
                return item.getId();
        }
        return "";
    }

    @Override
    public boolean isServerError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3972, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Any value other than "0", including a missing ret (null), counts as a server error.
        return !"0".equals(ret);
    }

    @Override
    public String getMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3972, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return msg;
    }

    @Override
    public boolean hasData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3972, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Checks the field directly, so it does not create the empty list the way getItemList
        // does.
        return !CollectionUtils.isEmpty(newslist);
    }

    @Override
    public boolean hasMoreData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3972, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // "0", null or any value other than "1" means there is no further page.
        return "1".equals(bnext);
    }

}
