/*
 * Hosts a VideoCollectionInfoDetailView and shows it only for items whose resolved match info is
 * of type 7. updateShowState computes that flag. setData then uses it to bind the inner view to
 * the item, its view, its position and the list cell. checkShow and hide pass the inner view to
 * the base logic. init must run before the other methods, since it looks up the inner view they
 * use.
 */
package com.tencent.news.kkvideo.view.bottomlayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemView;
import com.tencent.news.kkvideo.KkVideoListCell;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.ui.listitem.ChannelListView;
import com.tencent.news.ui.listitem.view.videoextra.VideoExtraEntryView;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.MatchPlayback;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.CollectionBottomLayer;

public class VideoMatchInfoGroupView extends VideoExtraEntryView {
    /**
     * Set by updateShowState and read by setData and checkShow, so updateShowState has to run for
     * the current item before setData.
     */
    private boolean mShowCollection;
    private VideoCollectionInfoDetailView mVideoExtraGroupInfoView;

    public VideoMatchInfoGroupView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11239, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public boolean checkShow(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11239, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, z);
        }
        // Delegates to the base three-argument check with the inner view and the collection flag.
        return checkShow(this.mVideoExtraGroupInfoView, this.mShowCollection, z);
    }

    @Override
    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11239, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Hides both this entry and the inner info view.
        super.hide();
        this.mVideoExtraGroupInfoView.hide();
    }

    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11239, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.init();
        // The cast is unchecked, so the view under this id must be a
        // VideoCollectionInfoDetailView.
        VideoCollectionInfoDetailView videoCollectionInfoDetailView = (VideoCollectionInfoDetailView) findViewById(ListResourceIds.collectionInfoDetailView);
        this.mVideoExtraGroupInfoView = videoCollectionInfoDetailView;
        // Clicks on the inner view itself are disabled and any listener set on it is cleared.
        videoCollectionInfoDetailView.setClickable(false);
        this.mVideoExtraGroupInfoView.setOnClickListener(null);
    }

    public MatchPlayback setData(@NonNull Item item, String str, int i, KkVideoDetailDarkModeItemView kkVideoDetailDarkModeItemView, ChannelListView channelListView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11239, (short) 5);
        if (redirector != null) {
            return (MatchPlayback) redirector.redirect((short) 5, this, item, str, Integer.valueOf(i), kkVideoDetailDarkModeItemView, channelListView);
        }
        // The base entry is always bound. The inner view is bound only for collection items, with
        // the item view and position set before the cell, and its playback is returned. Otherwise
        // the result is null.
        super.setData(item, str, i, kkVideoDetailDarkModeItemView);
        if (this.mShowCollection) {
            this.mVideoExtraGroupInfoView.bindItemView(kkVideoDetailDarkModeItemView, i);
            // The channel list view is cast unchecked, so it must be a KkVideoListCell whenever
            // the collection flag is set.
            this.mVideoExtraGroupInfoView.setItemOperateHandler((KkVideoListCell) channelListView);
            MatchPlayback data = this.mVideoExtraGroupInfoView.setData(item, str);
            // Extra show type 1024 is recorded only when the collection data was actually bound.
            item.addExtraShowType(1024);
            return data;
        }
        return null;
    }

    @Override
    public void updateShowState(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11239, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        super.updateShowState(item);
        // Type 7 is the only match-info type that enables the collection view.
        this.mShowCollection = VideoMatchInfo.isType(CollectionBottomLayer.resolveMatchInfo(item), 7);
    }

    public VideoMatchInfoGroupView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11239, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public VideoMatchInfoGroupView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11239, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
