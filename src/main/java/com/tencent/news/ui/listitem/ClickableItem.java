/*
 * Click listener whose onClick does nothing with the clicked view.
 */
package com.tencent.news.ui.listitem;

import android.view.View;

public class ClickableItem implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
