package com.tencent.news.module.comment.dataholder;

import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.pojo.CommentGroup;

/**
 * Holder for a subtitle row (group type 111); it adds only its own view type.
 */
public class CommentSubtitleDataHolder extends CommentDataHolder {
    public CommentSubtitleDataHolder(CommentGroup commentGroup) {
        super(commentGroup);
    }

    @Override
    public int getViewType() {
        return CommentListStrings.VIEW_TYPE_SUBTITLE;
    }
}
