/*
 * Makes a RecyclerView rebuild every item view, and can restore the scroll position afterwards.
 * keepScrollPosition records where the list is, calls recycleViews, then scrolls back. Both
 * methods first defer to a patch redirector when one exists.
 */
package com.tencent.news.list.framework;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;

public class RecyclerViewUtils {
    public static void recycleViews(RecyclerView listView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30652, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) listView);
        } else if (listView != null) {
            listView.getRecycledViewPool().clear();
            // Setting the same adapter again makes RecyclerView drop its current views, and
            // clearing the pool first means none of them are reused.
            listView.setAdapter(listView.getAdapter());
        }
    }

    public static void keepScrollPosition(RecyclerViewEx listView) {
        int top;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30652, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) listView);
        } else if (listView != null) {
            int position = listView.getFirstVisiblePosition();
            View childView = listView.getChildAt(0);
            if (childView != null) {
                top = childView.getTop();
            } else {
                // An empty list has no child, so the offset falls back to 0.
                top = 0;
            }
            // The position and offset must be read before recycling, because recycling resets the
            // laid-out children.
            recycleViews(listView);
            listView.setSelectionFromTop(position, top);
        }
    }
}
