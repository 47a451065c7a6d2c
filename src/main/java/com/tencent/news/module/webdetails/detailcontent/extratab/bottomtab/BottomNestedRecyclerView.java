/*
 * Links an outer list with a nested list of the same type, found inside its last visible child, so
 * that one vertical scroll is shared between them. scrollListVerticalBy resets mConsumedScrollDy,
 * lets the list scroll, and reads back how far onScrolled says it moved. The leftover distance
 * passes to the nested list when dy is positive and to the outer list when dy is negative. Because
 * the nested list runs the same logic, the chain can span several levels. The scrollbar methods
 * add the nested values to the outer ones, and listeners are told of each switch through posted
 * main-thread callbacks.
 */
package com.tencent.news.module.webdetails.detailcontent.extratab.bottomtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.AppUtil;

/**
 * 提供了嵌套RecyclerView间代理上下滑动的，支持多层嵌套查询，
 * alert: 只会同步mNestedScrollStateListener的状态到提供监听的本控件，不对实际的嵌套控件状态做更改。
 * 故最好不要同时使用两处BottomNestedRecyclerView，以免状态的不一致性
 *
 * @see NestedListProvider
 * 让ViewHolder中的View继承NestedListProvider，并在getBottomNestedList()中提供
 *
 */
public class BottomNestedRecyclerView extends PullRefreshRecyclerView {

    // 最大查找层数
    public static final int MAX_NESTED_FIND_LEVEL = 2;

