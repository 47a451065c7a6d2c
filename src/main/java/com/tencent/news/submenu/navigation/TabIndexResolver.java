package com.tencent.news.submenu.navigation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Tab 根据 ID 定位其索引
 */
public interface TabIndexResolver {
    /**
     * 根据 Tab ID 定位索引
     * @return 对应 tab 的索引
     */
    int resolveIndex(@NonNull String socialTabId, @Nullable String tabId);
}
