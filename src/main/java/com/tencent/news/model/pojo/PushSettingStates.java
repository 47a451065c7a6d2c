/*
 * Holds six per-channel string settings that PushSettingItem reads and joins in its toString.
 * Setters store their argument as given. Each getter returns its field passed through
 * StringUtil.zeroIfEmpty, not the stored value itself. As in the other classes here, every method
 * first asks PatchRedirectCenter for a redirector and, when one exists, returns its result instead
 * of running the body.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * Serializable so it can travel inside a serialized PushSettingItem. The fixed serialVersionUID
 * has to stay unchanged for earlier serialized instances to read back.
 */
public class PushSettingStates implements Serializable {
    private static final long serialVersionUID = -5666342078928489912L;
    private String news_news_ent;
    private String news_news_finance;
    private String news_news_sports;
    private String news_news_ssh;
    private String news_news_tech;
    private String news_news_top;

    /**
     * No field is set here, so all six start as null until a setter runs. The getters then hand
     * that null to zeroIfEmpty.
     */
    public PushSettingStates() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35219, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Like the other five getters, this reads its field through StringUtil.zeroIfEmpty, while the
     * matching setter stores its argument unchanged. A get right after a set therefore need not
     * return the same string that was passed in.
     */
    public String getNews_news_ent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35219, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.zeroIfEmpty(this.news_news_ent);
    }

    public String getNews_news_finance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35219, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.zeroIfEmpty(this.news_news_finance);
    }

    public String getNews_news_sports() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35219, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return StringUtil.zeroIfEmpty(this.news_news_sports);
    }

    public String getNews_news_ssh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35219, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return StringUtil.zeroIfEmpty(this.news_news_ssh);
    }

    public String getNews_news_tech() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35219, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return StringUtil.zeroIfEmpty(this.news_news_tech);
    }

    public String getNews_news_top() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35219, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.zeroIfEmpty(this.news_news_top);
    }

    /**
     * Stores the value with no normalization. Null and empty are accepted here and left for the
     * getter to pass through zeroIfEmpty.
     */
    public void setNews_news_ent(String news_news_ent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35219, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, news_news_ent);
            return;
        }
        this.news_news_ent = news_news_ent;
    }

    public void setNews_news_finance(String news_news_finance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35219, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, news_news_finance);
            return;
        }
        this.news_news_finance = news_news_finance;
    }

    public void setNews_news_sports(String news_news_sports) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35219, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, news_news_sports);
            return;
        }
        this.news_news_sports = news_news_sports;
    }

    public void setNews_news_ssh(String news_news_ssh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35219, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, news_news_ssh);
            return;
        }
        this.news_news_ssh = news_news_ssh;
    }

    public void setNews_news_tech(String news_news_tech) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35219, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, news_news_tech);
            return;
        }
        this.news_news_tech = news_news_tech;
    }

    public void setNews_news_top(String news_news_top) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35219, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, news_news_top);
            return;
        }
        this.news_news_top = news_news_top;
    }
}
