/*
 * Posted as a holder's hide task: starts its hide animation with a listener that clears the holder
 * once the animation ends.
 */
package com.tencent.ilive.uicomponent.combogiftcomponent;

/**
 * 播放礼物的隐藏动画
 **/
public class ShowAnimationTask implements Runnable {
    public final BuilderAccessTag.CameraViewHolder holder;
    public ShowAnimationTask(BuilderAccessTag.CameraViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.animater.showHideAnimation(new AnimationTimeoutListener(this));
    }
}
