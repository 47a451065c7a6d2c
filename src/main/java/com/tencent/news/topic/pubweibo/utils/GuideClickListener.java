/*
 * Click handler for the delayed tip: a tap reaches back through the task to the guide's
 * showPushGuide.
 */
package com.tencent.news.topic.pubweibo.utils;

import android.view.View;

public class GuideClickListener implements View.OnClickListener {
    public final DelayedShowTask task;

    public GuideClickListener(DelayedShowTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.guide.showPushGuide();
    }
}
