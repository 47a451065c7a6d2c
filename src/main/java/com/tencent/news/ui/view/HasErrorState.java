/*
 * Single query letting an implementer report whether it is in an error state.
 */
package com.tencent.news.ui.view;

public interface HasErrorState {
    /**
     * 判断当前状态是否为错误状态
     * @return 如果为错误的时候，返回true
     */
    boolean getIfHasError();
}
