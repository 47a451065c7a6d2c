/*
 * Reacts to a published-weibo event whose content is an item id. It removes the first list row
 * with that id, marks other matches deleted and redraws. It posts the empty state if no rows
 * remain, and stops the host's video when that item is the one playing. It works directly on the
 * fragment's adapter and articleHost fields, on the main thread where the fragment subscribes it.
 */
package com.tencent.news.topic.topic.weibo;

import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.framework.list.ItemIdFilter;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.pubweibo.event.PubWeiboSimpleEvent;
import com.tencent.news.utils.text.StringUtil;

import rx.functions.Action1;
import rx.functions.Func1;

/*package*/ class PubWeiboEventSubscriber implements Action1<PubWeiboSimpleEvent> {

    final BaseWeiBoFragment fragment;

    PubWeiboEventSubscriber(BaseWeiBoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(PubWeiboSimpleEvent pubWeiboSimpleEvent) {
        onPubWeiboEvent(pubWeiboSimpleEvent);
    }

    public void onPubWeiboEvent(final PubWeiboSimpleEvent event) {
        // Ignored for a null event or before the adapter exists.
        if (event != null && fragment.adapter != null) {
            fragment.adapter.removeFirstMatch(new Func1<Item, Boolean>() {
                @Override
                public Boolean call(Item item1) {
                    return StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(item1), event.content);
                }
            });
            fragment.adapter.markMatchingDeleted(new ItemIdFilter(event.content));
            fragment.adapter.notifyDataChanged();

            if (fragment.adapter.cloneListData() == null || fragment.adapter.cloneListData().size() == 0) {
                // The empty state is posted to the dispatcher, not shown inline.
                TaskBridge.getDispatcher().post(new ShowEmptyRunnable(this));
            }

            if (fragment.articleHost != null) {
                VideoPage videoPlayerViewContainer = fragment.articleHost.getVideoPlayerViewContainer();
                if (videoPlayerViewContainer != null) {
                    KmmBaseFeedsItem currentItem = videoPlayerViewContainer.getVideoPageLogic().getCurrentItem();
                    // Playback stops only when the current item's id equals the event content; a
                    // null id is skipped.
                    if (currentItem != null && currentItem.getId() != null && currentItem.getId().equals(event.content)) {
                        videoPlayerViewContainer.getVideoPageLogic().stopPlayVideo();
                    }
                }
            }
        }
    }
}
