/*
 * Shows the text of a TextDataHolder in one TextView and reapplies the skin background and text
 * color each time a list row is bound.
 */
package com.tencent.news.live.tab.comment.cell.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.live.LiveLayoutIds;
import com.tencent.news.live.LiveStringIds;
import com.tencent.news.live.tab.comment.cell.dataholder.TextDataHolder;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.utils.view.ViewUtils;

public class CommentViewHolder2 extends BaseViewHolder<ListItemHolder> {
    public TextView textView;

    public CommentViewHolder2(View itemView) {
        super(itemView);
        // The TextView is looked up once, when the holder is built, and reused on every bind.
        this.textView = (TextView) itemView.findViewById(LiveStringIds.STRING_3);
    }

    @Override
    public void onBindContent(ListItemHolder holder) {
        // The cast expects every item bound here to be a TextDataHolder; any other ListItemHolder
        // throws ClassCastException.
        bindData((TextDataHolder) holder);
    }

    public void bindData(final TextDataHolder holder) {
        ViewUtils.setTextValue(this.textView, holder.getData());
        // Skin resources are set on every bind, not once in the constructor, so a recycled row
        // also gets the current skin.
        SkinUtil.setViewBackgroundRes(textView, LiveLayoutIds.LAYOUT_1);
        SkinUtil.setTextColorRes(textView, AttrRes2.attrGroup4Sub9);
    }
}
