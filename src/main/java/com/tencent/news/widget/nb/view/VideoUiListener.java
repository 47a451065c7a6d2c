/*
 * Implements both the video UI callback and the play-progress listener, and holds no state of its
 * own. Most methods only offer their arguments to a redirector under class id 15947 and otherwise
 * do nothing. The mask, delayed-title, playing-tip and title-behavior setters pass this object to
 * the matching VideoUiUtils helper. The two onPlayTime overloads report through
 * VideoProgressNotifier, and a subclass that overrides a method replaces that forwarding for it.
 */
package com.tencent.news.widget.nb.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

public class VideoUiListener implements VideoUiCallback, PlayProgressListener {

    /**
     * There are no fields to set up; the constructor only consults the redirector.
     */
    public VideoUiListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15947, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void configMask(int resId) {
        // Passing this means the helper acts on this same callback, and that helper also does
        // nothing without its own redirector.
        VideoUiUtils.applyMask(this, resId);
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15947, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15947, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
        }
    }

    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15947, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
        }
    }

    @Override
    public void onInnerUiChanged(boolean show) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15947, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, show);
        }
    }

    @Override
    public void onVideoStart(Item item) {
        // onVideoStart and setData both take an Item, but neither method keeps it in this class;
        // each passes it only to its redirector.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15947, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item);
        }
    }

    @Override
    public void setNotShowTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15947, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    @Override
    public void onPlayTime(long playTime) {
        // The one-argument form goes to notifyPlayTime and the two-argument form, which adds the
        // duration, goes to notifyProgress. onProgress below is not routed through the notifier.
        VideoProgressNotifier.notifyPlayTime(this, playTime);
    }

    @Override
    public void onPlayTime(long playtime, long duration) {
        VideoProgressNotifier.notifyProgress(this, playtime, duration);
    }

    @Override
    public void onProgress(long playedTime, long duration, int percent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15947, (short) 10);
        if (redirector != null) {
            // The four arguments are boxed into one array in the order this, played time,
            // duration, percent.
            redirector.redirect((short) 10, new Object[]{this, Long.valueOf(playedTime), Long.valueOf(duration), Integer.valueOf(percent)});
        }
    }

    @Override
    public void updatePlayCount(String strVV) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15947, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, strVV);
        }
    }

    @Override
    public void setDelayHideTitle(boolean flag, long delayTime) {
        // No timer is started here; the flag and the delay go to VideoUiUtils unchanged.
        VideoUiUtils.applyDelayHideTitle(this, flag, delayTime);
    }

    @Override
    public void setShowPlayingTipView(boolean isShow) {
        VideoUiUtils.applyShowPlayingTip(this, isShow);
    }

    @Override
    public void setShowDescInfo(boolean show) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15947, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, show);
        }
    }

    @Override
    public void setTitleBehavior(TitleTextBehavior behavior) {
        VideoUiUtils.applyTitleBehavior(this, behavior);
    }

    @Override
    public void setIsLive(boolean isLive) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15947, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, isLive);
        }
    }

    @Override
    public void setData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15947, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item);
        }
    }
}
