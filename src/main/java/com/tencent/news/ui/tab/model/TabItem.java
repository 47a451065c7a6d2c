/*
 * Contract for a bottom-bar tab: its identity (name, id, type), its BottomTabListConfig, selection
 * state, view creation, key-event handling and pinned flag. BaseBottomTab implements most of it,
 * with select and deselect as the calls that change what isSelected reports.
 */
package com.tencent.news.ui.tab.model;

import android.content.Context;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.tencent.news.boss.TabStartFrom;
import com.tencent.news.listpreload.IPreloadViewFactory;
import com.tencent.news.submenu.navigation.BottomTabListConfig;
import com.tencent.news.submenu.navigation.TabItemBinder;

public interface TabItem {
    /**
     * @return 返回true表示结束分发
     */
    boolean dispatchKeyEvent(KeyEvent event);

    String getName();

    /**
     * In BaseBottomTab this reflects the most recent select or deselect call that was not
     * redirected.
     */
    boolean isSelected();

    void deselect(boolean deselectAnim);

    void setConfig(@NonNull BottomTabListConfig config);

    BottomTabListConfig getConfig();

    /**
     * 选中一个Item
     *
     * @param dispatchEvent 是否触发点击
     */
    void select(boolean dispatchEvent);

    /**
     * 唯一标识
     *
     * @return Tab唯一ID
     */
    String getTabId();

    void setStartFrom(@TabStartFrom String startFrom);

    String getType();

    /**
     * 创建Tab视图
     *
     * @param context 上下文
     * @return 视图
     */
    TabItemBinder createView(Context context, IPreloadViewFactory preloadViewFactory);

    boolean isPinned();
}
