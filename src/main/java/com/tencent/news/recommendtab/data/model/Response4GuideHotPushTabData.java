/*
 * Serializable response model for the hot-push guide tab, carrying a result code and a list of hot
 * topics. Each accessor first asks PatchRedirectCenter for a redirector under id 5852 and returns
 * its result when one exists. The getters never return null. The constructor does no work of its
 * own.
 */
package com.tencent.news.recommendtab.data.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Response4GuideHotPushTabData implements Serializable {
    private static final long serialVersionUID = -3454802913250455590L;
    private String ret;
    private List<TopicItem> hot_topic;

    public Response4GuideHotPushTabData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5852, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public List<TopicItem> getHot_topic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5852, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        // The empty list is stored back, so later calls return the same instance and additions
        // through it persist.
        if (hot_topic == null) {
            hot_topic = new ArrayList<>();
        }
        return hot_topic;
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5852, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // A null ret reads as an empty string, but the field stays null until setRet is called.
        return StringUtil.nullToEmpty(ret);
    }

    public void setHot_topic(List<TopicItem> hot_topic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5852, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, hot_topic);
            return;
        }
        this.hot_topic = hot_topic;
    }

    public void setRet(String ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5852, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ret);
            return;
        }
        this.ret = ret;
    }
}
