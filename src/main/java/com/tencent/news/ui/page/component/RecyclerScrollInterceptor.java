/*
 * Decides whether a list takes an edge scroll offered by RecyclerViewScrollConsumer:
 * onInterceptScrollEdge returns true only when interception is enabled, the value is zero or
 * positive with the list at its top, and the list has a header. Scroll state changes are also
 * copied into a PullRefreshRecyclerView's containerScrollState and passed to its own scroll
 * listener.
 */
package com.tencent.news.ui.page.component;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.news.qndetail.scroll.impl.RecyclerViewScrollConsumer;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.RecyclerViewHelper;

import org.jetbrains.annotations.NotNull;

public class RecyclerScrollInterceptor extends RecyclerViewScrollConsumer {

    /**
     * Cleared by isAtListTop when a header is the first visible row; while true, isAtListTop
     * treats a linear list as being at its top.
     */
    public boolean headerAtTop = false;
    //是否拦截失效
    public boolean interceptDisabled = false;

    /**
     * Same view handed to the superclass, kept here for the type checks below.
     */
    public RecyclerView recyclerView2;

    public RecyclerScrollInterceptor(@NotNull RecyclerView recyclerView) {
        super(recyclerView);
        recyclerView2 = recyclerView;
    }

    @Override
    public boolean onInterceptScrollEdge(float v) {

        if (interceptDisabled || v < 0 || (v > 0 && !isAtListTop())) {
            return false;
        }

        //没有header则不拦截
        if (!RecyclerViewHelper.hasHeader(recyclerView2)) {
            return false;
        }

        return true;
    }

    @Override
    public void onScrollStateChanged(@NotNull ViewGroup recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Only a PullRefreshRecyclerView receives the state, both as a stored field and through
        // its scroll listener.
        if (recyclerView2 instanceof PullRefreshRecyclerView) {
            PullRefreshRecyclerView refreshRecyclerView = (PullRefreshRecyclerView) recyclerView2;
            refreshRecyclerView.containerScrollState = newState;
            refreshRecyclerView.getScrollListener().onScrollStateChanged(recyclerView2, newState);
        }
    }

    @Override
    public void onScrolled(@NonNull ViewGroup recyclerView, @NonNull int[] offsets) {
        super.onScrolled(recyclerView, offsets);
    }

    /**
     * 列表是否是在顶部
     */
    public final boolean isAtListTop() {
        // Lists of any other type, and lists with no child view, are never considered to be at the
        // top.
        if (!(recyclerView2 instanceof PullRefreshRecyclerView)) {
            return false;
        }
        if (recyclerView2.getChildAt(0) == null) {
            return false;
        }

        PullRefreshRecyclerView view = (PullRefreshRecyclerView) recyclerView2;

        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();

        //线性
        if (layoutManager instanceof LinearLayoutManager) {
            int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int headerCount = view.getHeaderViewsCount();
            // Example with 2 headers: first visible position 1 counts as top; position 2 whose
            // view sits at y 15 counts as top; y 25, or position 3, does not.
            if (position < headerCount) {
                headerAtTop = false;
            }

            //header 可见，或首个内容项贴近顶部时，认为在列表顶部
            if (!headerAtTop && position >= headerCount && (layoutManager.findViewByPosition(position).getY() > 20 || position != headerCount)) {
                return false;
            } else {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid counts as top only when its first child sits at y 0 and the first
            // span's first visible position is 0.
            int[] position = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            if (recyclerView2.getChildAt(0).getY() != 0 || position[0] != 0) {
                return false;
            }

            return true;
        }

        return false;
    }
}
