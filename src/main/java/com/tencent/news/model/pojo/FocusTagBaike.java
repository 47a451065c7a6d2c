/*
 * Serializable holder of four strings (title, text, picUrl and link), each read through a plain
 * getter that can return null.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class FocusTagBaike implements Serializable {
    private static final long serialVersionUID = 2968679804001216293L;
    public String link;
    public String picUrl;
    public String text;
    public String title;

    /**
     * The constructor and each getter ask the patch redirector first; only when none is returned
     * does the local body run.
     */
    public FocusTagBaike() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35645, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Sets every field to null explicitly; Java already defaults them to null, so an unpatched
        // instance starts with all four null.
        this.title = null;
        this.text = null;
        this.picUrl = null;
        this.link = null;
    }

    public String getLink() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35645, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // Returns the raw field with no null guard, unlike the getters elsewhere that map null to
        // an empty string, so callers must check for null.
        return this.link;
    }

    public String getPicUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35645, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return this.picUrl;
    }

    public String getText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35645, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return this.text;
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35645, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Same unguarded pattern: title stays null until a deserializer or a caller assigns it.
        return this.title;
    }
}
