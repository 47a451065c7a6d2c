/*
 * Cycles GIF playback through the cells of a nine-grid layout, one cell at a time. start() takes
 * the layout's item and calls playGif(), which picks the cell after the item's last played
 * position. When that GIF finishes its single loop, the stop listener posts loopTask, which
 * advances the stored position and plays again. A cell whose controller or animatable isn't ready
 * is retried every 200 ms through retryTask, and a non-GIF cell is skipped after 50 ms. The
 * attached and playing flags, set by start() and playGif() and cleared by stop(), hold the cycle
 * going, and stop() cancels both pending tasks.
 */
package com.tencent.news.gif;

import android.view.View;

import com.tencent.fresco.drawee.interfaces.DraweeController;
import com.tencent.fresco.imagepipeline.animated.base.AnimatedDrawable;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.WeiboItemValidator;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.questions.view.NineGridItemView;
import com.tencent.news.questions.view.NineGridLayout;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Plays the GIFs of a nine-grid layout one after another.
 */
public class NineGridGifPlayer {

    public NineGridLayout layout;
    /**
     * Consecutive retries spent waiting for the current cell's animation; scheduleRetry gives up
     * past 50, and the loop task resets it to 0 when moving to the next cell.
     */
    public int retryCount;
    /**
     * True after playGif() passes its checks, until stop() or a failed check; scheduleLoop does
     * nothing while it is false, and start() is ignored while it is true.
     */
    public boolean playing;
    /**
     * Set by start() and cleared by stop(); playGif() refuses to play while it is false, so a
     * retry or loop step that runs after stop() does nothing.
     */
    public boolean attached;
    /**
     * Created once on first use and reused, so stop() can cancel the pending post by the same
     * reference; loopTask below follows the same rule.
     */
    public Runnable retryTask;
    public Runnable loopTask;
    /**
     * Cell currently showing its loading indicator during retries, kept so the indicator can be
     * hidden when the cycle advances or stops.
     */
    public NineGridItemView loadingView;
    /**
     * Taken from the layout in start(); its last played GIF position carries the cycle's progress
     * from one cell to the next.
     */
    public Item item;

