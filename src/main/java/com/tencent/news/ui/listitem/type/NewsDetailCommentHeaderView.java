/*
 * Builds the header row shown above a news-detail comment list. The constructor finds two
 * dividers, a title text and a count text in the row view. On each bind it fills the texts from a
 * NewsDetailItem and then reapplies the skin colours. Binding arrives through onBindContent, which
 * casts to NewsListItem and hands off to bindNewsData; the texts change only for an
 * IndexedCardModel that wraps a NewsDetailItem. Each method first asks PatchRedirectCenter for a
 * redirector under id 6107 and a per-method index; if one is returned, the call goes to it and the
 * local body is skipped.
 */
package com.tencent.news.ui.listitem.type;

import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.framework.list.model.IndexedCardModel;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.ListConfigs;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class NewsDetailCommentHeaderView extends NewsItemViewHolder2 {
    public View topDivider;
    public View dividerView;
    public TextView titleView;
    public TextView countView;

    public NewsDetailCommentHeaderView(View parent) {
        super(parent);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6107, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, parent);
            return;
        }
        // With a null row view, none of the lookups or the padding run, and all four view fields
        // stay null.
        if (parent != null) {
            topDivider = parent.findViewById(ResIds.comment_section_top);
            dividerView = parent.findViewById(ResIds.comment_section_divider);
            titleView = (TextView) parent.findViewById(ResIds.comment_section_title);
            countView = (TextView) parent.findViewById(ResIds.comment_section_count);
            FontRenderApplyKt.applyTextFont(countView);

            // The top divider's top padding comes from the list-wide default spacing, not from a
            // value specific to this header.
            ViewUtils.setPaddingTop(topDivider, ListConfigs.getDefaultSpacingPx());
        }
        // Colours are applied once here at construction, and bindNewsData applies them again at
        // the end of every bind.
        updateSkin();
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6107, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, event);
            return;
        }
        super.onReceiveWriteBackEvent(event);
    }

    @Override
    public void onBindContent(ListItemHolder listItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6107, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, listItem);
            return;
        }
        // The cast assumes only NewsListItem instances are bound to this holder; any other
        // ListItemHolder type throws ClassCastException here.
        bindNewsData((NewsListItem) listItem);
    }

    @Override
    public void bindNewsData(NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6107, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, newsListItem);
            return;
        }
        super.bindNewsData(newsListItem);
        if (newsListItem != null && newsListItem instanceof IndexedCardModel) {
            Item item = ((IndexedCardModel) newsListItem).getItem();
            if (item != null && item instanceof NewsDetailItem) {
                NewsDetailItem detailItem = (NewsDetailItem) item;

                // A blank or missing section title falls back to a fixed default title, and the
                // title is made bold again on every bind.
                String title = !StringUtil.isBlank(detailItem.commentSectionTitle) ? detailItem.commentSectionTitle : "全部评论";
                titleView.setText(title);
                ViewUtils.setBoldFont(titleView);

                // Only positive counts are shown: a commentSectionNumber of 35 gives "35", while 0
                // or a negative value gives an empty string, so the count view is blank rather
                // than showing "0".
                String number = detailItem.commentSectionNumber > 0 ? String.valueOf(detailItem.commentSectionNumber) : "";
                countView.setText(number);
            }
        }
        // This runs even when the item is not a NewsDetailItem, so skin colours are refreshed on
        // every bind whatever the item type.
        updateSkin();
    }

    public void updateSkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6107, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The title and the count share one colour resource, and the divider takes the shared
        // divider colour as its background.
        SkinHelper.setViewBackgroundRes(dividerView, ResColors.divider_color);
        SkinHelper.setTextColorRes(titleView, ResColors.section_title_color);
        SkinHelper.setTextColorRes(countView, ResColors.section_title_color);
    }
}
