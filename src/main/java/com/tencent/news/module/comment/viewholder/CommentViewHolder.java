/*
 * Base view holder for comment rows; layout and binding are handed to a binder that each subclass
 * creates. The constructor creates the binder, tags the row view with it and inflates the binder
 * into that view. Each bind records the position, gives the binder the row's delegate and then its
 * data. List show and hide events are forwarded to an ad stream layer inside the row, and
 * write-back events reach onWriteBack when they match the group's first comment.
 */
package com.tencent.news.module.comment.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.hippy.framework.view.psc.ViewFinder;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.module.comment.binder.BaseCommentBinder;
import com.tencent.news.module.comment.dataholder.CommentDataHolder;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.webdetails.PraiseTipHelper;
import com.tencent.news.module.webdetails.ThumbDownTipHelper;
import com.tencent.news.utils.text.StringUtil;

/**
 * 包装评论需要使用到的 Binder
 */
public abstract class CommentViewHolder<D extends CommentDataHolder> extends BaseViewHolder {
    public BaseCommentBinder binder;

    public CommentViewHolder(View view) {
        super(view);
        // Set before createBinder, so binders created in the constructor see position 0; the real
        // position arrives on each bindData.
        itemPosition = 0;
        binder = createBinder();
        if (view != null) {
            // Tagging the row with its binder lets code that holds only the view reach the binder.
            view.setTag(binder);
        }
        if (binder != null) {
            binder.inflateView(view);
        }
    }

    @Override
    public void onDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onDetachedFromWindow(holder);
        // A comment row leaving the window hides the praise and dislike tips that the detail page
        // anchors on comment rows.
        PraiseTipHelper.hideTip();
        ThumbDownTipHelper.hideDislikeTip();
    }

    @Override
    public void onListHide(RecyclerView rv, String queryKey) {
        super.onListHide(rv, queryKey);
        // The ad stream layer is searched for within this row's view on every call, and the event
        // is forwarded only when one is found; onListShow does the same.
        ListAttachListener listener = getAdStreamLayer();
        if (listener != null) {
            listener.onListHide(rv, queryKey);
        }
    }

    @Override
    public void onListShow(RecyclerView rv, String queryKey) {
        super.onListShow(rv, queryKey);
        ListAttachListener listener = getAdStreamLayer();
        if (listener != null) {
            listener.onListShow(rv, queryKey);
        }
    }

    public abstract BaseCommentBinder createBinder();

    /**
     * Only the group's first comment is compared, and only for event code 16. A
     * non-CommentDataHolder data object, an empty comment array or a null first comment ends the
     * check early.
     */
    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        super.onReceiveWriteBackEvent(event);
        Object data = getData2();
        if (data != null && data instanceof CommentDataHolder) {
            CommentGroup groupData = ((CommentDataHolder) data).getCommentItem();
            if (groupData != null && !com.tencent.news.utils.lang.CollectionUtils.isEmptyArray(groupData.getComments())) {
                Comment oldComment = groupData.getComments()[0];
                if (oldComment == null) {
                    return;
                }
                if (event.getCode() == 16) {
                    if (matchesWriteBack(event, oldComment)) {
                        onWriteBack(event);
                    }
                }
            }
        }
    }

    public void onWriteBack(ListWriteBackEvent event) {
    }

    /**
     * Matches by reply ID by default; the relative style overrides this to match by article ID.
     */
    public boolean matchesWriteBack(@NonNull ListWriteBackEvent event, @NonNull Comment oldComment) {
        return StringUtil.isEqual(event.getKey(), oldComment.getReplyId());
    }

    /**
     * Returns the item logic only when it implements CommentItemInfo and null otherwise, so
     * callers must check the result.
     */
    public CommentItemInfo getCommentDelegate() {
        CanInterceptListener logic = getItemLogic();
        if (logic != null && logic instanceof CommentItemInfo) {
            return (CommentItemInfo) logic;
        }
        return null;
    }

    @Nullable
    public final com.tencent.news.tad.business.ui.stream.AdStreamLayer getAdStreamLayer() {
        return ViewFinder.INSTANCE.findView(itemView, com.tencent.news.tad.business.ui.stream.AdStreamLayer.class);
    }

    @Override
    public void onBindContent(ListItemHolder itemData) {
        bindData((D) itemData);
    }

    public int itemPosition;

    /**
     * Does nothing without a binder, and in that case itemPosition is not updated either. The
     * subclass hook onBindData runs after the binder gets its position and delegate, but before
     * the binder binds the comment group, list type and data key.
     */
    public void bindData(D itemData) {
        if (binder != null) {
            itemPosition = itemData.getPosition();
            binder.setTextSize(itemData.getPosition());
            CommentItemInfo commentDelegate = getCommentDelegate();
            if (commentDelegate != null) {
                binder.setOperatorHandler(commentDelegate);
            }
            onBindData(itemData);
            binder.bindData(itemData.getCommentItem(), itemData.getCommentListType(), getDataKey());
        }
    }

    public void onBindData(D itemData) {
    }

    public BaseCommentBinder getBinder() {
        return binder;
    }
}
