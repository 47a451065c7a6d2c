/*
 * Makes a header child (the web/csr view) and a list child scroll as one vertical surface, with
 * drags and flings on both. The container intercepts vertical drags and turns each finger move or
 * fling step into scrollBy, which splits the distance between the two children through
 * scrollContentBy and the shared mUnconsumed array. Going up, the web child consumes first and
 * passes any remainder to the list; going down, the list goes first and passes any remainder to
 * the web child. The web child is moved with translationY to follow the list's placeholder header
 * top. bindViews must be called before any touch or scroll call, since checkSafety otherwise
 * throws.
 */
package com.tencent.news.qna.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.webdetails.toolbar.ToolbarDimens;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 将header与listView一同滚动的能力写入一个 ScrollView 中
 * 使 header 也具备快速滚动、fling 的能力
 */
public class NestedHeaderScrollView extends FrameLayout {

    private static final String TAG = "NestedHeaderScrollView";

    private static final boolean ENABLE_LOG = true;

    // 日志输出为空实现
    private void log(String text, Object... param) {
    }

    ///////////////////////////////////////////////////////////
    // View
    ///////////////////////////////////////////////////////////

    /**
     * 具备滚动能力（两个, csr/web + list)）
     */
    private NestedListChild mNestedScrollList;
    /**
     * Several methods cast this field to View, so the bound header child must also be a View.
     */
    private NestedWebChild mNestedScrollWeb;

    public NestedHeaderScrollView(Context context) {
        this(context, null);
    }

    public NestedHeaderScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The listener lists, the data observer and the shared unconsumed array are created here,
     * before any bind or touch call can use them; touch slop and fling velocity limits come from
     * ViewConfiguration, so they scale with screen density.
     */
    public NestedHeaderScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mOnNestedScrollListeners = new ArrayList<>();
        mOnBottomReachedListeners = new LinkedList<>();

        mListDataSetObserver = new ListDataObserver(this);
        mUnconsumed = new int[2];

        mScrollToTopEdge = false;
        mScrollToBottomEdge = false;

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mScroller = new Scroller(context);
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    ///////////////////////////////////////////////////////////
    // Event Detect
    ///////////////////////////////////////////////////////////

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Recording the flag lets the ACTION_MOVE branch of onInterceptTouchEvent stop trying to
        // intercept once a child has asked for the gesture; ACTION_DOWN clears it again.
        mDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    private boolean mDisallowIntercept = false;
    private float mTouchLastY;
    private int mPointerId;

    /**
     * When true, both onInterceptTouchEvent and onTouchEvent return true and do nothing else, so
     * children get no events and nothing scrolls.
     */
    private boolean mDisableScrolling = false;
    private boolean mEnableInterception = true; // 默认 可拦截
    private boolean mInterceptVerticalWhenTop = true; // 默认在顶部时上下都拦截

    public void setDisableScrolling(boolean disableScrolling) {
        mDisableScrolling = disableScrolling;
    }

    public void setEnableInterception(boolean enableInterception) {
        mEnableInterception = enableInterception;
    }

    public void setInterceptVerticalWhenTop(boolean interceptVerticalWhenTop) {
        mInterceptVerticalWhenTop = interceptVerticalWhenTop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The disable check comes before the interception switch, so disabling scrolling also
        // overrides setEnableInterception(false).
        if (mDisableScrolling) {
            return true;
        }
        if (!mEnableInterception) {
            return false;
        }

        boolean intercept = false;
        boolean stopFling;

        int index;
        float y;
        float yDiff;

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                // stopFling returns true when no fling was running, so intercept becomes true only
                // when a running fling was just aborted, letting the finger catch the moving
                // content.
                stopFling = stopFling();

                mTouchLastY = ev.getY();
                mPointerId = ev.getPointerId(0);
                mDisallowIntercept = false;

                intercept = !stopFling; // 当 fling 正在进行，应拦截

                if (intercept) {

                    dispatchScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    // This early return skips hiding the child scroll bars and notifying the touch
                    // listener for this down event.
                    return true;

                }else {
                    // Tracking starts with the down event, so the velocity measured at ACTION_UP
                    // covers the whole gesture.
                    addVelocityTracker(ev); // fling 已结束
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDisallowIntercept) {

                    index = ev.findPointerIndex(mPointerId);
                    if (index >= 0) {
                        y = ev.getY(index);
                        yDiff = y - mTouchLastY;

                        // Only moves of at least the touch slop count; with slop 16, last Y 100
                        // and current Y 120, yDiff is 20 and the move may be intercepted.
                        if (Math.abs(yDiff) >= mTouchSlop) {

                            boolean atTop = isAtTop();
                            boolean mvToBottom = (yDiff > 0);

                            // A move is left to the child only when mInterceptVerticalWhenTop is
                            // false, both children are at their top and the finger is moving down;
                            // every other case above the slop is intercepted.
                            if(mInterceptVerticalWhenTop || !atTop || !mvToBottom) {

                                intercept = true;

                                // Resetting the last Y here keeps the first onTouchEvent move from
                                // jumping by the slop distance already travelled.
                                mTouchLastY = ev.getY();
                                // Calling super directly asks ancestors not to intercept without
                                // setting this view's own mDisallowIntercept flag.
                                super.requestDisallowInterceptTouchEvent(true); // 拦截事件

                            }

                        }

                    }

                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger makes this view take over the gesture; solvePointerUp only
                // switches pointers when the pointer at the action index is the tracked one.
                intercept = true;

                solvePointerUp(ev);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                solvePointerUp(ev);
                break;
        }

        if(intercept) {
            // The combined scroll bar is drawn by this view from computeVerticalScroll*, so the
            // children's own bars are hidden whenever it takes over.
            makeSureHideChildScrollBar();
        }

        notifyOnTouchListener(ev);

        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDisableScrolling) {
            return true;
        }

