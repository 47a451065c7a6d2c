/*
 * Builds the cells of a draggable channel grid from a list of channel models, optionally followed
 * by one synthetic "more" cell. getView hands each position to inflateItemView, which reuses a
 * ChannelViewHolder kept in the view's tag and sizes the cell by layout style. It then fills in
 * the name, status icon, foreground, label picture and, in the compact style, a subtitle with
 * per-channel colors. isAdded checks a channel against addedChannels to choose its status icon and
 * the exposure report sent for it. Each bind reads itemLayoutId, addedChannels and showMoreButton
 * afresh, so changes to them show on the next bind.
 */
package com.tencent.news.ui.menusetting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.global.provider.ProviderUtils;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.api.ICityInfo;
import com.tencent.news.qnchannel.api.ChannelInfoUtils;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.submenu.ChannelLabelPicConfig;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.ChannelLabelPicHelper;
import com.tencent.news.textsize.TextSizeHelper;
import com.tencent.news.ui.component.StyleIds;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.ui.menusetting.MoreBtnFakeChannel;
import com.tencent.news.ui.menusetting.MyChannelViewProvider;
import com.tencent.news.ui.menusetting.util.ChannelLayoutUtils;
import com.tencent.news.ui.menusetting.util.TextSizeHelper2;
import com.tencent.news.ui.menusetting.view.DragDropGridView;
import com.tencent.news.ui.utils.ViewAnimUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class MenuChannelGridAdapter extends DragDropGridView.DragAdapter {
    /**
     * Only checked for null before the exposure report is sent; nothing else here reads it.
     */
    public MyChannelViewProvider host;

    /** 频道选中文字的默认颜色 */
    public static final int selectedTextColor = AppUtil.getColor2(AttrRes2.attrGroup4Sub9);
    /**
     * The four colors are resolved once, when the class loads, and each pair gives a plain color
     * and its skin-aware counterpart. In the compact style they are passed with the channel's info
     * to ChannelInfoUtils: the selected pair for the status icon text, the unselected pair for the
     * cell background.
     */
    public static final int selectedTextColorList = SkinHelper.getColorFromId(AttrRes2.attrGroup4Sub9);
    public static final int unselectedTextColor = AppUtil.getColor2(AttrRes2.attrGroup9);
    public static final int unselectedTextColorList = SkinHelper.getColorFromId(AttrRes2.attrGroup9);

    /** 是否需要更多按钮 */
    public boolean showMoreButton = false;

    /**
     * Stored by setChannelTag; no binding step here reads it.
     */
    public String channelTag = "";

    /**
     * Caches the child views of one cell so a recycled view can be bound again without new
     * lookups; the holder lives in the cell's tag.
     */
    public static class ChannelViewHolder {
        public FrameLayout rootLayout;
        public LinearLayout contentLayout;
        public TextView nameText;
        @Nullable
        public TextView subtitleText;
        public IconFontView statusIcon;
        public AsyncImageView iconImage;
        public View selectedMask;
        public View hintView;
        public View newBadgeView;

        public ChannelViewHolder(@NonNull View container) {
            rootLayout = container.findViewById(ViewIds.VIEW_40);
            contentLayout = container.findViewById(ViewIds.VIEW_02);
            nameText = container.findViewById(ResIds.nameTextId);
            iconImage = container.findViewById(ViewIds.VIEW_15);
            hintView = container.findViewById(ViewIds.VIEW_12);

            // The status icon starts invisible and does not take clicks; a bind later shows it
            // with a glyph.
            statusIcon = container.findViewById(ViewIds.VIEW_01);
            statusIcon.setClickable(false);
            statusIcon.setVisibility(View.INVISIBLE);

            newBadgeView = container.findViewById(ViewIds.VIEW_13);
            selectedMask = container.findViewById(ResIds.selectedMaskId);
            subtitleText = container.findViewById(ViewIds.VIEW_55);

            // Scales text, hint and mask dimensions to level 4 once, at creation; the show*Status
            // methods later replace the icon's text size with a fixed pixel size.
            applyTextSize();
        }

        /**
         * These static accessors take the holder as an argument; inflateItemView calls them
         * through an instance, which does the same thing.
         */
        public static FrameLayout getRootContainer(ChannelViewHolder holder) {
            return holder.rootLayout;
        }

        public static IconFontView getStatusIcon(ChannelViewHolder holder) {
            return holder.statusIcon;
        }

        public View getRootView() {
            return rootLayout;
        }

        public final void applyTextSize() {
            TextSizeHelper.applyTextSizeLevel(statusIcon, 4);
            TextSizeHelper.applyTextSizeLevel(nameText, 4);
            TextSizeHelper.applyDimenScaleLevel(hintView, 4, 0, 0, true);
            TextSizeHelper.applyTextSizeLevel(subtitleText, 4);
            TextSizeHelper.applyDimenScaleLevel(selectedMask, 4, 0, 0, true);
        }

        /**
         * Each show method makes the icon visible, sets a glyph from a string resource through
         * IconFontManager and sets its own pixel text size; the three differ only in the resource
         * ids used.
         */
        public void showHotStatus() {
            ViewUtils.setVisibilityValue(statusIcon, View.VISIBLE);
            statusIcon.setText(IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.resId2131755229)));
            ViewUtils.setTextSizePx(statusIcon, com.tencent.news.utils.view.DimenUtils.getDimenPx(com.tencent.news.res.ResourceIds.resId120));
        }

        public void showNewStatus() {
            ViewUtils.setVisibilityValue(statusIcon, View.VISIBLE);
            statusIcon.setText(IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.resId2131756827)));
            ViewUtils.setTextSizePx(statusIcon, com.tencent.news.utils.view.DimenUtils.getDimenPx(com.tencent.news.res.ResourceIds.resId070));
        }

        public void showSubscribedStatus() {
            ViewUtils.setVisibilityValue(statusIcon, View.VISIBLE);
            statusIcon.setText(IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.resId2131756771)));
            ViewUtils.setTextSizePx(statusIcon, com.tencent.news.utils.view.DimenUtils.getDimenPx(com.tencent.news.res.ResourceIds.resId249));
        }

        /**
         * Uses GONE, while the constructor and the more cell use INVISIBLE, which keeps the icon's
         * space.
         */
        public void hideStatusIcon() {
            ViewUtils.setVisibilityValue(statusIcon, View.GONE);
        }

        public void setSelectedMaskVisible(boolean visible) {
            ViewUtils.setVisibleOrGone(selectedMask, visible);
        }

        public void setNewBadgeVisibility(int visibility) {
            ViewUtils.setVisibilityValue(newBadgeView, visibility);
        }
    }


    /** 已经订阅的频道 */
    public List<IChannelModel> addedChannels = new ArrayList<>();

    /**
     * Layout inflated for new cells; STYLE_14 selects the compact subtitle style. Recycled views
     * are reused as they were inflated, so a change reaches only cells inflated afterwards.
     */
    public int itemLayoutId = StyleIds.STYLE_12;

    /** 更多按钮频道 */
    public IChannelModel moreButtonItem = new MoreBtnFakeChannel();

    /** 所有频道 */
    public List<IChannelModel> channels = new ArrayList<>();

    public MenuChannelGridAdapter(MyChannelViewProvider host){
        this.host = host;
    }

    /**
     * 设置channel列表
     */
    public void setChannels(@Nullable List<? extends IChannelModel> list) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not show here; null leaves no channels, only the more cell if it is enabled.
        channels.clear();
        if (list != null) {
            channels.addAll(list);
        }
    }

    /**
     * Returns a snapshot; changing it does not change the adapter.
     */
    public List<IChannelModel> getChannelsCopy() {
        return new ArrayList<>(channels);
    }

    @Override
    public int getCount(){
        // When enabled, the more cell takes one extra slot at the end: 5 channels with
        // showMoreButton give a count of 6.
        return channels.size() + (showMoreButton ? 1 : 0);
    }

    @Override
    public int resolveViewType(Object item) {
        // With a single view type, any convertView can come back for any item, channel or more
        // cell, which is why both branches of inflateItemView reset what the other may have set.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // With 5 channels and the more cell, position 5 (getCount() - 1) returns moreButtonItem;
        // positions 0 to 4 are looked up in channels with getOrNull.
        if (showMoreButton && position == getCount() - 1) {
            return moreButtonItem;
        }
        return CollectionUtils.getOrNull(channels, position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, and getView passes that same id to the event collector.
        return 0;
    }

    public boolean isDragEnabled() {
        // Always true here, so the city-label branch in inflateItemView depends only on the
        // channel's key.
        return true;
    }

    /**
     * 背景颜色动效
     */
    public void refreshViewColors(View view) {
        // Views without a ChannelViewHolder tag are ignored; otherwise the content background is
        // animated from the attrGroup9 color to the attrGroup4 color, both resolved against the
        // view's own context.
        if (view != null && view.getTag() instanceof ChannelViewHolder) {
            ViewAnimUtils.animateBackgroundColor(((ChannelViewHolder)view.getTag()).contentLayout,
                    SkinHelper.getContextColor(view.getContext(), AttrRes2.attrGroup9),
                    SkinHelper.getContextColor(view.getContext(), AttrRes2.attrGroup4));
        }
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The cell is bound first, before the tracker is called.
        final View container = inflateItemView(getItem(position), convertView, parent);
        // The tracker is handed the view being returned.
        EventCollector.getInstance().onListGetView(position, container, parent, getItemId(position));
        return container;
    }

    /**
     * @param position 要判断的位
     */
    @Override
    public boolean canMoveTo(int position) {
        // Casts the item to ChannelInfo; the result is true only for channels that the default
        // channel entry reports as pinned by id.
        ChannelInfo channel = (ChannelInfo) getItem(position);
        if (ChannelEntryHolder.getDefaultEntry().isChannelPinned(channel.getChannelID())) {
            return true;
        }
        return false;
    }

    public void setChannelTag(String tag) {
        channelTag = tag;
    }

    @Override
    public View inflateItemView(Object item, View convertView, ViewGroup parent) {
        ChannelViewHolder holder;

        // A new cell gets a fresh holder stored in its tag; a recycled cell reuses its tag, which
        // therefore has to be a ChannelViewHolder created here.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(itemLayoutId, parent, false);
            holder = new ChannelViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }

        final View container = convertView;

        // The "more" cell resets the size, status icon, foreground, label image and subtitle that
        // a recycled view may carry, along with the name, its color and the badge.
        if (item instanceof MoreBtnFakeChannel) {
            // The more cell takes the same size as a channel cell of the current style, so it
            // lines up with the grid.
            Pair<Integer, Integer> moreWidthHeight = isCompactLayout()
                    ? ChannelLayoutUtils.getGridItemSizeForWindow(parent.getContext())
                    : ChannelLayoutUtils.getGridItemSize(parent.getContext());
            ViewUtils.setLayoutSize(container, moreWidthHeight.getFirst(), moreWidthHeight.getSecond());
            ViewUtils.setVisibilityValue(holder.statusIcon, View.INVISIBLE);
            holder.getRootContainer(holder).setForeground(null);
            holder.iconImage.setVisibility(View.GONE);
            ViewUtils.setTextValue(holder.subtitleText, "");
            SkinHelper.setTextColorRes(holder.nameText, AttrRes2.attrGroup5);
            ViewUtils.setTextValue(holder.nameText, "更多");
            holder.setNewBadgeVisibility(View.VISIBLE);
        } else {
            // Hides the badge that a recycled more cell would otherwise leave visible.
            holder.setNewBadgeVisibility(View.GONE);

            final ChannelInfo channel = (ChannelInfo) item;

            // The compact style is checked once and reused below for size, colors, padding, label
            // image and subtitle.
            final boolean isSubtitleMode = isCompactLayout();

            Pair<Integer, Integer> gridWidthHeight =
                    ChannelLayoutUtils.getGridItemSize(parent.getContext());
            if (isSubtitleMode) {
                gridWidthHeight = ChannelLayoutUtils.getGridItemSizeForWindow(parent.getContext());
            }
            ViewUtils.setLayoutSize(container, gridWidthHeight.getFirst(), gridWidthHeight.getSecond());

            holder.contentLayout.setVisibility(View.VISIBLE);

            String labelPic;
            // The channel's key from the default entry selects the city-label case below.
            final String cacheType = ChannelEntryHolder.getDefaultEntry().getChannelKey(channel.getChannelID());

            // The label text picks the label picture. New channels get "新"; with dragging enabled
            // and key "recommend", they get the city label from the channel's info, or "" when
            // that info is missing; all other channels get "".
            if (channel.isNewChannel()) {
                labelPic = "新";
            } else if (isDragEnabled() && "recommend".equals(cacheType)) {
                // 城市频道显示城市标签
                final IChannelInfo info = ChannelDataHelper.findChannelInfo(channel.getChannelID());
                labelPic = info != null ? ProviderUtils.mapNullable(info.getCity(), ICityInfo::getLabel) : "";
            } else {
                labelPic = "";
            }

            // Subscribed channels get the subscribed glyph and one foreground drawable, and others
            // get the showNewStatus glyph and a different one, so each channel bind overwrites
            // what the previous item set.
            if (isAdded(channel)) {
                holder.showSubscribedStatus();
                holder.getRootContainer(holder).setForeground(SkinHelper.getDrawableRes(AttrRes2.attrGroup15Sub1));
            } else {
                holder.showNewStatus();
                holder.getRootContainer(holder).setForeground(AppUtil.getGlobalApplication().getDrawable(AttrRes2.attrGroup4Sub16));
            }

            SkinHelper.setTextColorRes(holder.nameText, AttrRes2.attrGroup4Sub6);

            // The compact style takes subtitle, background colors and icon colors from the
            // IChannelInfo found by id. That lookup can be null, and the ChannelInfoUtils calls
            // receive it along with the class-level colors.
            if (isSubtitleMode) {
                final IChannelInfo selectedChannel = ChannelDataHelper.findChannelInfo(channel.getChannelID());
                ViewUtils.setTextValue(holder.subtitleText, ChannelInfoUtils.getSubtitle(selectedChannel));

                SkinHelper.setViewBackgroundColors(holder.contentLayout,
                        ChannelInfoUtils.getNormalBgColor(selectedChannel, unselectedTextColor),
                        ChannelInfoUtils.getNormalBgColorRes(selectedChannel, unselectedTextColorList));

                SkinHelper.setTextColors(holder.getStatusIcon(holder),
                        ChannelInfoUtils.getSelectedTextColor(selectedChannel, selectedTextColor),
                        ChannelInfoUtils.getSelectedTextColorRes(selectedChannel, selectedTextColorList));

                // The name is fitted using two remotely configured limits, which are read on every
                // bind.
                TextSizeHelper2.setTextFit(
                        holder.nameText,
                        channel.getChannelName(),
                        RemoteValueConfig.getHotChannelMidLimit(),
                        RemoteValueConfig.getHotChannelMaxTextCount());

                // Left and right padding use resId120, top and bottom use resId131; they are set
                // on every compact bind, so a recycled view does not keep earlier padding.
                holder.contentLayout.setPadding(
                        DimenUtils.getDimenPxInt(ResourceIds.resId120),
                        DimenUtils.getDimenPxInt(ResourceIds.resId131),
                        DimenUtils.getDimenPxInt(ResourceIds.resId120),
                        DimenUtils.getDimenPxInt(ResourceIds.resId131));
            } else {
                // The standard style uses a fixed background resource and compact text fitting
                // instead of per-channel colors.
                SkinHelper.setViewBackgroundRes(holder.contentLayout, ChannelIconRes.selectedBackground);
                // 标题自适应
                TextSizeHelper2.setCompactText(holder.nameText, channel.getChannelName());
            }

            // A label without configured picture data gives null, which hides the image; the
            // compact style hides it in every case.
            final ChannelLabelPicConfig.Data labelPicData = ChannelLabelPicHelper.getLabelPicData(labelPic);
            if (isSubtitleMode || labelPicData == null) {
                holder.iconImage.setVisibility(View.GONE);
            } else {
                SkinHelper.loadImageWithDefault(holder.iconImage, labelPicData.getPicForDay(), labelPicData.getPicForNight(), 0);
                holder.iconImage.setVisibility(View.VISIBLE);
            }

            // Text sizes here run after the setTextFit call above; nameText keeps the size that
            // call applies.
            if (isSubtitleMode) {
                ViewUtils.setTextSizePx(holder.subtitleText, DimenUtils.getDimenPx(ResourceIds.resId249));
                ViewUtils.setTopMargin(holder.subtitleText, DimenUtils.getDimenPxInt(ResourceIds.resId131));
            }

            // Every channel bind reports an exposure element; the more cell never does.
            reportChannelButton(container, channel);
        }

        return container;
    }

    public final boolean isCompactLayout() {
        // Compact means itemLayoutId equals STYLE_14 exactly; any other layout id uses the
        // standard style.
        return itemLayoutId == StyleIds.STYLE_14;
    }

    public final void reportChannelButton(View container, ChannelInfo channel) {
        // Instances of ChannelEditAdapter skip reporting, and so does an adapter with a null host;
        // the report carries the channel id and the current isAdded result.
        if (this instanceof ChannelEditAdapter) {
            return;
        }

        if (host != null) {
            new ElementReporterBuilder().setElementWithId(container, "em_channel_btn")
                    .putParam("chl_id", channel.getChannelID())
                    .putParam("is_added", isAdded(channel))
                    .setEnableExposure(true)
                    .report();
        }
    }

    /**
     * 是否已经被添加了
     * @return 是/否
     */
    public boolean isAdded(ChannelInfo channel) {
        if (channel == null) {
            return false;
        }
        // Membership comes from the list's contains, so it depends on how the channel model
        // defines equality.
        boolean added = addedChannels.contains(channel);
        // 本地频道需额外判断
        if (!added && TextSizeHelper2.isLocalChannel(channel.getChannelID())) {
            // A local channel that is not found directly still counts as added when
            // containsSubscribedChannel finds a match in addedChannels.
            added = added || ChannelLayoutUtils.containsSubscribedChannel(addedChannels);
        }
        return added;
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public void setAddedChannels(List<IChannelModel> addedChannels) {
        // Keeps the caller's list itself, not a copy, so later changes to it affect isAdded and
        // the next binds; isAdded calls contains on it, so it needs a non-null list.
        this.addedChannels = addedChannels;
    }
}
