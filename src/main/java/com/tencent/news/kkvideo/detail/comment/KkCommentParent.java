/*
 * Hosts the video detail page's comment list, reply panel and comment dialog, and turns swipes on
 * them into a hide signal for a listener. initView looks up the three containers and their views
 * by id, and the show methods make a container visible, pass the intent to the helper and the
 * view, then post a data request 300 ms later. While comments are shown, each touch runs through
 * doDispatchTouchEvent before normal dispatch. The down event records the start point, whether the
 * visible list is at its top and whether the touch began in a header. The up or cancel event
 * measures the finger's travel against those values and may notify the OnScrollTopListener.
 */
package com.tencent.news.kkvideo.detail.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tencent.news.autoreport.PageReport;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.kkvideo.player.TouchEventBinder;
import com.tencent.news.module.comment.commentlist.CommentListView;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.res.ResIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 视频详情页评论控件
 */

public class KkCommentParent extends FrameLayout implements TouchEventBinder {
    /**
     * The swipe must travel more than this on its main axis; it is converted with
     * DimenUtils.dpToPx on each up event, so at density 3 it is 75 px.
     */
    private static final int SLIDE_EXIT_THRESHOLD = 25;//滑动超过该距离(dp)时退出

    /**
     * While it reports animating, dispatchTouchEvent consumes every touch; it also supplies
     * channel and current item for page reports, and the show methods call it without a null
     * check.
     */
    private KkCommentViewHelper mHelp;
    private PullRefreshRecyclerView mListView;
    /**
     * Raw screen coordinates of the down event, so the offset is total finger travel whatever the
     * views have scrolled.
     */
    private float mInX;
    private float mInY;
    /**
     * Whether the visible list was at its top when the finger went down.
     */
    private boolean mTop;
    private int mTouchSlop;
    private boolean isDownInHeader;
    /**
     * Reset on every doDispatchTouchEvent call; it is true only after the up or cancel that
     * decided to hide.
     */
    private boolean mCanHide;
    private OnScrollTopListener mOnScrollTopListener;
    /**
     * Gate for swipe handling; when false, touches go straight to normal dispatch.
     */
    private boolean mShowComment;
    private FrameLayout mCommentLayout;
    private KkVideoDetailDarkModeCommentView mKkVideoDetailDarkModeCommentView;

    private FrameLayout mReplyLayout;
    private KkVideoDetailDarkModeCommentDetailView mKkVideoDetailDarkModeCommentDetailView;
    private KkDarkModeCommentDialogView mKkDarkModeCommentDialogView;
    private FrameLayout mDialogLayout;

    public KkCommentParent(Context context) {
        this(context, null);
    }

