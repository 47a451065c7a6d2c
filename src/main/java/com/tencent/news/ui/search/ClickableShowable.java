/*
 * Lets callers attach a click handler and make a view visible.
 */
package com.tencent.news.ui.search;

import android.view.View;

public interface ClickableShowable {
    void setOnClickListener(View.OnClickListener onClickListener);

    void show();
}
