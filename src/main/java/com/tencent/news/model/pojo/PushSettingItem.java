/*
 * Models a push-settings reply: a ret code, a dirty flag and a PushSettingStates holding six
 * per-channel strings. Every method first asks PatchRedirectCenter for a redirector. When one is
 * returned, its result is used and the local body is skipped. Locally, both getStates and toString
 * create an empty PushSettingStates on first use, so neither path sees a null states.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * 推送设置信息
 */
public class PushSettingItem implements Serializable {
    private static final long serialVersionUID = 3113647975528860084L;
    private int ret;
    private PushSettingStates states;
    private boolean isDirtyData;

    public PushSettingItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35218, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // A fresh item counts as not yet filled: ret is -1 and dirty is true. A redirected
        // construction returns before this point, leaving Java's zero values unless the redirector
        // sets the fields.
        this.ret = -1;
        this.states = null;
        this.isDirtyData = true;
    }

    public int getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35218, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return this.ret;
    }

    public PushSettingStates getStates() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35218, (short) 4);
        if (redirector != null) {
            return (PushSettingStates) redirector.redirect((short) 4, this);
        }
        // The created instance is kept in the field, so later calls and toString share and change
        // the same object.
        if (this.states == null) {
            this.states = new PushSettingStates();
        }
        return this.states;
    }

    public boolean isDirtyData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35218, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return this.isDirtyData;
    }

    public void setDirtyData(boolean isDirtyData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35218, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, isDirtyData);
            return;
        }
        this.isDirtyData = isDirtyData;
    }

    public void setRet(int ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35218, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ret);
            return;
        }
        this.ret = ret;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35218, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        if (this.states == null) {
            this.states = new PushSettingStates();
        }
        // Joins the six channel values in the order top, finance, ent, sports, tech, ssh, which is
        // not field order. Two of these strings only compare equal when both were built in this
        // same order.
        return this.states.getNews_news_top() + this.states.getNews_news_finance() + this.states.getNews_news_ent() + this.states.getNews_news_sports() + this.states.getNews_news_tech() + this.states.getNews_news_ssh();
    }
}
