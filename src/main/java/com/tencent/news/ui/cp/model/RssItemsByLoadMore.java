/*
 * Holds one load-more page of items: a change-info object, an isOver flag, the item array, a
 * page-context string and a ret string. As an ICalLineItemsProvider it exposes the item array as a
 * freshly built list. getChangeInfo creates its object on first use, and setDataIsRss flags every
 * item in the array. Each member first checks a PatchRedirectCenter redirector and hands the call
 * to it when one exists.
 */
package com.tencent.news.ui.cp.model;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RssItemsByLoadMore implements Serializable, ICalLineItemsProvider {
    private static final long serialVersionUID = -1977276456282738940L;
    private RssChangeInfo changeInfo;
    /**
     * Returned as-is by getIsOver; this class gives its values no meaning of its own.
     */
    private int isOver;
    private Item[] newslist;
    private String pageContext;
    private String ret;

    public RssItemsByLoadMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15305, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public List<Item> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15305, (short) 9);
        if (redirector != null) {
            return (List) redirector.redirect((short) 9, this);
        }
        // A new ArrayList is built on each call, so adding to or removing from it leaves newslist
        // untouched. The Item objects themselves are shared with the array.
        List<Item> items = new ArrayList();
        CollectionUtils.addAllArray(items, this.newslist);
        return items;
    }

    public RssChangeInfo getChangeInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15305, (short) 8);
        if (redirector != null) {
            return (RssChangeInfo) redirector.redirect((short) 8, this);
        } else {
            // The object is created once and stored, so later calls return the same instance and
            // this path never returns null.
            if (this.changeInfo == null) {
                this.changeInfo = new RssChangeInfo();
            }

            return this.changeInfo;
        }
    }

    public int getIsOver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15305, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        } else {
            return this.isOver;
        }
    }

    public Item[] getNewslist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15305, (short) 3);
        if (redirector != null) {
            return (Item[]) redirector.redirect((short) 3, this);
        } else {
            // Returns the field's own array rather than a copy, so changes made through it show up
            // in getCalItems and setDataIsRss.
            return this.newslist;
        }
    }

    public String getPageContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15305, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        } else {
            return this.pageContext;
        }
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15305, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        } else {
            // ret is passed through StringUtil.nullToEmpty before being returned; the stored field
            // is unchanged.
            return StringUtil.nullToEmpty(this.ret);
        }
    }

    public void setDataIsRss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15305, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        Item[] items = this.newslist;
        // A null array is skipped, but every element must be non-null because setIsRss is called
        // on each entry.
        if (items != null) {
            for (Item item : items) {
                item.setIsRss(Boolean.TRUE);
            }
        }
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15305, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // A new Gson is built per call, and it serialises the private fields by reflection,
        // including the whole newslist array.
        return (new Gson()).toJson(this);
    }
}
