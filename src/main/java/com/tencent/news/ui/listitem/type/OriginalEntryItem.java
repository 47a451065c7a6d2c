/*
 * A news-detail list row that links to the original-content channel "news_news_orignal". The
 * constructor looks up the text, divider and entry views inside the inflated container.
 * bindDetailItem checks whether the default channel entry knows that channel. If it does, it wires
 * a click handler that sets the range bar's current channel and jumps there. Otherwise it disables
 * the row and hides its parts. Skin colours are reapplied at the end of every bind with a non-null
 * item.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemLayoutIds;
import com.tencent.news.biz.default_listitems.ListItemViewIds;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.channel.model.AbstractChannel;
import com.tencent.news.channel.utils.ChannelJumpUtil;
import com.tencent.news.channel.utils.ChannelRangeBarHelper;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class OriginalEntryItem extends NewsDetailListViewItem {
    /**
     * These are looked up once in the constructor and stay null if the container is null.
     * bindDetailItem checks only entryView, so the other two must exist whenever entryView does.
     */
    public View divider;
    public View entryView;
    public TextView originalText;

    public OriginalEntryItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6106, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // container comes from the superclass; when it is null, all three view fields stay null
        // and binding skips the entry logic.
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            this.originalText = (TextView) viewGroup.findViewById(ListItemViewIds.originalEntryText);
            this.divider = this.container.findViewById(ResIds.divider);
            this.entryView = this.container.findViewById(ListItemViewIds.originalEntry);
        }
    }

    /**
     * Called at the end of each bind, so the page background and text colour follow the current
     * skin.
     */
    public final void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6106, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        SkinHelper.setViewBackgroundRes(this.container, AttrRes2.pageBackground);
        SkinHelper.setTextColorRes(this.originalText, AttrRes2.titleTextColor);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6106, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ListItemLayoutIds.originalEntryItem;
    }

    @Override
    public void bindDetailItem(NewsDetailItem newsDetailItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6106, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, newsDetailItem);
            return;
        }
        // A null detail item returns before applySkin, so the row keeps whatever visibility and
        // colours it had.
        if (newsDetailItem == null) {
            return;
        }
        // Whether the entry is usable depends only on the default channel entry knowing this
        // channel name, not on the bound item's data.
        AbstractChannel channelByName = ChannelEntryHolder.getDefaultEntry().getChannel("news_news_orignal");
        View view = this.entryView;
        if (view != null) {
            if (channelByName != null) {
                view.setEnabled(true);
                this.originalText.setVisibility(0);
                this.divider.setVisibility(0);
                // A new listener is attached on every bind and replaces the one set before.
                this.entryView.setOnClickListener(new View.OnClickListener() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6105, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, OriginalEntryItem.this);
                        }
                    }

                    @Override
                    public void onClick(View view2) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6105, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, view2);
                            return;
                        }
                        // The click is wrapped in the event collector's before and after calls, so
                        // reporting brackets the jump.
                        EventCollector.getInstance().onViewClickedBefore(view2);
                        // The first argument is "news_news_top" only when the bound item is a
                        // NewsDetailItem with an empty mNewsExtraSchemeFrom and channel
                        // "news_news_top". For example, the same item with a non-empty
                        // mNewsExtraSchemeFrom passes null instead.
                        ChannelRangeBarHelper.setCurrentChannel(((OriginalEntryItem.this.item instanceof NewsDetailItem) && StringUtil.isEmpty(((NewsDetailItem) OriginalEntryItem.this.item).mNewsExtraSchemeFrom) && "news_news_top".equals(OriginalEntryItem.this.item.getChannel())) ? "news_news_top" : null, "news_news_orignal", ChannelRangeBarHelper.originalBarModuleName);
                        ChannelJumpUtil.addAndJumpChannel(OriginalEntryItem.this.context, "news_news_orignal", "NewsDetailOriginalEntry");
                        EventCollector.getInstance().onViewClicked(view2);
                    }
                });
            } else {
                // A disabled row does not perform clicks, even if an earlier bind attached a
                // listener; the text and divider are set to GONE (8).
                view.setEnabled(false);
                this.originalText.setVisibility(8);
                this.divider.setVisibility(8);
            }
        }
        applySkin();
    }
}
