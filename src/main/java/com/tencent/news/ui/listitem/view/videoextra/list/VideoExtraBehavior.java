/*
 * Coordinates three extra areas under a video list item: the collection entry, the IP entry and a
 * placeholder info area, each with its own ViewStub. bind binds all three, then reports through
 * storeVisibility whether any of them should be visible. The collection's shown flag also toggles
 * a sig value on the item.
 */
package com.tencent.news.ui.listitem.view.videoextra.list;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;

import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.remotevalue.RemoteValues;

import rx.functions.Action1;

public class VideoExtraBehavior implements BehaviorMarker {

    public VideoCollectionController collectionController;
    public VideoExtraIpController ipController;
    public VideoExtraInfoPresenter placeholderController;

    public VideoExtraBehavior(ViewStub collectionStub, ViewStub ipEntryStub, ViewStub placeholderStub) {
        collectionController = new VideoCollectionController(collectionStub);
        ipController = new VideoExtraIpController(ipEntryStub);
        placeholderController = new VideoExtraInfoPresenter(placeholderStub);
    }

    public void bind(@NonNull Item item, String channelId, Action1<Boolean> storeVisibility, Action1<View> videoReportReceiver) {
        // The collection is bound first, so the limiter has already recorded this item when
        // applyVisibility asks shouldShow again, and the second answer matches the first.
        collectionController.bind(item, channelId, new Action1() {
            @Override
            public void call(@NonNull Object o) {
                updateGroupFlag((Boolean) o);
            }

            public void updateGroupFlag(@NonNull Boolean visible) {
                // The sig value is set only when the entry is shown and the remote jump type is 1.
                // Otherwise it is removed, so a rebound item does not keep a stale flag.
                if (visible && RemoteValues.getTlVideoRelateVideoGroupJumpType() == 1) {
                    item.setSigValue("goto_video_detail_group");
                } else {
                    item.removeSigValue("goto_video_detail_group");
                }
            }
        }, videoReportReceiver);

        ipController.bind(item, channelId, videoReportReceiver);
        placeholderController.bindData(item, channelId, videoReportReceiver);

        applyVisibility(item, channelId, storeVisibility);
    }

    public final void applyVisibility(@NonNull Item item, String channelId, Action1<Boolean> storeVisibility) {
        boolean visible = collectionController.shouldShow(item, channelId) ||
                ipController.shouldShow(item, channelId) ||
                isPlaceholderVisible(item);

        if (null != storeVisibility) {
            storeVisibility.call(visible);
        }
    }

    public boolean isPlaceholderVisible(@NonNull Item item) {
        return placeholderController.shouldShowExtraInfo(item);
    }
}
