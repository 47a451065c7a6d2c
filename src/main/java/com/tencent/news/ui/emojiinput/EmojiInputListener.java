/*
 * Declares two no-argument callbacks, one for selecting the emoji tab and one for selecting the
 * GIF tab.
 */
package com.tencent.news.ui.emojiinput;

public interface EmojiInputListener {
    void onEmojiTabSelected();

    void onGifTabSelected();
}
