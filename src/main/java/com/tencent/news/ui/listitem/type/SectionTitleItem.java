/*
 * Provides a list row that shows a section heading and a divider for locally created placeholder
 * items. isSectionTitle and isLocalSectionTitle tell callers which items belong to this row type
 * by checking the local-fake flag and a fixed article type. Binding casts the holder to an indexed
 * card model and shows the item's title, hiding both views when there is no model or item.
 */
package com.tencent.news.ui.listitem.type;

import android.view.View;
import android.widget.TextView;

import com.tencent.news.framework.list.model.IndexedCardModel;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 列表板块标题
 */
public class SectionTitleItem extends BaseViewHolder {
    public View divider;
    public TextView titleText;

    public SectionTitleItem(View itemView) {
        super(itemView);
        initViews();
    }

    /**
     * Null-safe entry that currently accepts only local section-title items.
     */
    public static boolean isSectionTitle(Item item) {
        if (item == null) {
            return false;
        }
        return isLocalSectionTitle(item);
    }

    public static boolean isLocalSectionTitle(Item item) {
        if (item == null) {
            return false;
        }
        // Both conditions are required, so a server item with the same article type is not treated
        // as a section title.
        return item.isLocalFakeItem()
                && "_fake_article_type_text_section_title".equals(item.getArticletype());
    }

    @Override
    public void onBindContent(ListItemHolder holder) {
        // The holder must be an IndexedCardModel; any other holder type fails this cast.
        bindItem((IndexedCardModel) holder);
    }

    public final void initViews() {
        // With no root view the fields stay null, which the null-tolerant ViewUtils calls in
        // bindItem accept.
        if (itemView == null) {
            return;
        }
        divider = itemView.findViewById(ResIds.dividerId);
        titleText = (TextView) itemView.findViewById(ResIds.titleTextId);

        ViewUtils.setClickListenerSafe(itemView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    public void bindItem(IndexedCardModel cardModel) {
        if (cardModel == null || cardModel.getItem() == null) {
            // Both views are hidden so a recycled row cannot show an earlier item's heading.
            ViewUtils.setVisibilityValue(titleText, View.GONE);
            ViewUtils.setVisibilityValue(divider, View.GONE);
            return;
        }

        String title = cardModel.getItem().getTitle();
        ViewUtils.setTextValue(titleText, title);

        // Visibility is restored explicitly because an earlier bind with no item may have hidden
        // both views.
        ViewUtils.setVisibilityValue(titleText, View.VISIBLE);
        ViewUtils.setVisibilityValue(divider, View.VISIBLE);
    }


}
