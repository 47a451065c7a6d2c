/*
 * List item that shows a multi-image item with a description, on top of MultiImageDescItemType,
 * and ends long descriptions with the custom text "全文" instead of the default ellipsis. The
 * constructor clears shouldRefresh and sets the custom ellipsis only when abstractText is an
 * EmojiCustomEllipsizeTextView. It also makes the title bold. getLayoutId points to the type-183
 * full-text layout, and updateTitleColor replaces the parent's title colouring with the tt_half
 * skin attribute. The static isShowMultiImageWithDescMode lets callers check whether an item
 * qualifies before choosing this view.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 描述以"全文"省略的列表item
 */
public class FullTextListItemView extends MultiImageDescItemType {
    public FullTextListItemView(Context context) {
        super(context);
        // When PatchRedirectCenter returns a redirector for class id 27379 and this method index,
        // the call goes to it and the body below is skipped. The other methods here follow the
        // same pattern.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27379, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.shouldRefresh = false;
        // With the instanceof guard, a layout whose abstract view is a plain text view keeps its
        // default ellipsis instead of failing on a cast.
        if (this.abstractText instanceof EmojiCustomEllipsizeTextView) {
            ((EmojiCustomEllipsizeTextView) this.abstractText).setCustomEllipsize("全文");
        }
        ViewUtils.setBoldFont(this.titleText);
    }

    public static boolean isShowMultiImageWithDescMode(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27379, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, item);
        }
        // The decision is made entirely by ItemClassifier; this class adds no extra condition.
        return ItemClassifier.isPicShowType183WithThumbnails(item);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27379, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.news_list_item_type_183_full_text;
    }

    @Override
    public void updateTitleColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27379, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // No call to super is made, so the parent's title colouring does not run for this item
        // type.
        SkinHelper.setTextColorRes(this.titleText, AttrRes2.tt_half);
    }
}
