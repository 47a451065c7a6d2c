/*
 * Callback for a list item click, with an optional view, the item, a tag, its position and a flag.
 */
package com.tencent.news.ui.listitem;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.Item;

public interface ItemClickListener {
    void onItemClick(@Nullable View view, Item item, String tag, int position, boolean flag);
}
