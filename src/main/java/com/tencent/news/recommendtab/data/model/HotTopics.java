/*
 * Serializable model of one hot-topic category: its id, name, description, topic lists and jump
 * URL. getCalItems hands its topics to line-calculation code. Each method first asks
 * PatchRedirectCenter for a redirector under id 36167. When one is returned, the call goes to it
 * and the normal body is skipped.
 */
package com.tencent.news.recommendtab.data.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.ItemCalLineHelper;
import com.tencent.news.model.pojo.topic.TopicItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotTopics implements Serializable, ICalLineItemsProvider {
    private static final long serialVersionUID = 4120909883814500434L;

    public String catId;
    public String catName;
    public String catDesc;
    public String extraMore;
    public boolean isNew;

    public int picShowType;
    public int random;

    public List<TopicItem> topicList;
    public List<TopicItem> pullDownNewTopicList;
    public String jumpUrl;

    public HotTopics() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36167, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // These defaults apply only when no redirector took over, so a new category starts as new
        // with random at zero.
        isNew = true;
        random = 0;
    }

    @Override
    public List<IContextInfoProvider> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36167, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        // Only topicList feeds the result. Topics held only in pullDownNewTopicList are not
        // offered for line calculation.
        List<IContextInfoProvider> all = new ArrayList<>();
        ItemCalLineHelper.addAll(all, topicList);
        return all;
    }
}
