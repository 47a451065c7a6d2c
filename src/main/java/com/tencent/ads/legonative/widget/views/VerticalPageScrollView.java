package com.tencent.ads.legonative.widget.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.tencent.ads.legonative.LNManager;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;

/**
 * Vertical pager whose pages are built lazily by the adapter, the vertical twin of
 * {@link HorizontalPageScrollView}: a fling is held inside the current page, and a swipe of more
 * than 100 px past a page's top or bottom edge moves to the neighbouring page.
 */
public class VerticalPageScrollView extends ScrollView implements PageScrollView {
    private static final String TAG = VerticalPageScrollView.class.getSimpleName();
    private static final int PAGE_SCROLL_TIME = 1000;
    private LinearLayout contentLayout;
    private PagerAdapter adapter;
    private int currentPage;
    private OnPageChangeListener listener;

    /** Raw screen coordinates of the last ACTION_DOWN. */
    public int lastX = -1;
    public int lastY = -1;

    public VerticalPageScrollView(Context context) {
        super(context);
        setSmoothScrollingEnabled(false);
        setHorizontalScrollBarEnabled(false);
        injectScroller();
        initView();
    }

    private void initView() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        addView(contentLayout);
    }

    private void injectScroller() {
        // The framework's private scroller is replaced so that fling bounds and scroll duration
        // follow the pages.
        Utils.setFieldValue(this, "mScroller", new MyScroller(getContext(), this));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        initPage(0);
        scrollToPage(0);
    }

    private void initPage(int page) {
        // Pages are appended in order only: page n is built once pages 0..n-1 exist.
        if (contentLayout.getChildCount() != page) {
            Log.w(TAG, "init page failed: can only init next page");
            return;
        }
        if (adapter == null) {
            Log.w(TAG, "init page failed: adapter is null");
            return;
        }
        if (page >= adapter.getPageCount()) {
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
        View pageView = contentLayout.getChildAt(page);
        if (pageView == null) {
            Log.w(TAG, "scroll to page - " + page + " failed: get child view return null");
            return;
        }
        scrollToY((int) pageView.getY());
        this.currentPage = page;
        if (listener != null) {
            listener.onPageSelected(this.currentPage);
        }
        int bufferCount = LNManager.getPagerPreInitBuffer();
        for (int i = 1; i <= bufferCount; ++i) {
            initPage(page + i);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        for (int i = 0; i < contentLayout.getChildCount(); ++i) {
            View childView = contentLayout.getChildAt(i);
            float childViewY = childView.getY();
            // Share of the device height the page shows; squared so a leaving page fades faster.
            float alpha = computeShow(t, Utils.deviceHeight(), (int) childViewY, childView.getHeight());
            childView.setAlpha(alpha * alpha);
            if (listener != null && i == currentPage) {
                listener.onPageScrolled(i, alpha, (int) (childViewY - t));
            }
        }
        if (listener != null) {
            listener.onPageScrolling(t);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (listener != null) {
                    if (Math.abs(dx) > Math.abs(dy)) {
                        listener.onPageTouchMove(false, dx);
                    } else {
                        listener.onPageTouchMove(true, dy);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                scrollToPage(currentPage);
                break;

            case MotionEvent.ACTION_UP:
                int pos = posInPage(currentPage);
                // A swipe turns the page only once the scroll position has left the current page
                // on that side, so a drag inside a tall page just scrolls it.
                if (y - lastY > 100) {
                    if (pos == -1) {
                        scrollToPage(currentPage - 1);
                    }
                } else if (y - lastY <= -100) {
                    if (pos == 1) {
                        scrollToPage(currentPage + 1);
                    }
                } else if (pos != 0) {
                    scrollToPage(currentPage);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    // 0: within the page, 1: below it, -1: above it, -2: no such page
    private int posInPage(int page) {
        int y = getScrollY();
        View pageView = contentLayout.getChildAt(page);
        if (pageView == null) {
            return -2;
        }
        int pageY = (int) pageView.getY();
        if (y < pageY) {
            return -1;
        }
        // A page taller than the viewport scrolls inside; 1 means past its last full screen.
        return y - pageY > pageView.getHeight() - getHeight() ? 1 : 0;
    }

    // Share (0..1) of a child of the given position and height shown in a parent scrolled to superY.
    private float computeShow(int superY, int superHeight, int childY, int childHeight) {
        if (superY > childY + childHeight) {
            return 0;
        } else if (superY < childY - childHeight) {
            return 0;
        } else if (superY >= childY) {
            int shown = childY + childHeight - superY;
            if (shown >= superHeight) {
                return 1;
            }
            return (float) shown / superHeight;
        }
        int visible = superHeight - (childY - superY);
        if (visible <= 0) {
            return 0;
        }
        return (float) visible / superHeight;
    }

    public class MyScroller extends OverScroller {
        public VerticalPageScrollView pageScrollView;

        public MyScroller(Context context, VerticalPageScrollView pageScrollView) {
            super(context);
            this.pageScrollView = pageScrollView;
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY,
                          int minX, int maxX, int minY, int maxY, int overX, int overY) {
            View contentView = pageScrollView.contentLayout.getChildAt(pageScrollView.currentPage);
            if (contentView != null) {
                // A fling ends between the top of the current page and its last full screen.
                int newMinY = (int) contentView.getY();
                int newMaxY = (int) (contentView.getY() + contentView.getHeight() - getHeight());
                super.fling(startX, startY, velocityX, velocityY, minX, maxX, newMinY,
                        Math.max(newMinY, newMaxY), 0, 0);
            } else {
                super.fling(startX, startY, velocityX, velocityY, minX, maxX,
                        minY, maxY, overX, overY);
            }
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, PAGE_SCROLL_TIME);
        }
    }

    @Override
    public void setOnPageChangeListenr(OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setCurrentPage(int currentPage) {
        scrollToPage(currentPage);
    }

    private void scrollToY(final int y) {
        // Posted so that the scroll runs after pending layout.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, y);
            }
        });
    }
}
