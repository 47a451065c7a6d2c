/*
 * Builds list cells for a video detail list whose first cell can show a given title. The title
 * constructor chains to the base constructor and then stores the title. createVideoItem marks
 * items that have a topic name for the interest link, then tries cells in a fixed order: a widget
 * repository cell, then the first-cell experiment styles, then an extended card carrying the title
 * at position 0, and finally a plain VideoCardModel. A non-null widget cell therefore wins over
 * both the styles and the title.
 */
package com.tencent.news.kkvideo.detail.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.video.VideoDrawableIds;
import com.tencent.news.framework.list.model.video.ExtendedVideoCardModel;
import com.tencent.news.framework.list.model.video.VideoCardModel;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.controller.BaseVideoDetailController;
import com.tencent.news.kkvideo.videotab.RecommendCallback;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.componentsexp.WidgetDataRepository;
import com.tencent.news.video.list.cell.VideoListItemData;

public class VideoTitleAdapter extends DarkModeDetailAdapter2 {


    /**
     * Set only by the six-argument constructor; when it is null or empty, position 0 never gets
     * the extended title card.
     */
    public String videoTitle;

    public VideoTitleAdapter(BaseVideoDetailController controller, Context context, PullRefreshRecyclerView listView, RecommendCallback callback,
                             KkDarkModeDetailParentView parentView,String title) {
        // The five-argument constructor, including its own redirector check, runs before this
        // constructor's redirector check.
        this(controller, context, listView, callback, parentView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10767, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, controller, context, listView, callback, parentView, title);
            return;
        }
        videoTitle = title;
    }

    public VideoTitleAdapter(BaseVideoDetailController controller, Context context, PullRefreshRecyclerView listView, RecommendCallback callback,
                             KkDarkModeDetailParentView parentView) {
        super(controller, context, listView, callback, parentView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10767, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, controller, context, listView, callback, parentView);
        }
    }

    @Override
    @NonNull
    public ListItemHolder createVideoItem(int position, Item video) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10767, (short) 3);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 3, this, position, video);
        }

        // 话题名不为空时展示 interest_link
        TopicItem topicItem = ListItemUtils.getTopicItem(video);
        if (topicItem != null && !TextUtils.isEmpty(topicItem.getTpname())) {
            // This changes the Item passed in, before any cell is built, so whichever cell wins
            // sees the link setting.
            video.setShowLink("interest_link");
        }

        // Unlike DarkModeVideoAdapter, this is tried first for every position, with no experiment
        // or layout flag gating it.
        VideoListItemData newData = WidgetDataRepository.createVideoCellData(video, getChannel(), false,position==0);
        if (newData != null) {
            return newData;
        }

        // Reached only when the widget repository gave no cell.
        if (position == 0) {
            int newStyle = ClientExpHelper.getVideoDetailFirstCellNewStyle();
            if (newStyle == 1) {
                return new VideoListItemData(video, VideoDrawableIds.firstCellNewStyle, true);
            }
            if (newStyle == 2) {
                return new VideoListItemData(video, VideoDrawableIds.firstCellAltStyle, true);
            }
        }

        // Example: position 0, style value 0 and title "X" leads to storing "X" as
        // show_video_title and returning ExtendedVideoCardModel. With style value 1 the styled
        // cell has already returned, so the title is not applied.
        if (position == 0 && !StringUtil.isEmpty(videoTitle)) {
            video.putExtraData("show_video_title", videoTitle);
            return new ExtendedVideoCardModel(video);
        }

        return new VideoCardModel(video);
    }


}
