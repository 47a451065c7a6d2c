/*
 * Serializable response body that carries a ret string and a list of TopicItem entries, exposed
 * through plain getters and setters. Every accessor first asks PatchRedirectCenter for a
 * redirector under 25337 and its own index. When one exists, the accessor returns or applies the
 * redirector's result and does not touch the field.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class Response4GetRecommendTopic implements Serializable {
    private static final long serialVersionUID = 617524384973531934L;
    /**
     * Result code kept as a string and returned unchanged by getRet, so it is null until setRet is
     * called.
     */
    private String ret;
    private List<TopicItem> topicList;

    public Response4GetRecommendTopic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25337, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25337, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return ret;
    }

    public void setRet(String ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25337, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ret);
            return;
        }
        this.ret = ret;
    }

    /**
     * Returns the stored list itself, which is null until setTopicList is called, with no
     * empty-list fallback. Changes a caller makes to this list show up in the response.
     */
    public List<TopicItem> getTopicList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25337, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        return topicList;
    }

    public void setTopicList(List<TopicItem> topicList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25337, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, topicList);
            return;
        }
        this.topicList = topicList;
    }
}
