/*
 * Holds one page of a topic channel's article list as a serializable response: the article items,
 * cursors for the previous and next pages, recommendation wording, a more-pages flag and a result
 * code. The string getters hand back the stored text through StringUtil.nullToEmpty. The list
 * getter creates its list on first use, and getCalItems gives ICalLineItemsProvider consumers a
 * separate list. Every method first asks PatchRedirectCenter for a redirector under id 9152 and
 * its own method index; when one is returned, its result replaces the method body.
 */
package com.tencent.news.ui.topic.channelarticle.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response for topic channelarticle v8
 */

public class Response4V8List implements Serializable, ICalLineItemsProvider {
    public Response4V8List() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9152, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Keeps the serialized form stable; changing it makes instances written earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = -4368207206389734914L;

    /**
     * May stay null until getNewslist creates it, so code inside this class must not assume it is
     * set.
     */
    private List<Item> newslist;

    private String next_id;

    private String next_page;

    private String prev_id;

    private String prev_page;

    private String recommWording;


    /**
     * Kept as text rather than a boolean; isHasMore decides how each value is read.
     */
    private String hasMore;

    private String ret;

    @Override
    public List<Item> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9152, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, (Object) this);
        }
        // Fills a new list rather than returning newslist, so callers that change the result leave
        // this response's items untouched.
        ArrayList arrayList = new ArrayList();
        CollectionUtils.addAllIfAny(arrayList, this.newslist);
        return arrayList;
    }

    public List<Item> getNewslist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9152, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, (Object) this);
        }
        // Creates and stores an empty list on first call, so items a caller adds to the returned
        // list stay in this response.
        if (this.newslist == null) {
            this.newslist = new ArrayList();
        }
        return this.newslist;
    }

    public String getNextId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9152, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, (Object) this);
        }
        return StringUtil.nullToEmpty(this.next_id);
    }

    public String getNextPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9152, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, (Object) this);
        }
        return StringUtil.nullToEmpty(this.next_page);
    }

    public String getPrevId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9152, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, (Object) this);
        }
        return StringUtil.nullToEmpty(this.prev_id);
    }

    public String getPrevPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9152, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, (Object) this);
        }
        return StringUtil.nullToEmpty(this.prev_page);
    }

    public String getRecommWording() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9152, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, (Object) this);
        }
        return StringUtil.nullToEmpty(this.recommWording);
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9152, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, (Object) this);
        }
        return StringUtil.nullToEmpty(this.ret);
    }

    public boolean isHasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9152, (short) 10);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 10, (Object) this)).booleanValue();
        }
        // Only the exact string "0" means no more pages: null gives true, "0" gives false, and "1"
        // or "" gives true.
        return !"0".equals(this.hasMore);
    }
}
