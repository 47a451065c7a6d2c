/*
 * Adapter subclass for the dark-mode video detail list that changes only how each row's model is
 * built. The constructor passes everything to DarkModeDetailAdapter2 and then, if a redirector
 * exists, also hands it the same arguments. There is no early return here, because the superclass
 * setup has already run by then.
 */
package com.tencent.news.kkvideo.detail.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.video.VideoCardModel;
import com.tencent.news.framework.list.model.video.ImmersiveVideoModel;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.controller.BaseVideoDetailController;
import com.tencent.news.kkvideo.videotab.RecommendCallback;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.video.componentsexp.WidgetDataRepository;
import com.tencent.news.video.list.cell.VideoListItemData;

public class DarkModeDetailAdapter extends DarkModeDetailAdapter2 {

    public DarkModeDetailAdapter(
            BaseVideoDetailController controller,
            Context context, final PullRefreshRecyclerView pullRefreshRecyclerView,
            RecommendCallback recommendCallback,
            KkDarkModeDetailParentView videoRootView) {

        super(controller, context, pullRefreshRecyclerView, recommendCallback, videoRootView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10763, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, controller, context, pullRefreshRecyclerView, recommendCallback, videoRootView);
        }
    }

    @Override
    @NonNull
    public ListItemHolder createVideoItem(int viewType, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10763, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, this, viewType, item);
        }
        TopicItem topic = ListItemUtils.getTopicItem(item);

        // Only items whose topic has a non-empty name get the "interest_link" show-link value, and
        // this changes the passed item itself.
        if (topic != null && !TextUtils.isEmpty(topic.getTpname())) {
            item.setShowLink("interest_link");
        }

        // 首条使用沉浸式样式
        boolean isShowPos = viewType == 0;
        // The same isShowPos flag fills both boolean arguments of the repository call, together
        // with the adapter's channel.
        VideoListItemData videoCellData = WidgetDataRepository.createVideoCellData(item, getChannel(), isShowPos, isShowPos);
        if (videoCellData != null) {
            return videoCellData;
        }
        // Reached only when the repository returns null: viewType 0 gives an ImmersiveVideoModel,
        // and any other viewType, for example 1, gives a VideoCardModel.
        return isShowPos ? new ImmersiveVideoModel(item) : new VideoCardModel(item);
    }
}
