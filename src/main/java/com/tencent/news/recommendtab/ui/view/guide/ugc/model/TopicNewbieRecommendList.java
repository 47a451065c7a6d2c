/*
 * Wraps a recommendation response made of a ret string and a TopicNewbieRecommendListData payload;
 * when no patch redirector takes over, getData never returns null.
 */
package com.tencent.news.recommendtab.ui.view.guide.ugc.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class TopicNewbieRecommendList implements Serializable {
    private static final long serialVersionUID = -3454802913250455591L;
    private String ret;
    private TopicNewbieRecommendListData data;

    public TopicNewbieRecommendList() {
        // Each method first asks PatchRedirectCenter for a redirector under class id 5856 and its
        // own method index, and a redirector found there handles the call.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5856, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public TopicNewbieRecommendListData getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5856, (short) 3);
        if (redirector != null) {
            return (TopicNewbieRecommendListData) redirector.redirect((short) 3, this);
        }
        // A missing payload is replaced by an empty data object that is stored, so repeated calls
        // share one instance.
        return data != null ? data : (this.data = new TopicNewbieRecommendListData());
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5856, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(ret);
    }
}
