/*
 * Carries one more page of a topic selection list: a ret string, an adList string and a public
 * newslist of Item. Each method checks PatchRedirectCenter for a redirector keyed by 25349 and its
 * own index before running. Like TopicSelectIdsAndItems, getNewslist creates and stores an empty
 * list when the field is null, and getCalItems returns a separate new list. adList is public and
 * has only a getter, while ret is private and has both a getter and a setter.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicSelectListMore implements Serializable, ICalLineItemsProvider {
    private static final long serialVersionUID = 9117583659056181234L;
    public String adList;
    public List<Item> newslist;
    private String ret;

    public TopicSelectListMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25349, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getAdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25349, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Returns the raw field, so the result is null unless the public field was assigned.
        return this.adList;
    }

    @Override
    public List<Item> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25349, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7, this);
        }
        // Creates a new list on each call, so changes to the result do not reach newslist.
        ArrayList<Item> arrayList = new ArrayList<>();
        CollectionUtils.addAllIfAny(arrayList, this.newslist);
        return arrayList;
    }

    public List<Item> getNewslist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25349, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        // Writing the new list back keeps the field non-null from this point on, so callers can
        // add to the result directly.
        if (this.newslist == null) {
            this.newslist = new ArrayList<>();
        }
        return this.newslist;
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25349, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return this.ret;
    }

    public void setNewslist(List<Item> newslist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25349, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, newslist);
            return;
        }
        this.newslist = newslist;
    }

    public void setRet(String ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25349, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ret);
            return;
        }
        this.ret = ret;
    }
}
