/*
 * Shows an IP entry view under a video list item when its match info has type 10, the item is not
 * a short big video, and IpEntryHelper allows it. The view is inflated lazily on the first shown
 * bind and hidden otherwise. Unlike the collection entry, it has no per-page limit.
 */
package com.tencent.news.ui.listitem.view.videoextra.list;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;

import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.ui.listitem.view.videoextra.IpEntryHelper;
import com.tencent.news.ui.listitem.view.videoextra.ShortVideoBigModeKt;
import com.tencent.news.ui.listitem.view.videoextra.VideoExtraIpView;
import com.tencent.news.utils.view.ViewUtils;

import rx.functions.Action1;

public class VideoExtraIpController implements BehaviorMarker {

    public ViewStub stub;
    public VideoExtraIpView ipView;

    public VideoExtraIpController(ViewStub stub) {
        this.stub = stub;
    }

    /**
     * A ViewStub can be inflated only once, so later binds reuse the stored view.
     */
    public final void inflate() {
        if (ipView != null) {
            return;
        }
        ipView = (VideoExtraIpView) stub.inflate();
    }

    public void hide() {
        ViewUtils.setVisibleOrGone(ipView, false);
    }

    public boolean shouldShow(@NonNull Item item, String channelId) {
        return VideoMatchInfo.isType(item.getMatch_info(), 10)
                && !ShortVideoBigModeKt.isShortBigVideo(item)
                && IpEntryHelper.isEligibleForBottomLayer(item);
    }

    public void bind(@NonNull Item item, String channelId, Action1<View> videoReportReceiver) {
        if (shouldShow(item, channelId)) {
            inflate();
            // Marks the item with extra show type 1024, the same value the collection entry sets.
            item.addExtraShowType(1024);

            ipView.setData(item, channelId);
            ipView.show(false);

        } else {
            hide();
        }
    }
}
