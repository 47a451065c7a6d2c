/*
 * Holds a user's followed subscriptions, tags and topics, along with a version number for each
 * list and catalog fields. isZeroCount reports whether all three lists are empty.
 * MediaModelConverter reads topicList and subList from this object and can reorder subList in
 * place.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;

import java.io.Serializable;
import java.util.List;

public class MyFocusInfo implements Serializable {
    private static final long serialVersionUID = 8322914354474116086L;
    public String catDesc;
    public String catIcon;
    public String catId;
    public String catName;
    public boolean isOver;
    public List<GuestInfo> subList;
    public long subVersion;
    public List<TagItem> tagList;

    public long tagVersion;
    public List<TopicItem> topicList;

    public long topicVersion;

    public MyFocusInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30396, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Returns true when every list is null or empty, with a null list counted as size 0. For
     * example, a subList of 2 with the other two lists null sums to 2, so the result is false. The
     * catalog and version fields play no part.
     */
    public boolean isZeroCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30396, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this)).booleanValue();
        }
        if (this.subList == null && this.tagList == null && this.topicList == null) {
            return true;
        }
        int i = 0;
        int size = this.subList == null ? 0 : this.subList.size();
        int size2 = this.tagList == null ? 0 : this.tagList.size();
        List<TopicItem> list = this.topicList;
        if (list != null) {
            i = list.size();
        }
        if (size + size2 + i == 0) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30396, (short) 3);
        // Prints only the three lists and isOver; the catalog and version fields are left out.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 3, (Object) this) : "MyFocusInfo{subList=" + this.subList + ", tagList=" + this.tagList + ", topicList=" + this.topicList + ", isOver=" + this.isOver + '}';
    }
}
