/*
 * Serializable holder that pairs a GuestInfo with a TagItem and, optionally, a TopicItem for one
 * entry in a followed list. Each constructor first asks PatchRedirectCenter for a redirector,
 * keyed by 26237 and the constructor's own index. If a redirector is returned, the call is handed
 * to it, and the two argument-taking constructors then return without assigning any field.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;

import java.io.Serializable;

/**
 * 我关注里面的  tag/topic的包装类
 */
public class MyFocusItemWrapper implements Serializable {
    private static final long serialVersionUID = -5810342408356612848L;

    public GuestInfo guestInfo;
    public TagItem tag;    //分类
    public TopicItem topic;

    public MyFocusItemWrapper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26237, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Leaves topic null, so use the three-argument form when a topic is present.
     */
    public MyFocusItemWrapper(GuestInfo guestInfo, TagItem tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26237, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, guestInfo, tag);
            return;
        }
        this.guestInfo = guestInfo;
        this.tag = tag;
    }

    /**
     * Stores all three references as given, with no null checks, so any of them may be null.
     */
    public MyFocusItemWrapper(GuestInfo guestInfo, TagItem tag, TopicItem topic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26237, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, guestInfo, tag, topic);
            return;
        }
        this.guestInfo = guestInfo;
        this.tag = tag;
        this.topic = topic;
    }
}
