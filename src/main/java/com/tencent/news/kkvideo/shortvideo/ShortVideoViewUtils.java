/*
 * Static wrappers around a VideoPageHost for the short-video screen. Each takes the host but never
 * calls it. When PatchRedirectCenter returns a redirector, the call and its arguments go to that
 * redirector. Otherwise a fixed fallback (0, null or false) comes back, or, for quit, nothing
 * happens.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.shortvideo.widget.SeekableWidget;
import com.tencent.news.video.TNVideoView;

/**
 * 短视频界面的一些公用的方法
 */
public final class ShortVideoViewUtils {

    public static int getBottomHeight(VideoPageHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2335, (short) 11);
        // The Integer cast is unboxed to int, so a redirector here must return a non-null Integer.
        return (redirector != null) ? (Integer) redirector.redirect((short) 11, host) : 0;
    }

    @Nullable
  public static SeekableWidget getNavBackView(VideoPageHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2335, (short) 2);
        // The nullable getters return null without a redirector, so callers must handle a missing
        // view.
        return (redirector != null) ? (SeekableWidget) redirector.redirect((short) 2, host) : null;
  }

    @Nullable
  public static TextView getTitleTextView(VideoPageHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2335, (short) 4);
        return (redirector != null) ? (TextView) redirector.redirect((short) 4, host) : null;
    }

  public static void quit(VideoPageHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2335, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, host);
        }
    }

  public static boolean isPageShowing(VideoPageHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2335, (short) 6);
        // isPageShowing and isOuterVideoPlaying both report false without a redirector.
        return (redirector != null) ? ((Boolean) redirector.redirect((short) 6, host)).booleanValue() : false;
    }

  public static boolean isOuterVideoPlaying(VideoPageHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2335, (short) 7);
        return (redirector != null) ? ((Boolean) redirector.redirect((short) 7, host)).booleanValue() : false;
    }

    /**
     * 获取全屏状态的TNVideoView
     */
    @Nullable
  public static TNVideoView getFullScreenVideoView(VideoPageHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2335, (short) 12);
        return (redirector != null) ? (TNVideoView) redirector.redirect((short) 12, host) : null;
    }

    @Nullable
  public static Object getExtraData(VideoPageHost host, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2335, (short) 13);
        // The result is returned uncast, as whatever object the redirector produced for the key.
        return (redirector != null) ? redirector.redirect((short) 13, host, str) : null;
    }
}
