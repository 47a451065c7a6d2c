/*
 * Installs a custom item animator on a RecyclerViewEx in which newly added rows fade in while
 * sliding up into place, while other changes keep the default animation.
 */
package com.tencent.news.live.tab.comment;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.animator.DefaultItemAnimatorEx;

public class CommentAnimatorSetup {

    public static void setupItemAnimator(@NonNull RecyclerViewEx rv) {
        // Only additions get the custom animator; useDefaultForOtherAction leaves the other
        // actions on the default one.
        final DefaultItemAnimatorEx animatorEx = new DefaultItemAnimatorEx.Builder()
                .bindRecyclerView(rv)
                .useDefaultForOtherAction()
                .addition(new FadeSlideAddAnimator())
                .build();
        // 使用FadeSlideAddAnimator作为addItem 时的动画
        rv.setCustomItemAnimator(animatorEx);
    }

    public static class FadeSlideAddAnimator extends DefaultItemAnimatorEx.DefaultAdd {
        @Override
        public void setAnimatorInfo(DefaultItemAnimatorEx.AnimatorInfo info, int... payloads) {
            View itemView = info.getHolder().itemView;
            // The row starts one full row height below its slot and fully transparent; a row not
            // yet laid out has height 0, so it only fades.
            ViewCompat.setTranslationY(itemView, itemView.getHeight());
            ViewCompat.setAlpha(itemView, 0);
            // After an 80 ms delay it animates over 200 ms to opacity 1 and offset 0, is marked
            // pending, and is keyed by its adapter position within sort group 1.
            info.animator(ViewCompat.animate(itemView).alpha(1).setStartDelay(80)
                    .translationY(0).setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(200))
                    .pending(true)
                    .sort(info.getHolder().getAdapterPosition())
                    .sortGroup(1);
        }
    }
}
