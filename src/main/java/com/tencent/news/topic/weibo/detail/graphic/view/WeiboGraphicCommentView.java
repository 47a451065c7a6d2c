/*
 * Comment view for the image-text detail page. It hosts a WeiboGraphicCommentListView, returns
 * itself to the view pool instead of clearing, and shows no loading state. It keeps the empty-area
 * height in a field so that the height reaches the list whenever the list exists: setEmptyHeight
 * forwards it at once, and initView forwards it again after the list is created.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import com.tencent.news.LayoutIds;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.module.comment.view.CommentView;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.rx.RxBus;

/**
 * 微博图文详情页评论View
 */
public class WeiboGraphicCommentView extends CommentView {

    /**
     * Last height given to setEmptyHeight, kept until the comment list view exists.
     */
    private int emptyHeight;

    public WeiboGraphicCommentView(Context context) {
        super(context);
        emptyHeight = 0;
    }

    public WeiboGraphicCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyHeight = 0;
    }

    public WeiboGraphicCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyHeight = 0;
    }

    public WeiboGraphicCommentView(Context context, boolean isFullScreenActivity) {
        super(context, isFullScreenActivity);
        emptyHeight = 0;
    }

    @Override
    public void clearReference() {
        // Returns this view to ViewPoolUtils for reuse rather than running the parent's cleanup.
        ViewPoolUtils.recycle(this);
    }

    @Override
    public ViewStub findCommentListViewStub() {
        return findViewById(CommentListIds.commentListViewStub);
    }

    @Override
    public ViewType getViewType() {
        return ViewType.WEIBO_GRAPHIC_COMMENT_VIEW;
    }

    @Override
    public void initView() {
        super.initView();
        // initView is where the list is built, so a height stored before that point is forwarded
        // here.
        if (mCommentListView != null && mCommentListView instanceof WeiboGraphicCommentListView) {
            ((WeiboGraphicCommentListView) mCommentListView).setEmptyHeight(emptyHeight);
        }
    }

    @Override
    public View onCreateListPlaceholderHeader() {
        return LayoutInflater.from(getContext()).inflate(LayoutIds.list_placeholder_header, null);
    }

    @Override
    public void newCommentPresenter() {
        // Only the presenter is created here; the instance is not stored in this view.
        new WeiboCommentVisibilityPresenter(this);
    }

    /**
     * 详情页不显示加载状态
     */
    @Override
    public void showLoading() {

    }

    public void setEmptyHeight(int height) {
        this.emptyHeight = height;
        if (mCommentListView != null && mCommentListView instanceof WeiboGraphicCommentListView) {
            ((WeiboGraphicCommentListView) mCommentListView).setEmptyHeight(emptyHeight);
        }
    }

    @Override
    public void showCommentViewTips(String msg) {
        // Keeps the list visible, switches it to the no-posting state, disables the writing view
        // and publishes an action-bar refresh with the comment count set to -1.
        setCommentListViewVisibility(View.VISIBLE);
        if (getCommentListView() != null) {
            getCommentListView().setForbidViewWithPost();
        }
        if (mWritingCommentView != null) {
            mWritingCommentView.setEnabled(false);
        }
        RxBus.getDefault().publish(ActionBarRefreshEvent.obtain(2, mActionBarData).setCommentNum(-1));
    }
}
