/*
 * A hot-event list holder that inflates its own layout, reports its root view as clickable, and
 * ignores every request to turn top padding on or off.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.biz.default_listitems.ListItemIdsD;

public class ClickableRootItem extends HotEventListHolder {

    public ClickableRootItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return ListItemIdsD.clickable_root_item;
    }

    @Override
    public boolean canClickRootView() {
        return true;
    }

    @Override
    public void setTopPaddingEnabled(boolean enabled) {
        // Intentionally empty.
    }
}
