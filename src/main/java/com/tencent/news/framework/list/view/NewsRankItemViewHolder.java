/*
 * Binds a ranked news row: after the inherited news binding, it shows the row's list position on a
 * rank badge and, for cell-backed rows, restyles the row and makes the title non-interactive. The
 * view tag decides which extra steps run, so a tag that is neither type gets only the inherited
 * binding.
 */
package com.tencent.news.framework.list.view;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.listitem.ListItemView;
import com.tencent.news.ui.listitem.type.AbsListItemCell;
import com.tencent.news.ui.view.PickRankItemView;

public class NewsRankItemViewHolder extends NewsItemViewHolder2 {
    public NewsRankItemViewHolder(View view) {
        super(view);
        // When a redirector exists for this index, it runs after the super call, and construction
        // still completes normally.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14709, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void onBindContent(ListItemHolder listItemHolder) {
        // A registered redirector takes over binding, and the cast below is skipped.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14709, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, listItemHolder);
            return;
        }
        // The holder must be a NewsListItem, or this cast throws.
        bindNewsData((NewsListItem) listItemHolder);
    }

    @Override
    public void bindNewsData(NewsListItem newsListItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14709, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, newsListItem);
            return;
        }
        super.bindNewsData(newsListItem);
        // The rank is written only when the tag is a ListItemView and the row has an item; the
        // badge then receives the row's position number.
        if ((this.itemView.getTag() instanceof ListItemView) && newsListItem.getItem() != null) {
            View findViewById = this.itemView.findViewById(CommonResIds.pickRankItemViewId);
            if (findViewById instanceof PickRankItemView) {
                ((PickRankItemView) findViewById).setRank(newsListItem.getPosition());
            }
        }
        if (this.itemView.getTag() instanceof AbsListItemCell) {
            AbsListItemCell absListItemCell = (AbsListItemCell) this.itemView.getTag();
            int titleSize = absListItemCell.getTitleSize();
            SkinHelper.setViewBackgroundRes(this.itemView, titleSize);
            View view = this.itemView;
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).setDescendantFocusability(393216);
            }
            // The title is made neither clickable nor focusable and gets its own background,
            // separate from the row's.
            absListItemCell.titleText.setClickable(false);
            absListItemCell.titleText.setFocusable(false);
            SkinHelper.setViewBackgroundRes(absListItemCell.titleText, LayoutIds.LAYOUT_30);
        }
    }
}
