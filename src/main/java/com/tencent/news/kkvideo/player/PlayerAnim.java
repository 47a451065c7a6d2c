/*
 * Animates the player between its list position and the dark-mode detail page, in both directions.
 * Each transition starts several ValueAnimators through runAnimator and delayed Runnables through
 * postTask. Both record what they start in pendingTasks, so cancelAnimations or the next enter can
 * stop them. The entering and exiting flags mark a transition in progress: they are set before the
 * animators start, and cleared by the timed end task or by endCallback, which cancelAnimations
 * calls to jump the player to its final size. currentInterpolator reads the exiting flag, so the
 * mark call has to come before runAnimator.
 */
package com.tencent.news.kkvideo.player;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.tencent.news.config.ChannelTypeChecks;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.playlogic.PlayLogic;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.kkvideo.widget.AnimConfigKt;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.res.DrawableRes2;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.video.utils.VerticalVideoHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PlayerAnim {
    /**
     * 上一个动画是否已经结束
     */
    public boolean animRunning;
    /**
     * Set as a pair by markEntering or markExiting and both cleared by clearFlags; isAnimating is
     * true while either is set.
     */
    public boolean entering = false;
    public boolean exiting = false;
    /**
     * Set true when the exit animation of hideDarkDetailPage starts and reset once its end has
     * notified the exit listener; setDetailVisible can change it in between.
     */
    public boolean detailVisible = false;
    /**
     * Replaced by every animated enter or exit; holds the step that puts the player at its final
     * scale and size and clears the flags, run only by cancelAnimations.
     */
    public TipViewBinder endCallback;
    /**
     * Key and value are the same Runnable or ValueAnimator; an entry stays until the task removes
     * itself, the map is cleared, or cancelAnimations empties it.
     */
    public Map<Object, Object> pendingTasks = new HashMap<>();
    public Interpolator enterInterpolator = null;
    public Interpolator exitInterpolator = null;
    /**
     * Set by closeDetail when a close arrives during the exit animation; read through
     * isPendingReset.
     */
    public boolean pendingClose = false;

    /**
     * Posts on TaskBridge after delay and tracks the task for cancellation; a null task is not
     * posted but still lands in the map under a null key, which both cancel loops skip.
     */
    public final void postTask(final Runnable task, long delay) {
        if (task != null) {
            TaskBridge.getInstance().postDelayed(task, delay);
        }
        pendingTasks.put(task, task);
    }

    /**
     * Starts the enter transition: the mask fades in, the player offset moves to endOffset, the
     * player scale changes over 300 ms, StartTask shows the detail page at 200 ms, and a final
     * task clears the flags. A null playLogic or page logic throws only in debug builds and
     * otherwise returns before anything starts.
     */
    public void goVideoDetailPageWithAnim(final PlayLogic playLogic, final Item item,
                                          String channelId, final String channelLogicId,
                                          final DarkDetailEnterListener listener) {
        if (playLogic == null) {
            if (AppUtil.isDebugMode()) {
                throw new NullPointerException("PlayerAnim.goVideoDetailPageWithAnim tlPlayLogic = null");
            }
            return;
        }
        VerticalVideoHelper.applyVerticalFlag(item);
        final DetailLayout videoPlayer = playLogic.getPageLogic();

        if (videoPlayer == null) {
            if (AppUtil.isDebugMode()) {
                throw new NullPointerException("PlayerAnim.goVideoDetailPageWithAnim tlPlayLogic.getScrollVideoHolderView() = null");
            }
            return;
        }

        // Stops and drops anything still tracked from an earlier run, so it cannot keep
        // animating or fire its end task once this run starts.
        for (Object key : pendingTasks.keySet()) {
            if (key instanceof Runnable) {
                TaskBridge.getInstance().removeCallbacks((Runnable) key);
            } else if (key instanceof ValueAnimator) {
                ((ValueAnimator) key).cancel();
            }
        }
        pendingTasks.clear();
        listener.onEnterDarkDetailPageAnimStart();

        // By default endOffset is status bar height plus sMaxVideoHeight plus item height; channel
        // "104" outside the plus version uses page top space plus item height, and isCode105
        // channels use top space alone, checked last so it overrides both.
        int startOffset = playLogic.getPlayerOffset();
        playLogic.getPlayerHolder();
        final int itemHeight = WidgetHeightCalculator.calcItemHeight(videoPlayer.getContext(), item, channelId, channelLogicId);
        int endOffset = PlayerLayoutHelper.getStatusBarHeight(videoPlayer.getContext()) + VideoPlayerWrapper.sMaxVideoHeight + itemHeight;
        if (channelLogicId.equals("104") && !AppEnv.isPlusVersion()) {
            endOffset = PlayerLayoutHelper.getVideoPageTopSpace(videoPlayer.getContext()) + itemHeight;
        }
        if(ChannelTypeChecks.isCode105(channelLogicId)){
            endOffset = PlayerLayoutHelper.getVideoPageTopSpace(videoPlayer.getContext());
        }
        // Marked before any runAnimator call, so each animator below gets the non-exiting
        // interpolator and cancelAnimations sees a transition in progress.
        markEntering();

        final PlayerAnim self = this;
        final View maskView = playLogic.getFullScreenMaskView();
        final int targetWidth = PlayerLayoutHelper.getPlayerOffset(playLogic, true);
        final int targetHeight = PlayerLayoutHelper.getPlayerOffset(playLogic, false);
        final int targetOffset = endOffset;
        maskView.setVisibility(View.VISIBLE);

        // Forced finish used by cancelAnimations: applies the final scale (1.0 for square items,
        // 0.5628518 otherwise) and size, clears the flags and reports true, where the timed end
        // task reports false.
        endCallback = new TipViewBinder() {
            @Override
            public void bindTipToPlayer(DetailLayout controller, VideoPlayerViewContainer container2) {
                final float destRatio = ItemStaticMethod.isVideoShowTypeSquare(item) ? 1.0f : 0.5628518f;
                controller.onScaleChanged(targetWidth, targetHeight, destRatio);
                controller.onSizeChanged(targetWidth, targetOffset);
                self.clearFlags();
                listener.onEnterDarkDetailPageAnimStop(true);
            }
        };

        long duration = AnimConfigKt.getFadeInDuration();
        animateAlpha(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                maskView.setAlpha(value);
            }
        }, true, duration);
        // StartTask fades the detail page in after 200 ms; until it runs, cancelAnimations or the
        // next enter can remove it.
        postTask(new StartTask(this, playLogic),200L);
        // Moves the player from its current offset to endOffset over the fade-in duration.
        runAnimator(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                videoPlayer.onSizeChanged(0, (int) value);
            }
        }, duration, startOffset, endOffset);

        // ratio runs 1 to 0, so width and height shrink to 0 while scale goes from 0.5628518 to
        // destRatio; for a square item at ratio 0.5, scale = 1 - (1 - 0.5628518) * 0.5 ≈ 0.781.
        animateAlpha(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                int w = (int) (targetWidth * ratio);
                int h = (int) (targetHeight * ratio);
                float destRatio = ItemStaticMethod.isVideoShowTypeSquare(item) ? 1.0f : 0.5628518f;
                float scale = destRatio - (destRatio - 0.5628518f)* ratio;
                videoPlayer.onScaleChanged(w, h, scale);
                videoPlayer.setPlayerStatus(w);
            }
        }, false, 300L);

        // Normal finish at clampDuration(duration): 300 ms becomes 500 ms, 700 ms stays 700. It
        // removes itself first so later cleanup does not try to cancel a task that already ran.
        postTask(new Runnable() {
            @Override
            public void run() {
                pendingTasks.remove(this);
                self.clearFlags();
                listener.onEnterDarkDetailPageAnimStop(false);
            }
        }, clampDuration(duration));
    }

    /**
     * isEnergy true animates 0 to 1, false animates 1 to 0; the animator is tracked like any other
     * through runAnimator.
     */
    public final void animateAlpha(ValueAnimator.AnimatorUpdateListener listener, boolean isEnergy, long duration) {
        if (isEnergy) {
            runAnimator(listener, duration, 0, 1);
        } else {
            runAnimator(listener, duration, 1, 0);
        }
    }

    /**
     * Floors the delay at 500 ms and leaves longer durations as they are.
     */
    public final long clampDuration(long duration) {
        return Math.max(duration, 500);
    }

    /**
     * Starts the exit transition from the base offset to computeExitAnimEnd. When isPop is false
     * it only snaps the player to its final scale and size and reports a stop, with no flags or
     * animators.
     */
    public void exitVideoDetailPageWithAnim(final PlayLogic playLogic, boolean isPop, final DarkDetailExitListener listener) {
        final int startOffset = playLogic.getPlayerBaseOffset();
        int endOffset = playLogic.computeExitAnimEnd(playLogic);
        final int targetWidth = PlayerLayoutHelper.getPlayerOffset(playLogic, true);
        final int targetHeight = PlayerLayoutHelper.getPlayerOffset(playLogic, false);
        pendingTasks.clear();

        if (listener != null) {
            listener.onExitDarkDetailPageAnimStart();
        }

        if (!isPop) {
            playLogic.getPageLogic().onScaleChanged(targetWidth, targetHeight, 0.5628518f);
            playLogic.getPageLogic().onSizeChanged(targetWidth, endOffset);

            if (listener != null) {
                listener.onExitDarkDetailPageAnimStop(false);
            }
            return;
        }
        // From here currentInterpolator takes the exiting branch for every animator this method
        // starts.
        markExiting();
        // Sets animRunning first so the offset listener stops writing sizes over the final size
        // applied here.
        endCallback = new TipViewBinder() {
            @Override
            public void bindTipToPlayer(DetailLayout controller, VideoPlayerViewContainer container2) {
                animRunning = true;
                playLogic.getPageLogic().onScaleChanged(targetWidth, targetHeight, 0.5628518f);
                playLogic.getPageLogic().onSizeChanged(targetWidth, endOffset);
                clearFlags();
                if (listener != null) {
                    listener.onExitDarkDetailPageAnimStop(true);
                }
            }
        };

        playLogic.getFullScreenMaskView().setVisibility(View.VISIBLE);
        long duration = AnimConfigKt.getFadeOutDuration();
        fadeOutViews(playLogic.getFullScreenMaskView(), playLogic.getDarkModeDetailParent(), duration);
        // While false the offset listener applies each frame; the end task and endCallback set it
        // true.
        animRunning = false;
        runAnimator(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (!animRunning) {
                    playLogic.getPageLogic().onSizeChanged(0, (int) value);
                }
            }
        }, duration, startOffset, endOffset);

        // ratio runs 0 to 1 here, so width and height grow from 0 to target and scale goes from
        // destRatio, read from the page logic with 0.5628518 as fallback, to 0.5628518.
        animateAlpha(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                int w = (int) (targetWidth * ratio);
                int h = (int) (targetHeight * ratio);
                float destRatio;
                if (playLogic.getPageLogic() == null) {
                    destRatio = 0.5628518f;
                } else {
                    destRatio = PlayerViewUtil.getAspectRatio(playLogic.getPageLogic(), 0.5628518f);
                }
                float scale = destRatio - (destRatio - 0.5628518f)* ratio;
                playLogic.getPageLogic().onScaleChanged(w, h, scale);
                playLogic.getPageLogic().setPlayerStatus(w);
            }
        }, true, duration);

        // Timed finish after exactly duration, without the 500 ms floor used on enter; it stops
        // the offset listener, clears the flags and reports false.
        postTask(new Runnable() {
            @Override
            public void run() {
                animRunning = true;
                clearFlags();
                if (listener != null) {
                    listener.onExitDarkDetailPageAnimStop(false);
                }
            }
        }, duration);
    }

    /**
     * The interpolator is chosen from the flags at the moment of the call, and the started
     * animator is kept in pendingTasks for cancellation.
     */
    public final void runAnimator(final ValueAnimator.AnimatorUpdateListener listener, long duration, float start, float end) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(listener);
        animator.setInterpolator(currentInterpolator());
        animator.setDuration(duration);
        animator.start();
        pendingTasks.put(animator, animator);
    }

    /**
     * While exiting it returns enterInterpolator, built from selectInterpolator(false); otherwise
     * exitInterpolator, built from selectInterpolator(true).
     */
    public final Interpolator currentInterpolator() {
        if (isExiting()) {
            if (enterInterpolator == null) {
                enterInterpolator = AnimConfigKt.selectInterpolator(false);
            }
            return enterInterpolator;
        } else {
            if (exitInterpolator == null) {
                exitInterpolator = AnimConfigKt.selectInterpolator(true);
            }
            return exitInterpolator;
        }
    }

    /**
     * Returns before touching anything when parent is null. The mask fades 1 to 0 over duration,
     * while the fragment root fades 1 to 0 over a fixed 200 ms.
     */
    public final void fadeOutViews(final View maskView, final KkDarkModeDetailParentView parent, long duration) {
        if (parent == null) {
            return;
        }
        animateAlpha(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (maskView != null) {
                    maskView.setAlpha(value);
                }
            }
        }, false, duration);

        final View parentRoot;
        if (parent.getKkVideoDetailDarkModeFragment() != null && parent.getKkVideoDetailDarkModeFragment().getRoot() != null) {
            parentRoot = parent.getKkVideoDetailDarkModeFragment().getRoot();
        } else {
            parentRoot = null;
        }
        animateAlpha(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (parentRoot != null) {
                    parentRoot.setAlpha(value);
                }

                float alpha = (float) animation.getAnimatedValue();
                // On the frame that reaches 0 the root is set back to opaque and the parent hidden
                // instead, so the next time the parent is shown its content is not left
                // transparent.
                if (alpha <= 0) {
                    if (parentRoot != null) {
                        parentRoot.setAlpha(1);
                    }
                    parent.setVisibility(View.INVISIBLE);
                }
            }
        }, false, 200);
        maskView.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the exit animation resource on the detail parent, then hides the parent and title bar;
     * returns at once when the parent or its context is null.
     */
    public void hideDarkDetailPage(PlayLogic playLogic, final DarkDetailExitListener exitListener) {
        if (playLogic.getDarkModeDetailParent() == null || playLogic.getDarkModeDetailParent().getContext() == null) {
            return;
        }

        Animation anim = AnimationUtils.loadAnimation(
                playLogic.getDarkModeDetailParent().getContext(),
                DrawableRes2.darkDetailExitAnim
        );

        final PlayLogic playLogic1 = playLogic;
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                detailVisible = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playLogic1.getDarkModeDetailParent().setVisibility(View.GONE);
                playLogic1.getDarkModeTitleBar().setVisibility(View.GONE);

                // The listener hears of the stop only if detailVisible is still true, so
                // setDetailVisible(false) during the animation suppresses it, and it is reported
                // at most once per run.
                if (detailVisible) {
                    if (exitListener != null) {
                        exitListener.onExitDarkDetailPageAnimStop(false);
                    }
                    detailVisible = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        playLogic.getDarkModeDetailParent().startAnimation(anim);
    }

    public final void markEntering() {
        entering = true;
        exiting = false;
    }

    public final void markExiting() {
        entering = false;
        exiting = true;
    }

    /**
     * With both cleared isAnimating turns false, which keeps cancelAnimations from running
     * endCallback again.
     */
    public final void clearFlags() {
        entering = false;
        exiting = false;
    }

    /**
     * Cancels every tracked animator and removes every tracked task, then finishes the current
     * transition through endCallback. endCallback runs only while a transition is in progress.
     */
    public void cancelAnimations(VideoPlayerViewContainer container, DetailLayout controller) {
        Set<Map.Entry<Object, Object>> set = pendingTasks.entrySet();
        Iterator<Map.Entry<Object, Object>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Object, Object> entry = iterator.next();
            if (entry.getKey() != null) {
                if (entry.getKey() instanceof Runnable) {
                    Runnable task = (Runnable) entry.getKey();
                    TaskBridge.getInstance().removeCallbacks(task);
                } else if (entry.getKey() instanceof ValueAnimator) {
                    ValueAnimator animator = (ValueAnimator) entry.getKey();
                    animator.cancel();
                }
            }
            // Every entry is removed, including null keys and tasks that have already run.
            iterator.remove();
        }
        // Checked after the loop: endCallback finishes only a transition that has not already
        // cleared its flags.
        if (endCallback != null && isAnimating()) {
            endCallback.bindTipToPlayer(controller, container);
        }
    }


    public boolean isEntering() {
        return entering;
    }

    public boolean isExiting() {
        return exiting;
    }

    public boolean isAnimating() {
        return exiting || entering;
    }

    public boolean isDetailVisible() {
        return detailVisible;
    }

    /**
     * True while a close that came during the exit animation (pendingClose) still waits to be
     * applied.
     */
    public boolean isPendingReset() {
        return pendingClose;
    }

    public void setDetailVisible(boolean visible) {
        this.detailVisible = visible;
    }

    /**
     * 关闭播放页的方法
     */
    public void closeDetail(KkDarkModeDetailParentView parent) {
        // Acts only during a transition: hides the parent and calls onBack(false), and during an
        // exit also records pendingClose. With no transition in progress nothing happens.
        if (parent != null) {
            if (isExiting()) {
                pendingClose = true;
            }
            if (isExiting() || isEntering()) {
                parent.setVisibility(View.GONE);
                parent.getParentContainer().onBack(false);
            }
        }
    }
}
