/*
 * Holds a serializable like-list response: an error number and message, plus a Data payload with
 * the liked items, their ids and like times, a has-more flag, a total count and a scheme for the
 * empty case. getCalItems exposes the payload's items as line items and returns an empty list when
 * data is null.
 */
package com.tencent.news.ui.favorite.favor.likelist.Model;

import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LikeListDetail implements Serializable, ICalLineItemsProvider {

    private static final long serialVersionUID = 1490068630016427827L;

    public int errNo;
    public String errMsg;
    public Data data;

    @Override
    public List<Item> getCalItems() {
        // A new list is built on each call, so callers can change it without changing
        // data.newslist, although the Item objects are shared.
        List<Item> chlid = new ArrayList<>();
        if (data != null) {
            CollectionUtils.addAllIfAny(chlid, data.newslist);
        }

        return chlid;
    }


    public static class Data implements Serializable {

        private static final long serialVersionUID = -7768899476147112338L;

        //总共喜欢个数

        public int totalCount;
        //是否还有接口可以获取更多的like列表
        public int hasMore;

        //喜欢列表的详细信息
        public List<Item> newslist;
        //喜欢列表的id及时间
        public List<IdItem> list;

        // 如果用户没有喜欢任何tag，则需要调转到这个scheme
        public String emptyJumpScheme;

    }

    public static class IdItem implements Serializable {

        private static final long serialVersionUID = -5410707587375722154L;
        public String id;
        public long likeTime;
        public int like_info;

    }

}
