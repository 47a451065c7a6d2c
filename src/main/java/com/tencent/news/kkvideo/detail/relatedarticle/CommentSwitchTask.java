/*
 * Deferred step run after a panel animation: applies the helper's comment state, then queues a
 * FragmentRefreshTask.
 */
package com.tencent.news.kkvideo.detail.relatedarticle;

/**
 * 动画完成后的切换任务：切换标题样式 + 刷新 Fragment 状态
 */
public class CommentSwitchTask implements Runnable {

    public final boolean visible;
    public final VideoRelatedArticleHelper helper;

    public CommentSwitchTask(VideoRelatedArticleHelper helper, boolean visible) {
        this.helper = helper;
        this.visible = visible;
    }

    @Override
    public void run() {
        // isCommentMode is read when this runs, not when it was posted, so a close during the
        // delay applies the hidden state.
        helper.switchCommentState(helper.isCommentMode, visible);
        helper.parent.postDelayed(new FragmentRefreshTask(this), 50);
    }
}
