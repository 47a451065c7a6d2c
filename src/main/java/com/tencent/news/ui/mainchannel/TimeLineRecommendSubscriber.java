/*
 * Receives timeline recommendation events and stores each one on the owning view. It then removes
 * the items the list already shows. Non-auto events are inserted at their anchor at once, while
 * auto-insert events are left to owner.addRecommendItemsIfNeed.
 */
package com.tencent.news.ui.mainchannel;

import com.tencent.news.module.webdetails.webpage.datamanager.TimeLineRecommendImpl;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.lang.CollectionUtils;

import rx.functions.Action1;

public class TimeLineRecommendSubscriber implements Action1<Object> {

    public final AbsChannelContentView owner;

    public TimeLineRecommendSubscriber(AbsChannelContentView owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        if (o instanceof TimeLineRecommendImpl.RecommendInsertState) {
            owner.mRecommendEvent = (TimeLineRecommendImpl.RecommendInsertState) o;
            ListItemUtils.removeItemsMatching(owner.mRecommendEvent.items, new RecommendItemFilter(this));
            // When no item is left after filtering, the event stays stored but nothing is
            // inserted.
            if (CollectionUtils.isEmpty(owner.mRecommendEvent.items)) {
                return;
            }
            if (!owner.mRecommendEvent.autoInsert) {
                insertRecommendItems();
            } else {
                owner.addRecommendItemsIfNeed();
            }
        }
    }

    public final void insertRecommendItems() {
        // Acts only for the selected channel with a list controller. The items go to the list,
        // then the cache, the event is cleared, and the whole adapter is redrawn. Otherwise the
        // event stays in mRecommendEvent.
        if (owner.isSelectedChannel() && owner.mainChannelListController != null) {
            owner.mainChannelListController.addLatestItems(owner.mRecommendEvent.items, owner.mRecommendEvent.anchorItem);
            owner.mainChannelCacheController.onItemUpdated(owner.mRecommendEvent.items, owner.mRecommendEvent.anchorItem);
            owner.mRecommendEvent = null;

            owner.mainChannelListController.adapter.notifyDataSetChanged();
        }
    }
}