    public BottomNestedRecyclerView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8292, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
    }

    public BottomNestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8292, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
    }

    public BottomNestedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8292, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
    }

    /**
     * 设置嵌套滑动监听器，该监听触发于滑动嵌套RV和自身间的切换
     */
    private NestedScrollStateListener mNestedScrollStateListener;
    /**
     * 最近一次onScrolled中自身消耗的滑动距离，用于判断是否需要继续滑动嵌套的子列表
     */
    private int mConsumedScrollDy = 0;
    /**
     * 标志符开关，是否启用嵌套滑动
     */
    private boolean isEnableNested = true;

    /**
     * 标志位，是否正在滚动到嵌套的子RV
     */
    private boolean isScrollingNested = false;
    /**
     * 暂存需要进行同步的嵌入RecyclerView的滚动参数的变量
     */
    private int mSavedScrollExtent = 0;
    /**
     * Cached nested scroll range, the counterpart of mSavedScrollExtent; resetScrollParam sets
     * both back to zero.
     */
    private int mSavedScrollRange = 0;

    @Override
    // scrollExtent: 包含自身和嵌套RV的scrollExtent之和
    public int computeVerticalScrollExtent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8292, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        // 寻找嵌套recyclerview并隐式同步有关滑动信息
        BottomNestedRecyclerView nestedList = getBottomNestedRecyclerView();
        int extent = super.computeVerticalScrollExtent();
        // When no nested list is found, the last known nested extent is reused so the scrollbar
        // does not jump. Example: an outer extent of 800 plus a nested extent of 600 gives 1400,
        // and 1400 is still reported after the nested list leaves the screen, provided the outer
        // extent stays 800.
        int nestedExtent = (nestedList != null) ? nestedList.computeVerticalScrollExtent() : mSavedScrollExtent;
        mSavedScrollExtent = nestedExtent;
        return extent + nestedExtent;
    }

    @Override
    // scrollOffset: 包含自身和嵌套RV的scrollOffset之和
    public int computeVerticalScrollOffset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8292, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        BottomNestedRecyclerView nestedList = getBottomNestedRecyclerView();
        // Unlike extent and range, the nested offset is not cached; it counts as 0 whenever no
        // nested list is found.
        return super.computeVerticalScrollOffset() + ((nestedList != null) ? nestedList.computeVerticalScrollOffset() : 0);
    }

    @Override
    // scrollRange: 包含自身和嵌套RV的scrollRange之和
    public int computeVerticalScrollRange() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8292, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this);
        }
        BottomNestedRecyclerView nestedList = getBottomNestedRecyclerView();
        int range = super.computeVerticalScrollRange();
        int nestedRange = (nestedList != null) ? nestedList.computeVerticalScrollRange() : mSavedScrollRange;

        mSavedScrollRange = nestedRange;
        return range + nestedRange;
    }

    /**
     * 关闭嵌套滑动，并重置滚动参数
     */
    public void disableNested() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8292, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        isEnableNested = false;
        // Clearing the cache matters because getBottomNestedRecyclerView returns null while
        // nesting is disabled, so the scrollbar sums fall back to these cached values.
        resetScrollParam();
    }

    /**
     * 开启嵌套滑动
     */
    public void enableNested() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8292, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // The cached extent and range are not restored here; they fill again on the next scrollbar
        // computation that finds a nested list.
        isEnableNested = true;
    }

    @Override
    public boolean scrollListVerticalBy(int dy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8292, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, dy);
        }
        // 重置消耗的距离，由本次滑动的onScrolled重新记录
        mConsumedScrollDy = 0;
        // With nesting on, a positive dy goes to doScrollUp, and a dy of zero or below goes to
        // doScrollDown.
        if (!isEnableNested) {
            // 如果关闭了嵌套处理逻辑，则退回到原子化操作
            return super.scrollListVerticalBy(dy);
        }

        // 根据滑动方向处理
        if (dy > 0) {
            // 向上滑动
            return doScrollUp(dy);
        } else {
            // 向下滑动
            return doScrollDown(dy);
        }
    }

    /**
     * 向上滑动时先滑动自身，自身消耗不完的距离再交给嵌套的子列表
     * @param dy 滑动距离
     */
    public boolean doScrollUp(int dy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8292, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, dy);
        }
        // 向上滑动
        super.scrollListVerticalBy(dy);
        // The remainder relies on super.scrollListVerticalBy having called onScrolled before it
        // returns. If it did not, mConsumedScrollDy stays 0 and all of dy counts as unconsumed. A
        // direct call to doScrollUp skips that reset and may read an older value.
        int remainingDy;
        // Example: dy = 50 and the outer list moved 30, so 20 goes to the nested list. Had the
        // outer list moved 50, the method would return false here.
        if (mConsumedScrollDy >= dy) {
            // 自身已经消耗完
            return false;
        } else {
            // 自身没消耗完，继续传递给子RV消耗
            remainingDy = dy - mConsumedScrollDy;
        }

        // 首次切换到嵌套子列表时通知一次
        if (!isScrollingNested) {
            // The flag makes the notification fire once per switch; it is cleared only when
            // doScrollDown hands scrolling back or when resetScrollParam runs.
            isScrollingNested = true;
            onSwitchScrollToNested(remainingDy);
        }

        BottomNestedRecyclerView bottomNestedRecyclerView = getBottomNestedRecyclerView();
        // canScrollVertically uses the sign of dy, so a nested list that is already at its end in
        // this direction is skipped.
        boolean canScroll = bottomNestedRecyclerView != null && bottomNestedRecyclerView.canScrollVertically(dy);
        if (canScroll) {
            // The nested list applies this same up-or-down logic to the remainder, which is how
            // deeper levels are reached.
            return bottomNestedRecyclerView.scrollListVerticalBy(remainingDy);
        } else {
            // With no nested list to take the rest, the result is true only when the outer list
            // also cannot move further in this direction.
            return !canScrollVertically(dy);
        }
    }

    /**
     * 向下滑动时先滑动嵌套的子列表，子列表消耗不完的距离再交给自身
     * @param dy 滑动距离
     */
    public boolean doScrollDown(int dy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8292, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, dy);
        }
        int remainingDy;
        BottomNestedRecyclerView bottomNestedRecyclerView = getBottomNestedRecyclerView();
        if (bottomNestedRecyclerView != null) {
            // 如果存在递归的子RV，则优先消耗
            bottomNestedRecyclerView.scrollListVerticalBy(dy);
            // The child's mConsumedScrollDy is read directly. The child's own scrollListVerticalBy
            // set it to 0 before scrolling, so it holds only this step's movement.
            remainingDy = bottomNestedRecyclerView.mConsumedScrollDy;

            // Because dy is negative here, a consumed value at or below dy means the nested list
            // took the whole distance. Example: dy = -40 and the nested list moved -10, so -30
            // goes to the outer list; if it had moved -40, the method returns false.
            if (remainingDy <= dy) {
                // 子RV已经消耗完所有的dy
                return false;
            } else {
                // 没有消耗完dy, 继续处理后续的自身RV滑动
                remainingDy = dy - remainingDy;
            }
        } else {
            // 不存在子RV，dy整体传递
            remainingDy = dy;
        }

        // 切回外层滑动时通知一次
        if (isScrollingNested) {
            // This fires only if an upward pass had earlier switched into the nested list.
            isScrollingNested = false;
            onSwitchScrollToOuter(remainingDy);
        }

        // 剩余的dy交给自身滑动
        return super.scrollListVerticalBy(remainingDy);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8292, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, Integer.valueOf(dx), Integer.valueOf(dy)});
            return;
        }
        // 记录自身消耗的dy，用于判定是否需要切换scroll
        mConsumedScrollDy = dy;
        super.onScrolled(dx, dy);
    }

    /**
     * 设置嵌套滑动状态监听器
     * @param changedListener 嵌套滑动状态监听器
     */
    public void setNestedScrollStateListener(NestedScrollStateListener changedListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8292, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, changedListener);
            return;
        }
        // The field is read only when a posted switch callback runs, so replacing the listener
        // also affects callbacks that were posted but have not yet run.
        this.mNestedScrollStateListener = changedListener;
    }

    /**
     * 切换到滑动嵌套子列表
     * @param remainingDy 剩余的Dy
     */
    private void onSwitchScrollToNested(final int remainingDy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8292, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, remainingDy);
            return;
        }
        // Posting defers the callback until after the current scroll step, so the listener never
        // runs inside scrollListVerticalBy; remainingDy is captured when the callback is posted.
        AppUtil.postToMainThread(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8288, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BottomNestedRecyclerView.this, remainingDy);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8288, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                if (mNestedScrollStateListener != null) {
                    mNestedScrollStateListener.onSwitchedScrollToNested(remainingDy);
                }
            }
        });
    }

    /**
     * 切回外层滑动
     * @param remainingDy 剩余的Dy
     */
    private void onSwitchScrollToOuter(final int remainingDy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8292, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, remainingDy);
            return;
        }
        // Same posting pattern as onSwitchScrollToNested; it carries the distance that is handed
        // back to the outer list.
        AppUtil.postToMainThread(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8289, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BottomNestedRecyclerView.this, remainingDy);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8289, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                if (mNestedScrollStateListener != null) {
                    mNestedScrollStateListener.onSwitchedScrollToOuter(remainingDy);
                }
            }
        });
    }

    /**
     * 从列表最后一个item开始查找子NestedListProvider，
     * 向下查找的层数与MAX_NESTED_FIND_LEVEL有关
     * @return 子BottomNestedRV或Null
     */
    @Nullable
    public BottomNestedRecyclerView getBottomNestedRecyclerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8292, (short) 10);
        if (redirector != null) {
            return (BottomNestedRecyclerView) redirector.redirect((short) 10, this);
        }
        // 不允许嵌套时，直接跳出不搜索
        if (isEnableNested && getChildCount() > 0) {
            BottomNestedRecyclerView recyclerView = null;
            View targetChildLayout = getChildAt(getChildCount() - 1);

            // 先检查列表的最后一个item元素本身
            if (targetChildLayout instanceof NestedListProvider) {
                recyclerView = ((NestedListProvider) targetChildLayout).getBottomNestedList();
            } else {
                // 逐层查找第一个子View，层数有限以保证性能
                for(int i = 0; i <= MAX_NESTED_FIND_LEVEL; i++) {
                    if(targetChildLayout instanceof ViewGroup && ((ViewGroup) targetChildLayout).getChildCount() > 0) {
                        targetChildLayout = ((ViewGroup) targetChildLayout).getChildAt(0);
                        if(targetChildLayout instanceof NestedListProvider) {
                            recyclerView = ((NestedListProvider) targetChildLayout).getBottomNestedList();
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }

            // The provider's result is returned as it is, so it can be null even when a provider
            // was found.
            return recyclerView;
        }
        return null;
    }

    /**
     * 重置当前RV和嵌套关系的所有Layout功能标志
     */
    public void resetScrollParam() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8292, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        this.mSavedScrollExtent = 0;
        this.mSavedScrollRange = 0;
        // Clearing isScrollingNested here posts no callback, so listeners receive no
        // onSwitchedScrollToOuter for a reset.
        this.isScrollingNested = false;
    }

    /**
     * Implemented by the last item view, or by a first-child descendant up to three levels below
     * it, to expose the nested list it holds.
     */
    public interface NestedListProvider {
        BottomNestedRecyclerView getBottomNestedList();
    }

    public interface NestedScrollStateListener {
        /**
         * 从自身切换到滑动嵌套子列表时回调，回调在主线程post执行
         * @param remainingDY 切换时剩余的dy
         */
        void onSwitchedScrollToNested(int remainingDY);

        /**
         * 从嵌套子列表切回自身滑动时回调，回调在主线程post执行
         * @param remainingDY 切换时剩余的dy
         */
        void onSwitchedScrollToOuter(int remainingDY);
    }
}
