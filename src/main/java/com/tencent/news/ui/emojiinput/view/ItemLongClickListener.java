/*
 * Handles a long press on an emoji grid item. It raises the page's longClickFlag, and for a normal
 * emoji with a preview view it positions the preview above the pressed item, shows that emoji in
 * it and attaches a PreviewTouchListener that hides it on release.
 */
package com.tencent.news.ui.emojiinput.view;

import android.view.View;

import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.emojiinput.EmojiDimens;
import com.tencent.news.ui.emojiinput.model.EmojiItem;
import com.tencent.news.utils.AppUtil;

public class ItemLongClickListener implements RecyclerViewEx.OnItemLongClickListener {
    public final EmojiPageView pageView;

    public ItemLongClickListener(EmojiPageView emojiPageView) {
        this.pageView = emojiPageView;
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // The flag is set for every long press, even when no preview is shown, so the grid stops
        // scrolling until the page's touch listener clears it.
        pageView.longClickFlag = true;
        EmojiItem item = pageView.mEmojiPageAdapter.getItem(position);
        if (item != null && item.isNormal()) {
            if (pageView.mEmojiPreviewView != null) {
                // mCommentRoot is non-null here, because the preview view is only ever looked up
                // from it.
                pageView.mEmojiPanel = pageView.mCommentRoot.findViewById(100000);
                pageView.mEmojiPreviewView.setVisibility(View.VISIBLE);
                // The preview is centred over the item and then shifted left by the panel margin,
                // with the width halved in integer arithmetic. Example: x 100, width 61, RECT_SIZE
                // 80 and margin 10 give 100 + 30 − 40 − 10 = 80.
                float newX = view.getX() + view.getWidth() / 2 - EmojiPreviewView.RECT_SIZE / 2 - EmojiDimens.emojiPanelMargin;
                int dp10 = AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResourceIds.EMOJI_DIMEN_OFFSET);
                float newY = pageView.mEmojiPanel.getY() + dp10 + view.getY() - EmojiPreviewView.SETTING_HEIGHT;
                pageView.mEmojiPreviewView.setTranslationX(newX);
                pageView.mEmojiPreviewView.setTranslationY(newY);
                pageView.mEmojiPreviewView.postInvalidate();
                pageView.mEmojiPreviewView.bringToFront();
                pageView.mEmojiPreviewView.setEmojiItem(item);
                view.setOnTouchListener(new PreviewTouchListener(this, view));
            }
        }
        return true;
    }
}
