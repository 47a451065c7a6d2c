package com.tencent.news.ui.emojiinput.controller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The emoji panel of the weibo publish page: the common panel, with an emoji entry button that the
 * page can hide or switch between its emoji and keyboard looks.
 */
public class PubEmojiPanelController extends EmojiPanelController2 {

    /** Whether the emoji entry button is shown; applied when the views are bound. */
    public boolean emojiEntryVisible = true;

    /** true while the entry offers the emoji panel, false while it offers the keyboard. */
    public boolean emojiEntryState = true;

    public PubEmojiPanelController(Activity activity, ViewGroup container) {
        super(activity, container);
    }

    public void setOnEmojiClickListener(View.OnClickListener listener) {
        setClickListener(listener);
    }

    public void setEmojiEntryVisible(boolean visible) {
        emojiEntryVisible = visible;
        if (emojiButton != null) {
            emojiButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setEmojiEntryState(boolean state) {
        emojiEntryState = state;
        if (emojiIcon != null) {
            emojiIcon.setSelected(!state);
        }
    }

    public void init() {
        initialize();
        setEmojiEntryVisible(emojiEntryVisible);
        setEmojiEntryState(emojiEntryState);
    }

    /** Hides the panel and the soft keyboard. */
    public void hideAll() {
        resetPanel();
    }

    public void onPause() {
        hideKeyboard();
    }

    public void release() {
        hidePanel();
        onDetached();
    }
}
