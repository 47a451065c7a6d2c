/*
 * A news-list cell that offers to move one sub-channel forward in the navigation bar. It shows the
 * channel's name, a preview row of channels in SubChannelOrderLayout, a "sort" action (toSort) and
 * a close action (sortIcon). The constructor wires the child views and listeners once through
 * initViews. Each setItemData call then refills the title and the preview row. Both click handlers
 * read the item bound by setItemData. Both also report back through
 * operatorHandler.onDislikeConfirmed. A layout listener resizes and repositions the tips label
 * whenever the preview row lays itself out.
 */
package com.tencent.news.ui.mainchannel.exclusive.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemColors;
import com.tencent.news.biz.default_listitems.ListItemIds;
import com.tencent.news.biz.default_listitems.ListItemLayouts;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.channel.utils.ChannelRangeBarHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.rx.event.ChannelChangeEvent;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.submenu.navigation.NavigationApi;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.type.AbsListItemCell;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

public class SubChannelOrderItemView extends AbsListItemCell {
    public ImageView sortIcon;
    /**
     * Created once in initViews and reused; each setItemData call replaces its channel list and
     * attaches it to sortOrderLayout again.
     */
    public SubChannelOrderLayout.ChannelOrderAdapter sortOrderAdapter;
    public SubChannelOrderLayout sortOrderLayout;
    /**
     * Its width and right margin are not fixed: they are recomputed from sortOrderLayout each time
     * that layout reports a change.
     */
    public TextView tips;
    public TextView title;
    public TextView toSort;

    public SubChannelOrderItemView(Context context) {
        super(context);
        // Every method here first asks PatchRedirectCenter for a redirector keyed by a class
        // number and a method index. When one is returned, the call is handed to it and the local
        // body is skipped. Here that means initViews would not run.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6224, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Child lookups and listener wiring happen only here, once per cell, so rebinding through
        // setItemData only changes view contents.
        initViews();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6224, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return ListItemLayouts.subChannelOrderItem;
    }

