/*
 * Both methods have empty bodies, so calling either has no effect on the listener or the data
 * passed in.
 */
package com.tencent.news.ui.my.focusfans.focus.utils;

import com.tencent.news.model.SubSimpleItem;

import java.util.List;

public final class SubListNotifier {

    /**
     * 接口弃用
     */
    @Deprecated
    public static void notifySubCount(MyFocusCache.SubSyncListener listener, List< ? > list) {

    }


    public static void notifySubItem(MyFocusCache.SubSyncListener listener, SubSimpleItem item) {
        // 默认空实现
    }

}
