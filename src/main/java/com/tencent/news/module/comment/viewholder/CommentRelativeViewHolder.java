/*
 * Binds the relative-layout comment row. Its binder is created during the base constructor and
 * kept, typed, in listBinder. The container gets the current layout config, and each bind applies
 * the delegate's style to both the row and the container. Write-backs match this row by article ID
 * instead of reply ID.
 */
package com.tencent.news.module.comment.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.module.comment.binder.BaseCommentBinder;
import com.tencent.news.module.comment.binder.CommentRelativeBinder;
import com.tencent.news.module.comment.dataholder.CommentDataHolder;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.CommentItemStyleHelper;
import com.tencent.news.utils.LayoutConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewLayoutHelper;

/**
 * style4
 */
public class CommentRelativeViewHolder extends CommentViewHolder {
    /**
     * Assigned inside createBinder, which runs from the base constructor before this class's
     * fields are set up, so giving this field an initializer would overwrite the binder.
     */
    public CommentRelativeBinder listBinder;
    public RelativeLayout container;

    public CommentRelativeViewHolder(View itemView) {
        super(itemView);

        if (itemView != null) {
            // Looked up only after the base constructor returns, so createBinder cannot use the
            // container.
            container = itemView.findViewById(ResIds.commentContainer);
            ViewLayoutHelper.applyLayoutConfig(container, LayoutConfig.current());
        }
    }

    @Override
    public boolean matchesWriteBack(@NonNull ListWriteBackEvent event, @NonNull Comment oldComment) {
        return StringUtil.isEqual(event.getKey(), oldComment.getArticleID());
    }

    @Override
    public BaseCommentBinder createBinder() {
        return listBinder = new CommentRelativeBinder(getContext3(), itemPosition, 1);
    }


    @Override
    public void bindData(CommentDataHolder itemData) {
        super.bindData(itemData);
        CommentItemInfo cmtDelegate = getCommentDelegate();
        if (cmtDelegate != null) {
            CommentItemStyleHelper.applyItemStyle(itemView, cmtDelegate.getStyleConfig());
            CommentItemStyleHelper.applyContainerStyle(container, cmtDelegate.getStyleConfig(), LayoutConfig.current());
        }
    }
}
