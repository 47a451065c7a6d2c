/*
 * Adds a dislike icon to the HotEventListHolder list item and opens a full-screen dislike panel
 * when it is tapped. Each setItemData call binds through the parent first, then either shows the
 * icon with a click handler or hides it, depending on canDislike. A tap builds a panel from the
 * current item. Confirming in that panel flags the channel in ItemCache, reports the event, passes
 * the item and its container to the host with the default toast type, and closes the panel.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tencent.news.CommonResIds;
import com.tencent.news.biz.default_listitems.DefaultListItemLayoutIds;
import com.tencent.news.boss.ItemReport;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.ui.listitem.DislikeToastType;
import com.tencent.news.ui.listitem.DislikeToastUtils;
import com.tencent.news.ui.listitem.ItemCache;
import com.tencent.news.ui.listitem.ListItemDislikeViewFactory;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.common.BaseFullScreenDislikeView;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.dislike.mapper.DislikeEntityMapper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 带"不感兴趣"入口的列表项，点击入口弹出全屏不感兴趣面板
 */
public class DislikeEntryHolder extends HotEventListHolder {

    public View dislikeContainer;
    public ImageView dislikeIcon;

    public DislikeEntryHolder(Context context) {
        super(context);
        // container is set by the superclass constructor, and the layout from getLayoutId must
        // contain dislikeContainer, because the icon is looked up inside it.
        dislikeContainer = container.findViewById(CommonResIds.dislikeContainer);
        dislikeIcon = dislikeContainer.findViewById(CommonResIds.dislikeIcon);
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        super.setItemData(item, channelId, position);

        // Checked after super.setItemData, so the check sees the item that was just bound.
        if (canDislike()) {
            ViewUtils.setVisibilityValue(dislikeIcon, View.VISIBLE);
            dislikeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);

                    // operatorHandler was non-null when canDislike passed, and the panel's confirm
                    // callback reports back to it.
                    showDislikePanel(DislikeEntryHolder.this.operatorHandler);

                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        } else {
            // Visibility is set on both branches of every bind, so an icon state left from an
            // earlier item does not carry over.
            ViewUtils.setVisibilityValue(dislikeIcon, View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return DefaultListItemLayoutIds.dislikeEntryListItem;
    }

    /**
     * All four conditions must hold. The method is final, so subclasses cannot change this rule.
     */
    public final boolean canDislike() {
        return operatorHandler != null && dislikeIcon != null && item != null && NewsModuleConfig.canDislike(item);
    }

    public final void showDislikePanel(@NonNull final ListItemHost host) {
        // The factory can return null. In that case the tap does nothing.
        final BaseFullScreenDislikeView dislikeView = ListItemDislikeViewFactory.createDislikeView(
                DislikeEntityMapper.toDislikeEntity(item), dislikeIcon.getContext());
        if (null != dislikeView) {
            dislikeView.show(dislikeIcon);
            dislikeView.setItem(item, channel);
            dislikeView.setOnDislikeListener(new BaseFullScreenDislikeView.DislikeListener() {
                @Override
                public void onDislike(View v) {
                    // item and channel are read from the holder when onDislike fires, not when the
                    // panel was opened. The panel hides only after the host has handled the
                    // dislike.
                    ItemCache.putFlag(channel, true);
                    ItemReport.reportItemEvent(channel, "list_item_dislike", item);
                    DislikeToastType toastType = DislikeToastUtils.getDefaultToastType();
                    host.onDislikeClick(item, container, toastType, null);
                    dislikeView.hide();
                }
            });
        }
    }

    @Override
    public boolean canClickRootView() {
        return true;
    }

    /**
     * The empty body makes calls to this method have no effect for this holder.
     */
    @Override
    public void setTopPaddingEnabled(boolean enabled) {
    }
}
