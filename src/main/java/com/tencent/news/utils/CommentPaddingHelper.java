/*
 * Picks the comment list's padding and margin size based on whether the article-detail new-UI
 * experiment is on. Both methods resolve the same two dimension resources, so padding and margin
 * come out equal for the same experiment state.
 */
package com.tencent.news.utils;

import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.view.DimenUtils;

public class CommentPaddingHelper {
    public static int getCommentPadding() {
        int padding;
        if (ClientExpHelper.isArticleDetailNewUi()) {
            padding = DimenUtils.getDimens(ResourceIds.newUiSpacing);
        } else {
            padding = DimenUtils.getDimens(CommentListDrawables.defaultPadding);
        }
        return padding;
    }

    public static int getCommentMargin() {
        int margin;
        if (ClientExpHelper.isArticleDetailNewUi()) {
            margin = DimenUtils.getDimens(ResourceIds.newUiSpacing);
        } else {
            margin = DimenUtils.getDimens(CommentListDrawables.defaultPadding);
        }
        return margin;
    }
}
