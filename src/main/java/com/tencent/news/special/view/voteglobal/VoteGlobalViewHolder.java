/*
 * Binds a VoteGlobalItemModel into its list row. The vote container is filled from the item's vote
 * project and shown, or hidden when the project is missing, and its top margin depends on whether
 * the item has a card container body. Do-nothing click listeners on the container and the badge
 * tag view, together with allowClick returning false, mean taps on the row trigger no item action.
 */
package com.tencent.news.special.view.voteglobal;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.special.SpecialViewIds;
import com.tencent.news.ui.speciallist.view.topvote.WeiboVoteContainer;
import com.tencent.news.ui.speciallist.view.vote.VoteGlobalView;
import com.tencent.news.utils.view.ViewUtils;

public class VoteGlobalViewHolder extends BaseNewsViewHolder {

    public WeiboVoteContainer voteContainer;
    public ViewGroup tagView;

    public VoteGlobalViewHolder(View itemView) {
        super(itemView);
        voteContainer = itemView.findViewById(ResIds.vd);
        // The badge is found by tag rather than by id, and either view may be absent, which is why
        // bindItem null-checks both.
        tagView = itemView.findViewWithTag(SpecialViewIds.specialBadgeView);
    }

    @Override
    public void onBindContent(ListItemHolder listItem) {
        // The cast throws ClassCastException if any other model type is bound to this holder.
        bindItem((VoteGlobalItemModel) listItem);
    }

    public void bindItem(VoteGlobalItemModel itemModel) {
        if (itemModel != null) {
            Item item = itemModel.getItem();
            if (item != null && voteContainer != null) {
                if (item.getVoteProject() != null) {
                    voteContainer.setVoteData(item, itemModel.getTitle(), itemModel.getPosition(), false, null);
                    ViewUtils.setVisibleOrGone(voteContainer, true);
                } else {
                    // The missing vote data is logged and the container hidden rather than bound,
                    // so the row shows no empty vote card.
                    VoteGlobalView.uploadLog("VoteGlobalViewHolder.onBindData() jsonObject is null");
                    ViewUtils.setVisibleOrGone(voteContainer, false);
                }
                if (ItemClassifier.hasCardContainerBody(item)) {
                    ViewUtils.setTopMarginFromDimen(voteContainer, ResourceIds.cardBodyTopMargin);
                } else {
                    ViewUtils.setTopMarginFromDimen(voteContainer, ResourceIds.defaultTopMargin);
                }
            }
        }

        // This runs even when the model or item is null. Setting a listener makes the view
        // clickable, so it consumes taps instead of letting them fall through to the row.
        if (voteContainer != null) {
            // 空的点击监听
            voteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        if (tagView != null) {
            // 空的点击监听
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public boolean allowClick() {
        return false;
    }
}
