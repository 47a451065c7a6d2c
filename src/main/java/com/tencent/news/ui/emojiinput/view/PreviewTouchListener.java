/*
 * Hides the emoji preview when the finger lifts or the gesture is cancelled on the long-pressed
 * item, then detaches itself from that item. ItemLongClickListener attaches it after showing the
 * preview, and returning false leaves each event to the item's normal touch handling.
 */
package com.tencent.news.ui.emojiinput.view;

import android.view.MotionEvent;
import android.view.View;

public class PreviewTouchListener implements View.OnTouchListener {
    public final ItemLongClickListener longClickListener;
    public final View itemView;

    public PreviewTouchListener(ItemLongClickListener longClickListener, View itemView) {
        this.longClickListener = longClickListener;
        this.itemView = itemView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (longClickListener.pageView.mEmojiPreviewView != null) {
                    longClickListener.pageView.mEmojiPreviewView.setVisibility(View.GONE);
                    itemView.setOnTouchListener(null);
                }
                break;
            default:
                break;
        }
        return false;
    }
}
