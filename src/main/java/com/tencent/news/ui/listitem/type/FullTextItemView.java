/*
 * List cell for full-text items, whose abstract ends with the custom ellipsis label "全文" when the
 * abstract view is an EmojiCustomEllipsizeTextView. The constructor sets that label and a bold
 * title font. updateAbstractVisibility is overridden as a no-op, and the title always uses the
 * primary text color. isFullTextItem classifies items by pic show type 182.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView;
import com.tencent.news.utils.view.ViewUtils;

public class FullTextItemView extends AbstractItemHolder {
    public FullTextItemView(Context context) {
        super(context);
        firstBind = false;
        if (abstractText instanceof EmojiCustomEllipsizeTextView) {
            ((EmojiCustomEllipsizeTextView)abstractText).setCustomEllipsize("全文");
        }
        ViewUtils.setBoldFont(titleText);
    }

    @Override
    public int getLayoutId() {
        return NewsListResourceIds.news_list_item_full_text;
    }

    @Override
    public void updateAbstractVisibility(){
    }

    @Override
    public void updateTitleColor() {
        SkinHelper.setTextColorRes(titleText, AttrRes2.primary_text_color);
    }

    public static boolean isFullTextItem(final Item item){
        return ItemClassifier.isPicShowType182(item);
    }

}
