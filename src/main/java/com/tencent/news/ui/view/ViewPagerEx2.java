package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The image pager of the picture pages. The page shown (a {@link SwipeIndexItem}, set by the
 * adapter) keeps a horizontal drag for itself while it can still move its picture that way; a drag
 * past the first or the last page is told to the {@link OverScrollListener}.
 */
public class ViewPagerEx2 extends ViewPagerEx {

    /**
     * Hears a drag past the pager's ends.
     */
    public interface OverScrollListener {
        /** A drag to the right on the first page. */
        void onOverScrollStart();

        /** A drag to the left on the last page. */
        void onOverScrollEnd();
    }

    /**
     * Hears the pager settle after a page scroll, when the pictures around the new page are due.
     */
    public interface ImageDownLoadScrollListener {
        void onScroll();
    }

    private SwipeIndexItem currentView;
    /** Index of the last page, as the caller counts it; -1 reads the adapter's count. */
    private int pagerCount = -1;
    /** Whether the pager pages by touch; while false it leaves every drag to its pages. */
    private boolean handleMotionEvent = true;
    private boolean enableTouchLeftEdgeReturn = false;
    private boolean blockOverMoveLeftEvent = false;
    private OverScrollListener overScrollListener;
    private ImageDownLoadScrollListener imageDownLoadScrollListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean overScrollTold;

    public ViewPagerEx2(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        listenToScroll();
    }

    public ViewPagerEx2(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        listenToScroll();
    }

    private void listenToScroll() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE && imageDownLoadScrollListener != null) {
                    imageDownLoadScrollListener.onScroll();
                }
            }
        });
    }

    public SwipeIndexItem getCurrentView() {
        return currentView;
    }

    public void setCurrentView(SwipeIndexItem currentView) {
        this.currentView = currentView;
    }

    /** The picture the current page shows, or null when it shows none. */
    public Bitmap getCurrentBitmap() {
        if (currentView instanceof ImageView) {
            Drawable drawable = ((ImageView) currentView).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        return null;
    }

    /** Sets the index of the last page. */
    public void setpagerCount(int pagerCount) {
        this.pagerCount = pagerCount;
    }

    public boolean isLastPage() {
        int last = pagerCount;
        if (last < 0) {
            PagerAdapter adapter = getAdapter();
            last = adapter != null ? adapter.getCount() - 1 : 0;
        }
        return getCurrentItem() >= last;
    }

    /**
     * Whether the pager pages by touch (its callers pass whether touch paging is enabled): with
     * false it leaves every drag to its pages, as on the comment page, whose list keeps them.
     */
    public void setDiscardAllMotionEvent(boolean enableTouch) {
        this.handleMotionEvent = enableTouch;
    }

    /** Whether a drag to the right on the first page is told to the listener (to leave the page). */
    public void setEnableTouchLeftEdgeReturn(boolean enableTouchLeftEdgeReturn) {
        this.enableTouchLeftEdgeReturn = enableTouchLeftEdgeReturn;
    }

    /** While set, a drag to the left on the last page moves nothing and is not told. */
    public void setBlockOverMoveLeftEvent(boolean blockOverMoveLeftEvent) {
        this.blockOverMoveLeftEvent = blockOverMoveLeftEvent;
    }

    public void setOverScrollListener(OverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }

    public void setImageDownLoadScroll(ImageDownLoadScrollListener imageDownLoadScrollListener) {
        this.imageDownLoadScrollListener = imageDownLoadScrollListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                overScrollTold = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                boolean horizontal = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
                if (horizontal && dx < 0 && blockOverMoveLeftEvent && isLastPage()) {
                    return true;
                }
                if (horizontal && !overScrollTold && handleMotionEvent && overScrollListener != null) {
                    if (dx > 0 && getCurrentItem() == 0 && enableTouchLeftEdgeReturn && !itemKeeps(ev, dx)) {
                        overScrollTold = true;
                        overScrollListener.onOverScrollStart();
                    } else if (dx < 0 && isLastPage() && !itemKeeps(ev, dx)) {
                        overScrollTold = true;
                        overScrollListener.onOverScrollEnd();
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!handleMotionEvent) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && itemKeeps(ev, dx)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!handleMotionEvent) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /** Whether the page shown keeps a drag in this direction for itself (to move its picture). */
    private boolean itemKeeps(MotionEvent ev, float dx) {
        SwipeIndexItem item = currentView;
        if (item == null) {
            return false;
        }
        return dx < 0 ? item.handleMotionLeft(ev) : item.handleMotionRight(ev);
    }
}
