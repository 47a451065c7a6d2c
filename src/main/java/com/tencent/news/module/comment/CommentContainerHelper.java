package com.tencent.news.module.comment;

import android.view.ViewGroup;

import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Lines a comment row's image container up with the comment text: rows of the reply page (view
 * type 109, as CommentViewHelper.isCommentType) start at the reply offset, the others at the
 * comment offset (the offsets CommentContent measures its text with).
 */
public class CommentContainerHelper {

    public static void adjustContainer(int viewType, int listType, ViewGroup container) {
        if (container == null) {
            return;
        }
        int offset = CommentViewHelper.isCommentType(viewType)
                ? CommentListDrawables.commentLeftOffsetReply
                : CommentListDrawables.commentLeftOffset;
        ViewUtils.setPaddingLeft(container, DimenUtils.getDimensionPixelSize(offset));
    }
}
