package com.tencent.news.tad.business.utils;

import androidx.annotation.Nullable;

import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.model.pojo.Item;

import java.util.List;

/**
 * Takes a disliked item out of a detail page's related list: out of the page's own copy of the
 * data and out of the list adapter, which then redraws.
 */
public class DislikeHandler {

    public void removeItem(ListDebugAdapter adapter, Item item, @Nullable List<Item> data) {
        if (data != null) {
            data.remove(item);
        }
        if (adapter != null) {
            adapter.removeItem2(item).refreshFrom(-1);
        }
    }
}
