/*
 * Static helpers that act on a VideoControllerView through the hot-patch redirector and otherwise
 * do nothing. Each method asks PatchRedirectCenter for a redirector under the shared id 18018 and
 * its own short index, then passes that same index and its arguments to redirect. With no
 * redirector, the helpers that return a value fall back to null or false, and the void helpers
 * return without touching the view; onPauseByAudioFocusLoss is empty outright.
 */
package com.tencent.news.video.view.controllerview;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;

public final class VideoControllerViewKt
{
    /**
     * Returns null whenever no redirector is registered, so callers of this helper must handle
     * null, unlike callers of the non-null instance method VideoControllerView.getView.
     */
    @Nullable
    public static android.view.View getView(VideoControllerView videoControllerView)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18018, (short) 2);
        return iPatchRedirector != null ? (android.view.View)iPatchRedirector.redirect((short)2, videoControllerView) : null;
    }
    
    /**
     * Same pattern as getView: the redirector's result is cast to ViewGroup, and null comes back
     * when no redirector is registered.
     */
    @Nullable
    public static ViewGroup getAnimationLayout(VideoControllerView videoControllerView)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18018, (short) 1);
        return iPatchRedirector != null ? (ViewGroup)iPatchRedirector.redirect((short)1, videoControllerView) : null;
    }
    
    /**
     * The return inside the if changes nothing, since no code follows it; without a redirector the
     * call has no effect on the view.
     */
    public static void hideControls(VideoControllerView videoControllerView)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18018, (short) 4);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)4, videoControllerView);
            return;
        }
    }
    
    /**
     * The redirector's result is cast to Boolean and unboxed, so a null result would throw
     * NullPointerException; without a redirector the answer is false.
     */
    public static boolean isAutoMuteEnabled(VideoControllerView videoControllerView)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18018, (short) 6);
        return iPatchRedirector != null ? ((Boolean)iPatchRedirector.redirect((short)6, videoControllerView)).booleanValue() : false;
    }
    
    public static void pausePlayback(VideoControllerView videoControllerView)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18018, (short) 10);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)10, videoControllerView);
            return;
        }
    }
    
    public static void releaseView(VideoControllerView videoControllerView)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18018, (short) 7);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)7, videoControllerView);
            return;
        }
    }
    
    public static void resumeVideo(VideoControllerView videoControllerView)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18018, (short) 8);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)8, videoControllerView);
            return;
        }
    }
    
    public static void setCoverVisibility(VideoControllerView videoControllerView, boolean paramBoolean)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18018, (short) 11);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)11, videoControllerView, paramBoolean);
            return;
        }
    }
    
    /**
     * Unlike its siblings, this wraps the view and a boxed Float in an explicit Object array
     * before calling redirect.
     */
    public static void setTitleAlpha(VideoControllerView videoControllerView, float paramFloat)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18018, (short) 5);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)5, new Object[]{videoControllerView, Float.valueOf(paramFloat)});
            return;
        }
    }
    
    public static void showControls(VideoControllerView videoControllerView)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18018, (short) 3);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)3, videoControllerView);
            return;
        }
    }
    
    /**
     * The Item and the String are passed straight through to the redirector; neither is checked
     * for null here.
     */
    public static void updateFirstItem(VideoControllerView videoControllerView, Item paramItem, String paramString)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18018, (short) 9);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)9, videoControllerView, paramItem, paramString);
            return;
        }
    }
    
    /**
     * Indices 1 through 12 each appear exactly once in this class, one for each helper that uses
     * the redirector.
     */
    public static void updateVideoParams(VideoControllerView videoControllerView, VideoParams paramVideoParams)
    {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18018, (short) 12);
        if (iPatchRedirector != null)
        {
            iPatchRedirector.redirect((short)12, videoControllerView, paramVideoParams);
            return;
        }
    }

    /**
     * Playback was paused because another app took the audio focus; like the other defaults here,
     * the base controller shows nothing for it.
     */
    public static void onPauseByAudioFocusLoss(VideoControllerView videoControllerView)
    {
    }
}
