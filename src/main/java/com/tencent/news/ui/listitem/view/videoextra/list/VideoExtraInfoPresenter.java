/*
 * Shows or hides an extra-info view for a list item, inflating it from a ViewStub the first time
 * it is needed. bindData asks shouldShowExtraInfo; on true it calls inflateInfoView, then setData
 * and show, and on false it calls hideInfoView. Inflation happens at most once, and the later
 * calls reuse the same infoView.
 */
package com.tencent.news.ui.listitem.view.videoextra.list;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;

import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.ThemeVideoExtraInfoView;
import com.tencent.news.ui.listitem.view.videoextra.ShortVideoBigModeKt;
import com.tencent.news.utils.view.ViewUtils;

import rx.functions.Action1;

/**
 * 列表中视频额外信息视图的控制器
 */
public class VideoExtraInfoPresenter implements BehaviorMarker {

    public ViewStub viewStub;

    public ThemeVideoExtraInfoView infoView;

    public VideoExtraInfoPresenter(final ViewStub viewStub) {
        this.viewStub = viewStub;
    }

    /**
     * Both conditions must hold: the item's match info must be of type 11, and the item must not
     * be a short big video.
     */
    public boolean shouldShowExtraInfo(@NonNull Item item) {
        return VideoMatchInfo.isType(item.getMatch_info(), 11)
                && !ShortVideoBigModeKt.isShortBigVideo(item);
    }

    /**
     * 根据条目决定显示或隐藏额外信息
     */
    public void bindData(@NonNull final Item item,
                         final String pJumpDetailFrom,
                         final Action1<View> onLoginCompleteCallback) {
        if (shouldShowExtraInfo(item)) {
            // This must come before setData, because infoView stays null until the first
            // inflation.
            inflateInfoView();
            infoView.setData(item, pJumpDetailFrom);
            infoView.show(false);
        } else {
            hideInfoView();
        }
    }

    /**
     * 隐藏额外信息视图
     */
    public final void hideInfoView() {
        ViewUtils.setVisibleOrGone(infoView, false);
    }

    public final void inflateInfoView() {
        // 仅仅在第一次执行inflate
        if (infoView != null) {
            return;
        }
        // A ViewStub can be inflated only once, which is why the null check above returns early.
        // The cast requires the stub's layout to produce a ThemeVideoExtraInfoView.
        infoView = (ThemeVideoExtraInfoView) viewStub.inflate();
        infoView.setStyle(1);
    }

}
