/*
 * Shows every position as a NewsListItemOriginalChoiceVBItem row with one fixed view type, and
 * builds each holder with the current smallestScreenWidth so the row's parent width is set when
 * the row is created.
 */
package com.tencent.news.widget.nb.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.news.LayoutIds;
import com.tencent.news.ui.listitem.NewsListItemOriginalChoiceVBItem;

public class OriginalChoiceAdapter extends ItemListAdapter {

    public OriginalChoiceAdapter(Context context, boolean isRss) {
        super(context, isRss);
    }

    @Override
    public int getTrueItemViewType(int position) {
        return LayoutIds.ORIGINAL_CHOICE_ITEM;
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new NewsListItemOriginalChoiceVBItem(mContext), smallestScreenWidth);
    }

}
