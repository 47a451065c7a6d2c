/*
 * Turns the shared comment list into the one used by the image-text detail page. It supplies its
 * own adapter and presenter, skips the list header and shows only the loading circle. It also
 * sizes the empty-state "sofa" view from a stored height: setEmptyHeight clamps the height and
 * resizes the sofa frame right away, and setSofaLoneLyView applies the stored height again each
 * time the sofa view is rebuilt. The sofa's top padding is pulled up by half the placeholder
 * header height.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.module.comment.adapter.CommentListAdapter;
import com.tencent.news.module.comment.commentlist.CommentListView;
import com.tencent.news.module.comment.commentlist.CommentListPresenter;
import com.tencent.news.module.comment.commentlist.CommentRequestManager;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.topic.weibo.detail.graphic.comment.GraphicCommentAdapter;
import com.tencent.news.ui.view.LoadingAnimView;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 微博图文详情页评论列表view，增加自定义评论沙发样式的逻辑
 */
@SuppressLint({"ViewConstructor"})
public class WeiboGraphicCommentListView extends CommentListView {

    // Height in pixels applied to the sofa frame; 0 or less means the frame's layout is left as it
    // is.
    private int emptyHeight;
    // Lower bound for positive empty heights, filled with 200dp on the first setEmptyHeight call
    // while it is still 0; a nonzero value already set is kept.
    public int mMinSofaShowHeight;

    public WeiboGraphicCommentListView(Context context) {
        this(context, null);
    }

    public WeiboGraphicCommentListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeiboGraphicCommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyHeight = 0;
        mMinSofaShowHeight = 0;
        // Same list type value that createCommentListAdapter passes to the adapter.
        commentListType = 10;
    }

    @Override
    public CommentListAdapter createCommentListAdapter() {
        GraphicCommentAdapter adapter = new GraphicCommentAdapter(mContext, mListView, getChannelId(), 10);
        adapter.setHandler(createCommentOperatorHandler(adapter));
        // Expand clicks on the adapter go to the same listener as the retry button.
        adapter.setExpandClickListener(mOnClickRetryButtonListener);
        return adapter;
    }

    @Override
    public CommentListPresenter createCommentListPresenter() {
        return new WeiboGraphicCommentListPresenter(this, new CommentRequestManager());
    }

    @Override
    public void initView() {
        super.initView();
        mFramelayout.setLoadingShowCircleOnly(true);
    }

    @Override
    public void initCommentViewHeader() {
        // 不加载评论列表头部
    }

    @Override
    public void showState(int state) {
        super.showState(state);
        // Runs after the parent has applied the state, so for state 3 the loading view ends up
        // with this top margin.
        if (state == 3) {
            LoadingAnimView loadingView = (LoadingAnimView) mFramelayout.getLoadingLayout();
            loadingView.setLoadingMarginTopInPx(DimenUtils.getPixelSize(ResourceIds.loadingMarginTop));
        }
    }

    @Override
    public int updateSofaLoneLyViewTopPadding(int maxTopPadding) {
        // Example: the parent returns 300 and the placeholder is 100 tall, giving 250; with a
        // parent value of 40 and a placeholder of 120 the result is -20, which is clamped to 0.
        int top = super.updateSofaLoneLyViewTopPadding(maxTopPadding);
        int placeHolderHeight =
                mListPlaceholderHeader != null && mListPlaceholderHeader.getLayoutParams() != null ?
                        mListPlaceholderHeader.getLayoutParams().height : 0;
        if (placeHolderHeight > 0) {
            top -= placeHolderHeight / 2;
        }
        if (top >= 0) {
            return top;
        }
        return 0;
    }

    public void setEmptyHeight(int height) {
        if (mMinSofaShowHeight == 0) {
            mMinSofaShowHeight = DimenUtils.dpToPx(200);
        }
        // Example at density 2: the minimum is 400px, so 150 becomes 400. A height of 0 or less
        // passes through unchanged, and setSofaLoneLyViewHeight then ignores it.
        if (height > 0 && height < mMinSofaShowHeight) {
            height = mMinSofaShowHeight;
        }
        // The sofa frame is relaid out only when the value actually changes.
        if (emptyHeight != height) {
            emptyHeight = height;
            setSofaLoneLyViewHeight();
        } else {
            emptyHeight = height;
        }
    }

    @Override
    public void setSofaLoneLyView() {
        super.setSofaLoneLyView();
        ViewUtils.setVisibilityValue(mCommentSofaTitle, View.VISIBLE);
        ViewUtils.setPaddingByFlags(commentSofaContent, 256, 0);
        ViewUtils.setTextValue(commentSofaTxt, getResources().getString(CommentListResIds.commentSofaText));
        ViewUtils.setVisibilityValue(mCommentSofaTitle, View.GONE);
        // The parent rebuilt the sofa view, so the stored height is applied again here.
        setSofaLoneLyViewHeight();
    }

    private void setSofaLoneLyViewHeight() {
        // Does nothing until both a positive height and the sofa frame exist; a height set earlier
        // is applied later by setSofaLoneLyView.
        if (emptyHeight > 0 && mCommentSofaFrameLayout != null) {
            ViewGroup.LayoutParams layoutParams = mCommentSofaFrameLayout.getLayoutParams();
            if (layoutParams == null) {
                // A frame with no layout params gets MATCH_PARENT width, and its height is then
                // overwritten below.
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = emptyHeight;
            mCommentSofaFrameLayout.setLayoutParams(layoutParams);
        }
    }
}
