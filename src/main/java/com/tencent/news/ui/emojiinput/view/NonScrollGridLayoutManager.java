/*
 * Keeps vertical scrolling always off; the emoji page uses it for its recently-used list, which
 * sits as a header inside the page's own scrolling grid.
 */
package com.tencent.news.ui.emojiinput.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class NonScrollGridLayoutManager extends GridLayoutManager {
    public NonScrollGridLayoutManager(EmojiPageView emojiPageView, Context context, int i) {
        super(context, i);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
