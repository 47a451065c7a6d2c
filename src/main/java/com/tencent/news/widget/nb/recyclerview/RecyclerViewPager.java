/*
 * Turns a horizontal RecyclerView into a pager. A snap helper aligns one page at a time and
 * reports selection, idle selection and scroll progress; this class maps those list positions to
 * data positions through the LoopRecyclerAdapter and passes them to actions the caller registers.
 * When the adapter loops, the list starts at trueItemCount * LOOP_OFFSET so the user can scroll
 * far in both directions. Methods that jump to a position post the snap to the UI thread's queue,
 * so it runs after the scroll request rather than inside it. Touch scrolling can be switched off,
 * and the auto-loop overrides exist only to return this type for chaining.
 */
package com.tencent.news.widget.nb.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.ui.view.BaseHorizontalRecyclerView;
import com.tencent.news.widget.nb.adapter.LoopRecyclerAdapter;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action8;

public class RecyclerViewPager extends BaseHorizontalRecyclerView
{
    /**
     * Multiplier for the starting position of a looping list. For example, with 5 real items the
     * pager starts at 5 * 10000 = 50000, which leaves 50000 positions to scroll back toward 0.
     */
    private static final int    LOOP_OFFSET = 10000;

    /**
     * Created in init by every constructor and never replaced, so it is non-null for the view's
     * lifetime; it holds the current page position.
     */
    private RecyclerViewPagerSnapHelper mSnapHelper;

    /**
     * The three actions below receive data positions, not list positions; null means no listener,
     * and the callbacks then do nothing.
     */
    private Action2<Integer,View> mOnPageSelectAction;
    private Action2<Integer,View> mOnPageSelectIdleAction;
    private Action8<View, Integer, Integer, Integer, Integer,Integer,Integer,Float> mOnPageScrollAction;
    private WindowAttachListener mWindowAttachListener;
    /**
     * When false, both touch overrides at the end of the class return false, so drags no longer
     * move the pager.
     */
    private boolean mEnableTouchScroll = true;

    public interface WindowAttachListener {
        void onAttachedToWindow();
        void onDetachedFromWindow();
    }

    public RecyclerViewPager(Context context) {
        super(context);
        init();
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds the snap helper, wires its three callbacks to the mapping methods below, attaches it,
     * and installs a horizontal, non-reversed LinearLayoutManager.
     */
    private void init(){
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOverScrollMode(OVER_SCROLL_NEVER);

        mSnapHelper = new RecyclerViewPagerSnapHelper()
                .setPagerGravity(RecyclerViewPagerSnapHelper.PagerGravity.START)
                .setOnPageSelect(new Action2<Integer,View>(){

                    @Override
                    public void call(Integer o, View view){
                        onPageSelected(o,view);
                    }

                    public void onPageSelected(Integer o, View view){
                        // A negative result, as when no adapter is set (-1), suppresses the
                        // callback.
                        int truePosition = getTruePosition(o);
                        if(mOnPageSelectAction != null && truePosition >= 0) {
                            mOnPageSelectAction.call(truePosition, view);
                        }
                    }

                })
                .setOnPageScroll(new Action8<RecyclerView, Integer, Integer, Integer, Integer, Integer,Integer,Float>(){
                    @Override
                    public void call(RecyclerView recyclerView, Integer fromIndex, Integer fromLeft, Integer fromTop, Integer toLeft, Integer toIndex,Integer itemCount,Float radio){
                        onPageScrolled(recyclerView,fromIndex,fromLeft,fromTop,toLeft,toIndex,itemCount,radio);
                    }

                    public void onPageScrolled(RecyclerView recyclerView, Integer fromIndex, Integer fromLeft, Integer fromTop, Integer toLeft, Integer toIndex,Integer itemCount,Float radio){
                        // Both the source and the target index are mapped to data indexes, so the
                        // listener sees them on the same scale.
                        int trueFromIndex = getTruePosition(fromIndex);
                        int trueToIndex = getTruePosition(toIndex);
                        // Only the target index is checked, so the source index reaches the
                        // listener even when it maps to -1.
                        if(mOnPageScrollAction != null && trueToIndex >= 0) {
                            mOnPageScrollAction.call(recyclerView, trueFromIndex, fromLeft, fromTop, toLeft, trueToIndex,itemCount,radio);
                        }
                    }

                })
                .setOnPageSelectIdle(new Action2<Integer,View>(){
                    @Override
                    public void call(Integer o, View view) {
                        onPageSelectIdle(o,view);
                    }

                    public void onPageSelectIdle(Integer o,View view){
                        int truePosition = getTruePosition(o);
                        if(mOnPageSelectIdleAction != null && truePosition >= 0) {
                            mOnPageSelectIdleAction.call(truePosition, view);
                        }
                    }

                });

        mSnapHelper.attachToRecyclerView(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), HORIZONTAL, false);
        setLayoutManager(manager);

        recoverPositionOnCancel(true);
    }

