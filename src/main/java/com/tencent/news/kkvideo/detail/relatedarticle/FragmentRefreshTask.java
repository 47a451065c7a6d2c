/*
 * Disables comments on the helper's detail fragment, but only when a fragment is set and the panel
 * has left comment mode.
 */
package com.tencent.news.kkvideo.detail.relatedarticle;

/**
 * 刷新 KkVideoDetailDarkModeFragment 的状态
 */
public class FragmentRefreshTask implements Runnable {

    public final CommentSwitchTask task;

    public FragmentRefreshTask(CommentSwitchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        VideoRelatedArticleHelper helper = task.helper;
        if (helper.detailFragment != null && !helper.isCommentMode) {
            helper.detailFragment.setCommentEnabled(false);
        }
    }
}
