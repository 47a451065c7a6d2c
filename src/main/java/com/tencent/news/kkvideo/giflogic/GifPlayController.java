/*
 * Chooses which GIF in a list view plays. It scans the list's direct children for GifPlayable
 * views or tags, lets at most one fully visible GIF run and stops the rest, and stands down when a
 * child starts video autoplay. The state kept between calls is gifHolder, the holder currently
 * playing, and enabled, which refreshGifPlayback passes to updateGifPlayback as forceStop. Both
 * refreshGifPlayback and setGifEnabled do nothing for a key that VideoAutoPlayPolicy reports as
 * forbidden.
 */
package com.tencent.news.kkvideo.giflogic;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.player.VideoAutoPlayHelper;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;

public class GifPlayController {
    public String key;
    /**
     * Holder chosen to play. It survives between calls only while forceStop is true.
     */
    public GifPlayable gifHolder;
    public boolean enabled;

    public GifPlayController(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11046, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) key);
            return;
        }

        enabled = true;
        this.key = key;
    }

    // Keeps at most one visible GIF playing; none starts while a video in the list autoplays.
    public final void updateGifPlayback(@Nullable ViewGroup listView, boolean forceStop) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11046, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, listView, Boolean.valueOf(forceStop)});
            return;
        }

        // A null list leaves gifHolder and every GIF as they were.
        if (listView == null) {
            return;
        }
        // With forceStop false, the current holder is dropped and enableCentered later starts
        // true, so every GIF child is stopped.
        if (!forceStop) {
            gifHolder = null;
        }

        int childNum = listView.getChildCount();

        boolean autoPlayCalled = false;
        // Children are asked in order, and the loop stops at the first one for which autoPlayVideo
        // returns true, so later children are not asked.
        for (int i = 0; i < childNum; i++) {
            View v = listView.getChildAt(i);
            if (VideoAutoPlayHelper.autoPlayVideo(v, null)) {
                autoPlayCalled = true;
                break;
            }
        }
        // A kept holder goes on playing only while it stays centred and no video autoplays; that
        // path returns early and leaves the other GIFs untouched.
        if (gifHolder != null) {
            if (!autoPlayCalled && isGifCentered(listView, gifHolder)) {
                gifHolder.startPlayGif();
                return;
            } else {
                gifHolder.stopPlayGif();
                gifHolder = null;
            }
        }

        // forceStop true with no autoplay gives false, so the first fully visible GIF may start.
        // forceStop false, or any autoplay, gives true, so every GIF is stopped.
        boolean enableCentered = !forceStop || autoPlayCalled;
        for (int i = 0; i < childNum; i++) {
            View v = listView.getChildAt(i);
            GifPlayable holder = findGifView(v);
            if (holder != null) {
                // Only the first fully visible holder in child order starts; setting
                // enableCentered afterwards makes every later holder stop.
                if (!enableCentered && isGifFullyVisible(listView, holder)) {
                    gifHolder = holder;
                    gifHolder.startPlayGif();
                    enableCentered = true;
                } else {
                    holder.stopPlayGif();
                }
            }
        }
    }

    /**
     * Because enabled is passed as forceStop, a GIF can start here only while enabled is true.
     */
    public void refreshGifPlayback(@Nullable ViewGroup listView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11046, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) listView);
            return;
        }

        if (VideoAutoPlayPolicy.isChannelForbidden(key)) {
            return;
        }
        updateGifPlayback(listView, enabled);
    }

    /**
     * The view itself takes precedence over its tag, and a tag that is not a GifPlayable gives
     * null.
     */
    public final GifPlayable findGifView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11046, (short) 5);
        if (redirector != null) {
            return (GifPlayable) redirector.redirect((short) 5, (Object) this, (Object) view);
        }

        if (view instanceof GifPlayable) {
            return (GifPlayable) view;
        } else if (view.getTag() != null && view.getTag() instanceof GifPlayable) {
            return (GifPlayable) view.getTag();
        } else {
            return null;
        }
    }

    /**
     * A null holder, a null container or no GIF counts as not visible. For example, a parent top
     * of 100 with container top 20 and bottom 220 gives 120 to 320, which passes when the list
     * bottom is at least 320.
     */
    public boolean isGifFullyVisible(@NonNull ViewGroup listView, GifPlayable holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11046, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, (Object) this, (Object) listView, (Object) holder);
        }

        if (holder == null) {
            return false;
        }
        if (holder.getGifContainer() == null) {
            return false;
        }
        if (!holder.hasGif()) {
            return false;
        }
        int listTop2 = holder.getGifParent().getTop();
        int gifTop = listTop2 + holder.getGifContainer().getTop();
        int gifBottom = listTop2 + holder.getGifContainer().getBottom();

        if (gifTop < 0 || gifBottom > listView.getBottom()) {
            return false;
        }
        return true;
    }

    /**
     * Unlike the full-visibility check, up to half the GIF may stick out past the top, and
     * gifBottom also adds listView.getTop(). For example, height 200 gives a half of 100: a gifTop
     * of -80 passes, and gifBottom must stay below the list bottom plus 100 minus sMinVideoHeight.
     */
    public boolean isGifCentered(@NonNull ViewGroup listView, GifPlayable holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11046, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, (Object) this, (Object) listView, (Object) holder);
        }

        if (holder == null) {
            return false;
        }
        if (holder.getGifContainer() == null) {
            return false;
        }
        if (!holder.hasGif()) {
            return false;
        }
        int listTop2 = holder.getGifParent().getTop();
        int gifHeight = holder.getGifContainer().getHeight();
        int gifTop = listTop2 + holder.getGifContainer().getTop();
        int gifBottom = listTop2 + listView.getTop() + holder.getGifContainer().getBottom();

        int halfGifHeight = gifHeight / 2;

        if (gifTop <= (-halfGifHeight) || gifBottom >= (listView.getBottom() + halfGifHeight -
                VideoPlayerWrapper.sMinVideoHeight)) {
            return false;
        }
        return true;
    }

    /**
     * Stores the flag for later refreshes. Disabling also stops every GIF at once through
     * forceStop false, while enabling only takes effect on the next refreshGifPlayback.
     */
    public void setGifEnabled(@Nullable ViewGroup listView, boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11046, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, listView, Boolean.valueOf(enabled)});
            return;
        }

        if (VideoAutoPlayPolicy.isChannelForbidden(key)) {
            return;
        }
        this.enabled = enabled;
        if (!enabled) {
            updateGifPlayback(listView, false);
        }
    }
}
