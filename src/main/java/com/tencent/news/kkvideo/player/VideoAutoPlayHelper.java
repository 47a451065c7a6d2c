/*
 * Finds the video-playing callback behind a list child view and uses it to stop playback on one
 * view or on a run of children, to pre-check whether a view can play, and to start autoplay.
 * autoPlayFirstVideo ties these together: it walks the DetailLayout's list container in order,
 * picks the first child that passes preCheckVideo, stops every later child, then starts that
 * child. Every method first asks PatchRedirectCenter for a redirector under class id 11119 and its
 * own method index. When one is returned, the call is handed over whole and the body is skipped.
 */
package com.tencent.news.kkvideo.player;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.widget.nb.view.WeiboArticleVideoContainer;

import javax.annotation.Nullable;

import rx.functions.Func0;

public class VideoAutoPlayHelper {
    /**
     * 停止某个View对应着的视频播放
     *
     * @param view 某个 ViewHolder
     */
    public static void stopVideo(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11119, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, view);
            return;
        }
        // A view with no callback, either on the view itself or in its tag, is skipped silently,
        // so null or non-video children are harmless here.
        VideoPlayCallback videoPlayCallback = getVideoHolder(view);
        if (videoPlayCallback != null) {
            videoPlayCallback.stopPlayVideo();
        }
    }

    /**
     * 停止Container 所有视频播放
     *
     * @param container 容器
     */
    public static void stopAllVideos(ViewGroup container) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11119, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, container);
            return;
        }
        // Index 0 makes this stop every child of the container.
        stopVideosFrom(container, 0);
    }

    /**
     * 停止Container 从fromIndex到末尾的所有视频播放
     *
     * @param container 容器
     * @param fromIndex index
     */
    public static void stopVideosFrom(ViewGroup container, int fromIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11119, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, container, fromIndex);
            return;
        }
        if (container == null) {
            return;
        }
        int childCount = container.getChildCount();
        // A fromIndex at or beyond the child count leaves nothing to stop; for example, 3 children
        // and fromIndex 3 return here.
        if (childCount <= fromIndex) {
            return;
        }
        // Children before fromIndex are left alone, and the loop bound is re-read from the
        // container on each pass.
        for (int i = fromIndex; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            stopVideo(v);
        }
    }

    /**
     * 开始播放视频
     *
     * @param view 某个 ViewHolder
     */
    public static boolean autoPlayVideo(View view, @Nullable Func0<WeiboArticleVideoContainer> func) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11119, (short) 3);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 3, view, func);
        }
        VideoPlayCallback videoPlayCallback = getVideoHolder(view);
        // The callback must exist and report canPlayVideo before any container is attached or
        // autoplay is checked; otherwise false is returned and nothing is changed.
        if (videoPlayCallback != null && videoPlayCallback.canPlayVideo()) {
            // The supplier is called twice, once to test for null and once to pass the value on,
            // so it should hand back the same container each time.
            if (func != null && func.call() != null) {
                videoPlayCallback.setWeiboArticleVideoContainer(func.call());
            }
            // The result is whatever the callback's checkAutoPlay decides, after the optional
            // container has been attached.
            return videoPlayCallback.checkAutoPlay();
        }
        return false;
    }

    /**
     * 开始播放第 1 个视频
     *
     * @param player 播放器
     */
    public static boolean autoPlayFirstVideo(DetailLayout player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11119, (short) 2);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 2, player);
        }
        if (player == null || player.getListContainer() == null) {
            return false;
        }

        int childCount = player.getListContainer().getChildCount();
        // Only the first child that passes the pre-check is played, and children before it are not
        // stopped here.
        for (int i = 0; i < childCount; ++i) {
            View childView = player.getListContainer().getChildAt(i);
            if (preCheckVideo(childView, player.getContainerProvider())) {
                // With children 0 to 4 and child 2 matching, children 3 and 4 are stopped and then
                // child 2 is started; true is returned even when autoPlayVideo reports false.
                stopVideosFrom(player.getListContainer(), i + 1);
                autoPlayVideo(childView, player.getContainerProvider());
                return true;
            }
        }

        return false;
    }

    /**
     * View 能否播放视频（预检查）
     *
     * @param view      某个 ViewHolder
     * @param container 播放容器
     */
    public static boolean preCheckVideo(View view, Func0<WeiboArticleVideoContainer> container) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11119, (short) 4);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 4, view, container);
        }
        VideoPlayCallback videoPlayCallback = getVideoHolder(view);
        if (videoPlayCallback != null && videoPlayCallback.canPlayVideo()) {
            // The same two-call supplier rule applies as in autoPlayVideo, and the container is
            // attached before preCheckAutoPlay so the check can see it; autoPlayFirstVideo
            // attaches it once more through autoPlayVideo.
            if (container != null && container.call() != null) {
                videoPlayCallback.setWeiboArticleVideoContainer(container.call());
            }
            return videoPlayCallback.preCheckAutoPlay();
        }
        return false;
    }

    @Nullable
    public static VideoPlayCallback getVideoHolder(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11119, (short) 8);
        if (redirector != null) {
            return (VideoPlayCallback) redirector.redirect((short) 8, view);
        }
        if (view == null) {
            return null;
        }
        // The view itself is tried before its tag, and a view that is neither a callback nor
        // tagged with one yields null.
        if (view instanceof VideoPlayCallback) {
            return (VideoPlayCallback) view;
        } else if (view.getTag() instanceof VideoPlayCallback) {
            return (VideoPlayCallback) view.getTag();
        } else {
            return null;
        }
    }
}