    public NineGridGifPlayer(NineGridLayout layout) {
        // When PatchRedirectCenter returns a redirector for this method, the call goes to it and
        // the body is skipped; every method in this class starts with the same check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14714, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, layout);
            return;
        }
        new HashMap<>();
        this.layout = layout;
    }

    public final void playGif() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14714, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        WeiboItemValidator weiboItemValidator = Services.get(WeiboItemValidator.class);
        // Any failed check clears playing, which ends the cycle and lets a later start() run
        // again.
        if (item == null || weiboItemValidator == null || !weiboItemValidator.isItemEnabled() || !attached || !weiboItemValidator.isValid(item)) {
            playing = false;
            return;
        }
        playing = true;
        final List<View> views = layout.getImageViewList();
        List<Image> loopImgs = layout.getGifLoopList();
        // The cell to play is the one after the last played position, wrapped by the loop list
        // size; e.g. with 3 entries and a last position of 2, (2 + 1) % 3 = 0.
        int pos = (item.getLastPlayGifPos() + 1) % loopImgs.size();
        // A position with no matching view ends this step without scheduling another.
        if (pos >= views.size()) {
            return;
        }
        final NineGridItemView itemView = (NineGridItemView) views.get(pos);
        Image iImage = loopImgs.get(pos);
        // A missing or non-GIF image at this position is skipped by scheduling the next step.
        if (iImage == null || !"image/gif".equals(iImage.type)) {
            scheduleLoop();
            return;
        }
        itemView.getGifView().setAlpha(1);
        itemView.showImgTips();
        DraweeController controller = itemView.getGifView().getController();
        // Without a controller or animatable the GIF can't be started yet, so the same cell is
        // tried again later.
        if (controller == null) {
            scheduleRetry(itemView);
            return;
        }
        AnimatedDrawable animatable = (AnimatedDrawable) controller.getAnimatable();
        if (animatable == null) {
            scheduleRetry(itemView);
            return;
        }
        // The listener is set before start() so that the end of this single loop moves the cycle
        // on.
        animatable.setStateListener(new AnimatedDrawable.AnimateStateListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14711, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NineGridGifPlayer.this, itemView);
                }
            }

            @Override
            public void onStop() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14711, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // The flag passed to onStopGif is false only when the loop list holds exactly one
                // GIF.
                itemView.onStopGif(getLayout(NineGridGifPlayer.this).getGifLoopListGifSize() != 1);
                itemView.getGifView().setAlpha(1);
                runLoop(NineGridGifPlayer.this);
            }
        });
        itemView.getGifView().setAlpha(255);
        // Limiting the animation to one loop makes it stop by itself, which fires onStop and hands
        // over to the next cell.
        animatable.setTotalLoops(1);
        itemView.onPlayGif();
        animatable.start();
    }

    public final void scheduleLoop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14714, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // After stop() or a failed check in playGif() nothing more is scheduled.
        if (!playing) {
            return;
        }
        if (loopTask == null) {
            loopTask = new Runnable() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14713, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, NineGridGifPlayer.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14713, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    // With no views there is no position to advance to, so the cycle halts here.
                    if (getLayout(NineGridGifPlayer.this).getImageViewList().size() == 0) {
                        return;
                    }
                    // Advances the stored position by one, wrapped by the view count; e.g. with 4
                    // views a last position of 3 becomes 0, and playGif() then plays the cell
                    // after it.
                    int pos = getItem(NineGridGifPlayer.this).getLastPlayGifPos() + 1;
                    getItem(NineGridGifPlayer.this).setLastPlayGifPos(pos % getLayout(NineGridGifPlayer.this).getImageViewList().size());
                    // A new cell starts with a fresh retry budget, and any loading indicator left
                    // from retrying the previous cell is hidden.
                    setRetryCount(NineGridGifPlayer.this, 0);
                    if (getLoadingView(NineGridGifPlayer.this) != null) {
                        getLoadingView(NineGridGifPlayer.this).hideLoading();
                        setLoadingView(NineGridGifPlayer.this, null);
                    }
                    runPlay(NineGridGifPlayer.this);
                }
            };
        }
        // A 50 ms delay separates the end of one GIF, or a skipped cell, from the next step.
        TaskBridge.getDispatcher().postDelayed(loopTask, 50L);
    }

    public final void scheduleRetry(NineGridItemView itemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14714, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, itemView);
            return;
        }
        // Each call with a count of 0 to 50 allows one more 200 ms wait, so after 51 retries
        // (about 10 seconds) the 52nd call skips to the next cell.
        if (retryCount > 50) {
            scheduleLoop();
            return;
        }
        retryCount++;
        loadingView = itemView;
        itemView.showLoading();
        if (retryTask == null) {
            retryTask = new Runnable() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14712, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, NineGridGifPlayer.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14712, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    // The stored position hasn't been advanced, so this replays the same cell.
                    runPlay(NineGridGifPlayer.this);
                }
            };
        }
        TaskBridge.getDispatcher().postDelayed(retryTask, 200L);
    }

    public void start() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14714, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        if (playing) {
            return;
        }
        attached = true;
        // The item is read again on each start, so the layout's current item is used.
        item = layout.getItem();
        playGif();
    }

    public void stop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14714, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Clearing both flags first means no later step can play or reschedule, even one already
        // queued.
        attached = false;
        playing = false;
        if (retryTask != null) {
            TaskBridge.getDispatcher().removeCallbacks(retryTask);
        }
        if (loopTask != null) {
            TaskBridge.getDispatcher().removeCallbacks(loopTask);
        }
        if (loadingView != null) {
            loadingView.hideLoading();
            loadingView = null;
        }
        // Every cell is stopped and has its loading hidden, not only the one that was playing.
        List<View> views = layout.getImageViewList();
        if (!CollectionUtils.isEmpty(views) && views.size() > 0) {
            for (int i = 0; i < views.size(); i++) {
                NineGridItemView itemView = (NineGridItemView) views.get(i);
                itemView.stopGif();
                itemView.hideLoading();
            }
        }
    }

    /**
     * These static accessors let the anonymous listener and tasks read and write the player's
     * fields, each behind the same redirector check.
     */
    public static NineGridLayout getLayout(NineGridGifPlayer nineGridGifPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14714, (short) 7);
        if (redirector != null) {
            return (NineGridLayout) redirector.redirect((short) 7, nineGridGifPlayer);
        }
        return nineGridGifPlayer.layout;
    }

    public static void runLoop(NineGridGifPlayer nineGridGifPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14714, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, nineGridGifPlayer);
            return;
        }
        nineGridGifPlayer.scheduleLoop();
    }

    public static void runPlay(NineGridGifPlayer nineGridGifPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14714, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, nineGridGifPlayer);
            return;
        }
        nineGridGifPlayer.playGif();
    }

    public static Item getItem(NineGridGifPlayer nineGridGifPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14714, (short) 10);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 10, nineGridGifPlayer);
        }
        return nineGridGifPlayer.item;
    }

    public static int setRetryCount(NineGridGifPlayer nineGridGifPlayer, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14714, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, nineGridGifPlayer, i);
        }
        nineGridGifPlayer.retryCount = i;
        return i;
    }

    public static NineGridItemView getLoadingView(NineGridGifPlayer nineGridGifPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14714, (short) 12);
        if (redirector != null) {
            return (NineGridItemView) redirector.redirect((short) 12, nineGridGifPlayer);
        }
        return nineGridGifPlayer.loadingView;
    }

    public static NineGridItemView setLoadingView(NineGridGifPlayer nineGridGifPlayer, NineGridItemView nineGridItemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14714, (short) 13);
        if (redirector != null) {
            return (NineGridItemView) redirector.redirect((short) 13, nineGridGifPlayer, nineGridItemView);
        }
        nineGridGifPlayer.loadingView = nineGridItemView;
        return nineGridItemView;
    }
}
