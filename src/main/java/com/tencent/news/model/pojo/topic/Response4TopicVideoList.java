/*
 * Serializable response for a topic's video list, holding ids, a ret string, a public news list
 * and recommendation wording. The ids and news list getters create and keep an empty list when
 * their field is null. getCalItems reads newslist directly and returns its items in a fresh list.
 * Each method first defers to a PatchRedirectCenter redirector under 25341 when one is returned.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.Id;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Response4TopicVideoList implements Serializable, ICalLineItemsProvider {
    private static final long serialVersionUID = -4813251954911330861L;
    /**
     * Has a getter but no setter. The getter fills the field with an empty list when it is null.
     */
    private List<Id> ids;
    private String ret;
    /**
     * Public, so a direct read can still see null, although getNewslist never returns null.
     */
    public List<Item> newslist;
    public String recommWording;

    public Response4TopicVideoList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25341, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public List<Id> getIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25341, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        if(ids==null){
            ids = new ArrayList<Id>();
        }
        return ids;
    }

    public List<Item> getNewslist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25341, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }
        // Stores the created list, so items added through the returned reference stay in this
        // response.
        if (newslist == null) {
            newslist = new ArrayList<Item>();
        }
        return newslist;
    }

    public void setNewslist(List<Item> newslist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25341, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, newslist);
            return;
        }
        this.newslist = newslist;
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25341, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return ret;
    }

    public void setRet(String ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25341, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ret);
            return;
        }
        this.ret = ret;
    }


    @Override
    public List<Item> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25341, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7, this);
        }
        // Builds a new list on each call holding the items of newslist, so changing it does not
        // alter newslist. ids and recommWording are not included.
        ArrayList<Item> list = new ArrayList<>();
        CollectionUtils.addAllIfAny(list, newslist);
        return list;
    }
}
