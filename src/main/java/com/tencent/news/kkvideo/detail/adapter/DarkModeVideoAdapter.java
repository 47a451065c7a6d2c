/*
 * Picks the list cell model for each related video in the dark-mode video detail list. The
 * constructor records once whether the new widget layout is enabled, and createVideoItem combines
 * that flag with the experiment state. The first position may get a first-cell style; otherwise a
 * widget repository cell is tried, falling back to ReportVideoModel. Both methods first ask
 * PatchRedirectCenter for a redirector and, when one exists, hand the whole call to it.
 */
package com.tencent.news.kkvideo.detail.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.video.VideoDrawableIds;
import com.tencent.news.framework.list.model.video.ReportVideoModel;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.controller.BaseVideoDetailController;
import com.tencent.news.kkvideo.videotab.RecommendCallback;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.video.componentsexp.WidgetDataRepository;
import com.tencent.news.video.list.cell.VideoListItemData;

public class DarkModeVideoAdapter extends DarkModeDetailAdapter2 {
    /**
     * Set only in the constructor, from isNewLayoutEnabled; createVideoItem reads it only while
     * the experiment is enabled.
     */
    public boolean videoEnabled;
    public DarkModeVideoAdapter(BaseVideoDetailController controller, Context context, PullRefreshRecyclerView listView, RecommendCallback callback,
                                KkDarkModeDetailParentView parentView) {
        super(controller, context, listView, callback, parentView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10766, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, controller, context, listView, callback, parentView);
            // Returning here skips the assignment below, so a redirected construction leaves
            // videoEnabled false.
            return;
        }
        videoEnabled = WidgetDataRepository.isNewLayoutEnabled();
    }

    @Override
    @NonNull
    public ListItemHolder createVideoItem(int position, Item video) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10766, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, this, position, video);
        }
        // Only the first cell can take an experiment style: value 1 and value 2 pick different
        // drawables, and any other value falls through to the normal path.
        if (position == 0) {
            int styleValue = ClientExpHelper.getVideoDetailFirstCellNewStyle();
            if (styleValue == 1) {
                return new VideoListItemData(video, VideoDrawableIds.firstCellNewStyle, true);
            }
            if (styleValue == 2) {
                return new VideoListItemData(video, VideoDrawableIds.firstCellAltStyle, true);
            }
        }
        VideoListItemData newData = null;
        // With the experiment on, the new-layout flag decides; with it off, the old-layout flag
        // decides. For example, experiment off and old layout enabled means createVideoCellData is
        // called.
        if ((isExperimentEnabled() && videoEnabled)
                || (!isExperimentEnabled() && WidgetDataRepository.isOldLayoutEnabled())) {
            newData = WidgetDataRepository.createVideoCellData(video, getChannel(), false, position == 0);
        }
        // createVideoCellData can return null, and so can the skipped branch, so ReportVideoModel
        // is the fallback for every remaining case.
        return newData != null ? newData : new ReportVideoModel(video);
    }
}
