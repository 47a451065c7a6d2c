package com.tencent.news.ui.view;

import android.view.MotionEvent;

/**
 * Item in a swipeable parent. It reports whether it consumes leftward or rightward motion and
 * stores its own index in that parent.
 */
public interface SwipeIndexItem {

    /**
     * 是否处理向左的事件
     * @param ev event
     * @return bool
     */
    boolean handleMotionLeft(MotionEvent ev);

    /**
     * 是否处理向右的事件
     * @param ev event
     * @return bool
     */
    boolean handleMotionRight(MotionEvent ev);

    /**
     * 设置当前View的位置
     * @param indexInParent parent中的位置
     */
    void setIndexInParent(int indexInParent);

    /**
     * 获取子view的位置
     * @return indexInParent
     */
    int getIndexInParent();

}
