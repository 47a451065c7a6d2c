/*
 * Estimates how far a scrolling view has moved from its top, or how far it still has to go to
 * reach its bottom. ScrollView gives exact pixel values. ListView and RecyclerView estimates
 * multiply an item count by the height of one visible row, so they are only exact when all rows
 * share that height. Views that implement ScrollableView report their own value, and anything else
 * yields 0.
 */
package com.tencent.news.ui.slidingout.slideupdownpanelview;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ScrollPositionHelper {
    public ScrollPositionHelper() {
        // If a redirector exists, it is called and construction continues; the class has no fields
        // to set.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31091, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    // topScroll: distance already scrolled from the top; otherwise the distance left to the bottom
    public int getScrollOffset(View v, boolean topScroll) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31091, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, new Object[]{this, v, Boolean.valueOf(topScroll)});
        }
        // A null view counts as not scrolled either way.
        if (v == null) {
            return 0;
        } else if (v instanceof ScrollView) {
            if (topScroll) {
                return v.getScrollY();
            } else {
                ScrollView scrollView = (ScrollView) v;
                View innerView = scrollView.getChildAt(0);
                // Example: child bottom 2000, view height 800, scrollY 500 gives 2000 - 1300 = 700
                // px still below the viewport.
                return innerView.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
            }
        } else if (v instanceof ListView) {
            ListView listView = (ListView) v;
            // A list with no attached children skips this branch and falls through to the later
            // type checks.
            if (listView.getChildCount() > 0) {
                ListAdapter adapter = listView.getAdapter();
                if (adapter == null) {
                    return 0;
                }
                if (topScroll) {
                    View innerView = listView.getChildAt(0);
                    // Example: first visible position 3, row height 100, first child top -40 gives
                    // 300 + 40 = 340 px above the viewport.
                    return listView.getFirstVisiblePosition() * innerView.getHeight() - innerView.getTop();
                }
                View innerView = listView.getChildAt(listView.getChildCount() - 1);
                // Example: 20 items, last visible position 15, row height 100, last child bottom
                // 1050, list bottom 1000 gives 4 * 100 + 50 = 450 px.
                return (adapter.getCount() - listView.getLastVisiblePosition() - 1) * innerView.getHeight() + innerView.getBottom() - listView.getBottom();
            }
        }
        if (v instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) v;
            if (recyclerView.getChildCount() > 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter == null) {
                    return 0;
                }
                if (topScroll) {
                    View innerView = recyclerView.getChildAt(0);
                    // Same estimate as the ListView case, but heights and tops include item
                    // decorations, and the position comes from the layout rather than the adapter.
                    return recyclerView.getChildLayoutPosition(innerView) * layoutManager.getDecoratedMeasuredHeight(innerView) - layoutManager.getDecoratedTop(innerView);
                }
                View innerView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                // Multiplies by the count of items after the last visible one. The layout manager
                // is assumed non-null once children exist.
                return (adapter.getItemCount() - recyclerView.getChildLayoutPosition(innerView) - 1) * layoutManager.getDecoratedMeasuredHeight(innerView) + layoutManager.getDecoratedBottom(innerView) - recyclerView.getBottom();
            }
        }
        if (v instanceof ScrollableView) {
            // The view computes its own offset; the same view is passed back as the argument.
            return ((ScrollableView) v).getScrollableViewScrollPosition(v, topScroll);
        }
        return 0;
    }
}
