/*
 * Runs when a holder's hide animation ends: it cancels the holder's pending play steps, logs the
 * gift's final counts (or that no gift was held) and clears the holder, which yields the gift to
 * the controller and frees the slot.
 */
package com.tencent.ilive.uicomponent.combogiftcomponent;

import com.tencent.falco.utils.HandlerUtils;

/**
 * 隐藏动画结束后停止播放并清理
 **/
public class AnimationTimeoutListener implements CGAnimaListener {
    public final ShowAnimationTask showTask;
    public AnimationTimeoutListener(ShowAnimationTask task) {
        showTask = task;
    }

    @Override
    public void onAnimationEnd() {
        BuilderAccessTag.CameraViewHolder holder = showTask.holder;
        // The play chain is removed first so it cannot repost steps onto the cleared holder.
        HandlerUtils.removeCallbacks(holder.getOwner(), holder.playRunnable);
        if (showTask.holder.giftData != null) {
            showTask.holder.getOwner().component.getAdapter().getLogger().i("ComboGiftController", "timeout(id=%d, count=%d,cur_count=%d, seq=%d)",
                showTask.holder.giftData.giftId, showTask.holder.giftData.comboCount,
                showTask.holder.shownCount, showTask.holder.giftData.comboSeq);
        } else {
            showTask.holder.getOwner().component.getAdapter().getLogger().i("ComboGiftController", "timeout(mGiftInfo = null)");
        }
        showTask.holder.clear();
    }
}
