/*
 * Identifies one entry of a topic selection list by the strings id, type, from and commentid. Each
 * method first checks PatchRedirectCenter for a redirector keyed by 25348 and its own index. All
 * four fields are public. commentid has no accessor among these methods, so it is reached only
 * through the field.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class TopicSelectListId implements Serializable {
    private static final long serialVersionUID = -64148683770784858L;
    public String commentid;
    public String from;
    public String id;
    public String type;

    public TopicSelectListId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25348, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25348, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Of the three getters, only this one passes its field through StringUtil.safeString.
        return StringUtil.safeString(this.from);
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25348, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Returns the raw field, so the result is null until an id is set.
        return this.id;
    }

    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25348, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return this.type;
    }

    public void setFrom(String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25348, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, from);
            return;
        }
        // The setters store values unchanged. StringUtil.safeString is applied only when getFrom
        // reads the value, so the field itself can still hold null.
        this.from = from;
    }

    public void setId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25348, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, id);
            return;
        }
        this.id = id;
    }

    public void setType(String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25348, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, type);
            return;
        }
        this.type = type;
    }
}