        // Throws if bindViews has not been called, because every branch below needs both children.
        checkSafety();

        if (mOnTouchDetailListener != null) {
            mOnTouchDetailListener.onTouchDetail(ev, mPointerId, mTouchLastY);
        }

        // Every event is fed to the tracker before the switch, so ACTION_UP's velocity includes
        // the up event itself.
        addVelocityTracker(ev);

        int index;
        float y;

        int yDelta;
        int initialVelocity;

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // ACTION_DOWN is not handled here; the pointer id and last Y recorded in
                // onInterceptTouchEvent at ACTION_DOWN are what the move uses.
                index = ev.findPointerIndex(mPointerId);
                if (index >= 0) {
                    y = (int) ev.getY(index);

                    // The delta is last minus current, so a finger moving up gives a positive
                    // scroll; with last Y 300 and current Y 280, scrollBy(0, 20) runs and the web
                    // child consumes first.
                    yDelta = (int) (mTouchLastY - y);
                    scrollBy(0, yDelta);

                    mTouchLastY = y;

                    tryAwakenScrollBars();
                    dispatchScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Tracker Y velocity is positive for a finger moving down, so it is negated to
                // match scrollBy's sign; speeds at or below the minimum come back as 0 and end in
                // the idle state instead of a fling.
                initialVelocity = (int) -getScrollVelocity();
                if (initialVelocity == 0) {
                    // 静止状态跳过fling处理
                    dispatchScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                }else {
                    // 开始 fling
                    startFling(initialVelocity);
                }

                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                dispatchScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                solvePointerUp(ev);
                break;
        }

        notifyOnTouchListener(ev);

