package com.tencent.news.utils;

import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.res.ResourceIdCompatValues;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.view.DimenUtils;

public class CommentPaddingHelper {
    public static int getCommentPadding() {
        int padding;
        // Padding and margin use the same two dimensions, so both switch together with the
        // experiment.
        if (ClientExpHelper.isArticleDetailNewUi()) {
            padding = DimenUtils.getDimension(ResourceIdCompatValues.newUiSpacing);
        } else {
            padding = DimenUtils.getDimension(CommentListDrawables.defaultPadding);
        }
        return padding;
    }

    public static int getCommentMargin() {
        int margin;
        if (ClientExpHelper.isArticleDetailNewUi()) {
            margin = DimenUtils.getDimension(ResourceIdCompatValues.newUiSpacing);
        } else {
            margin = DimenUtils.getDimension(CommentListDrawables.defaultPadding);
        }
        return margin;
    }
}
