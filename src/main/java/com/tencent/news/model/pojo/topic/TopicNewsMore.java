/*
 * Holds one page of topic feed data: an array of Item entries, a list of TopicItem entries, a ret
 * string and an int position. Every method first asks PatchRedirectCenter for a redirector keyed
 * by 25344 and that method's own index. When one comes back, the call is handed to it and the
 * local body is skipped. Both getCalItems and itemCount read newslist and newTopicList together.
 * The plain getters and setters hand back and store the caller's references as given.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemCalLineHelper;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicNewsMore implements Serializable, ICalLineItemsProvider {
    private static final long serialVersionUID = -3702343757509094301L;
    private List<TopicItem> newTopicList;
    private Item[] newslist;
    private String ret;
    private int position;

    public TopicNewsMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25344, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public List<IContextInfoProvider> getCalItems() {
        // Runs the redirect check before any field is touched, so a redirected call never builds
        // the list below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25344, (short) 11);
        if (redirector != null) {
            return (List) redirector.redirect((short) 11, this);
        }
        // Builds a new list on every call, so a caller can change the result without touching
        // either field. The array entries are added before the topic entries. The raw ArrayList
        // takes both element types without a cast.
        ArrayList arrayList = new ArrayList<>();
        CollectionUtils.addAllArray(arrayList, this.newslist);
        ItemCalLineHelper.addAll(arrayList, this.newTopicList);
        return arrayList;
    }

    public List<TopicItem> getNewTopicList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25344, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this);
        }
        return this.newTopicList;
    }

    public Item[] getNewslist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25344, (short) 4);
        if (redirector != null) {
            return (Item[]) redirector.redirect((short) 4, this);
        }
        return this.newslist;
    }

    public int getPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25344, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return this.position;
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25344, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return this.ret;
    }

    public int itemCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25344, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        // Counts each source only when it is non-null. For example, 3 array entries and 2 topic
        // entries give 5, and two null fields give 0.
        int length = this.newslist != null ? 0 + this.newslist.length : 0;
        if (this.newTopicList != null) {
            return length + this.newTopicList.size();
        }
        return length;
    }

    public void setNewTopicList(List<TopicItem> newTopicList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25344, (short) 7);
        if (redirector != null) {
            // The return matters here: without it, the field would also be overwritten after the
            // redirected call had already handled the set.
            redirector.redirect((short) 7, this, newTopicList);
            return;
        }
        this.newTopicList = newTopicList;
    }

    public void setNewslist(Item[] newslist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25344, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, newslist);
            return;
        }
        // Stores the array reference itself, so later writes to the caller's array show up through
        // getNewslist and getCalItems.
        this.newslist = newslist;
    }

    public void setPosition(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25344, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, position);
            return;
        }
        this.position = position;
    }

    public void setRet(String ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25344, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ret);
            return;
        }
        this.ret = ret;
    }
}
