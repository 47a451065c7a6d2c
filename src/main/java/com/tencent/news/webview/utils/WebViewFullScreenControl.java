/*
 * Puts an article detail page into a full-screen reading layout and undoes part of that on
 * teardown. It sets or clears the window's FLAG_FULLSCREEN, makes the title bar transparent, hides
 * the bottom comment-writing bar, pads the comment list, and locks the view pager from swiping.
 * The two constructors serve two setups: one with a content area, prepared by
 * initCustomWebDetailView, and one with pager, writing bar and comment manager, prepared by
 * initWebDetailView. Padding saved during init is restored by onDestroy. onPageScrolled records
 * whether a swipe is in progress, which setScrollable checks, and fades the bars on cross-reading
 * items.
 */
package com.tencent.news.webview.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.news.commentlist.api.CommentApiDrawableIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.manager.CommentViewManager;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.ViewPagerEx;
import com.tencent.news.ui.view.titlebar.WebDetailTitleBar;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 文章详情页全屏模式的控制.
 */
public class WebViewFullScreenControl implements IWebViewFullScreenController {
    
    /**
     * The window flag is changed only when this is an Activity; it is also passed to the immersive
     * and status-bar height helpers.
     */
    private Context mContext;
    private Item mItem;
    // 标题栏.
    private WebDetailTitleBar mTitleBar;
    // 容器view.
    private FrameLayout mContentArea;
    // 评论view管理类.
    private CommentViewManager mCommentListMgr;
    // 底部的发布评论栏.
    private View mWritingCommentView;
    // 底部的发布评论栏现在是否在显示状态.
    private boolean isShowWritingCommentView = true;
    /**
     * Null when built with the content-area constructor, so every pager step then returns early.
     */
    private ViewPagerEx mViewPager;
    // 当前Page的Id.
    private String mCurrPage = "0";
    // contentView的上边距.
    private int topPadding = 0;
    // contentView的下边距.
    private int bottomPadding = 0;
    // 是否存在滑动事件.
    private boolean mIsScrolling = false;

    /**
     * Leaves pager, writing bar and comment manager null, so the steps that need them do nothing.
     */
    public WebViewFullScreenControl(Context context, Item item, WebDetailTitleBar titleBar, FrameLayout contentArea) {
        mContext = context;
        mItem = item;
        mTitleBar = titleBar;
        mContentArea = contentArea;
    }

    /**
     * Leaves mContentArea null, so initCustomWebDetailView returns at once for this setup.
     */
    public WebViewFullScreenControl(Context context, Item item, WebDetailTitleBar titleBar, ViewPagerEx viewPager,
            View writingCommentView, CommentViewManager commentListMgr) {
        mContext = context;
        mItem = item;
        mTitleBar = titleBar;
        mWritingCommentView = writingCommentView;
        mViewPager = viewPager;
        mCommentListMgr = commentListMgr;
    }