    public KkCommentParent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KkCommentParent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(AppUtil.getGlobalApplication()).getScaledTouchSlop();
    }

    /**
     * 初始化评论控件视图
     */
    public void initView() {
        // Each lookup runs only while its field is null, so repeated calls are cheap; it must run
        // after the children exist or the fields stay null.
        if (mCommentLayout == null) {
            mCommentLayout = (FrameLayout) findViewById(VideoViewIds.COMMENT_CONTAINER);
        }
        if (mKkVideoDetailDarkModeCommentView == null) {
            mKkVideoDetailDarkModeCommentView = (KkVideoDetailDarkModeCommentView) findViewById(VideoViewIds.COMMENT_VIEW);
        }
        if (mReplyLayout == null) {
            mReplyLayout = (FrameLayout) findViewById(VideoViewIds.COMMENT_REPLY_CONTAINER);
        }
        if (mKkVideoDetailDarkModeCommentDetailView == null) {
            mKkVideoDetailDarkModeCommentDetailView = (KkVideoDetailDarkModeCommentDetailView) findViewById(VideoViewIds.COMMENT_REPLY_VIEW);
        } else {
            // On later calls the detail view is not looked up again but re-applies its theme.
            mKkVideoDetailDarkModeCommentDetailView.setVideoDetailTheme();
        }
        if (mDialogLayout == null) {
            mDialogLayout = (FrameLayout) findViewById(VideoViewIds.COMMENT_DIALOG_CONTAINER);
        }
        if (mKkDarkModeCommentDialogView == null) {
            mKkDarkModeCommentDialogView = (KkDarkModeCommentDialogView) findViewById(VideoViewIds.COMMENT_DIALOG_VIEW);
        }
    }

    /**
     * 初始化评论列表
     */
    public void initListView() {
        // The comment view must be looked up before its list can be read; if it has no list view,
        // mListView stays null and the main-list top check returns false.
        initView();
        CommentListView commentListView = mKkVideoDetailDarkModeCommentView.getCommentListView();
        if (commentListView != null) {
            mListView = commentListView.getmListView();
        }
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        if (mKkVideoDetailDarkModeCommentDetailView != null) {
            mKkVideoDetailDarkModeCommentDetailView.onDestroy();
        }
        if (mKkDarkModeCommentDialogView != null) {
            mKkDarkModeCommentDialogView.onDestroy();
        }
    }

    /**
     * 获取评论视图
     *
     * @return 评论视图
     */
    public KkVideoDetailDarkModeCommentView getKkVideoDetailDarkModeCommentView() {
        return mKkVideoDetailDarkModeCommentView;
    }

    /**
     * 判断评论是否达到顶部
     *
     * @return boolean
     */
    private boolean isListViewReachTopTop() {
        initView();
        boolean result = false;
        // Precedence is dialog, then reply panel, then main list, matching the layer that is
        // visible on top.
        if (mDialogLayout.getVisibility() == View.VISIBLE) {
            ListView listView = mKkDarkModeCommentDialogView.getPullToRefreshListView();
            // Position 0 alone is not enough: the first child's top must be exactly 0. For
            // example, position 0 with a child top of -12 means it is scrolled 12 px, so the
            // result is false; an empty list at position 0 counts as top.
            if (listView != null && listView.getFirstVisiblePosition() == 0) {
                result = true;
                View v = listView.getChildAt(0);
                if (v != null && v.getTop() != 0) {
                    result = false;
                }
            }
        } else if (mReplyLayout.getVisibility() == View.VISIBLE) {
            return mKkVideoDetailDarkModeCommentDetailView.hasReachTop();
        } else {
            if (mListView != null && mListView.getFirstVisiblePosition() == 0) {
                result = true;
                View v = mListView.getChildAt(0);
                if (v != null && v.getTop() != 0) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * 判断触摸点是否在当前显示页面的头部区域内
     *
     * @param event 事件
     * @return 如果在header处点击 返回true，否则返回false
     */
    private boolean isUpInHeader(MotionEvent event) {
        // The rect starts empty, so when the dialog is visible or no header is found, contains
        // returns false.
        Rect rect = new Rect();
        int upX = (int) event.getX();
        int upY = (int) event.getY();
        View headView = findViewById(VideoViewIds.COMMENT_VIEW_HEADER_CONTAINER);
        if (headView != null) {
            // The header container's top is subtracted from y before the test against the header's
            // hit rect.
            upY = upY - headView.getTop();
        }
        if (mDialogLayout.getVisibility() == View.VISIBLE) {
            // 对话框显示时不做任何处理
        } else if (mReplyLayout.getVisibility() == View.VISIBLE) {
            View view = findViewById(VideoViewIds.COMMENT_REPLY_VIEW_HEADER_CONTAINER);
            if (view != null) {
                view.getHitRect(rect);
            }
        } else if (mListView != null) {
            View view = findViewById(ResIds.COMMENT_LIST_HEADER);
            if (view != null) {
                view.getHitRect(rect);
            }
        }
        return rect.contains(upX, upY);
    }

    /**
     * 触摸事件按下时，记录位置
     *
     * @param event 触摸事件
     */
    private void onTouchDown(MotionEvent event) {
        // Captured at down so that onTouchUp can require the list to be at its top at both ends of
        // the gesture.
        mTop = isListViewReachTopTop();
        isDownInHeader = isUpInHeader(event);
        mInX = event.getRawX();
        mInY = event.getRawY();
    }

    /**
     * 事件抬起时处理事件
     *
     * @param event 触摸事件
     */
    private void onTouchUp(MotionEvent event) {
        boolean sendHide = false;

        boolean currentTop = isListViewReachTopTop();
        float offsetX = event.getRawX() - mInX;
        float offsetY = event.getRawY() - mInY;
        // Only downward travel counts, and it must beat the horizontal travel. Example at 75 px
        // threshold: offsetY 100, offsetX 30 gives true; equal absolute offsets satisfy neither
        // direction.
        boolean isYSlide = offsetY > 0 && offsetY > DimenUtils.dpToPx(SLIDE_EXIT_THRESHOLD) && Math.abs(offsetX) < Math.abs(offsetY);
        boolean isRightSlide = offsetX > 0 && offsetX > DimenUtils.dpToPx(SLIDE_EXIT_THRESHOLD) && Math.abs(offsetX) > Math.abs(offsetY);
        // A downward swipe hides only if the list was at its top at both down and up, or the touch
        // started in a header.
        if ((currentTop == mTop && mTop) || isDownInHeader) {
            if (isYSlide) {
                sendHide = true;
            }
        }
        // A rightward swipe hides regardless of list position, except in the reply panel, where
        // the detail view must also report it has reached its left edge.
        if (isRightSlide) {
            if (mReplyLayout.getVisibility() == View.VISIBLE) {
                if (mKkVideoDetailDarkModeCommentDetailView.hasReachLeft()) {
                    sendHide = true;
                }
            } else {
                sendHide = true;
            }
        }

        // Cleared so the next gesture starts without a stale header flag.
        isDownInHeader = false;

        // Stored so doDispatchTouchEvent can return it as the consumed result.
        mCanHide = sendHide;
        if (mCanHide && mOnScrollTopListener != null) {
            mOnScrollTopListener.onScrollTop2();
        }
    }

    /**
     * 将绑定的触摸事件交给本控件分发
     *
     * @param v 触摸事件
     * @return 事件是否被消费
     */
    @Override
    public boolean onBindTouchEvent(MotionEvent v) {
        // Lets another view forward its touches so swipes there are judged the same way.
        return dispatchTouchEvent(v);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Nothing reaches the children while the helper animates.
        if (mHelp != null && mHelp.isAnimating()) {
            return true;
        }
        if (mShowComment) {
            boolean res = doDispatchTouchEvent(event);
            // Only on up or cancel can the hide decision consume the event; when res is true the
            // short-circuit skips super, so children do not receive that up or cancel. Other
            // actions always dispatch normally.
            if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                return res || super.dispatchTouchEvent(event);
            } else {
                return super.dispatchTouchEvent(event);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Move events only reset mCanHide; the method returns false when comments are not shown or
     * this view is not visible.
     */
    public boolean doDispatchTouchEvent(MotionEvent event) {
        if (mShowComment && getVisibility() == View.VISIBLE) {
            mCanHide = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    onTouchUp(event);
                    break;
            }
            return mCanHide;
        }
        return false;
    }

    public void setOnScrollTopListener(OnScrollTopListener l) {
        mOnScrollTopListener = l;
    }

    public void setCommentHelp(KkCommentViewHelper help) {
        mHelp = help;
    }

    public void setShowComment(boolean b) {
        this.mShowComment = b;
    }

    /**
     * 设置页面视图样式
     */
    public void setVideoDetailTheme() {
        if (mKkVideoDetailDarkModeCommentDetailView != null) {
            mKkVideoDetailDarkModeCommentDetailView.setVideoDetailTheme();
        }
    }

    /**
     * 设置评论页面信息
     */
    public void setCommentPageInfo() {
        // Reports the comment panel page with channel and current item params, and does nothing
        // until both layout and helper exist.
        if (mCommentLayout == null || mHelp == null) {
            return;
        }
        new PageReport.PageReportBuilder()
                .setPage(mCommentLayout, "pg_cmt_panel")
                .addParam("chl_id", mHelp.channel)
                .addParams(ItemReportParams.getItemReportMap(mHelp.currentItem))
                .reportNow();
    }

    /**
     * 设置评论回复页面信息
     *
     * @param intent 参数
     */
    private void setReplyPageInfo(Intent intent) {
        if (mReplyLayout == null || intent == null) {
            return;
        }
        // The orig_id extra is reported as the root comment id of the reply page.
        String orgId = intent.getStringExtra("orig_id");
        new PageReport.PageReportBuilder()
                .setPage(mReplyLayout, "pg_cmt_detail")
                .addParams(ItemReportParams.getItemReportMap(mHelp.currentItem))
                .addParam("chl_id", mHelp.channel)
                .addParam("cmt_rootid", orgId)
                .reportNow();
    }

    /**
     * 显示评论对话框
     *
     * @param intent 传参
     */
    public void showCommentDialogView(Intent intent) {
        initView();
        // The container becomes visible before the helper and dialog view are updated, so they act
        // on a shown layer.
        mDialogLayout.setVisibility(View.VISIBLE);
        mHelp.applyCommentState(true, true, intent);
        mKkDarkModeCommentDialogView.startShowCommentDialog(intent);
        mKkDarkModeCommentDialogView.showState(3);
        // The request is deferred 300 ms on the TaskBridge dispatcher; the runnable then also
        // traverses page reports from the comment layout.
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                mKkDarkModeCommentDialogView.sendRequest();
                PageReport.traversePage(mCommentLayout);
            }
        }, 300);
    }

    /**
     * 显示回复评论
     *
     * @param intent 传参
     */
    public void showReplyCommentView(Intent intent) {
        initView();
        // The reply page is reported before the panel is made visible.
        setReplyPageInfo(intent);
        mReplyLayout.setVisibility(View.VISIBLE);
        mHelp.showReplyPanel(true, true, intent);
        mKkVideoDetailDarkModeCommentDetailView.startShowReply(intent);
        mKkVideoDetailDarkModeCommentDetailView.showState(3);
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                mKkVideoDetailDarkModeCommentDetailView.sendDataRequest();
            }
        }, 300);
    }

    /**
     * Called when an up or cancel qualifies as a hiding swipe; the returned boolean is not read
     * here.
     */
    public interface OnScrollTopListener {
        boolean onScrollTop2();
    }
}
