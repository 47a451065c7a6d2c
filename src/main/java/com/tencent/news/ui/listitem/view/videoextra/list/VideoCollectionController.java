/*
 * Shows or hides a collection info view under a list item. The view is inflated from a ViewStub on
 * first need and reused afterwards. bind decides visibility with shouldShow, then fills and shows
 * the view. It installs a click listener that forwards to a report receiver and tells the caller
 * whether the view was shown.
 */
package com.tencent.news.ui.listitem.view.videoextra.list;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;

import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.ui.listitem.view.videoextra.ShortVideoBigModeKt;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.VideoCollectionInfoView;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action1;

public class VideoCollectionController implements BehaviorMarker {

    public ViewStub stub;
    public VideoCollectionInfoView collectionView;

    public VideoCollectionController(ViewStub stub) {
        this.stub = stub;
    }

    /**
     * A ViewStub can be inflated only once, so this guard keeps later binds on the stored view.
     */
    public final void inflate() {
        if (collectionView != null) {
            return;
        }
        collectionView = (VideoCollectionInfoView) stub.inflate();
        // Starts with no listener and not clickable; the later setOnClickListener in bind makes
        // the view clickable again.
        collectionView.setOnClickListener(null);
        collectionView.setClickable(false);
    }

    public final void hide() {
        ViewUtils.setVisibleOrGone(collectionView, false);
    }

    public boolean shouldShow(@NonNull Item item, String channelId) {
        // Requires tl_video_relate of type 7 and an item that is not a short big video. Only then
        // is the limiter consulted, which records the item's id as a side effect.
        return VideoMatchInfo.isType(item.getTl_video_relate(), 7)
                && !ShortVideoBigModeKt.isShortBigVideo(item)
                && CollectionEntryLimiter.shouldShowEntry(item, channelId);
    }

    public void bind(@NonNull Item item, String channelId
            , Action1<Boolean> collectionShownListener
            , Action1<View> videoReportReceiver4Collection
    ) {
        boolean show = shouldShow(item, channelId);

        if (show) {
            inflate();
            item.addExtraShowType(1024);

            collectionView.setData(item, channelId);
            collectionView.show(false);

            collectionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The report receiver call is wrapped by EventCollector's before and after
                    // click hooks.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (videoReportReceiver4Collection != null) {
                        videoReportReceiver4Collection.call(v);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        } else {
            hide();
        }

        // The listener gets the same decision in both branches, including when the view was
        // hidden.
        if (collectionShownListener != null) {
            collectionShownListener.call(show);
        }
    }
}
