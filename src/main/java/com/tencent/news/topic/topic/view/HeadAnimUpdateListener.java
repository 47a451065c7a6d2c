/*
 * Drives one avatar swap frame by frame. While the animated fraction runs from 0 to 1, the new
 * head scales up, the old head fades and the whole group slides left by one head spacing. On the
 * final frame it makes the swap permanent in the group's layout, advances the rotation position
 * and schedules the next swap through a shared AnimRestartRunnable.
 */
package com.tencent.news.topic.topic.view;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.tencent.news.job.image.AsyncImageBroderView;
import com.tencent.news.utils.AppUtil;

/**
 * 动画过程中，需要根据的值设置左边距以及缩放
 */
public class HeadAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TLTopicUserGroupView groupView;
    public final AsyncImageBroderView oldHead, newHead;

    public HeadAnimUpdateListener(TLTopicUserGroupView view, AsyncImageBroderView mOldHead,
            AsyncImageBroderView mNewHead) {
        super();
        groupView = view;
        this.oldHead = mOldHead;
        this.newHead = mNewHead;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // At 1 the slide becomes permanent: the old head is removed and kept for reuse, each
        // remaining head's left margin drops by MARGIN_LEFT, and the translation returns to 0, so
        // nothing moves on screen.
        if (value >= 1) {
            groupView.mUserGroup.removeView(oldHead);
            groupView.mRecycelerHeadView = oldHead;
            for (int i = 0; i < groupView.mUserGroup.getChildCount(); i++) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) groupView.mUserGroup
                        .getChildAt(i).getLayoutParams();
                lp.leftMargin -= TLTopicUserGroupView.MARGIN_LEFT;
            }
            // Advances modulo the URL count; for example, with 3 URLs position 2 wraps to 0.
            groupView.mCurrentAnimPos = (groupView.mCurrentAnimPos + 1) % groupView.mShowUrls
                    .size();

            if (groupView.mNextAnimRun == null) {
                groupView.mNextAnimRun = new AnimRestartRunnable(HeadAnimUpdateListener.this);
            }
            // mIsDoingAnim stays true until this runnable fires 2 s later, so other doAnim calls
            // are ignored during the pause.
            AppUtil.removeFromMainThread(groupView.mNextAnimRun);
            AppUtil.postToMainThreadDelayed(groupView.mNextAnimRun, 2 * 1000);

            groupView.mUserGroup.setTranslationX(0);
            return;
        }
        newHead.setScaleX(value);
        newHead.setScaleY(value);
        oldHead.setAlpha(1 - value);
        groupView.mUserGroup.setTranslationX(-TLTopicUserGroupView.MARGIN_LEFT * value);
    }
}
