/*
 * Concrete dark-mode detail adapter whose only behaviour change is the holder chosen for video
 * rows. The row at position 0 becomes a LiveVideoModel while the page controller's detail index is
 * 0 or below, and every other video row becomes a ReportVideoModel. It keeps the
 * VideoDetailDefaultController as pageController so isFirstNewItem can read that index on each
 * call. onItemShown and clickItemAt pass straight to the parent after the redirector check.
 */
package com.tencent.news.kkvideo.detail.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.video.LiveVideoModel;
import com.tencent.news.framework.list.model.video.ReportVideoModel;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.controller.VideoDetailDefaultController;
import com.tencent.news.kkvideo.videotab.RecommendCallback;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;

/**
 * 详情页adapter，列表第一项使用单独的数据模型
 */
public class DarkModeFirstItemAdapter extends DarkModeDetailAdapter2 {
    /**
     * The same controller passed to super as detailController, kept here with its concrete type.
     */
    public VideoDetailDefaultController pageController;

    public DarkModeFirstItemAdapter(VideoDetailDefaultController defaultController, Context context,
                                    PullRefreshRecyclerView pullRecyclerView,
                                    RecommendCallback timelineListener,
                                    KkDarkModeDetailParentView darkModeParentView) {

        super(defaultController, context, pullRecyclerView, timelineListener, darkModeParentView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10765, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, defaultController, context, pullRecyclerView, timelineListener,
                    darkModeParentView);
            return;
        }
        // isFirstNewItem dereferences this, so it must be set before any video holder is created.
        pageController = defaultController;
    }

    @Override
    public void onItemShown(ListItemHolder itemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10765, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, itemHolder);
            return;
        }
        super.onItemShown(itemHolder);
    }


    @NonNull
    @Override
    public ListItemHolder createVideoItem(int position, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10765, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, this, position, item);
        }
        if (isFirstNewItem(position)) {
            return new LiveVideoModel(item);
        } else {
            return new ReportVideoModel(item);
        }
    }

    @Override
    public void clickItemAt(Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10765, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item, position);
            return;
        }
        super.clickItemAt(item, position);
    }

    // 列表第一项且详情索引不大于0
    public final boolean isFirstNewItem(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10765, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, position);
        }
        return position == 0 && pageController.getDetailIndex() <= 0;
    }
}
