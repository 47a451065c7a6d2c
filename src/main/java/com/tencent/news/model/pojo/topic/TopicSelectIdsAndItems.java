/*
 * Pairs an array of TopicSelectListId with a public list of Item. Each method checks
 * PatchRedirectCenter for a redirector keyed by 25346 and its own index before running.
 * getNewslist creates an empty list when the field is null and stores it, so the field stays
 * non-null after that call. getCalItems works on a fresh list and never assigns the field. Because
 * newslist is public, other code can read or replace it without going through either accessor.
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

public class TopicSelectIdsAndItems implements Serializable, ICalLineItemsProvider {
    private static final long serialVersionUID = 3386275070357991329L;
    private TopicSelectListId[] ids;
    public List<Item> newslist;

    public TopicSelectIdsAndItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25346, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public List<Item> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25346, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this);
        }
        // Returns a new ArrayList on every call, so adding to or removing from the result leaves
        // newslist as it was.
        ArrayList<Item> arrayList = new ArrayList<>();
        CollectionUtils.addAllIfAny(arrayList, this.newslist);
        return arrayList;
    }

    public TopicSelectListId[] getIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25346, (short) 2);
        if (redirector != null) {
            return (TopicSelectListId[]) redirector.redirect((short) 2, this);
        }
        // Returns the stored array reference, which is null until setIds is called with an array.
        return this.ids;
    }

    public List<Item> getNewslist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25346, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        // The created list is stored in the field, so items a caller adds to the returned list are
        // kept. After setNewslist(null), the next call here puts a new empty list back.
        if (this.newslist == null) {
            this.newslist = new ArrayList<>();
        }
        return this.newslist;
    }

    public void setIds(TopicSelectListId[] ids) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25346, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ids);
            return;
        }
        this.ids = ids;
    }

    public void setNewslist(List<Item> newslist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25346, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, newslist);
            return;
        }
        this.newslist = newslist;
    }
}