    @Override
    public boolean canClickRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6224, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Returning false leaves the two child listeners set in initViews as the only click
        // handling this class installs.
        return false;
    }

    public final void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6224, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Every lookup goes through container, so the views must come from the layout named by
        // getLayoutId.
        this.title = (TextView) this.container.findViewById(ListItemIds.title);
        this.toSort = (TextView) this.container.findViewById(ListItemIds.toSort);
        this.toSort.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(6221, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, SubChannelOrderItemView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(6221, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, view);
                    return;
                }
                // The onViewClickedBefore and onViewClicked calls bracket the handler body, so the
                // event collector sees the click on either side of the channel work.
                EventCollector.getInstance().onViewClickedBefore(view);
                String channel = SubChannelOrderItemView.this.item.getChannel();
                // Selecting the channel is attempted first, through a service that may be absent.
                // It runs even when the existence check below fails.
                Services.callMayNull(NavigationApi.class, navigation -> navigation.selectChannel(channel));
                // Only a channel with known info is added, announced to RxBus subscribers as a
                // ChannelChangeEvent and reported to operatorHandler. The report's confirmation
                // text is built from the channel alias.
                if (ChannelEntryHolder.getDefaultEntry().getChannelInfo(channel) != null) {
                    ChannelEntryHolder.getDefaultEntry().addChannel(4, channel, 2, "SubChannelOrderRangeItemView");
                    ChannelChangeEvent channelChangeEvent = new ChannelChangeEvent();
                    RxBus.getInstance().post(channelChangeEvent);
                    String channelName = ChannelEntryHolder.getDefaultEntry().getChannelAlias(channel);
                    SubChannelOrderItemView.this.operatorHandler.onDislikeConfirmed(SubChannelOrderItemView.this.item, SubChannelOrderItemView.this.container, "已调整" + channelName + "频道调整至导航前面");
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        this.sortIcon = (ImageView) this.container.findViewById(ListItemIds.sortIcon);
        this.sortIcon.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(6222, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, SubChannelOrderItemView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(6222, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // Closing goes through the same onDislikeConfirmed path, with empty text. The
                // channel is then recorded with ChannelRangeBarHelper.saveClosedSubChannel.
                SubChannelOrderItemView.this.operatorHandler.onDislikeConfirmed(SubChannelOrderItemView.this.item, SubChannelOrderItemView.this.container, "");
                ChannelRangeBarHelper.saveClosedSubChannel(SubChannelOrderItemView.this.item.getChannel());
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        this.tips = (TextView) this.container.findViewById(ListItemIds.tips);
        // The tips colour is applied through SkinUtil here, once, rather than on each bind.
        SkinUtil.setTextColor(this.tips, ListItemColors.tipsText);
        this.sortOrderAdapter = new SubChannelOrderLayout.ChannelOrderAdapter(this.context);
        this.sortOrderLayout = (SubChannelOrderLayout) this.container.findViewById(ListItemIds.sortOrderLayout);
        this.sortOrderLayout.setOnLayoutListener(new SubChannelOrderLayout.LayoutListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(6223, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, SubChannelOrderItemView.this);
                }
            }

            @Override
            public void onLayoutChanged() {
                IPatchRedirector layoutRedirector = PatchRedirectCenter.getRedirector(6223, (short) 2);
                if (layoutRedirector != null) {
                    layoutRedirector.redirect((short) 2, this);
                    return;
                }
                // The margin depends on both views, so nothing changes unless both fields are set.
                if (SubChannelOrderItemView.this.sortOrderLayout != null && SubChannelOrderItemView.this.tips != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) SubChannelOrderItemView.this.tips.getLayoutParams();
                    int tipsWidth = SubChannelOrderItemView.this.sortOrderLayout.getTipsWidth();
                    if (layoutParams != null) {
                        // The right margin is the orderItemMarginRight dimension plus the last
                        // child's centre X plus 10 px. For example, 12 px + 200 + 10 gives 222 px
                        // from the right edge.
                        layoutParams.rightMargin = SubChannelOrderItemView.this.context.getResources().getDimensionPixelOffset(ResourceIds.orderItemMarginRight) + SubChannelOrderItemView.this.sortOrderLayout.getLastChildCenterX() + 10;
                        layoutParams.width = tipsWidth;
                        // The height is a fixed 16 dp converted to pixels; only the width follows
                        // getTipsWidth.
                        layoutParams.height = DimenUtils.dpToPx(16);
                        SubChannelOrderItemView.this.tips.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }

    @Override
    public void setItemActionHandler(ListItemHost listItemHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6224, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, listItemHost);
            return;
        }
        super.setItemActionHandler(listItemHost);
    }

    @Override
    public void setItemData(Item item, String channel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6224, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, item, channel, Integer.valueOf(i)});
            return;
        }
        super.setItemData(item, channel, i);
        // The title reads the alias of the bound item's channel, followed by a fixed suffix. It
        // uses this.item after super.setItemData has stored it.
        String channelName = ChannelEntryHolder.getDefaultEntry().getChannelAlias(this.item.getChannel());
        this.title.setText(channelName + "频道");
        // subList takes at most the first five sub-channels. It is a view of the
        // backing list, so the add below also inserts into that list.
        List<ChannelInfo> recommendChannels = ChannelEntryHolder.getDefaultEntry().getRecommendChannels();
        List<ChannelInfo> subList = recommendChannels.subList(0, Math.min(5, recommendChannels.size()));
        // The channel passed in goes after those entries, as the sixth when five are present; its
        // info may be null.
        subList.add(ChannelEntryHolder.getDefaultEntry().getChannelInfo(channel));
        // The merged list replaces the adapter's channels, and the adapter is set on the layout
        // again so the row is rebuilt for this bind.
        this.sortOrderAdapter.updateChannels(subList);
        this.sortOrderLayout.setAdapter(this.sortOrderAdapter);
    }
}
