/*
 * Holds settings for a topic selection list: desc text, an order list of strings, a timeline of
 * Item, and a voteid. Each method checks PatchRedirectCenter for a redirector keyed by 25347 and
 * its own index first. The fields are public and also have getters and setters. getOrder and
 * getVoteid replace a null field with an empty list or empty string and store that value. getDesc
 * and getTimeline return their field as is, so they can yield null.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicSelectListConfig implements Serializable {
    private static final long serialVersionUID = 1444586219999033146L;
    public String desc;
    public List<String> order;
    public List<Item> timeline;
    public String voteid;

    public TopicSelectListConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25347, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25347, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Can return null, because no default is supplied here.
        return this.desc;
    }

    public List<String> getOrder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25347, (short) 8);
        if (redirector != null) {
            return (List) redirector.redirect((short) 8, this);
        }
        // The new list is written back into the field, so entries a caller adds to the returned
        // list stay in order.
        if (this.order == null) {
            this.order = new ArrayList<>();
        }
        return this.order;
    }

    public List<Item> getTimeline() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25347, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this);
        }
        // Unlike getOrder, no empty list is created here, so callers must allow for null.
        return this.timeline;
    }

    public String getVoteid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25347, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Once the local body runs, this getter never returns null. A setVoteid(null) is undone on
        // the next read, which writes the empty string back into the field.
        if (this.voteid == null) {
            this.voteid = "";
        }
        return this.voteid;
    }

    public void setDesc(String desc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25347, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, desc);
            return;
        }
        this.desc = desc;
    }

    public void setOrder(List<String> order) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25347, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, order);
            return;
        }
        this.order = order;
    }

    public void setTimeline(List<Item> timeline) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25347, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, timeline);
            return;
        }
        this.timeline = timeline;
    }

    public void setVoteid(String voteid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25347, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, voteid);
            return;
        }
        this.voteid = voteid;
    }
}
