/*
 * Wraps a list of TopicItem entries and a list of id strings, and turns the topics into
 * IContextInfoProvider entries for HotTopicData.getCalItems; the id list takes no part in that
 * conversion.
 */
package com.tencent.news.ui.hottopic.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.ItemCalLineHelper;
import com.tencent.news.model.pojo.topic.TopicItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotTopicDataItems implements Serializable, ICalLineItemsProvider {
    private static final long serialVersionUID = -3160594785177665211L;
    public List<String> ids;
    public List<TopicItem> topicList;

    public HotTopicDataItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30004, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public List<IContextInfoProvider> getCalItems() {
        // A redirector returned for this key replaces the whole body, and its result is returned
        // as is.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30004, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        // A fresh list is built on each call and filled by ItemCalLineHelper.addAll from
        // topicList, so the result does not alias topicList.
        ArrayList arrayList = new ArrayList();
        ItemCalLineHelper.addAll(arrayList, this.topicList);
        return arrayList;
    }
}
