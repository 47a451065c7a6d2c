/*
 * Lets a page report the identifier of the root tab it belongs to.
 */
package com.tencent.news.list.framework.logic;

public interface RootTabProvider {

    /**
     * 获取页面对应的TabId
     * @return tabId
     */
    String getRootTabId();
}
