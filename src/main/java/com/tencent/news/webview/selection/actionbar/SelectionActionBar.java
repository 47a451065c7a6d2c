/*
 * Floating action bar shown over selected web text, offering share, copy, TTS, search, error-word
 * and AI handlers in a horizontally scrolling row. move stores the selection's top and bottom, the
 * web scroll offset and the page handler. adjustPosition then sets the bar's topMargin, above the
 * selection or else below it. adaptWidth posts a check that decides whether the row overflows and
 * shows the right arrow. From then on, the scroll listener from initListener swaps the left and
 * right arrows using mCanScroll and the first and last visible buttons. Most methods first ask
 * PatchRedirectCenter (group 21132) for a redirector and, when one exists, hand the call to it and
 * skip their own body.
 */
package com.tencent.news.webview.selection.actionbar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.extension.VisibleAreaExtKtKt;
import com.tencent.news.newsdetail.DetailLayoutIds;
import com.tencent.news.newsdetail.DetailViewIds;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.textsize.TextSizeHelper;
import com.tencent.news.ui.view.HorizontalScrollViewEx;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.selection.SelectionInfo;
import com.tencent.news.webview.selection.TextSelectionSupport;
import com.tencent.news.webview.selection.actionbar.handler.CopyActionHandler;
import com.tencent.news.webview.selection.actionbar.handler.ErrorWordActionHandler;
import com.tencent.news.webview.selection.actionbar.handler.IActionHandler;
import com.tencent.news.webview.selection.actionbar.handler.NewsAiActionHandler;
import com.tencent.news.webview.selection.actionbar.handler.PlayTTSActionHandler;
import com.tencent.news.webview.selection.actionbar.handler.SearchActionHandler;
import com.tencent.news.webview.selection.actionbar.handler.ShareActionHandler;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.HashSet;
import java.util.Set;

/**
 * 文本选择时的 action bar (复制、分享、搜索...)
 */
public class SelectionActionBar extends BaseActionBar {

    private static final String TAG = "SelectionActionBar";

    /** BAR 总高度 */
    private int actinBarHeight;
    /** 热区高度 */
    private int handleHeight;
    /** 最小高度 */
    private int smallBarHeight;
    /** 底部带间距的总高度 */
    private int bottomAreaHeight;
    /** 可视边界-最小间距 */
    private int mMinSpaceHeight;
    /** 底部边界-高度 */
    private int mBottomSpaceHeight;
    /** WebView 高度 */
    private int mWebViewHeight;
    /** 当前webView 的滚动距离 */
    private int mWebViewScrollY;
    /** 当前选中文字的位置 */
    private int mSelectTopY;
    /**
     * Bottom Y of the selection in web coordinates, used by adjustPosition when the bar has to go
     * below the selected text.
     */
    private int mSelectBottomY;

    /**
     * First and last visible children of mActionButtons, found lazily on a scroll while mCanScroll
     * is true; once both are set they are not looked up again.
     */
    private View mFirstView;
    private View mLastView;
    /**
     * Side inset subtracted twice from the root width when adaptWidth decides whether all buttons
     * fit without scrolling.
     */
    private int mMargin;
    /**
     * Set only by adaptWidth; while false, the scroll listener and both arrow clicks do nothing.
     */
    private boolean mCanScroll;
    /**
     * Set true by attach and false by detach through setIsShow.
     */
    private boolean mIsShow;

    /**
     * Looked up from mRootView in initView, so these are null until initView has run.
     */
    private HorizontalScrollViewEx mScrollView;
    private LinearLayout mActionButtons;
    /**
     * The two scroll labels act as left and right arrows; at most one is made visible by
     * adaptWidth and showAndHideArrow.
     */
    private RelativeLayout mActionRoot, mScrollLabelLeft, mScrollLabelRight;
    private RelativeLayout barContainer;
    /**
     * Last page handler passed to move; adjustPosition reads its web offset and attach reads its
     * WebView for reporting.
     */
    private TextSelectionSupport.IPageHandler mPageHandler;

    public SelectionActionBar(Context context) {
        super(context);
        // When a redirector exists, it receives the whole call and mMargin stays 0; otherwise the
        // 18dp margin is set and both flags start false.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mMargin = AdaptStrategy.DensityUtils.dpToTargetPx(18);
        mCanScroll = false;
        mIsShow = false;
    }

