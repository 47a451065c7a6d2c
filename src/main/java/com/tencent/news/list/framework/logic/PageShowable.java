/*
 * Lets a page report whether the user can currently see it.
 */
package com.tencent.news.list.framework.logic;

public interface PageShowable {

    /**
     * 获取页面当前是否处于用户可以看到的状态
     */
    boolean isPageShowing();
}
