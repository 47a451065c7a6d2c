/*
 * Routes the attention list's user actions back into its AttentionPresenter. Item clicks open the
 * detail page through the presenter. Child clicks first try to play video and only fall back to
 * the base behaviour when no video claims the click. A confirmed dislike shows a toast, then
 * reaches the presenter's dislike handling through onItemShare.
 */
package com.tencent.news.topic.recommend.ui.fragment.attention;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.DislikeHelper;
import com.tencent.news.ui.listitem.DislikeToastType;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.utils.remotevalue.RemoteValues;

public class AttentionListHelper extends ListItemHelper2 {
    public com.tencent.news.ui.page.component.VideoClickHandler videoClickHandler;
    public final AttentionPresenter presenter;

    public AttentionListHelper(AttentionPresenter attentionPresenter, Context context, String str) {
        super(context, str);
        this.presenter = attentionPresenter;
    }

    @Override
    public void onItemClick(View view, Item item, int i11, Bundle bundle) {
        AttentionPresenter.openItemDetail(this.presenter, item, i11, bundle);
    }

    @Override
    public void onItemChildClick(View view, Item item, int i11) {
        // The handler is created on the first child click and reused for every later click.
        if (this.videoClickHandler == null) {
            this.videoClickHandler = new com.tencent.news.ui.page.component.VideoClickHandler(this);
        }
        // When playVideoOnClick returns true, the click is consumed and the base child-click
        // handling is skipped.
        if (this.videoClickHandler.playVideoOnClick(view, item, i11, getVideoController2())) {
            return;
        }
        super.onItemChildClick(view, item, i11);
    }

    @Override
    public void setRefreshing(int i11, boolean z11) {
        this.presenter.onStatusChanged(i11, z11);
    }

    @Override
    public void onDislikeConfirmed(Item item, View view, String str) {
        if (item != null) {
            // Adverts get one fixed toast text. Other items get another text, or an empty one when
            // the remote flag disables dislike toasts.
            DislikeHelper.INSTANCE.showDislikeToast(item, AttentionPresenter.getChannelOf(this.presenter), DislikeToastType.GIVEN_TOAST, item.isAdvert() ? "将减少类似内容出现" : RemoteValues.isDislikeToastDisabled() ? "" : "将减少此类推荐");
        }
        if (item != null && view != null) {
            // onItemShare is reused here for the dislike path, not for sharing; it needs both the
            // item and the view to be non-null.
            onItemShare(item, view);
        }
    }

    @Override
    public void onItemShare(Item item, View view) {
        // The result of canDislikeItem is ignored; the presenter then updates or filters the list
        // for this item.
        canDislikeItem(item);
        AttentionPresenter.handleItemDislike(this.presenter, item);
    }
}