        return true;
    }

    /**
     * 主手指抬起时，切换到另一根手指继续追踪
     */
    private void solvePointerUp(MotionEvent ev) {

        // On a pointer-up at least two pointers exist, so choosing index 1 when index 0 lifts, and
        // index 0 otherwise, always names a pointer that stays down.
        int index = ev.getActionIndex();
        int pointId = ev.getPointerId(index);

        if(mPointerId == pointId){

            int anotherIndex;

            if (index == 0) {
                anotherIndex = 1;
            } else {
                anotherIndex = 0;
            }

            mPointerId = ev.getPointerId(anotherIndex);
            mTouchLastY = ev.getY(anotherIndex);

            // Clearing the tracker keeps samples from the lifted finger from mixing with the new
            // finger's positions in the fling velocity.
            clearVelocity();

            log("抬起的是主手指[%d]，切换到手指[%d]", index, anotherIndex);
        }

    }

    ///////////////////////////////////////////////////////////
    // OnTouchListener
    ///////////////////////////////////////////////////////////

    private OnTouchListener mOnTouchListener;

    /**
     * The listener is kept here and not passed to super, so it only observes events through
     * notifyOnTouchListener; its return value is ignored and cannot consume anything.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mOnTouchListener = l;
    }

    private void notifyOnTouchListener(MotionEvent ev) {
        if (mOnTouchListener != null) {
            mOnTouchListener.onTouch(this, ev);
        }
    }

    /**
     * Called at the start of each onTouchEvent with the tracked pointer id and last Y before this
     * view acts on the event; the returned boolean is ignored.
     */
    public interface TouchDetailListener {
        boolean onTouchDetail(MotionEvent ev, int pointerId, float lastY);
    }
    private TouchDetailListener mOnTouchDetailListener;

    public void setOnTouchDetailListener(TouchDetailListener l) {
        mOnTouchDetailListener = l;
    }

    ///////////////////////////////////////////////////////////
    // 绑定对象
    ///////////////////////////////////////////////////////////

    /**
     * 列表子 view
     */
    public interface NestedListChild extends VerticalScrollMetrics {
        void bindDataSetObserver(ListDataObserver observer);

        boolean canListScrollVertically(int direction);

        void dispatchScrollState(int state);

        int getFakeContentTop();

        int getListPlaceholderTop();

        View getPlaceholderHeader();

        void handlePlaceholderHeightChange(int height, boolean notify);

        /**
         * scrollBy treats the return as having reached the bottom edge; afterwards it reads
         * unconsumed[0] as the distance left for the web child and a nonzero unconsumed[1] as a
         * placeholder header move that needs the web child repositioned.
         */
        boolean scrollContentBy(int dx, int dy, @NonNull int[] unconsumed);

        void setListSelectionFromTop(int position, int y);

        void setScrollBarVisibility(boolean visible);
    }

    /**
     * web（header）子 view
     */
    public interface NestedWebChild extends VerticalScrollMetrics {
        int getContentHeight();

        int getScrollContentTop();

        int getViewHeight();

        /**
         * The returned value is passed unchanged to the list child's
         * handlePlaceholderHeightChange, keeping the placeholder in step with the web child's
         * size.
         */
        int handleWebHeightChange(int height, boolean notify, int maxVisibility);

        void onBindNestedOperator(NestedOperator operator);

        /**
         * scrollBy treats the return as having reached the top edge and reads unconsumed[0] as the
         * distance left over for the list child.
         */
        boolean scrollContentBy(int dx, int dy, @NonNull int[] unconsumed);

        void setScrollBarVisibility(boolean visible);
    }

    /**
     * 绑定给 web 子 view 的操作对象
     */
    public interface NestedOperator {
        int getTopOffset();

        int getBottomOffset();

        void onReset();

        SimpleNewsDetail.CollapseType getCollapseType();

        boolean isCollapsed();

        void update(int top, int height, boolean animate, int limit);

        void setOffset(int offset);

        void release();
    }

    /**
     * 绑定 csr与list
     */
    public void bindViews(NestedWebChild vHeader, NestedListChild vList) {
        bindViews(vHeader, vList, null);
    }

    /**
     * The operator is only handed on to the web child; this class never calls it itself. The data
     * observer and the layout listener are registered only after both children are stored.
     */
    public void bindViews(NestedWebChild vHeader, NestedListChild vList, @Nullable NestedOperator operator) {
        mNestedScrollWeb = vHeader;
        mNestedScrollWeb.onBindNestedOperator(operator);
        mNestedScrollList = vList;

        checkSafety();

        mNestedScrollList.bindDataSetObserver(mListDataSetObserver);

        addLayoutChangeListener();
    }

    private void addLayoutChangeListener() {
        // The layout listener is added only when the web child is a ViewGroup; it registers on
        // that child's view tree observer.
        if (mNestedScrollWeb != null && mNestedScrollWeb instanceof ViewGroup) {
            ((ViewGroup) mNestedScrollWeb).getViewTreeObserver()
                    .addOnGlobalLayoutListener(new WebLayoutListener(this));
        }
    }

    /**
     * 布局高度变化超过阈值时，通知 header child 高度变化
     */
    public static final class WebLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * A weak reference keeps the registered listener from holding this view alive; once it is
         * collected, onGlobalLayout does nothing.
         */
        public WeakReference<NestedHeaderScrollView> viewRef;

        public WebLayoutListener(NestedHeaderScrollView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onGlobalLayout() {
            NestedHeaderScrollView view = viewRef.get();
            if (view == null) {
                return;
            }
            // The height compared here is this container's own height. The first layout only
            // records a baseline, because the stored value starts at 0; after that, changes over 5
            // px notify, so 1920 to 1800 notifies, while 1920 to 1917 is ignored but still stored.
            int height = view.getHeight();
            if (viewRef.get().mOldScrollWebHeight != 0
                    && Math.abs(height - view.mOldScrollWebHeight) > 5) {
                view.notifyNestedWebHeightChanged(view.getHeight());
            }
            view.mOldScrollWebHeight = height;
        }
    }

    ///////////////////////////////////////////////////////////
    // Helper
    ///////////////////////////////////////////////////////////

    private void checkSafety() {
        if (mNestedScrollWeb == null || mNestedScrollList == null) {
            throw new RuntimeException("请调用 #bindViews，为布局绑定 headerChild 和 listChild ");
        }
    }

    /**
     * 当 header child 的大小变化时，调用
     */
    public void notifyNestedWebHeightChanged(int height){
        notifyNestedWebHeightChanged(height, -1);
    }
    /**
     * @param height 新的子view 高度
     */
    public void notifyNestedWebHeightChanged(int height, int maxVisibility){
        // The web child resizes itself and returns a delta, and the list's placeholder header is
        // changed by the same delta so the list stays aligned under the web child.
        int webDelta = mNestedScrollWeb.handleWebHeightChange(height, true, maxVisibility); // csr内部填充自己的内容
        mNestedScrollList.handlePlaceholderHeightChange(webDelta, true);

        // A zero-distance scroll is used only to refresh the unconsumed values for the new size.
        mNestedScrollWeb.scrollContentBy(0, 0, mUnconsumed); // 更新 mUnconsumed 状态

        // 占位 header 已向上移出时，重新校正 list 与 csr 的位置
        if (mNestedScrollList.getListPlaceholderTop() < 0) {
            // When the placeholder has moved above the top and the web child still has scrollable
            // content, that offset is moved into the web child's own scroll. With placeholder top
            // -200 and 500 px left in the web child, the list is scrolled by -500 and the web
            // child forward by 200.
            int deltaY = getWebDelta();
            if (deltaY > 0) {
                int temp = mNestedScrollList.getListPlaceholderTop();

                deltaY = Math.max(0, deltaY);
                deltaY = - deltaY; // list 向下，即手指向上
                mNestedScrollList.scrollContentBy(0, deltaY, mUnconsumed);
                notifyOnNestedScroll(mNestedScrollWeb.getContentHeight());

                mNestedScrollWeb.scrollContentBy(0, -temp, mUnconsumed);
            }

            checkWebPosition();
        }else {
            // With the placeholder at the top, the translation only needs rechecking when the web
            // content is shorter than the new height.
            if (mNestedScrollList.getListPlaceholderTop() == 0) {
                // 内容高度小于新高度时，手动check下 csr的位置
                if (mNestedScrollWeb.getContentHeight() < height) {
                    checkWebPosition();
                }
            }
        }

    }

    /**
     * @return 发生修正时返回 true，未发生修正时返回 false
     */
    public boolean checkWebPosition() {

        boolean ret = false;

        View webView = (View)mNestedScrollWeb;

        // The web child's translationY is kept equal to the list placeholder top; a placeholder at
        // -120 gives translationY -120.
        int placeholderTop = mNestedScrollList.getListPlaceholderTop();
        float translationY = webView.getTranslationY();

        if (translationY != placeholderTop) {
            webView.setTranslationY(placeholderTop); // csr 通过 translationY 实现位置的移动
            ret = true;
        }

        return ret;
    }

    /**
     * 首次绑定时调整位置；
     * 因动态布局以及列表加载异步等原因，可能导致列表位置不如预期
     */
    public void checkListPositionWhenFirstBind() {
        View webView = (View) mNestedScrollWeb;
        int webTop = (int)webView.getTranslationY();

        // A zero translation means the web child has not moved, so the list is left as it is.
        if (webTop != 0) {
            int target = mNestedScrollList.getListPlaceholderTop();

            if (webTop != target) {
                // The list is scrolled by the gap between placeholder top and the web child's
                // position; with web top -300 and placeholder top -100 it scrolls by 200, moving
                // the placeholder up toward -300, and checkWebPosition then aligns the translation
                // with wherever the placeholder ended up.
                mNestedScrollList.scrollContentBy(0, target - webTop, mUnconsumed);

                // 更新
                checkWebPosition();
            }
        }

        // The reported distance is the web child's scroll plus how far it is translated upward.
        notifyOnNestedScroll(mNestedScrollWeb.getScrollContentTop() + Math.abs(webTop));

    }

    public void postCheckListPositionWhenFirstBind() {
        // Posting lets the list finish its pending layout before the positions are compared.
        post(new Runnable() {
            @Override
            public void run() {
                checkListPositionWhenFirstBind();
            }
        });
    }

    public void postCheckWebPosition(){
        post(new Runnable() {
            @Override
            public void run() {
                checkWebPosition();
                notifyTotalScroll();
            }
        });
    }

    public void postCheckWebPositionDelay() {
        // This 30 ms delayed version is what the list data observer uses after a data change.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                checkWebPosition();
                notifyTotalScroll();
            }
        }, 30);
    }

    private void makeSureHideChildScrollBar() {
        checkSafety();

        // 隐藏内部滚动条
        mNestedScrollWeb.setScrollBarVisibility(false);
        mNestedScrollList.setScrollBarVisibility(false);
    }

    /**
     * @return 向上滑动产生的csr未消费的距离
     */
    public int getUnconsumedY() {
        // The shared array is overwritten by every child scroll call, so this reflects only the
        // most recent one.
        return mUnconsumed[0];
    }

    /**
     * 请在回调后调用，此时位置已更改
     */
    public interface NestedScrollListener {
        void onNestedScrolled(int scrollDistance, int contentTop, float translationY);
        void onScrollStateChanged(int newState);
    }

    /**
     * Each listener gets onNestedScrolled after positions have changed and onScrollStateChanged
     * from dispatchScrollState.
     */
    private List<NestedScrollListener> mOnNestedScrollListeners;

    /**
     * 添加检测 csr/web scrollView 与 list 联合滚动的监听
     */
    public void addOnNestedScrollListener(NestedScrollListener listener) {
        mOnNestedScrollListeners.add(listener);
    }

    /**
     * 移除检测 csr/web scrollView 与 list 联合滚动的监听
     */
    public void removeOnNestedScrollListener(NestedScrollListener listener) {
        mOnNestedScrollListeners.remove(listener);
    }

    private void notifyOnNestedScroll(int scrollDistance) {

        // Without a bound web child, listeners get 0 for both the web scroll top and the
        // translation.
        int webHeight = 0;
        float translationY = 0;
        if (mNestedScrollWeb != null) {
            webHeight = mNestedScrollWeb.getScrollContentTop();
            translationY = ((View) mNestedScrollWeb).getTranslationY();
        }

        for (NestedScrollListener item : mOnNestedScrollListeners) {
            item.onNestedScrolled(scrollDistance, webHeight, translationY);
        }
    }

    ///////////////////////////////////////////////////////////
    // 数据监听
    ///////////////////////////////////////////////////////////

    public interface BottomReachedListener {
        void onBottomStateChanged(boolean reached);
    }

    private List<BottomReachedListener> mOnBottomReachedListeners;

    public void addOnBottomReachedListener(BottomReachedListener listener) {
        mOnBottomReachedListeners.add(listener);
    }

    public void removeOnBottomReachedListener(BottomReachedListener listener) {
        mOnBottomReachedListeners.remove(listener);
    }

    /**
     * Both flags are cleared by any nonzero scrollBy and set from the edge result of whichever
     * child received the leftover distance; tryAwakenScrollBars reads them.
     */
    private boolean mScrollToTopEdge;
    private boolean mScrollToBottomEdge;

    /**
     * Called after every scrollBy with the current flag, whether or not it changed, so listeners
     * can receive the same value many times in a row.
     */
    private void notifyOnBottomReached(boolean bottomReached) {
        for (BottomReachedListener item : mOnBottomReachedListeners) {
            item.onBottomStateChanged(bottomReached);
        }
    }

    private ListDataObserver mListDataSetObserver;

    /**
     * Registered on the list child through bindViews; it holds this view weakly and does nothing
     * once the view is collected.
     */
    public static class ListDataObserver implements RecyclerViewEx.DataChangeObserver {

        public WeakReference<NestedHeaderScrollView> viewRef;

        public ListDataObserver(NestedHeaderScrollView view) {
            viewRef = new WeakReference<>(view);
        }

        public final NestedHeaderScrollView getView() {
            if (viewRef != null) {
                return viewRef.get();
            }else {
                return null;
            }
        }

        @Override
        public void onChanged() {
            if (getView() != null) {
                // After a data change the web child's translation is realigned with the
                // placeholder a short delay later.
                getView().postCheckWebPositionDelay();
            }
        }

        public void postListPositionCheck() {
            if (getView() != null) {
                getView().postCheckListPositionWhenFirstBind();
            }
        }

    }

    ///////////////////////////////////////////////////////////
    // Scroll
    ///////////////////////////////////////////////////////////

    /**
     * @return csr 与列表占位 header 均处于顶部时返回 true
     */
    public boolean isAtTop() {
        return mNestedScrollWeb.getScrollContentTop() == 0 && mNestedScrollList.getListPlaceholderTop() == 0;
    }

    public boolean isDisallowIntercept() {
        return mDisallowIntercept;
    }

    @Override
    public void scrollTo(int x, int y) {

        // The x value is ignored. The list is reset to its first item, then on the next message
        // loop the web child goes to its top and y is applied as a relative scroll, so scrollTo(0,
        // 500) ends about 500 px from the start.
        stopFling();

        mNestedScrollList.setListSelectionFromTop(0, 0);
        // 更新
        post(new Runnable() {
            @Override
            public void run() {
                scrollWebToEdge(true);
                scrollBy(0, y);
                checkWebPosition();
                notifyTotalScroll();
            }
        });

        tryAwakenScrollBars();

    }

    @Override
    public void scrollBy(int x, int y) {

        // Both slots are cleared so leftovers from earlier calls can't leak into this one.
        mUnconsumed[0] = mUnconsumed[1] = 0;

        if (y != 0) {
            mScrollToTopEdge = false;
            mScrollToBottomEdge = false;
        }

        boolean atTopEdge = false;
        boolean atBottomEdge = false;
        // Zero also takes this branch, so scrollBy(0, 0) still passes a zero scroll to the web
        // child. Example: y 100 with 40 px left in the web child leaves 60 in unconsumed[0], which
        // the list then scrolls.
        if (y >= 0) {
            /*
             * 向上滚动：web 先消费，未消费的部分再交给 list
             */

            mNestedScrollWeb.scrollContentBy(0, y, mUnconsumed);

            if (mUnconsumed[0] != 0) {
                log("web尝试滚动[%d]，剩余[%d]未消费，传递给list继续滚动", y, mUnconsumed[0]);

                atBottomEdge = mNestedScrollList.scrollContentBy(0, mUnconsumed[0], mUnconsumed);

                // The web child's translation is refreshed only when the list actually received
                // distance, since only the list moves the placeholder.
                mScrollToBottomEdge = atBottomEdge; // 更新bottom标识
                // 因为 list 不影响 web 的位置，因此可以在此更新其位置
                checkWebPosition();
            }

        }else {
            /*
             * 向下滚动：list 先消费，未消费的部分再交给 web
             */

            mNestedScrollList.scrollContentBy(0, y, mUnconsumed);

            if (mUnconsumed[1] != 0) {
                log("list尝试滚动[%d]，占位header移动[%d]，web进行整体平移",
                        y, mUnconsumed[1]);

                checkWebPosition();
            }

            if (mUnconsumed[0] != 0) {
                log("list尝试滚动[%d]，剩余[%d]未消费，传递给web继续滚动", y, mUnconsumed[0]);

                atTopEdge = mNestedScrollWeb.scrollContentBy(0, mUnconsumed[0], mUnconsumed);

                mScrollToTopEdge = atTopEdge; // 更新top标识
            }

        }

        // 顶部或底部， fling 终止
        if (atTopEdge || atBottomEdge) {
            // Hitting either edge aborts a running fling; computeScroll then sees the scroller
            // finished and dispatches the idle state.
            stopFling();
        }

        notifyTotalScroll();

        // 通知底部标识变更
        notifyOnBottomReached(mScrollToBottomEdge);

    }

    private void notifyTotalScroll(){
        if(mNestedScrollWeb != null && mNestedScrollList != null) {
            // The total reported is the web child's internal scroll plus the list's content
            // offset.
            notifyOnNestedScroll(mNestedScrollWeb.getScrollContentTop() + mNestedScrollList.getFakeContentTop());
        }

    }

    /**
     * Slot 0 carries distance left over for the next child; slot 1 is read after a list scroll to
     * see whether the placeholder header moved.
     */
    private int[] mUnconsumed; // scrollBy 时 未消费的数值， 具有多层滚动传递情况下 上一层未消费的数值再下一层消费

    private boolean isWebVisible() {
        return isWebVisible(0);
    }

    /**
     * @return
     * 当goodsBarHeight > 0 时，判断条件为
     * |webY| < (headerHeight - goodsBarHeight)
     *
     * 反之，当 goodsBarHeight <= 0 时，判断条件为
     * |webY| < (headerHeight - toolbarHeight)
     */
    public boolean isWebVisible(int goodsBarHeight) {
        View webView = (View) mNestedScrollWeb;

        // With placeholder height 1000 and a bar of 150, a translation of -900 gives 900 < 850,
        // which is false, so the web child counts as not visible.
        return goodsBarHeight > 0
                ? (Math.abs(webView.getTranslationY()) < mNestedScrollList.getPlaceholderHeader().getHeight() - goodsBarHeight)
                : (Math.abs(webView.getTranslationY()) < mNestedScrollList.getPlaceholderHeader().getHeight() - ToolbarDimens.getToolbarTotalHeight());
    }


    public void setListSelectionFromTop(int position, int y) {
        mNestedScrollList.setListSelectionFromTop(position, y);

        // The web position is realigned on the next message loop, after the list has applied the
        // selection.
        postCheckWebPosition();
    }

    /**
     * 切换到 csr 浮于 toolbar 之上部分
     */
    public void scrollToBottomChild() {
        scrollToBottomChild(ToolbarDimens.getToolbarTotalHeight());
    }

    /**
     * 隐藏csr
     */
    public void scrollToBottomChild(int stickHeight) {
        // Position 1 is selected with the given offset from the top.
        scrollToBottomChild(1, stickHeight);
    }

    /**
     * 隐藏csr
     */
    public void scrollToBottomChild(int positionY, int stickHeight) {
        stopFling();

        // Visibility is checked against the toolbar height even when a different stickHeight is
        // passed.
        if (!isWebVisible()) {
            return;
        }

        // 底部
        mNestedScrollList.setListSelectionFromTop(positionY, stickHeight);
        // 更新
        post(new Runnable() {
            @Override
            public void run() {
                // After the list has moved, the web child is scrolled through its remaining
                // content, then realigned and reported.
                scrollWebToEdge(false);
                checkWebPosition();
                notifyTotalScroll();
            }
        });

        tryAwakenScrollBars();
    }

    /**
     * 展开 csr
     */
    public void scrollToHeaderChild() {
        stopFling();

        // The list goes to position 0 at the very top, then the posted step scrolls the web child
        // back to its start.
        mNestedScrollList.setListSelectionFromTop(0, 0);
        // 更新
        post(new Runnable() {
            @Override
            public void run() {
                scrollWebToEdge(true);
                checkWebPosition();
                notifyTotalScroll();
            }
        });

        tryAwakenScrollBars();
    }

    /**
     * 根据csr的高度切换不同的模式
     */
    public void switchScrollToChild() {
        if (isWebVisible()) {
            // HEADER展开到可视区域

            if (!mNestedScrollList.canListScrollVertically(1)) {
                // 列表无法继续向下滚动
                scrollToHeaderChild();

            }else {
                // 根据 web 可见区域决定滚动方向
                float bodyVisible = ((View) mNestedScrollWeb).getY();
                int bodyHeight = mNestedScrollWeb.getViewHeight();

                float headerVisible = bodyVisible + bodyHeight;
                // The web child's bottom edge is compared with half this view's height; with
                // height 2000, web y -500 and web height 1800, the bottom is at 1300, above 1000,
                // so scrollToBottomChild runs.
                boolean moveToBottom = headerVisible > getHeight() / 2;

                if(moveToBottom) {
                    scrollToBottomChild();
                } else {
                    scrollToHeaderChild();
                }

            }

        }else {
            scrollToHeaderChild();

        }
    }

    /**
     * stickHeight 为对齐fakeBar高度产生的影响
     */
    public void switchScrollToChild(int stickHeight) {
        // The visibility threshold and the list offset both use stickHeight here, unlike the
        // no-argument version.
        if (isWebVisible(stickHeight)) {
            scrollToBottomChild(stickHeight);
        }else {
            scrollToHeaderChild();
        }
    }

    public void scrollWebToEdge(boolean toTop) {
        if (toTop) {
            // Scrolling by minus the current scroll top returns the web child to 0.
            mNestedScrollWeb.scrollContentBy(0, -mNestedScrollWeb.getScrollContentTop(), mUnconsumed);
            notifyOnNestedScroll(0);

        }else {
            // Negative remaining distance is clamped to 0, so the web child is never scrolled
            // backward here.
            int webDelta = getWebDelta();
            webDelta = Math.max(0, webDelta);

            mNestedScrollWeb.scrollContentBy(0, webDelta, mUnconsumed);

            notifyOnNestedScroll(webDelta);
        }

    }


    /**
     * @return 内容高度 - view 高度 - 已滚动距离
     */
    public int getWebDelta(){
        // With content 3000, view 1800 and 700 already scrolled, 500 px remain.
        return mNestedScrollWeb.getContentHeight() - mNestedScrollWeb.getViewHeight()
                - mNestedScrollWeb.getScrollContentTop();
    }

    /**
     * 让 web 最少滚动 1px
     */
    public void forceMinimumScrollWebView() {
        // This also overwrites the shared unconsumed array.
        mNestedScrollWeb.scrollContentBy(0, 1, mUnconsumed);
    }

    /**
     * @return csr 的 view 高度
     */
    public int getWebHeight() {
        return mNestedScrollWeb.getViewHeight();
    }

    /**
     * @return csr 的 TranslationY
     */
    private int getWebTranslationY() {
        // Returns 0 when the web child is not a View, or before one is bound.
        return (mNestedScrollWeb instanceof View) ? (int)((View) mNestedScrollWeb).getTranslationY() : 0;
    }

    ///////////////////////////////////////////////////////////
    // Fling
    ///////////////////////////////////////////////////////////

    // 加速度追踪
    private VelocityTracker mVelocityTracker;

    // 配置
    private int mMaximumVelocity;
    private int mMinimumVelocity;
    private int mTouchSlop;

    // 处理fling
    private Scroller mScroller;
    private int mOldScrollWebHeight;

    private int mLastFlingY;

    public void startFling(int initialVelocity) {
        // The scroller starts at 0 with no Y bounds, so it never clamps the fling; computeScroll
        // turns its positions into deltas and scrollBy stops it at an edge.
        mLastFlingY = 0;

        mScroller.fling(0, 0, 0, initialVelocity, 0, 0,
                Integer.MIN_VALUE, Integer.MAX_VALUE);

        log("开始fling，velocity:%d", initialVelocity);

        int duration = mScroller.getDuration();
        tryAwakenScrollBars(duration);

        // The scroll bars stay awake for the fling's duration, and the resulting invalidation
        // starts the computeScroll loop.
        dispatchScrollState(OnScrollListener.SCROLL_STATE_FLING);
    }

    public boolean stopFling() {
        boolean abort = false;
        // 判断是否由可能在fling
        if (!mScroller.isFinished()) {
            abort = true;
            // 停止fling
            mScroller.abortAnimation();
            log("停止fling");
        }

        // The result is inverted: true means no fling was running, false means a running fling was
        // just aborted.
        return !abort;
    }

    public void dispatchScrollState(int state) {
        // Null checks let this run before bindViews without throwing.
        if (mNestedScrollList != null) {
            mNestedScrollList.dispatchScrollState(state);
        }

        if (mOnNestedScrollListeners != null) {

            for (NestedScrollListener l : mOnNestedScrollListeners) {
                l.onScrollStateChanged(state);
            }

        }
    }

    @Override
    public void computeScroll() {

        if (mScroller.computeScrollOffset()) {
            int currY = mScroller.getCurrY();

            // Only the change since the last frame is scrolled; positions 0, 35 and 62 give
            // scrollBy 35 and then 27.
            int deltaY =  currY - mLastFlingY;

            scrollBy(0, deltaY);
            mLastFlingY = currY;

            // This redraw request is what makes computeScroll run again on the next frame while
            // the fling continues.
            tryAwakenScrollBars();

            // 结束
            if (mScroller.isFinished()) {
                dispatchScrollState(OnScrollListener.SCROLL_STATE_IDLE);
            }

        }
    }

    @Override
    public int computeVerticalScrollExtent() {
        // All three values are sums over both children, so this view's scroll bar shows them as
        // one scroll range.
        return mNestedScrollWeb.computeVScrollExtent() + mNestedScrollList.computeVScrollExtent();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return mNestedScrollWeb.computeVScrollOffset() + mNestedScrollList.computeVScrollOffset();
    }

    @Override
    public int computeVerticalScrollRange() {
        return mNestedScrollWeb.computeVScrollRange() + mNestedScrollList.computeVScrollRange();
    }

    private void tryAwakenScrollBars() {
        tryAwakenScrollBars(0);
    }

    private void tryAwakenScrollBars(int startDelay) {
        // At an edge the bars are not woken, but a redraw is still posted so computeScroll keeps
        // running.
        if (mScrollToTopEdge || mScrollToBottomEdge) {
            // 到达边界，立即消失
            ViewCompat.postInvalidateOnAnimation(this);
        }else {
            boolean viable;

            if (startDelay > 0) {
                viable = awakenScrollBars(startDelay);
            }else {
                viable = awakenScrollBars();
            }

            // awakenScrollBars invalidates only when it returns true, so otherwise a redraw is
            // posted to keep fling frames coming.
            if (!viable) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

    }

    private void addVelocityTracker(MotionEvent e){
        if(mVelocityTracker == null){
            // The tracker is obtained lazily and given back in recycleVelocityTracker on ACTION_UP
            // or ACTION_CANCEL.
            mVelocityTracker = VelocityTracker.obtain();
        }

        mVelocityTracker.addMovement(e);
    }

    private float getScrollVelocity(){
        float velocity = 0;

        if(mVelocityTracker != null){
            // Velocity is in pixels per second, capped at the maximum fling speed, and read for
            // the tracked pointer only.
            mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
            velocity = mVelocityTracker.getYVelocity(mPointerId);
        }

        // Speeds at or below the minimum fling speed return 0, which onTouchEvent treats as no
        // fling.
        if (Math.abs(velocity) > mMinimumVelocity) {
            return velocity;
        }else {
            return 0;
        }
    }

    private void recycleVelocityTracker(){
        if(mVelocityTracker != null){
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void clearVelocity(){
        if(mVelocityTracker != null){
            mVelocityTracker.clear();
        }
    }

}
