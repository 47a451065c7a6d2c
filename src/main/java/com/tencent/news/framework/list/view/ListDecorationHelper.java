package com.tencent.news.framework.list.view;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.list.framework.logic.ListDividerDecoration;

/**
 * Puts the list's divider decoration on a channel list; applied again (on a config change) it
 * replaces the one it put there before, so a list keeps a single one.
 */
public final class ListDecorationHelper {

    private ListDecorationHelper() {
    }

    public static void apply(@Nullable RecyclerView listView, String channel) {
        if (listView == null) {
            return;
        }
        for (int i = listView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (listView.getItemDecorationAt(i) instanceof ListDividerDecoration) {
                listView.removeItemDecorationAt(i);
            }
        }
        listView.addItemDecoration(new ListDividerDecoration(listView.getContext()));
    }
}
