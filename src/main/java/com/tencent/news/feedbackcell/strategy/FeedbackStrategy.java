/*
 * Contract for gating a feedback cell: exposures feed it, shouldShow decides, and markShown
 * restarts the wait.
 */
package com.tencent.news.feedbackcell.strategy;

public interface FeedbackStrategy {

    void onExposed(int pos, String cellID);

    /**
     * 条件检查是否展示
     */
    boolean shouldShow();

    /**
     * 走到展示操作时，恢复到初始状态
     */
    void markShown();
}
