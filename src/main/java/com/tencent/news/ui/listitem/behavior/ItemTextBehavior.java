/*
 * Builds the title text for a list Item by adding three layers to the parent's title, in this
 * order: search-word highlighting, an appended up-label style, then topic spans. buildText is the
 * untyped entry point and only casts its data to Item before delegating.
 */
package com.tencent.news.ui.listitem.behavior;

import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemUtils2;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.search.SearchHighlighter;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.view.ViewUtils;

import rx.functions.Func0;

public class ItemTextBehavior extends TitleTextBehavior {

    public ItemTextBehavior() {
    }

    /**
     * Keeps the supplier in the inherited holderSupplier field; the no-arg constructor leaves that
     * field untouched.
     */
    public ItemTextBehavior(Func0<? extends CanInterceptListener> ellipsizeTextView) {
        this.holderSupplier = ellipsizeTextView;
    }

    @Override
    public CharSequence buildText(String channelId, Object objectData) {
        // Throws ClassCastException if the data is not an Item.
        return buildTitle(channelId, (Item) objectData);
    }

    @Override
    public CharSequence buildTitle(String channelId, Item item) {
        CharSequence title = super.buildTitle(channelId, item);
        // 搜索高亮
        if (SearchHighlighter.isHighlightable(getListItemHolder())) {
            title = SearchHighlighter.applyHighlight(getSearchWords(), title);
        }
        // topic 高亮
        title = ListItemUtils.buildTopicSpannable(titleView, styleText(channelId, item, title), item, channelId);
        return title;
    }

    public CharSequence styleText(String channelId, Item item, CharSequence title) {
        return ListItemUtils.appendUpLabelStyled(
                title, channelId, item, 0, ViewUtils.getTextSizePx(titleView));
    }

    public void applyTheme(Item item) {
        // Only items with a shown header get the list text size; other items keep their current
        // text appearance.
        if (!ListItemUtils2.hasShowHeader(item)) {
            return;
        }
        int textSizeSpId = ListItemUtils.getListDpSize();
        int tmpTextSize = AdaptStrategy.DensityUtils.dpToPx(textSizeSpId);
        SkinHelper.setTextAppearanceRes(titleView, tmpTextSize);
    }
}
