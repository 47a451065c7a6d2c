/*
 * Comment list presenter for the weibo graphic detail. It sends refresh requests out as events and
 * draws its error state from placeholder rows. setNeedRefresh publishes a GraphicToggleEvent on
 * RxBus instead of keeping a flag, so whoever listens for that event decides what to do.
 * showErrorState makes sure the list shows the view's adapter, fills it with the single row from
 * createPlaceholderList, shows state 0, and hides the footer.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import androidx.annotation.NonNull;

import com.tencent.news.module.comment.commentlist.CommentListPresenter;
import com.tencent.news.module.comment.commentlist.CommentListView2;
import com.tencent.news.module.comment.commentlist.CommentRequestManager;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.weibo.detail.graphic.event.GraphicToggleEvent;

import java.util.ArrayList;
import java.util.List;

public class WeiboGraphicCommentListPresenter extends CommentListPresenter {
    public WeiboGraphicCommentListPresenter(@NonNull final CommentListView2 commentListView2, @NonNull final CommentRequestManager commentRequestManager) {
        super(commentListView2, commentRequestManager);
    }

    @Override
    public void setNeedRefresh(boolean needRefresh) {
        RxBus.getDefault().publish(new GraphicToggleEvent(needRefresh));
    }

    @Override
    public void showErrorState() {
        // The placeholder data goes into view.getAdapter(), so the list is switched to that
        // adapter when it has none or a different one; otherwise the error row would not appear.
        if (view.getmListView().getAdapter() == null || view.getmListView().getAdapter() != view.getAdapter()) {
            view.getmListView().setAdapter(view.getAdapter());
        }

        // Builds one placeholder row whose mStatePlaceHolder is 2.
        List<Comment[]> placeholderList = createPlaceholderList(2);
        view.adapterInitDataList(placeholderList, true);
        view.showState(0);
        // Turns the "load more" footer off and then hides the list footer, so no paging prompt
        // shows under the error row.
        view.setListViewFootViewAddMore(false, false, true);
        view.getmListView().setFootVisibility(false);
    }

    public final List<Comment[]> createPlaceholderList(int mStatePlaceHolder) {
        Comment comment = new Comment();
        comment.setCommentID("comment_state_placeholder");
        comment.setReplyId("cantbeup");
        comment.mStatePlaceHolder = mStatePlaceHolder;

        List<Comment[]> list = new ArrayList<>();
        // Each list entry is a Comment array. Here it holds the tagged placeholder followed by a
        // blank Comment.
        list.add(new Comment[]{comment, new Comment()});
        return list;
    }

    public boolean isFooterVisible() {
        // 目前只有在reply模式下才可见
        return isReplyMode();
    }
}
