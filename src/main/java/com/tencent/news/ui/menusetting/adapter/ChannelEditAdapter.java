/*
 * Grid adapter for the channel menu that adds an edit mode on top of MenuChannelGridAdapter.
 * getView lets the superclass build each cell, then restyles it: pinned channels other than the
 * first shake and show a status icon while editing, other channels get the plain look, and each
 * cell is registered for exposure reporting. enterEditMode and exitEditMode flip editMode and call
 * notifyDataSetChanged, so getView runs again and starts or stops the shakes. Each running shake
 * animator is stored on its view under animationTagKey so that cancelAnimation can find it.
 * Red-dot state for each channel key is kept in NewChannelRedDotFrequencyUtil.
 */
package com.tencent.news.ui.menusetting.adapter;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.menusetting.MyChannelViewProvider;
import com.tencent.news.ui.menusetting.controller.ChannelDragController;
import com.tencent.news.ui.menusetting.util.NewChannelRedDotFrequencyUtil;
import com.tencent.news.ui.menusetting.util.TextSizeHelper2;
import com.tencent.news.ui.utils.ViewAnimUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 可编辑模式的栏目菜单(频道)适配器
 */
public class ChannelEditAdapter extends MenuChannelGridAdapter {

    /**
     * View tag key under which startAnimation stores a cell's Animator. It is 0 when the static
     * initializer is redirected, and both branches must assign it because it is final.
     */
    public static final int animationTagKey;
    /**
     * Read by getView and clearItemState; change it through enterEditMode or exitEditMode so that
     * visible cells are redrawn.
     */
    public boolean editMode;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11839, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
            animationTagKey = 0;
        } else {
            animationTagKey = ResIds.animationTag;
        }
    }

    public ChannelEditAdapter(MyChannelViewProvider provider) {
        super(provider);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11839, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, provider);
            return;
        }
        this.editMode = false;
    }

    @Override
    public boolean isDragEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11839, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Returns false whatever the value of editMode.
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View getView(int position, View convertView, ViewGroup parent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11839, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, new Object[]{this, Integer.valueOf(position), convertView, parent});
        }
        View view = super.getView(position, convertView, parent);

        final ChannelInfo info = (ChannelInfo) getItem(position);

        // Relies on the superclass having put a ChannelViewHolder in the view's tag.
        ChannelViewHolder holder = (ChannelViewHolder) view.getTag();

        // 非首位的默认频道，编辑模式下显示状态icon
        boolean defaultChType = position != 0
                && ChannelEntryHolder.getDefaultEntry().isChannelPinned(info.getChannelID());

        if (defaultChType) {
            // Shaking also needs more cells than ChannelDragController.getMinChildCount(); if that
            // minimum were 4 and the grid held 4 cells, pinned channels would stay still even in
            // edit mode.
            if (this.editMode && getCount() > ChannelDragController.getMinChildCount()) {
                holder.showHotStatus();
                startAnimation(holder.getRootView());
                // Passing true hides the mask and clears every recorded red dot, not just this
                // channel's.
                updateRedDot(holder, info.getChannelKey(), true);
            } else {
                holder.hideStatusIcon();
                cancelAnimation(holder.getRootView());
                updateRedDot(holder, info.getChannelKey(), false);
            }
        } else {
            // The first cell and non-pinned channels get the normal text color and background and
            // lose any shake or mask left on a recycled view.
            SkinHelper.setTextColorRes(holder.nameText, AttrRes2.channelNameColor);
            SkinHelper.setViewBackgroundRes(holder.contentLayout, ChannelIconRes.normalBackground);
            holder.hideStatusIcon();
            cancelAnimation(holder.getRootView());
            holder.setSelectedMaskVisible(false);
        }

        // The cell whose channel id equals a non-empty channelTag gets the sub-channel name color,
        // on its name and on its hint when the hint is a TextView.
        if (StringUtil.isEqualNonEmpty(info.getChannelID(), channelTag)) {
            SkinHelper.setTextColorRes(holder.nameText, AttrRes2.attrGroupSubChannelName);
            if (holder.hintView instanceof TextView) {
                SkinHelper.setTextColorRes((TextView) holder.hintView, AttrRes2.attrGroupSubChannelName);
            }
        }

        // Runs after the branches above, so the selected background it sets replaces the normal
        // background given in the non-pinned branch.
        applyItemBackground(info, holder);

        holder.iconImage.setVisibility(View.GONE);
        // Visible channels show the hint and use brief name text; the others hide the hint and use
        // compact text. The icon image is hidden for every cell.
        if (ChannelEntryHolder.getDefaultEntry().isChannelVisible(info.getChannelID())) {
            holder.hintView.setVisibility(View.VISIBLE);
            TextSizeHelper2.setBriefText(holder.nameText, info.getChannelName());
        } else {
            TextSizeHelper2.setCompactText(holder.nameText, info.getChannelName());
            holder.hintView.setVisibility(View.GONE);
        }
        // Reporting is set up each time a view is bound, with is_added fixed at 1.
        reportChannelClick(view, info.getChannelID());
        EventCollector.getInstance().onListGetView(position, view, parent, getItemId(position));
        return view;
    }

    public final void reportChannelClick(View view, String channelId){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11839, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view, channelId);
            return;
        }
        // Sets the host's channel view as the element's logical parent, then registers the view as
        // element em_channel_btn with the channel id, with exposure reporting enabled.
        ElementReporter.setLogicParent(view,host.getMyChannelView());
        new ElementReporter.ElementReporterBuilder()
                .setElementWithId(view, "em_channel_btn")
                .putParam("chl_id",channelId)
                .putParam("is_added",1)
                .setEnableExposure(true)
                .report();

    }


    public final void startAnimation(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11839, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, view);
            return;
        }
        if (view == null) {
            return;
        }
        // Cancels any animator already stored on the view first, so a recycled cell bound again in
        // edit mode does not run two shakes at once.
        cancelAnimation(view);
        Animator anim = ViewAnimUtils.createRotateShake(view);
        // The new animator overwrites the previous one under the same tag, which is where
        // cancelAnimation looks for it.
        view.setTag(animationTagKey, anim);
        anim.start();
    }

    /**
     * 清除item状态并记录频道状态
     *
     * @param base     频道item视图
     * @param baseInfo 频道信息
     */
    public void clearItemState(View base, ChannelInfo baseInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11839, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, base, baseInfo);
            return;
        }
        // Null channel info is ignored, and the view is left untouched.
        if (baseInfo == null) {
            return;
        }
        if (base != null && base.getTag() instanceof ChannelViewHolder) {
            ChannelViewHolder holder = (ChannelViewHolder) base.getTag();
            holder.hideStatusIcon();
        }
        // Outside edit mode the channel's red dot is recorded as showing; in edit mode nothing is
        // recorded.
        if (!editMode) {
            NewChannelRedDotFrequencyUtil.setShowing(baseInfo.getChannelKey(), true);
        }
    }

    public final void applyItemBackground(ChannelInfo channelItem, ChannelViewHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11839, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, channelItem, holder);
            return;
        }
        // Sets the selected background on every cell; channelItem is not read.
        SkinHelper.setViewBackgroundRes(holder.contentLayout, ChannelIconRes.selectedBackground);
    }

    public final void cancelAnimation(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11839, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, view);
            return;
        }
        if (null == view) {
            return;
        }
        Object animatorObj = view.getTag(animationTagKey);
        // Only an Animator stored under the key is cancelled; any other tag value is ignored, and
        // the tag itself stays on the view.
        if (animatorObj instanceof Animator) {
            ((Animator) animatorObj).cancel();
        }
    }

    public void enterEditMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11839, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        this.editMode = true;
        // notifyDataSetChanged makes getView run again for the visible cells, which starts the
        // shakes on qualifying pinned channels.
        notifyDataSetChanged();
    }

    public void exitEditMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11839, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        this.editMode = false;
        // getView runs again with editMode false, taking the branch that cancels the shakes and
        // hides the status icons.
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11839, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        return this.editMode;
    }

    public final void updateRedDot(ChannelViewHolder holder, String channelKey, boolean isEditMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11839, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, holder, channelKey, Boolean.valueOf(isEditMode)});
            return;
        }
        // Example: for a channel recorded as showing while not editing, this is true, so the mask
        // is shown and true is stored again. In edit mode it is false, so the mask is hidden and
        // all records are cleared.
        boolean isShowing = NewChannelRedDotFrequencyUtil.isShowing(channelKey) && !isEditMode;
        holder.setSelectedMaskVisible(isShowing);
        if (isEditMode) {
            NewChannelRedDotFrequencyUtil.clearAll();
        } else {
            NewChannelRedDotFrequencyUtil.setShowing(channelKey, isShowing);
        }
    }

    /**
     * Points the user at a channel that is already in the list: its cell pulses once.
     */
    public void handleItemClick(View view) {
        if (view == null) {
            return;
        }
        // Cancels any running animation first, so a repeated click restarts the pulse from 1.15
        // back to 1 over 300 ms.
        view.animate().cancel();
        view.setScaleX(1.15f);
        view.setScaleY(1.15f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }
}
