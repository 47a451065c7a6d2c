/*
 * Describes the page that hosts a large list: its index, its optional fragment and callback, and
 * two visibility flags. PageVisibilityHelper combines those flags into one visibility answer, so
 * every caller uses the same test.
 */
package com.tencent.news.list.framework.logic;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 大列表所在页面的抽象
 *
 * NOTE: 只是为了获取一些存取的引用，必须非常谨慎操作，禁止获取Activity去执行操作事件。
 */
public interface ListPage {
    /**
     * 获取PageIndex标识符
     */
    int getPageIndex();

    /**
     * 获取ListPage所在的Fragment
     *
     * @return fragment，可能为空
     */
    @Nullable
    Fragment getFragment();

    /**
     * 获取页面回调，可能为空
     */
    @Nullable
    PageCallback getPageCallback();

    /**
     * 获取Fragment的是否对用户可见
     */
    boolean getPageUserVisibleHint();

    /**
     * 判断页面是否处于展示中
     */
    boolean isPageShowing();

    /**
     * 页面回调的标记接口
     */
    interface PageCallback {
    }


    public static class PageVisibilityHelper {


        /**
         * 统一判断 ListPage visible 的入口
         */
        public static boolean isPageVisible(@Nullable ListPage page) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30730, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, page);
            }
            // A page counts as visible only when it is non-null, its user-visible hint is true and
            // it reports that it is showing. The null check comes first, so a null page returns
            // false without any call on it.
            return page != null && page.getPageUserVisibleHint()
                && page.isPageShowing();
        }
    }
}
