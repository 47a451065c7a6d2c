/*
 * Shows two vertical videos from a list module, one above the other, and lets each one open its
 * detail page. setupContext inflates the layout, finds the top and bottom ListVerticalVideoView
 * and the padded content view, and hooks one shared dislike callback to both videos. setItemData
 * then gives the views the module's first and second items, binds click listeners and sets padding
 * by channel. The GifPlayable methods forward list show and hide to both views and offer the top
 * view's image as the gif container. setListContext and setItemActionHandler store the holder and
 * host that rebindHolder uses after a dislike.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonLayouts;
import com.tencent.news.CommonResIds;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.kkvideo.giflogic.GifPlayable;
import com.tencent.news.kkvideo.player.PlayerItemUtils;
import com.tencent.news.kkvideo.videotab.VideoListUtils;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.entry.ListPageDelegateHolder;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.qnrouter.utils.DetailActivityResolver;
import com.tencent.news.ui.listitem.DislikeHelper;
import com.tencent.news.ui.listitem.ListItemHelper;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.ui.listitem.ScrollStateListItem;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.ImplNameApi;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class VerticalVideoPairItem extends ScrollStateListItem implements GifPlayable {
    /**
     * First module item, shown by topVideoView; null when the module list is empty.
     */
    public Item firstItem;
    /**
     * Root view inflated in setupContext; it is returned both as the item view and as the gif
     * parent.
     */
    public View gifParentView;
    public ListItemHost itemHolder;
    /**
     * Content view whose padding depends on the channel; it is tagged with this item.
     */
    public View paddingTargetView;
    /**
     * List position from the last setItemData; it is passed to the video views, to routing and to
     * rebindHolder.
     */
    public int position;
    public BaseViewHolder recyclerHolder;
    /**
     * Second module item, shown by bottomVideoView; null when the module list has fewer than two
     * entries.
     */
    public Item secondItem;
    public ListVerticalVideoView topVideoView;
    public ListVerticalVideoView bottomVideoView;

    public VerticalVideoPairItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{this, item, channelId, Integer.valueOf(position)});
            return;
        }
        // A null item leaves all state from the previous bind in place.
        if (item == null) {
            return;
        }
        this.item = item;
        this.channelId = channelId;
        this.position = position;
        List<Item> moduleItemList = ListModuleHelper.getModuleItemList(item);
        // getOrNull gives null for a missing index, so a one-entry module yields a null
        // secondItem, and that null is still passed to setData.
        firstItem = CollectionUtils.getOrNull(moduleItemList, 0);
        secondItem = CollectionUtils.getOrNull(moduleItemList, 1);
        topVideoView.setData(channelId, firstItem, position);
        bottomVideoView.setData(channelId, secondItem, position);

        // Click listeners are bound only when both videos are present; otherwise they are cleared
        // and a warning is logged.
        if (firstItem != null && secondItem != null) {
            bindClickListeners(firstItem, secondItem);
        } else {
            topVideoView.setOnClickListener(null);
            bottomVideoView.setOnClickListener(null);
            LogFacade.warnMessage("NewsListItemVerticalVideo", "TL小视频模块的俩视频数据不符合条件");
        }

        // Padding is recomputed on every bind because the channel can differ between binds.
        updateContainerPadding(isVideoChannelId());
    }

    @Override
    public void startPlayGif() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // getRecyclerView returns null in this class, so the video views receive no list
        // reference.
        if (topVideoView != null) {
            topVideoView.onListShow(getRecyclerView());
        }
        if (bottomVideoView != null) {
            bottomVideoView.onListShow(getRecyclerView());
        }
    }

    @Override
    public void stopPlayGif() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        if (topVideoView != null) {
            topVideoView.onListHide(getRecyclerView());
        }
        if (bottomVideoView != null) {
            bottomVideoView.onListHide(getRecyclerView());
        }
    }

    @Override
    public void setupContext(final Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, context);
            return;
        }
        // The layout is inflated without a parent. setupContext must run before setItemData,
        // findViewByIdTyped or any method that uses the video views, because they all read views
        // found here.
        gifParentView = LayoutInflater.from(context).inflate(getLayoutResId(), null);

        topVideoView = gifParentView.findViewById(CommonResIds.verticalVideoTop);
        bottomVideoView = gifParentView.findViewById(CommonResIds.verticalVideoBottom);

        // findViewByIdTyped searches gifParentView, so this call only works after the inflate
        // above.
        paddingTargetView = (View)findViewByIdTyped(CommonResIds.verticalVideoContent);
        paddingTargetView.setTag(this);
        // Dislike callbacks are bound once here rather than on each bind; onDislikeClick reads
        // channelId at click time.
        this.bindDislikeListener();
    }

    @Override
    public boolean canClickRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // The root view is not clickable; clicks are handled by the per-video listeners from
        // bindClickListeners.
        return false;
    }

    @Override
    public View getItemView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 13);
        if (redirector != null) {
            return (View) redirector.redirect((short) 13, this);
        }
        return gifParentView;
    }

    @Override
    public RecyclerView getRecyclerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 12);
        if (redirector != null) {
            return (RecyclerView) redirector.redirect((short) 12, this);
        }
        return null;
    }

    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return CommonLayouts.verticalVideoPairItem;
    }

    @Override
    public void setListContext(BaseViewHolder recyclerHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, recyclerHolder);
            return;
        }
        this.recyclerHolder = recyclerHolder;
    }

    @Override
    public void setItemActionHandler(ListItemHost itemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, itemHolder);
            return;
        }
        // The host goes to the superclass and is also kept here, because rebindHolder passes it to
        // VideoListUtils.asVideoCell.
        super.setItemActionHandler(itemHolder);
        this.itemHolder = itemHolder;
    }

    private Void onDislikeClick(View view, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 23);
        if (redirector != null) {
            return (Void) redirector.redirect((short) 23, this, view, item);
        }
        // rebindHolder is handed to DislikeHelper as the callback to run later. null is returned
        // to satisfy the Void result of the Function2 type.
        DislikeHelper.INSTANCE.showDislikeView(item, view, channelId, () -> VerticalVideoPairItem.this.rebindHolder());
        return null;
    }

    @Override
    public View getGifContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 21);
        if (redirector != null) {
            return (View) redirector.redirect((short) 21, this);
        }
        // Only the top video's image is offered as the gif container, although hasGif also checks
        // the second item.
        if (this.topVideoView != null) {
            return topVideoView.getImageView();
        }
        return null;
    }

    @Override
    public View getGifParent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 22);
        if (redirector != null) {
            return (View) redirector.redirect((short) 22, this);
        }
        return this.gifParentView;
    }

    @Override
    public boolean hasGif() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this);
        }
        // True if either item has a playable small gif, for example only the bottom one.
        return hasValidGif(firstItem) || hasValidGif(secondItem);
    }

    public final <T> T findViewByIdTyped(int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 4);
        if (redirector != null) {
            return (T) redirector.redirect((short) 4, this, id);
        }
        // The cast is unchecked: the caller chooses T, and a wrong choice fails with a
        // ClassCastException at the caller's assignment.
        return (T) this.gifParentView.findViewById(id);
    }

    public final void updateContainerPadding(boolean isVideoChannelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, isVideoChannelId);
            return;
        }
        // Video channels get no padding; other channels get the default padding on left, top and
        // right, and none at the bottom.
        if (isVideoChannelId) {
            paddingTargetView.setPadding(0, 0, 0, 0);
        } else {
            paddingTargetView.setPadding(ListItemHelper.defaultPadding, ListItemHelper.defaultPadding, ListItemHelper.defaultPadding, 0);
        }
    }

    public final void openDetail(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, item);
            return;
        }
        Bundle bundle = new Bundle();
        // The extras are filled only when the item's detail activity name equals the name from
        // ImplNameApi; otherwise an empty bundle is sent with the request.
        String implName = Services.call(ImplNameApi.class).getImplName();
        if (implName.equals(DetailActivityResolver.getDetailActivityName(item))) {
            bundle.putString("url", PlayerItemUtils.getCoverUrl(item));
            bundle.putBoolean("key_from_list", true);
            bundle.putString("com.tencent_news_detail_chlid", this.channelId);
        }

        // Routing uses the channel and position from the last bind together with the clicked item.
        RouterFacade
            .requestForItemChannelType(getContext(), item, channelId, position)
            .withExtras(bundle).start();
    }

    public final void bindDislikeListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // One method reference serves both views; onDislikeClick receives whatever view and item
        // the video view passes to it.
        final Function2<View, Item, Void> info = this::onDislikeClick;
        if (topVideoView != null) {
            topVideoView.setOnDislike(info);
        }
        if (bottomVideoView != null) {
            bottomVideoView.setOnDislike(info);
        }
    }

    private Unit rebindHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 24);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 24, this);
        }
        // Without a holder from setListContext, nothing is refreshed; null is returned in place of
        // Unit.
        if (recyclerHolder == null) {
            return null;
        }
        // The cell is notified with the pair's module item and position, not with the disliked
        // child item.
        VideoListUtils.notifyCellClick(recyclerHolder.itemView, VideoListUtils.asVideoCell(itemHolder), item, position);
        return null;
    }

    public final boolean isVideoChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        return ChannelInfo.isVideoChannel(this.channelId);
    }

    public final boolean hasValidGif(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this, item);
        }
        // A null item maps to an empty URL and counts as having no gif. Because of the
        // short-circuit, the delegate is asked about canAutoPlay for the current channel only when
        // the small gif URL is non-empty.
        String smallGifUrl = item == null ? "" : item.getSmallGifUrl();
        return !StringUtil.isEmpty(smallGifUrl) && ListPageDelegateHolder.getDelegate().canAutoPlay(item, channelId);
    }

    public final void bindClickListeners(final Item firstItem, final Item secondItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, firstItem, secondItem);
            return;
        }
        // Each listener captures its own item at bind time; a later setItemData installs new
        // listeners for the new pair.
        topVideoView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6177, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VerticalVideoPairItem.this, firstItem);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6177, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, view);
                    return;
                }
                // The click is handled between the event collector's before and after hooks.
                EventCollector.getInstance().onViewClickedBefore(view);
                playItemFromClick(VerticalVideoPairItem.this, firstItem);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        bottomVideoView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6178, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VerticalVideoPairItem.this, secondItem);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6178, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                playItemFromClick(VerticalVideoPairItem.this, secondItem);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    /**
     * Static entry point shared by both listeners; it opens the detail of the given item through
     * the host instance.
     */
    public static void playItemFromClick(VerticalVideoPairItem host, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6179, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, host, item);
            return;
        }
        host.openDetail(item);
    }
}
