/*
 * Lets a list row report whether its root view may be clicked, looking on the view first and then
 * on its tag.
 */
package com.tencent.news.pullrefreshrecyclerview;

import android.view.View;

public interface IListViewClickable {
    boolean canClickRootView();

    class Helper {
        public static IListViewClickable find(View view) {
            IListViewClickable result = view instanceof IListViewClickable ? (IListViewClickable) view : null;
            // If neither the view nor its tag implements the interface, null is returned.
            if (result == null && (view.getTag() instanceof IListViewClickable)) {
                result = (IListViewClickable) view.getTag();
            }

            return result;
        }
    }
}
