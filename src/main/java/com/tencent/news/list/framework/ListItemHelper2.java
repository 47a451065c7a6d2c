/*
 * Answers whether a factory can handle an item by asking a redirector from PatchRedirectCenter,
 * and backs ListItemFactory.isSupported.
 */
package com.tencent.news.list.framework;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 列表条目工厂的帮助类
 **/
public final class ListItemHelper2 {

    /**
     * 判断工厂能否处理该条目；未被补丁重定向时返回 null
     */
    @Nullable
    public static Boolean canHandleItem(ListItemFactory factory, Object item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30642, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1, factory, item);
        }
        // With no redirector the result is null, which means undecided rather than false.
        return null;
    }
}