    //由适配器把列表位置换算为实际数据位置，没有适配器时返回 -1
    public int getTruePosition(Integer o) {
        // The override below returns null or the adapter cast to LoopRecyclerAdapter; setAdapter
        // guarantees no other type is stored.
        LoopRecyclerAdapter adapter = getAdapter();
        if (adapter != null) {
            return adapter.getTruePosition(o);
        } else {
            return -1;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is notified after super, so the RecyclerView's own attach and detach work
        // has already run.
        if (mWindowAttachListener != null) {
            mWindowAttachListener.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mWindowAttachListener != null) {
            mWindowAttachListener.onDetachedFromWindow();
        }
    }

    /**
     * The fluent setters below replace any earlier action; passing null removes it.
     */
    public RecyclerViewPager onPageSelect(Action2<Integer, View> action) {
        mOnPageSelectAction = action;
        return this;
    }

    public RecyclerViewPager onPageSelectIdle(Action2<Integer, View> action) {
        mOnPageSelectIdleAction = action;
        return this;
    }

    public RecyclerViewPager onPageScrolled(Action8<View, Integer, Integer, Integer, Integer, Integer, Integer, Float> action) {
        mOnPageScrollAction = action;
        return this;
    }

    public RecyclerViewPager setWindowAttachListener(WindowAttachListener listener) {
        mWindowAttachListener = listener;
        return this;
    }

    public void setPagerGravity(RecyclerViewPagerSnapHelper.PagerGravity gravity){
        mSnapHelper.setPagerGravity(gravity);
    }

    /**
     *
     * @param gravity 布局方式
     * @param offset  布局距离 offset
     */
    public void setPagerGravity(RecyclerViewPagerSnapHelper.PagerGravity gravity,int offset) {
        // Gravity is set before offset; the offset is the distance used with that gravity when
        // aligning pages.
        mSnapHelper.setPagerGravity(gravity);
        mSnapHelper.setPagerOffset(offset);
    }


    /**
     * 只接受 LoopRecyclerAdapter，开启循环时先滚动到循环的中间位置
     * @param adapter be LoopRecyclerAdapter
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter also fails this check and throws, so this pager cannot be cleared with
        // setAdapter(null).
        if (!(adapter instanceof LoopRecyclerAdapter)) {
            throw new RuntimeException("RecyclerViewPager 需要用 AbstractRecyclerPagerAdapter ！");
        } else {
            super.setAdapter(adapter);
            LoopRecyclerAdapter loopRecyclerAdapter = (LoopRecyclerAdapter) adapter;
            if(loopRecyclerAdapter.getEnableLoop()) {
                // Jumps without animation to the loop's middle, e.g. 3 items puts the list at
                // position 30000.
                scrollToPosition(loopRecyclerAdapter.getTrueItemCount() * LOOP_OFFSET);
            }
        }
    }

    @Override
    public LoopRecyclerAdapter getAdapter(){
        // super.getAdapter() is read twice; both reads see the same adapter, since setAdapter only
        // stores LoopRecyclerAdapter.
        if(super.getAdapter() != null) {
            return (LoopRecyclerAdapter) super.getAdapter();
        }
        return null;
    }

    public void checkOffsetAndSnapPosition() {
        // The default (false) recentres a looping list before the snap.
        checkOffsetAndSnapPosition(false);
    }

    @Override
    public void checkSnapPosition(){
        mSnapHelper.snapToCurrentPosition();
    }

    /**非 isResetPosition 且开启循环时先回到循环的中间位置，随后重新对齐当前页**/
    public void checkOffsetAndSnapPosition(boolean isResetPosition) {
        // When looping and not told to keep the position, jumps back to the middle, e.g. 4 items
        // gives position 40000; the posted task then clears the snap offset and realigns.
        if(getAdapter() != null && getAdapter().getEnableLoop() && !isResetPosition) {
            scrollToPosition(getAdapter().getTrueItemCount() * LOOP_OFFSET);
        }
        post(new Runnable() {
            @Override
            public void run() {
                mSnapHelper.resetOffset();
                mSnapHelper.snapToCurrentPosition();
            }
        });
    }

    public void resetOffsetPosition() {
        // Unlike checkOffsetAndSnapPosition, this clears the offset immediately rather than in the
        // posted task, and it always goes to list position 0, even in loop mode.
        scrollToPosition(0);
        mSnapHelper.resetOffset();
        post(new Runnable() {
            @Override
            public void run() {
                mSnapHelper.snapToCurrentPosition();
            }
        });
    }

    public void resetOffsetPosition(int position) {
        // The offset is left as is; only the posted snap realigns to the page nearest the
        // requested position.
        scrollToPosition(position);
        post(new Runnable() {
            @Override
            public void run() {
                mSnapHelper.snapToCurrentPosition();
            }
        });
    }



    @Override
    public int getCurrentPosition() {
        // A list position; in loop mode it can be in the tens of thousands, so use
        // getTrueCurrentPosition for data indexes.
        return mSnapHelper.getCurrentPosition();
    }

    public int getTrueCurrentPosition() {
        // Returns -1 when no adapter is set.
        return getTruePosition(getCurrentPosition());
    }

    public void setCurrentPosition(int position) {
        setCurrentPosition(position,true);
    }

    /**
     * index is a list position, not a data position; in loop mode, callers pass a position near
     * the current one to avoid a long jump.
     */
    public void setCurrentPosition(final int index, boolean isSmooth) {
        if (isSmooth) {
            smoothScrollToPosition(index);
        } else {
            scrollToPosition(index);
        }
        // The snap is posted after either kind of scroll so that it runs after the scroll request
        // has been handled.
        post(() -> mSnapHelper.snapToCurrentPosition());
    }

    @Override
    public RecyclerViewPager enableAutoLoop(boolean enable) {
        super.enableAutoLoop(enable);
        return this;
    }

    @Override
    public RecyclerViewPager onAutoLoopEnd(Action1<Boolean> action) {
        super.onAutoLoopEnd(action);
        return this;
    }

    @Override
    public RecyclerViewPager setAnimDuration(int animDuration) {
        super.setAnimDuration(animDuration);
        return this;
    }

    @Override
    public RecyclerViewPager setLoopDuration(int loopDuration) {
        super.setLoopDuration(loopDuration);
        return this;
    }

    @Override
    public RecyclerViewPager setMoveDistance(int moveDistance) {
        super.setMoveDistance(moveDistance);
        return this;
    }

    @Override
    public RecyclerViewPager startAutoLoop() {
        super.startAutoLoop();
        return this;
    }

    @Override
    public RecyclerViewPager stopAutoLoop() {
        super.stopAutoLoop();
        return this;
    }

    @Override
    public RecyclerViewPager stopAutoLoopWhenTouch(boolean stopWhenTouch) {
        super.stopAutoLoopWhenTouch(stopWhenTouch);
        return this;
    }

    public boolean isEnableTouchScroll() {
        return mEnableTouchScroll;
    }

    /**
     * false: the pager no longer scrolls by the user's drag (its pages still take their own clicks);
     * it moves only through setCurrentPosition.
     */
    public void setEnableTouchScroll(boolean enable) {
        mEnableTouchScroll = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When disabled, returns false without consulting super, so touches are not intercepted
        // and reach the child pages.
        return mEnableTouchScroll && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When disabled, the pager consumes no touch events, so drags never scroll it.
        return mEnableTouchScroll && super.onTouchEvent(e);
    }
}
