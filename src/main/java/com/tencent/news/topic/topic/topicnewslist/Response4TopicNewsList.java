package com.tencent.news.topic.topic.topicnewslist;

import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response of getTopicNewsList: one page of a topic's news or video tab, with the offset to send
 * back for the next page.
 */
public class Response4TopicNewsList implements Serializable, ICalLineItemsProvider {
    private static final long serialVersionUID = 1L;

    private int ret;

    private List<Item> newslist;

    private String hasMore;

    private String offsetInfo;

    private String recommWording;

    @Override
    public List<Item> getCalItems() {
        List<Item> list = new ArrayList<>();
        CollectionUtils.addAllIfAny(list, this.newslist);
        return list;
    }

    public int getRet() {
        return this.ret;
    }

    /**
     * Never null: a missing list is created empty and kept.
     */
    public List<Item> getNewslist() {
        if (this.newslist == null) {
            this.newslist = new ArrayList<>();
        }
        return this.newslist;
    }

    /**
     * Only "0" means there is no further page; a missing field keeps paging, as in the V8 list.
     */
    public boolean isHasMore() {
        return !"0".equals(this.hasMore);
    }

    public String getOffsetInfo() {
        return StringUtil.nullToEmpty(this.offsetInfo);
    }

    public String getRecommWording() {
        return StringUtil.nullToEmpty(this.recommWording);
    }
}
