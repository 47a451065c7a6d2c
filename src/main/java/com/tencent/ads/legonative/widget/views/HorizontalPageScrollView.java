/*
 * Turns a HorizontalScrollView into a pager whose pages are views supplied by a PagerAdapter and
 * placed side by side in one horizontal LinearLayout. Pages are appended lazily and only in order,
 * each time a page is selected, along with a configurable number of pages after it. Touch release
 * decides whether to snap to the previous, next or current page, and the injected MyScroller
 * bounds flings to the current page and stretches animated scrolls to a fixed duration. While
 * scrolling, each page's alpha is set from how much of it is visible, and the listener is told
 * about page selection, scroll offsets and the direction of finger moves.
 */
package com.tencent.ads.legonative.widget.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.tencent.ads.legonative.LNManager;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;

public class HorizontalPageScrollView extends HorizontalScrollView
        implements PageScrollView {
    private static final String TAG = HorizontalPageScrollView.class.getSimpleName();
    private static final int PAGE_SCROLL_TIME = 1000;
    private LinearLayout contentLayout;
    private PagerAdapter adapter;
    private int currentPage;
    private OnPageChangeListener listener;

    /**
     * Raw screen coordinates of the last ACTION_DOWN, used on move and up to measure the gesture.
     */
    public int lastX = -1;
    public int lastY = -1;
    public int scrollY = 0;

    public HorizontalPageScrollView(Context context) {
        super(context);
        setSmoothScrollingEnabled(false);
        setVerticalScrollBarEnabled(false);
        // Must run before any scrolling, since it swaps the parent's private mScroller field for
        // MyScroller by reflection; fling limits and scroll duration depend on it.
        injectScroller();
        initView();
    }

    private void initView() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(contentLayout);
    }

    private void injectScroller() {
        Utils.setFieldValue(this, "mScroller",
                new MyScroller(getContext(), this));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        initPage(0);
        scrollToPage(0);
    }

    private void initPage(int page) {
        // A page is only appended when it is the next index, so pages stay in adapter order.
        // Asking for a page that already exists, or one further ahead, logs a warning and adds
        // nothing.
        if (contentLayout.getChildCount() != page) {
            Log.w(TAG, "init page failed: can only init next page");
            return;
        }

        if (adapter == null) {
            Log.w(TAG, "init page failed: adapte is null");
            return;
        }

        View pageView = adapter.getPageView(page);
        if (pageView != null) {
            contentLayout.addView(pageView);
        } else {
            Log.w(TAG, "init page failed: get page view return null");
        }
    }

    private void scrollToPage(int page) {
        if (adapter == null || page < 0) {
            Log.w(TAG, "scroll to page - " + page + " failed: adapter - " + adapter);
            return;
        }

        final View pageView = contentLayout.getChildAt(page);
        if (pageView == null) {
            Log.w(TAG, "scroll to page - " + page + " failed: get child view return null");
            return;
        }
        // The child's x position is read in the posted runnable, after pending layout.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo((int) pageView.getX(), 0);
            }
        });
        // The page counts as selected and the listener is told at once, before the posted scroll
        // animates.
        this.currentPage = page;
        if (listener != null) {
            listener.onPageSelected(this.currentPage);
        }
        int bufferCount = LNManager.getPagerPreInitBuffer();
        // Pre-creates the next bufferCount pages; initPage adds each one only if it is exactly the
        // next missing index.
        for (int i=1; i<=bufferCount; ++i) {
            initPage(page+i);
        }
    }

    private void updateScrollY() {
        scrollY = getScrollY();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        for (int i=0; i<contentLayout.getChildCount(); ++i) {
            View childView = contentLayout.getChildAt(i);
            float childViewX = childView.getX();
            int childViewWidth = childView.getWidth();
            // Squaring the visibility ratio makes pages fade faster near the edges; e.g. half
            // visible (0.5) gives alpha 0.25.
            float alpha = computeShow(l, Utils.deviceWidth(), (int) childViewX, childViewWidth);
            childView.setAlpha(alpha*alpha);
            if (listener != null && i == currentPage) {
                // Only the current page reports scrolling, with its left edge relative to the
                // viewport; negative means it has moved left off screen.
                listener.onPageScrolled(i, alpha, (int) (childViewX - l));
            }
        }

        if (listener != null) {
            listener.onPageScrolling(l);
        }
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
                isTouchEvent);
    }

    @Override
    public void fling(int velocityX) {
        super.fling(velocityX);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下的时候记住点击的位子
                lastX = x;
                lastY = y;
                updateScrollY();
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (listener != null) {
                    // The larger raw displacement since the down touch decides the axis, and only
                    // that axis's delta is passed on.
                    if (Math.abs(dx) > Math.abs(dy)) {
                        // 这里断定为横向滑动
                        listener.onPageTouchMove(false, dx);
                    } else { // 纵向滑动
                        listener.onPageTouchMove(true, dy);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                scrollToPage(currentPage);
                break;

            case MotionEvent.ACTION_UP:
                // A release needs more than 100 px of horizontal travel to change page, and even
                // then only when the viewport has passed that page's edge. A shorter swipe snaps
                // back only if the viewport is outside the page; a result of -2 means no such
                // child, and scrollToPage then just logs.
                int pos = posInPage(currentPage);
                if (x - lastX > 100) { // 在100像素以上的距离对翻页
                    if (pos == -1) {
                        scrollToPage(currentPage - 1);
                    }
                } else if (x - lastX <= -100) {
                    if (pos == 1) {
                        scrollToPage(currentPage + 1);
                    }
                } else {
                    if (pos != 0) {
                        scrollToPage(currentPage);
                    }
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    // 返回0：在page视图范围内
    // 返回1：在page视图右边
    // 返回-1：在page视图左边
    // 返回-2：page索引超出范围
    private int posInPage(int page) {
        // Example: page at x 1080, width 2160, viewport width 1080. Scroll 1000 gives -1, 1080 to
        // 2160 gives 0, and 2200 gives 1 because 1120 exceeds the 1080 of scrollable room inside
        // the page.
        int x = getScrollX();
        View pageView = contentLayout.getChildAt(page);
        if (pageView == null) {
            return -2;
        }
        int pageX = (int) pageView.getX();
        if (x < pageX) {
            return -1;
        } else {
            if (x - pageX > pageView.getWidth() - getWidth()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    // 计算视图当前显示比例 给定一个父视图的x坐标, 宽, 子视图的x坐标, 宽
    // 返回显示比例, 范围0.0-1.0
    private float computeShow(int superX, int superWidth, int childX,
                              int childWidth) {
        // Returns the visible share of the child relative to the viewport width, clamped to 0..1,
        // for a viewport starting at superX.
        if (superX > childX + childWidth) {
            // 滚动条X值已经大于孩子视图X值+宽(水平向左滚动时的最后临界值)
            return 0;
        } else if (superX < childX - childWidth) {
            // 滚动条X值显然小于孩子视图X值-宽(水平向右滚动时的第一个临界值)
            return 0;
        } else if (superX >= childX) {
            // 水平向左滚动时的及时值 (直观看上去是遮盖住),
            // 当水平向左临界值时返回0.0, 当滚动条X值增大至小于上一个条件时
            // 返回0.0 - 1.0
            int alpha = childX + childWidth - superX;
            // When the rest of the child still covers the whole viewport it is fully visible; e.g.
            // child at 1080, width 2160, scroll 1620 leaves 1620 px, so 1.
            if (alpha >= superWidth) {
                return 1;
            }
            // Example: child at 1080, width 1080, viewport 1080, scroll 1620 gives (1080 - 540) /
            // 1080 = 0.5.
            return (float) (childWidth - (superX - childX)) / superWidth;
        }
        // 水平向右滚动时的及时值(直观看上去是显示出来), 当临界值时返回0, 当滚动临界值至条件2时
        // 返回0.0 - 1.0
        int visible = superWidth - (childX - superX);
        if (visible <= 0) {
            return 0;
        }
        return (float) visible / superWidth;
    }

    public class MyScroller extends OverScroller {
        public HorizontalPageScrollView pageScrollView;

        public MyScroller(Context context, HorizontalPageScrollView pageScrollView) {
            super(context);
            this.pageScrollView = pageScrollView;
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY,
                          int minX, int maxX, int minY, int maxY, int overX, int overY) {
            // Limits a fling to the current page, from its left edge to the last offset that still
            // fills the viewport, with no overscroll, so one fling cannot carry past a page.
            // Without a current page view it falls back to the normal limits.
            View contentView = pageScrollView.contentLayout.getChildAt(pageScrollView.currentPage);
            if (contentView != null) {
                int newMinX = (int) contentView.getX();
                int newMaxX = (int) (contentView.getX() + contentView.getWidth() - getWidth());
                Log.d(TAG, "fling - newMinX:" + newMinX + " newMaxX:" + newMaxX + " overX:" + overX + " overX:" + overX);
                super.fling(startX, startY, velocityX, velocityY, newMinX,
                        newMaxX, minY, maxY, 0, 0);
            } else {
                super.fling(startX, startY, velocityX, velocityY, minX, maxX,
                        minY, maxY, overX, overY);
            }
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Every four-argument startScroll, as used by smoothScrollTo, runs for the fixed
            // PAGE_SCROLL_TIME milliseconds.
            super.startScroll(startX, startY, dx, dy, PAGE_SCROLL_TIME);
        }
    }

    @Override
    public void setOnPageChangeListenr(OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setCurrentPage(int currentPage) {
        // Goes through scrollToPage, so the target page must already exist as a child; otherwise
        // only a warning is logged.
        scrollToPage(currentPage);
    }


    /**
     * Same deferral as in scrollToPage, but to a raw x offset and without changing the current
     * page or notifying the listener.
     */
    private void scrollToX(final int x) {
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(x, 0);
            }
        });
    }
}
