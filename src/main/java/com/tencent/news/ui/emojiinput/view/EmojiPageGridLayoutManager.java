/*
 * Turns off vertical scrolling of the emoji grid while the page's longClickFlag is set, so
 * dragging over emojis after a long press does not scroll the grid.
 */
package com.tencent.news.ui.emojiinput.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class EmojiPageGridLayoutManager extends GridLayoutManager {
    public final EmojiPageView pageView;
    public EmojiPageGridLayoutManager(EmojiPageView emojiPageView, Context context, int i) {
        super(context, i);
        pageView = emojiPageView;
    }

    @Override
    public boolean canScrollVertically() {
        return !pageView.longClickFlag;
    }

}
