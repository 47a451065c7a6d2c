/*
 * Holds one section of a topic: a column string, a section string and a list of Item. The class
 * has no setters and the shown code never assigns its fields. Each getter first asks
 * PatchRedirectCenter for a redirector keyed by 25345 and that getter's index, and uses it when
 * one is returned.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.List;

public class TopicSection implements Serializable, ICalLineItemsProvider {
    private static final long serialVersionUID = -3855423973289883530L;
    private String column;
    private List<Item> newslist;
    private String section;

    public TopicSection() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25345, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public List<Item> getCalItems() {
        // Returns the stored list itself, not a copy, and it can be null. A change made through
        // this result is also seen by getNewslist, which returns the same reference.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25345, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }
        return this.newslist;
    }

    public String getColumn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25345, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // The string getters pass the field through StringUtil.safeString, while the list getters
        // return their field unchanged.
        return StringUtil.safeString(this.column);
    }

    public List<Item> getNewslist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25345, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        return this.newslist;
    }

    public String getSection() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25345, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.safeString(this.section);
    }
}
