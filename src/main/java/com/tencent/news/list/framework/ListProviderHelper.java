/*
 * Looks up list items and view holders by asking each registered ListItemFactory in registry
 * order. The first provider that returns a non-null result wins, and null when none does.
 */
package com.tencent.news.list.framework;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.List;

public class ListProviderHelper {
    @Nullable
    public static ListItemHolder findProviderFor(Object data) {
        // Null providers are skipped, and the loop stops at the first provider that recognizes the
        // data.
        for (ListItemFactory provider : getProviders()) {
            if (provider == null) {
                continue;
            }
            ListItemHolder holder = provider.resolveItem(data);
            if (holder != null) {
                return holder;
            }
        }
        return null;
    }

    @Nullable
    public static BaseViewHolder<?> createViewHolder(Context context, ViewGroup parent, int viewType) {
        for (ListItemFactory provider : getProviders()) {
            if (provider == null) {
                continue;
            }
            BaseViewHolder<?> holder = provider.createViewHolder(context, parent, viewType);
            if (holder != null) {
                return holder;
            }
        }
        return null;
    }

    public static List<ListItemFactory> getProviders() {
        return ListItemRegistry.INSTANCE.getItemRegistersList();
    }
}
