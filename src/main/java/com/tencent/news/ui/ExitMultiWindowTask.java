/*
 * Runs after leaving multi-window: it refreshes the web page and float video layout, then
 * schedules RequestLayoutTask after REQ_LAYOUT_DELAY.
 */
package com.tencent.news.ui;

import com.tencent.news.task.entry.TaskBridge;

class ExitMultiWindowTask implements Runnable {

    /**
     * Also read by RequestLayoutTask to reach the float video container.
     */
    final AbsNewsActivity activity;

    ExitMultiWindowTask(final AbsNewsActivity activity) {
        this.activity = activity;
    }

    /*
     * 退出多窗口后刷新布局，并延时请求浮层视频容器重新布局
     */
    @Override
    public void run() {
        activity.updateLayoutParamsForMultiWindow();
        activity.updateFloatVideoContentSizeParams();
        TaskBridge.getDispatcher().postDelayed(new RequestLayoutTask(this), AbsNewsActivity.REQ_LAYOUT_DELAY);
    }
}
