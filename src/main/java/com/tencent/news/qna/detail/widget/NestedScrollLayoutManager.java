/*
 * A LinearLayoutManager that reports vertical scroll-bar metrics in units of 100 per item instead
 * of pixels. Range is item count times 100, and offset and extent come from child positions scaled
 * against each child's own height. Every constructor and override first asks PatchRedirectCenter
 * for a redirector under id 31470 and a per-method index. When one is returned, the call is handed
 * to it, and the compute methods return its result instead of the local calculation.
 */
package com.tencent.news.qna.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class NestedScrollLayoutManager extends LinearLayoutManager {


    public NestedScrollLayoutManager(Context context) {
        super(context);
        // The redirector is fetched after super has finished, so it receives an already
        // constructed layout manager.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31470, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public NestedScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31470, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes));
        }
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31470, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, state);
        }

        // With no children laid out there is nothing to measure, so the extent is 0.
        int visibleItemCount = getChildCount();
        if (visibleItemCount <= 0) {
            return 0;
        }

        // 每个可见子项按100计
        int offset = visibleItemCount * 100;
        // 第一个子项被顶部遮住的部分
        View first = getChildAt(0);
        int firstTop =first.getTop();
        int firstHeight = first.getHeight();
        if (firstHeight > 0) {
            // firstTop is negative when the first child is partly scrolled off the top, so this
            // takes off the hidden fraction. Three children with the first at top -50 and height
            // 200 give 300 + (-5000 / 200) = 275.
            offset += (firstTop*100) / firstHeight;
        }
        //正处于最后的距离，需要在最后再减去一部分距离
        View last = getChildAt(visibleItemCount-1);
        int lastBottom =last.getBottom();
        int lastHeight = last.getHeight();
        if (lastHeight > 0) {
            // Takes off the part of the last child that lies below the view's bottom. With bottom
            // 1100 in a 1000-high view and a 200-high last child, 100 * 100 / 200 = 50 is removed,
            // so 275 becomes 225. Integer division truncates toward zero.
            offset -= (lastBottom - getHeight())*100/lastHeight;
        }
        return offset;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31470, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, state);
        }

        // 滚动条在垂直方向的已滚动距离
        int firstVisible  = findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns a negative value when nothing is visible, and that
        // case maps to offset 0.
        if (firstVisible < 0) {
            return 0;
        }

        int visibleItemCount = getChildCount();
        if (visibleItemCount <= 0) {
            return 0;
        }

        View firstChild = null;
        // Walks the children to the first one with a positive height. If none has one, firstChild
        // is left at the last child, and the height check below returns 0.
        for (int i = 0; i < getChildCount(); i++) {
            firstChild = getChildAt(i);
            if (firstChild != null && firstChild.getHeight() > 0) {
                break;
            }
        }

        if (firstChild == null) {
            return 0;
        }

        int top = firstChild.getTop();
        int height = firstChild.getHeight();
        if (height > 0) {
            // The offset is the first visible position times 100 plus the fraction scrolled past.
            // Position 4 with top -30 and height 120 gives 400 + 25 = 425. The max clamps a child
            // sitting below the top at position 0 (top 50, height 100, giving -50) to 0.
            return Math.max(firstVisible*100 - (top * 100) / height, 0);
        }

        return 0;
    }

    /**
     * Range uses the same 100-per-item scale as offset and extent, so the scroll bar's proportions
     * hold. An empty adapter gives 0.
     */
    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31470, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this, state);
        }

        // 滚动条在垂直方向的范围
        return Math.max(state.getItemCount() * 100, 0);
    }

}