    /**
     * 切换窗口的全屏标志(状态栏的显示状态).
     */
    private void setPowerBarStatus(boolean isInFullScreen) {
        if (mContext == null) {
            return;
        }
        // A context without a window, such as a non-Activity one, is ignored without error.
        if (mContext instanceof Activity) {
            Activity activity = ((Activity)mContext);
            if (activity.getWindow() == null) {
                return;
            }
            Window window = activity.getWindow();
            // The attributes object is edited in place, and the change only takes effect once it
            // is passed back through setAttributes below.
            WindowManager.LayoutParams mWindowparams = activity.getWindow().getAttributes();
            if (isInFullScreen) {
                mWindowparams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            } else {
                // Clears only the fullscreen bit and keeps every other window flag as it was.
                mWindowparams.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            window.setAttributes(mWindowparams);
        }
    }
    
    /**
     * 隐藏状态栏.
     */
    public void hidePowerBar() {
        setPowerBarStatus(true);
    }
    
    /**
     * 显示状态栏.
     */
    public void showPowerBar() {
        setPowerBarStatus(false);
    }
    
    /**
     * 初始化文章详情页相关View的状态(非"交叉阅读"详情页).
     */
    public void initWebDetailView() {
        // Without a title bar none of the steps run, including the padding and pager setup.
        if (mTitleBar == null) {
            return;
        }
        // 隐藏状态栏.
        hidePowerBar();
        // 初始化标题栏.
        initTitleBarStatus(true);
        // 初始化底部的发布评论栏.
        initBottomBarStatus(false);
        // 给CommentView增加padding.
        addTopAndBottomPaddingInCommentView();
        // 初始化ViewPager.
        initViewPagerStatus();
    }
    
    /**
     * 初始化文章详情页相关View的状态(适用自定义详情页).
     */
    public void initCustomWebDetailView() {
        if (mTitleBar == null || mContentArea == null) {
            return;
        }
        // 隐藏关闭按钮.
        mTitleBar.hideCloseTextV();
        // 隐藏返回按钮.
        mTitleBar.hideBackTextV();
        // 隐藏状态栏.
        hidePowerBar();
        // 初始化标题栏.
        initTitleBarStatus(true);
        // Layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mContentArea.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, RelativeLayout.TRUE);
        mContentArea.setLayoutParams(params);
    }

    /**
     * 初始化标题栏相关views的状态.
     */
    private void initTitleBarStatus(boolean isTransparent) {
        if (mTitleBar == null) {
            return;
        }
        if (isTransparent) {
            // 设置透明标题栏.
            mTitleBar.setTransparentTitleBar();
        }
    }

    /**
     * 初始化底部的发布评论栏.
     */
    private void initBottomBarStatus(boolean isVisibility) {
        if (mWritingCommentView == null) {
            return;
        }
        // Stored so that onPageScrolled knows the bar is hidden and may fade it in during a swipe.
        isShowWritingCommentView = isVisibility;
        if (isVisibility) {
            mWritingCommentView.setVisibility(View.VISIBLE);
            // Alpha is reset to fully opaque because onPageScrolled can leave it partly faded.
            mWritingCommentView.setAlpha(1.0f);
        } else {
            mWritingCommentView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化ViewPager.
     */
    private void initViewPagerStatus() {
        if (mViewPager == null) {
            return;
        }
        // 设置VP不可以滚动.
        mViewPager.setScrollable(false);
        // 修改VP的布局规则.
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams)mViewPager.getLayoutParams());
        params.addRule(RelativeLayout.BELOW, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ABOVE, RelativeLayout.TRUE);
        mViewPager.setLayoutParams(params);
    }

    // 给CommentView增加padding.
    private void addTopAndBottomPaddingInCommentView() {
        if (mCommentListMgr == null || mCommentListMgr.getCommentView() == null) {
            return;
        }
        // 保存默认的padding.
        topPadding = mCommentListMgr.getCommentView().getPaddingTop();
        bottomPadding = mCommentListMgr.getCommentView().getPaddingBottom();
        // 给评论内容加个距离顶部的偏移,需要跟评论列表顶部空出一段空白距离.
        int newPaddingTop = DimenUtils.getPixelSize(ResourceIds.commentTopPadding);
        if (ImmersiveHelper.isFullScreenImmersive(mContext)) {
            newPaddingTop += ScreenUtils.getStatusBarHeight(mContext);
        }
        // 给评论内容加个距离底部的偏移.
        CommentViewManager commentViewManager = mCommentListMgr;
        // Left and right padding are kept, and the bottom padding is replaced by the resource size
        // rather than added to the saved value.
        commentViewManager.getCommentView().setPadding(commentViewManager.getCommentView().getPaddingLeft(),
                newPaddingTop,
                commentViewManager.getCommentView().getPaddingRight(), 
                DimenUtils.getPixelSize(CommentApiDrawableIds.commentApiDrawableId));
    }

    // 重置之前给CommentView添加的上下边距为最初的状态.
    private void resetTopAndBottomPaddingInCommentView() {
        if (mCommentListMgr == null || mCommentListMgr.getCommentView() == null) {
            return;
        }
        CommentViewManager commentViewManager = mCommentListMgr;
        // Restores the values saved at init; if the padding was never added, both saved values are
        // still 0 and the padding becomes 0.
        commentViewManager.getCommentView().setPadding(commentViewManager.getCommentView().getPaddingLeft(),
                topPadding,
                commentViewManager.getCommentView().getPaddingRight(),
                bottomPadding);
    }

    public void setScrollable(boolean isScrollable) {
        // Requests made while a swipe is in progress, meaning the last offset was nonzero, are
        // dropped so the pager's state does not change mid-swipe.
        if (mViewPager != null && !mIsScrolling) {
            mViewPager.setScrollable(isScrollable);
        }
    }

    @Override
    public void setBottomBarVisibility(boolean isShow) {
        if (mWritingCommentView == null) {
            return;
        }
        // Keeps the flag in step with visibility, because onPageScrolled fades the bar only while
        // this flag is false.
        isShowWritingCommentView = isShow;
        if (isShow) {
            mWritingCommentView.setVisibility(View.VISIBLE);
            mWritingCommentView.setAlpha(1.0f);
        } else {
            mWritingCommentView.setVisibility(View.GONE);
        }
    }
    
    public void onDestroy() {
        // Restores the status bar and then the original comment padding; the pager lock and title
        // bar state are left unchanged.
        showPowerBar();
        resetTopAndBottomPaddingInCommentView();
    }
    
    public void onPageScrolled(float positionOffset) {
        // An offset of exactly 0 marks the swipe as settled, which lets setScrollable act again.
        mIsScrolling = positionOffset != 0 ? true : false;
        // 当前页为交叉阅读的详情页时，根据滑动偏移切换标题栏和发布评论栏的状态.
        if (positionOffset > 0.001f && mItem != null && mItem.isCrossArticleFun()) {
            if (mTitleBar != null) {
                // 设置标题栏底线的alpha的值.
                mTitleBar.setBottomLineAlpha(positionOffset);
                // Between 0.2 and 0.5 the state is held, so small back-and-forth movement does not
                // flicker; only the branch below 0.2 reapplies transparency, since
                // initTitleBarStatus makes no change when passed false.
                if (positionOffset > 0.5f) {
                    initTitleBarStatus(false);
                } else if (positionOffset < 0.2f) {
                    initTitleBarStatus(true);
                }
            }
            // A bar that was shown before the swipe keeps its state; only a hidden one is faded.
            if (mWritingCommentView != null && !isShowWritingCommentView) {
                // 设置底部Bar的alpha的值.
                mWritingCommentView.setAlpha(positionOffset);
                if (positionOffset > 0.5f) {
                    initTitleBarStatus(false);
                    mWritingCommentView.setVisibility(View.VISIBLE);
                } else if (positionOffset < 0.2f) {
                    initTitleBarStatus(true);
                    mWritingCommentView.setVisibility(View.GONE);
                }
            }
        }
    }
    
    @Override
    public void setCurrPage(String currPage) {
        this.mCurrPage = currPage;
    }
    
    public void applyTheme(int newTheme) {
        if (mTitleBar != null) {
            // Only theme value 1 switches the title bar to the cross-reading theme; other values
            // leave it as it is.
            if (newTheme == 1) {
                mTitleBar.applyCrossTitleTheme();
            }
        }
        if (mViewPager != null) {
            // The pager background is reapplied through the skin helper for any theme value.
            SkinHelper.setViewBackgroundRes(mViewPager, ResDrawables.viewPagerBackground);
        }
    }
}