    public SelectionActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Same as the one-argument constructor, using slot 2.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mMargin = AdaptStrategy.DensityUtils.dpToTargetPx(18);
        mCanScroll = false;
        mIsShow = false;
    }

    public SelectionActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same again through slot 3, passing the arguments as an Object array.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mMargin = AdaptStrategy.DensityUtils.dpToTargetPx(18);
        mCanScroll = false;
        mIsShow = false;
    }

    private void adaptScale() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Called once from initView, after barContainer and mActionRoot have been found, so
        // neither is null here.
        ViewScaleKt.normalizeSize(barContainer, 1.0f, false);
        TextSizeHelper.applyTextSizeToGroup(mActionRoot);
    }

    private void adaptWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Posted so the measured widths are read after the layout that follows move making the bar
        // visible, not the sizes from before.
        mActionRoot.post(() -> {
            IPatchRedirector postRedirector = PatchRedirectCenter.getRedirector(21132, (short) 25);
            if (postRedirector != null) {
                postRedirector.redirect((short) 25, this);
                return;
            }
            // 滚动到起始位置
            if (mScrollView != null) {
                // Resets the row to its start so the arrow state set below, right arrow shown and
                // left hidden, matches the scroll position.
                mScrollView.scrollTo(0, 0);
            }
            // action bar 总宽度
            int actionRootWidth = mActionRoot.getMeasuredWidth();
            // actioni buttons 总宽度
            int actionButtonsWidth = mActionButtons.getMeasuredWidth();
            // For example, a root width of 600 px with mMargin 50 px leaves 500 px: buttons 480 px
            // wide fit, so both arrows hide; buttons 700 px wide overflow, so scrolling is enabled
            // and only the right arrow shows.
            if ((actionRootWidth - 2 * mMargin) >= actionButtonsWidth) {
                // 不能滚动
                mCanScroll = false;
                ViewUtils.setVisibleOrGone(mScrollLabelRight, false);
                ViewUtils.setVisibleOrGone(mScrollLabelLeft, false);
            } else {
                // 可以滚动
                mCanScroll = true;
                ViewUtils.setVisibleOrGone(mScrollLabelRight, true);
                ViewUtils.setVisibleOrGone(mScrollLabelLeft, false);
            }
        });
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Keeps the arrows in step with manual scrolling: reaching the end shows the left arrow,
        // and returning to the start shows the right arrow.
        mScrollView.setOnScrollChangedListener((newLeft, newTop, formerLeft, formerTop) -> {
            IPatchRedirector scrollRedirector = PatchRedirectCenter.getRedirector(21132, (short) 24);
            if (scrollRedirector != null) {
                scrollRedirector.redirect((short) 24, this, Integer.valueOf(newLeft), Integer.valueOf(newTop),
                        Integer.valueOf(formerLeft), Integer.valueOf(formerTop));
                return;
            }
            // 不能滚动 则不处理
            if (!mCanScroll) {
                return;
            }
            // 第一次找 第一个和最后一个 可见的按钮
            if (mFirstView == null || mLastView == null) {
                // If only one button is visible, mLastView stays null and this search repeats on
                // every scroll.
                findFirstAndLastView();
            }
            // new > 原值， 滚动到了右边
            if (newLeft > formerLeft) {
                // 判断最后一个view的可见区域， 如果不小于50视为可见
                if (mLastView != null) {
                    showAndHideArrow(mLastView, mScrollLabelLeft, mScrollLabelRight);
                }
            } else if (newLeft < formerLeft) {
                // 向左滚动
                if (mFirstView != null) {
                    showAndHideArrow(mFirstView, mScrollLabelRight, mScrollLabelLeft);
                }
            }
        });
        // Jumps the row to its start; the EventCollector calls before and after wrap the click for
        // event collection.
        mScrollLabelLeft.setOnClickListener(v -> {
            IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(21132, (short) 23);
            if (clickRedirector != null) {
                clickRedirector.redirect((short) 23, this, v);
                return;
            }
            EventCollector.getInstance().onViewClickedBefore(v);
            if (mCanScroll) {
                mScrollView.fullScroll(View.FOCUS_LEFT);
            }
            EventCollector.getInstance().onViewClicked(v);
        });
        // Jumps the row to its end, wrapped the same way for event collection.
        mScrollLabelRight.setOnClickListener(v -> {
            IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(21132, (short) 22);
            if (clickRedirector != null) {
                clickRedirector.redirect((short) 22, this, v);
                return;
            }
            EventCollector.getInstance().onViewClickedBefore(v);
            if (mCanScroll) {
                mScrollView.fullScroll(View.FOCUS_RIGHT);
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    /**
     * showArrow and hideArrow change only when targetLastView is on screen and at least half
     * visible; otherwise both arrows keep their state.
     */
    private void showAndHideArrow(View targetLastView, View showArrow, View hideArrow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, targetLastView, showArrow, hideArrow);
            return;
        }
        Rect visibleRect = new Rect();
        mScrollView.getHitRect(visibleRect);
        // getLocalVisibleRect overwrites visibleRect with the target's own visible part and
        // returns false when none of it is visible.
        if (targetLastView.getLocalVisibleRect(visibleRect)) {
            float v = VisibleAreaExtKtKt.getVisibleAreaPercent(targetLastView);
            // A value of 50 or more counts as visible, matching the threshold used by the scroll
            // listener.
            if (v >= 50) {
                ViewUtils.setVisibleOrGone(showArrow, true);
                ViewUtils.setVisibleOrGone(hideArrow, false);
            }
        }
    }

    @Override
    public void applyTextSize() {
        // Runs without the redirector check and reapplies the app text size to every view under
        // mActionRoot.
        TextSizeHelper.applyTextSizeToGroup(mActionRoot);
    }

    @Override
    public void applyTextFont() {
        // Instead of changing fonts, this unregisters the bar from SkinNotifier.
        SkinNotifier.removeListener(this);
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        // Skin handling is left entirely to the base class.
        super.applySkin();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return DetailLayoutIds.detailLayoutId15;
    }

    @Override
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // After the base init, fixes the heights adjustPosition uses: small bar 97dp, full bar
        // 180dp, bottom area 42dp, edge gap 30dp, handle hot zone 58dp and bottom gap 10dp, all
        // converted to target px. They are computed once, so init must run before move.
        super.init(context);
        // 横向展示 BAR ，底部保留10dp的空隙
        smallBarHeight = AdaptStrategy.DensityUtils.dpToTargetPx(60 + 37);
        // 包含底部空隙，BAR总高度
        actinBarHeight = AdaptStrategy.DensityUtils.dpToTargetPx(85 + 95);
        // 底部预留
        bottomAreaHeight = AdaptStrategy.DensityUtils.dpToTargetPx(32 + 10);
        // 屏幕边界预预留间隙
        mMinSpaceHeight = AdaptStrategy.DensityUtils.dpToTargetPx(30);
        // 热区高度
        handleHeight = AdaptStrategy.DensityUtils.dpToTargetPx(58);
        // 底部空隙 10
        mBottomSpaceHeight = AdaptStrategy.DensityUtils.dpToTargetPx(10);
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // super.initView runs first because the lookups below read mRootView from the base class.
        super.initView();
        mActionRoot = (RelativeLayout) mRootView.findViewById(DetailViewIds.detailViewId102);
        mScrollView = (HorizontalScrollViewEx) mRootView.findViewById(DetailViewIds.detailViewId103);
        mActionButtons = (LinearLayout) mRootView.findViewById(DetailViewIds.detailViewId00);
        mScrollLabelLeft = (RelativeLayout) mRootView.findViewById(DetailViewIds.detailViewId104);
        mScrollLabelRight = (RelativeLayout) mRootView.findViewById(DetailViewIds.detailViewId105);
        barContainer = (RelativeLayout) mRootView.findViewById(DetailViewIds.detailViewId145);

        // Tags the bar with the element id em_huaci_panel for automatic reporting.
        AutoReportKt.reportView(this, "em_huaci_panel");
        // Both calls dereference the views found above, so they must follow the lookups.
        initListener();
        adaptScale();
    }

    @Override
    public Set<IActionHandler> createActionHandlers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 8);
        if (redirector != null) {
            return (Set) redirector.redirect((short) 8, this);
        }
        // Six handlers go into a HashSet, so iteration order does not follow insertion order.
        Set<IActionHandler> actionHandlers = new HashSet<>();
        // The share handler is given the source label select.
        actionHandlers.add(new ShareActionHandler(mContext, "select"));
        actionHandlers.add(new CopyActionHandler(mContext));
        actionHandlers.add(new PlayTTSActionHandler(mContext));
        actionHandlers.add(new SearchActionHandler(mContext));
        actionHandlers.add(new ErrorWordActionHandler(mContext));
        actionHandlers.add(new NewsAiActionHandler(mContext));
        return actionHandlers;
    }

    @Override
    public void attach(ViewGroup parentView, ViewGroup.LayoutParams params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, parentView, params);
            return;
        }
        super.attach(parentView, params);
        // The flag is set straight after the base attach, while exposure reporting waits 500 ms.
        setIsShow(true);
        AppUtil.postToMainThreadDelayed(() -> {
            IPatchRedirector delayedRedirector = PatchRedirectCenter.getRedirector(21132, (short) 21);
            if (delayedRedirector != null) {
                delayedRedirector.redirect((short) 21, this);
                return;
            }
            // Links the bar to the WebView as its logical parent for reporting only when both the
            // handler and its WebView are present; traversal and exposure run either way.
            if (null != mPageHandler && null != mPageHandler.getWebView()) {
                ElementReporter.setLogicParent(this, mPageHandler.getWebView());
            }
            // 遍历子view
            PageReport.traversePage(this);
            // 上报曝光
            ElementReporter.reportExposure(this, null);
        }, 500L);
    }

    public void setIsShow(boolean isShow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, isShow);
            return;
        }
        mIsShow = isShow;
    }

    @Override
    public void detach() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // The flag is cleared before the base class detaches the view.
        setIsShow(false);
        super.detach();
    }

    @Override
    public void move(int selectTopY, int selectBottomY,
                     int webScrollY, TextSelectionSupport.IPageHandler iPageHandler,
                     int screenHeight, int webViewHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, Integer.valueOf(selectTopY), Integer.valueOf(selectBottomY),
                    Integer.valueOf(webScrollY), iPageHandler, Integer.valueOf(screenHeight),
                    Integer.valueOf(webViewHeight));
            return;
        }
        // adjustPosition reads these fields, so they must be stored before it runs.
        mSelectTopY = selectTopY;
        mSelectBottomY = selectBottomY;
        mWebViewScrollY = webScrollY;
        mWebViewHeight = webViewHeight;
        mPageHandler = iPageHandler;
        adjustPosition();
        // Made visible before adaptWidth posts its width check, so the posted code measures a
        // shown bar.
        setVisibility(VISIBLE);
        adaptWidth();
    }

    /**
     * 调整弹框的位置
     */
    private void adjustPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        // 当前父布局位置
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // If the bar has no layout params yet, for example when it is not attached, its position
        // and visibility are left unchanged.
        if (layoutParams != null) {
            // topY puts the bar above the selection: selection top minus web scroll, plus web
            // offset, minus status bar and full bar height, plus the edge gap. It is kept if it
            // lies within [top, bottom]. Example: actinBarHeight 540, smallBarHeight 291,
            // bottomAreaHeight 126, mMinSpaceHeight 90, status bar 80, offset 0, scroll 1000,
            // usable height 2200. A selection top of 1900 gives 1900-1000-80-540+90 = 370; bottom
            // = 2200-540-90 = 1570 and top = 291-540+126+90 = -33, so 370 is kept.
            int maxHeight = actinBarHeight;
            // 可视区域高度
            int visibleHeight = ScreenUtils.getUsableHeight();
            // 三方的webview的偏移与web自身的距离
            int webViewOffset = mPageHandler != null ? mPageHandler.getWebOffset() : 0;
            // 弹框默认放到选中内容上面，如果空间不够则放到下面
            // 距离当前屏幕可视范围的Top（webViewOffset与状态栏的偏移纠正)
            int topY = mSelectTopY - mWebViewScrollY + webViewOffset - ImmersiveHelper.statusBarHeight - maxHeight;
            // 是否有边界的最小空隙高度
            topY = topY + mMinSpaceHeight;
            // 可视高度 - BAR高度 - 最小间隙
            int bottom = visibleHeight - maxHeight - mMinSpaceHeight;
            // BAR最低显示高度 + 间隙 + 底部空隙
            int top = smallBarHeight - maxHeight + bottomAreaHeight + mMinSpaceHeight;
            // bar的上边界不能超过屏幕 || 不能盖住选中文字
            if (topY > bottom
                    || topY < top) {
                // 距离当前屏幕可视范围的Top（webViewOffset与状态栏的偏移纠正）
                topY = mSelectBottomY - mWebViewScrollY + webViewOffset + handleHeight - maxHeight
                        + smallBarHeight - mMinSpaceHeight - mBottomSpaceHeight;
            }
            // 重置后仍超出
            if (topY < top) {
                // If the below position is still under top, the bar is centred in the usable
                // height. With the numbers above plus handleHeight 174 and mBottomSpaceHeight 30,
                // a selection spanning 1100 to 1160 gives -430 above, which is under -33. Below
                // gives 160+174-540+291-90-30 = -35, still under -33, so topY = (2200-540)/2 =
                // 830.
                topY = (visibleHeight - maxHeight) / 2;
            }
            // The margin may be negative, as top itself can be, which moves the bar's top above
            // its parent's top edge.
            layoutParams.topMargin = topY;
            SLog.logFormat(TAG, "moveTipsLayer: top = %d, selectionTopY = %d, webScrollY = %d, webH = %d, offset = %d",
                    topY, mSelectTopY, mWebViewScrollY, mWebViewHeight, webViewOffset);
            // Visibility is set here only when layout params exist; move sets it again either way.
            setVisibility(VISIBLE);
        }
    }


    private void findFirstAndLastView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // The outer loop stops at the first visible child. The inner loop searches backward to
        // just after it, so children GONE, VISIBLE, VISIBLE, GONE give first at index 1 and last
        // at index 2.
        for (int i = 0; i < mActionButtons.getChildCount(); i++) {
            View childAt = mActionButtons.getChildAt(i);
            if (childAt.getVisibility() == VISIBLE) {
                mFirstView = childAt;
                for (int j = mActionButtons.getChildCount() - 1; j > i; j--) {
                    childAt = mActionButtons.getChildAt(j);
                    if (childAt.getVisibility() == VISIBLE) {
                        mLastView = childAt;
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void updateSelectionInfo(SelectionInfo selectionInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, selectionInfo);
            return;
        }
        // No extra work; the base class handles the new selection.
        super.updateSelectionInfo(selectionInfo);
    }


    /**
     * 按点击位置简单定位 action bar
     *
     * @param clickX 点击位置 x
     * @param clickY 点击位置 y
     */
    @Override
    public void simpleMove(int clickX, int clickY) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21132, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, new Object[]{this, Integer.valueOf(clickX), Integer.valueOf(clickY)});
            return;
        }
        // Side margins of the root are cleared so the horizontal offset set below alone decides
        // where the bar sits.
        ViewGroup.MarginLayoutParams stLP = (ViewGroup.MarginLayoutParams) mActionRoot.getLayoutParams();
        stLP.leftMargin = stLP.rightMargin = 0;
        mActionRoot.setLayoutParams(stLP);

        // 当前父布局位置
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        int topMarginY = ImmersiveHelper.statusBarHeight;
        // The bar is centred on the tap vertically but kept below the status bar: a tap at y 300
        // with actinBarHeight 540 gives 300-270 = 30, and with a status bar of 80 the margin
        // becomes 80.
        layoutParams.topMargin = Math.max(clickY - (actinBarHeight / 2), topMarginY);
        // 左右位置
        int parentWidth = ((View) this.getParent()).getWidth();
        // The tap's distance from the parent's centre is doubled. With a parent 1080 wide, a tap
        // at x 900 gives 2*(900-540) = 720.
        layoutParams.leftMargin = 2 * (clickX - (parentWidth / 2));
        // The margin is clamped to 95% of the parent width either way: a tap at x 1070 gives 1060,
        // and 0.95*1080 = 1026 caps it at 1026.
        int maxAllow = (int) (parentWidth * 0.95);
        // 限制在 [-maxAllow, maxAllow] 范围内
        if (layoutParams.leftMargin < 0) {
            layoutParams.leftMargin = Math.max(layoutParams.leftMargin, -maxAllow);
        } else {
            layoutParams.leftMargin = Math.min(layoutParams.leftMargin, maxAllow);
        }
        setVisibility(View.VISIBLE);
    }

}
