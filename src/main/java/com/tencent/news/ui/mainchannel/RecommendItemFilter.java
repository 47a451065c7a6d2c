/*
 * A predicate that drops recommended items already shown. call casts its argument to Item and
 * returns true only when the owner's list controller exists and contains that item.
 */
package com.tencent.news.ui.mainchannel;

import com.tencent.news.model.pojo.Item;

import rx.functions.Func1;

/**
 * 判断推荐项是否已在当前列表中
 */
public class RecommendItemFilter implements Func1 {
    public final TimeLineRecommendSubscriber subscriber;

    public RecommendItemFilter(TimeLineRecommendSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public Object call(Object o) {
        return isItemDisplayed((Item) o);
    }

    public Boolean isItemDisplayed(Item item) {
        MainChannelListController listController = subscriber.owner.mainChannelListController;
        return listController != null && listController.containsItem(item);
    }
}
