/*
 * Adapts the mention response to BaseListRefreshData. getErrMsg returns info, getNewsList
 * delegates to AtMeData.getNewsList and caches the result, and hasMore delegates to
 * AtMeData.hasMore. A missing data object yields an empty list and no further pages. Each method
 * defers to a redirector under id 227 when one exists.
 */
package com.tencent.news.ui.my.msg.mentions.view.mentionlist.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.BaseListRefreshData;
import com.tencent.news.model.pojo.Item;

import java.util.ArrayList;
import java.util.List;

public class AtMeResponseData extends BaseListRefreshData {
    private static final long serialVersionUID = -4498981095837453916L;

    public String info;
    public AtMeData data;
    public List<Item> itemList;

    public AtMeResponseData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(227, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public String getErrMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(227, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return info;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Item> getNewsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(227, (short) 2);
        if (redirector != null) {
            return (List<Item>) redirector.redirect((short) 2, this);
        }
        // Cached on first call; since AtMeData also caches, after conversion both itemList fields
        // point to the same list object.
        if (itemList == null) {
            if (data == null) {
                itemList = new ArrayList<>();
            } else {
                itemList = data.getNewsList();
            }
        }
        return itemList;
    }

    @Override
    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(227, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Without data there is nothing to page through, so paging stops.
        if (data == null) {
            return false;
        }

        return data.hasMore();
    }
}
