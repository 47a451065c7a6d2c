/*
 * Wraps one hot topic list: a title, a description, two background picture fields and the topics
 * themselves. The fields are public, so they can be set directly, while the string getters pass
 * each value through StringUtil.nullToEmpty. getTopicList creates the list on first use.
 * getCalItems fills a new list through ItemCalLineHelper for ICalLineItemsProvider consumers. Each
 * method first checks PatchRedirectCenter under id 21698 and, if a redirector comes back, returns
 * its result instead.
 */
package com.tencent.news.ui.topic.hottopiclist.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.ItemCalLineHelper;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 热门话题数据包装
 *
 */

public class HotTopics implements Serializable, ICalLineItemsProvider {

    /**
     * Fixed so serialized instances written with this value can still be read back.
     */
    private static final long serialVersionUID = -3978291368418810362L;

    public HotTopics() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21698, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    public String listTitle;

    public String bgPic;

    public String nbgPic;

    public String desc;

    /**
     * Public and possibly null; getTopicList fills it in, but direct readers must check for null
     * themselves.
     */
    public List<TopicItem> topicList;

    public String getListTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21698, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, (Object) this);
        }
        return StringUtil.nullToEmpty(this.listTitle);
    }

    public String getDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21698, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, (Object) this);
        }
        return StringUtil.nullToEmpty(this.desc);
    }

    public String getBgPic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21698, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, (Object) this);
        }
        return StringUtil.nullToEmpty(this.bgPic);
    }

    public String getNbgPic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21698, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, (Object) this);
        }
        return StringUtil.nullToEmpty(this.nbgPic);
    }


    @Override
    public List<IContextInfoProvider> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21698, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7, (Object) this);
        }
        // Built fresh on each call, so the caller owns the result and adding to it does not change
        // topicList.
        ArrayList arrayList = new ArrayList();
        ItemCalLineHelper.addAll(arrayList, this.topicList);
        return arrayList;
    }

    public List<TopicItem> getTopicList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21698, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, (Object) this);
        }
        // Stores the new empty list in the field, so a later getTopicList call and direct field
        // readers see the same list object.
        if (this.topicList == null) {
            this.topicList = new ArrayList();
        }
        return this.topicList;
    }


}
