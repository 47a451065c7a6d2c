/*
 * Shows a like area under a news detail item and drives its Lottie like animation through a
 * controller. The constructor looks up the views in the inflated container, builds the controller,
 * hides the extra view and registers a layout callback. bindDetailItem then hands the extra item
 * and list key to the controller and decides whether the area is shown. Afterwards, the same
 * stored extra item is used to refresh the controller on attach and on matching write-back events.
 * Layout changes tell the controller it was measured, and list destruction releases it.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutIds;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.NewsExtraSimpleLottieZanController;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.LottieLikeController;
import com.tencent.news.ui.listitem.view.MeasureBackLinearLayout;
import com.tencent.news.ui.listitem.view.SizeChangeCallback;
import com.tencent.news.utils.view.ViewUtils;

import org.jetbrains.annotations.NotNull;

public class NewsExtraZanListItem extends NewsDetailListViewItem {

    public ViewGroup containerView;//整个zan区域消失
    public View extraView;//hidden

    public NewsDetailItem newsDetailItem;
    public Item newsExtraItem;

    // 点赞动画控制器
    public LottieLikeController zanController;
    public LottieAnimationView lottieView;

    public MeasureBackLinearLayout measureLayout;/* 支持measureback的layout */

    public NewsExtraZanListItem(Context context) {
        super(context);
        // View lookup and controller setup are skipped when the superclass produced no container,
        // so these fields then stay null.
        if (container != null) {
            measureLayout = (MeasureBackLinearLayout) container.findViewById(CommonResIds.measure_back_layout);
            containerView = (ViewGroup) container.findViewById(CommonResIds.zan_container);
            extraView = container.findViewById(CommonResIds.extra_view);

            zanController = createZanController(context);
            lottieView = (LottieAnimationView) container.findViewById(CommonResIds.lottie_view);
            hideExtraView();

            setMeasureBackListener();
        }
    }

    public static MeasureBackLinearLayout getMeasureLayout(NewsExtraZanListItem listItem) {
        return listItem.measureLayout;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.news_extra_zan_item;
    }

    @Override
    public void bindDetailItem(NewsDetailItem newsDetailItem) {
        super.bindDetailItem(newsDetailItem);
        // Both the detail item and its extra item are required; otherwise the whole area is set to
        // gone, and the fields keep whatever an earlier bind stored in them.
        if (newsDetailItem != null && newsDetailItem.mNewsExtraItem != null) {
            this.newsDetailItem = newsDetailItem;
            this.newsExtraItem = this.newsDetailItem.mNewsExtraItem;
            zanController.bind(newsExtraItem, listKey);
            // The field is typed as the general controller, so action-bar data is passed only when
            // it holds the simple Lottie kind that createZanController builds.
            if (zanController instanceof NewsExtraSimpleLottieZanController) {
                ((NewsExtraSimpleLottieZanController) zanController).setActionButton(this.newsDetailItem.mActionBarData);
            }
            updateZanVisibility();
        } else {
            setContainerVisible(false);
        }
    }

    public final void updateZanVisibility() {
        // LottieLikeController decides from the extra item whether liking is offered, and the
        // whole container is shown or gone to match.
        if (LottieLikeController.canShowZan(newsExtraItem)) {
            setContainerVisible(true);
        } else {
            setContainerVisible(false);
        }
    }

    public final void hideExtraView() {
        ViewUtils.setVisibleOrGone(extraView, false);
    }

    @NotNull
    public final NewsExtraSimpleLottieZanController createZanController(Context context) {
        return new NewsExtraSimpleLottieZanController(container, context, lottieView);
    }

    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onAttachedToWindow(viewHolder);
        // Re-syncs the controller with the stored extra item each time the row is attached, so the
        // shown like state follows the item's current values.
        if (zanController != null) {
            zanController.updateItem(newsExtraItem);
        }
    }


    @Override
    public void onListDestroy(RecyclerView rv, String listKey) {
        super.onListDestroy(rv, listKey);
        zanController.onRelease();
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent writeBackEvent) {
        if (newsDetailItem != null && newsExtraItem != null) {
            // Only events keyed by this extra item's id are handled. Among those, only code 16
            // refreshes the controller; every other code is ignored.
            if (newsExtraItem.getId().equals(writeBackEvent.getKey())) {
                switch (writeBackEvent.getCode()) {
                    case 16:
                        zanController.updateItem(newsExtraItem);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void setContainerVisible(boolean visible) {
        ViewUtils.setVisibleOrGone(containerView, visible);
    }

    public void setMeasureBackListener() {
        // No layout callback is registered when the measure-back layout was not found.
        if (measureLayout == null) {
            return;
        }
        measureLayout.setMeasureBack(new SizeChangeCallback() {
            @Override
            public void onLayoutChanged(boolean changed, int left, int top, int right, int bottom) {
                // Posting defers onMeasured to a later message on the UI thread, so the controller
                // reacts after the current layout pass instead of inside it.
                getMeasureLayout(NewsExtraZanListItem.this).post(() -> {
                    notifyMeasured();
                });
            }

            @Override
            public void onSizeChanged(int w, int h) {

            }

            private void notifyMeasured() {
                zanController.onMeasured();
            }

        });
    }

}
