/*
 * Rebinds in place the one visible row whose adapter item is an Item with the same id as the given
 * Item, instead of refreshing the whole list.
 */
package com.tencent.news.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.tencent.news.model.pojo.Item;

/**
 * 可更新某个Item内容的ListView
 */

public class UpdateItemListView extends ListView {
    public UpdateItemListView(Context context) {
        super(context);
    }

    public UpdateItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpdateItemListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UpdateItemListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 更新ListView中指定的Item内容
     */
    public void updateItem(Item item) {
        int lastVisiblePos = getLastVisiblePosition();
        int firstVisiblePos = getFirstVisiblePosition();
        // Only the visible range is searched, so a matching row outside it is left unchanged.
        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
            Object object = getItemAtPosition(i);
            // Rows whose object is not an Item are skipped, as is every row when the given item's
            // id is null; ids are compared with equals.
            if (object == null || !(object instanceof Item) || item.getId() == null || !item.getId().equals(((Item) object).getId())) {
                continue;
            }
            // Child indexes count from the first visible position, so visible position 12 with
            // first visible 10 is child 2. getView rebinds that child as convertView, and the loop
            // stops at the first match.
            View view = getChildAt(i - firstVisiblePos);
            getAdapter().getView(i, view, this);
            break;
        }
    }
}
