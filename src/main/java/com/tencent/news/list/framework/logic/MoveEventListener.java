/*
 * Adds move-animation callbacks declared in ListTouchAware: one for each animation step and one
 * when the move ends.
 */
package com.tencent.news.list.framework.logic;

public interface MoveEventListener extends ListTouchAware {

    /**
     * 平移动画被执行的回调
     */
    @Override
    void onAnimateMove();

    /**
     * list平移动画结束的回调
     */
    @Override
    void onMoveFinished();
}
