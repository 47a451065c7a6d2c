package com.tencent.news.hippy.framework.view;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.platform.ScreenUtils2;

/**
 * 横向滚动吸附辅助类
 * 1. 滚动结束时将第一个可见子 View 吸附到基准点
 * 2. 支持滚动到尾部
 */
public class ScrollSnapHelper
{
    /**
     * 滚动的宿主,即触发滚动的树容器
     */
    public QNHorizontalScrollView scrollView;

    // record snap index
    public int snapIndex = -1;
    // slots count
    public int childCount = -1;

    // origin point x
    public int baseX = -1;

    // 内容容器，即 scrollView 的第一个子 View
    public QNViewGroup contentGroup;


    /**
     * 入口明确必须是QNHorizontalScrollView
     */
    public ScrollSnapHelper(QNHorizontalScrollView scrollView)
    {
        // A null scroll view throws only in debug builds; otherwise hasContent() stays false and
        // snapping does nothing.
        if (scrollView == null)
        {
            LogUtils.logWarn("QNHippyScrollViewSnapHelper", "Scrollview in QNHippyScrollViewSnapHelper is null");
            if (AppUtil.isDebugMode())
            {
                throw new RuntimeException("Scrollview in QNHippyScrollViewSnapHelper is null");
            }
        }
        this.scrollView = scrollView;
    }

    /**
     * 获取基准点X坐标
     *
     * @return baseX
     */
    public int getBaseX() {
        return baseX;
    }

    /**
     * 重新定位基准点,注意调用时机
     */
    public void recordBaseX() {
        if (!hasContent()) {
            // need content slots  -> else no baseX.
            return;
        }
        // Window x of the first child. baseX stays -1 until this runs while content exists.
        baseX = getWindowLocation(getContentGroup().getChildAt(0))[0];
    }


    /**
     * @return 快照滑动是否可用
     */
    public final boolean hasContent() {
        // 宿主不为空、有子节点且内容容器为 QNViewGroup
        return scrollView != null && scrollView.getChildCount() > 0 && getContentGroup() instanceof QNViewGroup;
    }

    /**
     * 根据可见域判定，是否得到第一个可见点
     *
     * @return first view to last view
     */
    public final View findFirstVisibleChild() {
        if (!hasContent()) {
            // 没有内容时无法吸附
            return null;
        }
        // 所有的 child

        final int counts = getContentGroup().getChildCount();
        // Updates childCount and snapIndex, which scrollToEndIfNeeded() reads. When no child
        // matches, snapIndex keeps its previous value.
        this.childCount = counts;
        // 从左到右找第一个中心 x > 0 的 child
        for (int i = 0; i < counts; i++) {
            View child = getContentGroup().getChildAt(i);
            int centerX = getCenterX(child);
            // Picks the first child whose centre lies right of the window's left edge. For
            // example, a child at x=-100 with width 300 has centre 50 and is chosen.
            if (centerX > 0) {
                snapIndex = i;
                return child;
            }
        }
        // 肉眼不可见，值为负数或0
        return null;
    }


    /**
     * 获取指定view 的小窗口中心点X
     * 默认用于 贴到base 的点
     * 子类可根据需求策略实现
     *
     * @param view the target view
     * @return 中心点x 坐标
     */
    public int getCenterX(@NonNull View view) {
        // get view  absolute x axis
        final int[] loc = getWindowLocation(view);
        // get view size
        final int absoluteWidth = view.getMeasuredWidth();
        // getCenter
        return loc[0] + absoluteWidth / 2;
    }

    /**
     * 快照动画
     */
    public void smoothScrollToView(@NonNull View view) {
        int[] rect = getWindowLocation(view);
        // Moves the child's left edge onto baseX. For example, a child at x=220 with baseX 40
        // scrolls by 180.
        int distance = rect[0] - baseX;
        scrollView.smoothScrollBy(distance, scrollView.getScrollY());
    }

    /**
     *  获取view 在窗口中的坐标
     */
    public final int[] getWindowLocation(View view) {
        int[] loc = new int[2];
        if (view != null) {
            view.getLocationInWindow(loc);
        }
        return loc;
    }

    // 吸附目标为最后两个子 View 之一且首个子 View 较窄时，直接滚动到最右
    public final boolean scrollToEndIfNeeded() {
        // Relies on the values from the last findFirstVisibleChild(). With 5 children, this
        // applies when snapIndex is 3 or 4.
        if ((snapIndex == childCount - 2 || snapIndex == childCount - 1) && isFirstChildNarrow()) {
            scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            return true;
        }
        return false;
    }

    /**
     * 首个元素宽度不超过屏幕一半时
     *
     * @return true of narrow
     */
    public final boolean isFirstChildNarrow() {
        // An empty group counts as narrow. A first child is narrow when it is at most half the
        // screen width, e.g. width 540 on a 1080 px screen.
        return getContentGroup().getChildCount() <= 0
                || (getContentGroup().getChildAt(0).getMeasuredWidth() <= ScreenUtils2.getScreenWidth() / 2);
    }

    public final QNViewGroup getContentGroup() {
        // The first child is cached on first access, so a later replacement of the scroll view's
        // first child is not seen.
        return contentGroup != null?contentGroup:(contentGroup = (QNViewGroup) scrollView.getChildAt(0));
    }


    /**
     * 快捷滑动至基准点
     *
     * @param fromTouch 是否会发于touch 触发
     */
    public void onScrollEnd(final boolean fromTouch)
    {
        // Only scrolls that end from touch are snapped; all others stay where they stop.
        if (fromTouch) {
            final View childView = findFirstVisibleChild();
            if (childView != null && !scrollToEndIfNeeded())
            {
                smoothScrollToView(childView);
            }
        }
    }


}
