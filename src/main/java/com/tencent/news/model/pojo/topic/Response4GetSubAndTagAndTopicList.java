/*
 * Serializable response body that holds a ret string and a list of MyFocusInfo entries, with a
 * getter and setter for each. Each accessor first looks up a PatchRedirectCenter redirector under
 * 30238 and its own index, and defers to it when one is present. The indexes do not follow source
 * order: getData uses 4, getRet 2, setData 5 and setRet 3.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

/**
 * 我关注的 TopicItem和TagInfoItem 数据
 */
public class Response4GetSubAndTagAndTopicList implements Serializable {
    private static final long serialVersionUID = 5561116991530028067L;

    private String ret;
    private List<MyFocusInfo> data;     //我关注的话题

    public Response4GetSubAndTagAndTopicList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30238, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns the stored list, which is null until it is set. There is no empty-list fallback, so
     * callers must check for null.
     */
    public List<MyFocusInfo> getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30238, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        return data;
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30238, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return ret;
    }

    public void setData(List<MyFocusInfo> data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30238, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, data);
            return;
        }
        this.data = data;
    }

    /**
     * Stores the code exactly as given. Neither this method nor getRet normalises null.
     */
    public void setRet(String ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30238, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ret);
            return;
        }
        this.ret = ret;
    }
}
