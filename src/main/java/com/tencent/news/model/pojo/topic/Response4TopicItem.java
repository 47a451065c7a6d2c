/*
 * Serializable response for one topic's detail, holding a ret string and a
 * TopicDetailResponseInfo. It implements ICalLineItemsProvider by forwarding to the info's own
 * calculation items, so callers can gather the detail's items from the response object. Each
 * method first checks PatchRedirectCenter under 25338 and its own index, and returns the
 * redirector's result when one exists.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Response4TopicItem implements Serializable, ICalLineItemsProvider {
    private static final long serialVersionUID = -6419075018171331552L;

    private String ret;
    private TopicDetailResponseInfo info;

    public Response4TopicItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25338, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public TopicDetailResponseInfo getInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25338, (short) 3);
        if (redirector != null) {
            return (TopicDetailResponseInfo) redirector.redirect((short) 3, this);
        }
        return info;
    }

    public void setInfo(TopicDetailResponseInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25338, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, info);
            return;
        }
        this.info = info;
    }

    public void setRet(String ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25338, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, ret);
            return;
        }
        this.ret = ret;
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25338, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Turns a missing code into the empty string through StringUtil.nullToEmpty, so callers
        // never receive null from this getter.
        return StringUtil.nullToEmpty(ret);
    }

    @Override
    public List<Item> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25338, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this);
        }
        // Builds a fresh list on every call, so callers can change it without affecting info. When
        // info is absent the result is an empty list, not null.
        ArrayList<Item> list = new ArrayList<>();
        if (info != null) {
            // Items come only from info, and ret adds nothing. The surrounding check keeps
            // getCalItems from being called on a missing info.
            CollectionUtils.addAllIfAny(list, info.getCalItems());
        }
        return list;
    }
}
