/*
 * Gson target for one repost page: a top-level errno and a nested RepostData holding the count,
 * the item list and a has-next flag. The overrides adapt this shape to BaseListRefreshData, so
 * callers read status, items and paging through the base API while the values come from errno and
 * data. Getters that read data handle a null data by falling back to the base class, to zero or to
 * false.
 */
package com.tencent.news.weibo.detail.graphic.fragment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.BaseListRefreshData;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;

import java.io.Serializable;
import java.util.List;

public class WeiBoRepostResponse extends BaseListRefreshData {
    private static final long serialVersionUID = -2503552507204808888L;
    /**
     * Status code from the server. A value of 0 counts as valid data, and its decimal string
     * serves as the result code.
     */
    public int errno;
    public RepostData data;

    public WeiBoRepostResponse() {
        // Hot-patch hook: a registered redirector replaces the original body.
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5747, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)1, this);
        }
    }

    @Override
    public int getRet() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5747, (short) 3);
        if (patchRedirector != null) {
            return ((Integer)patchRedirector.redirect((short)3, this)).intValue();
        }
        // getRet and getResultCode both expose errno, one as an int and one as a string.
        return this.errno;
    }

    @Override
    public boolean isDataRight() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5747, (short) 4);
        if (patchRedirector != null) {
            return ((Boolean)patchRedirector.redirect((short)4, this)).booleanValue();
        }
        return this.errno == 0;
    }

    public void setHasNext(int n) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5747, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)2, this, n);
            return;
        }
        // Writes the hasNext field inherited from BaseListRefreshData.
        this.hasNext = n;
    }

    @Override
    public String getResultCode() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5747, (short) 5);
        if (patchRedirector != null) {
            return (String)patchRedirector.redirect((short)5, this);
        }
        return String.valueOf(this.errno);
    }

    @Override
    public void setNewsList(List<Item> list) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5747, (short) 6);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)6, this, list);
            return;
        }
        // Creates the nested RepostData on demand, so a list can be set on a response that Gson
        // left without data. Its count and hasNext then stay 0.
        if (this.data == null) {
            this.data = new RepostData();
        }
        this.data.newslist = list;
    }

    @Override
    public List<Item> getNewsList() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5747, (short) 7);
        if (patchRedirector != null) {
            return (List)patchRedirector.redirect((short)7, this);
        }
        RepostData repostData = this.data;
        if (repostData != null) {
            return repostData.newslist;
        }
        return super.getNewsList();
    }

    @Override
    public List<? extends IContextInfoProvider> getCalItems() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5747, (short) 8);
        if (patchRedirector != null) {
            return (List)patchRedirector.redirect((short)8, this);
        }
        RepostData repostData = this.data;
        if (repostData != null) {
            // The same list backs both getNewsList and getCalItems.
            return repostData.newslist;
        }
        return super.getCalItems();
    }

    public int getCount() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5747, (short) 9);
        if (patchRedirector != null) {
            return ((Integer)patchRedirector.redirect((short)9, this)).intValue();
        }
        RepostData repostData = this.data;
        if (repostData != null) {
            return repostData.count;
        }
        // A response without data reports zero reposts, and the cache stores that as the total
        // when it arrives on page 0.
        return 0;
    }

    @Override
    public boolean hasMore() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5747, (short) 10);
        if (patchRedirector != null) {
            return ((Boolean)patchRedirector.redirect((short)10, this)).booleanValue();
        }
        // True only when data exists, errno is not 1 and data.hasNext is exactly 1. For example,
        // errno 0 with hasNext 1 gives true, while errno 1 or hasNext 2 gives false.
        return this.data != null && !"1".equals(this.getResultCode()) && 1 == this.data.hasNext;
    }

    /**
     * Mirrors the nested data object. Plain new Gson() maps JSON keys to these field names
     * directly, so the names must match the keys the server sends.
     */
    public static class RepostData
    implements Serializable {
        private static final long serialVersionUID = -2503552507204808884L;
        public int count;
        public List<Item> newslist;
        public int hasNext;

        public RepostData() {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5746, (short) 1);
            if (patchRedirector != null) {
                patchRedirector.redirect((short)1, this);
            }
        }
    }
}
