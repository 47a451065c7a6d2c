/*
 * Pauses video views that implement CloneVideoListener in an Activity's view tree during a slide
 * and resumes them afterwards. stopAllCloneVideos stores a weak reference to the activity and
 * walks its decor view depth-first, collecting listeners into cloneVideoHandlers, then asks each
 * one to stop. resumeAllCloneVideos asks each collected listener to resume and then empties the
 * list, so it only acts on what an earlier stop call collected. A TextureView that does not
 * implement the interface marks the handler as not slidable, which isSlidable reports.
 */
package com.tencent.news.ui.slidingout;

import android.app.Activity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 负责处理侧滑过程中，克隆视频的逻辑。 <br/><br/>
 * <p>
 * 1. 调用 {@link #stopAllCloneVideos(Activity)}，查找并停止所有克隆视频 <br/>
 * 2. 如果用户侧滑到有克隆视频Activity，那么侧滑结束后在调用 {@link #resumeAllCloneVideos()} 方法重新恢复
 */
public class SlidingCloneVideoHandler {

    /**
     * Filled by findCloneVideos and cleared only by resumeAllCloneVideos. Calling
     * stopAllCloneVideos twice without a resume in between adds the same views twice.
     */
    public List<CloneVideoListener> cloneVideoHandlers;

    /**
     * Held weakly; once the activity is collected, getActivityDecorView returns null and the walk
     * finds nothing.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Reset to true at each stopAllCloneVideos and set to false when the walk meets a TextureView
     * that does not implement CloneVideoListener.
     */
    public boolean slidable;

    public SlidingCloneVideoHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31061, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        cloneVideoHandlers = new ArrayList<>();
        slidable = true;
    }

    /**
     * 首先查找所有克隆视频并记录，然后停止这些克隆视频。
     */
    public boolean stopAllCloneVideos(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31061, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, activity);
        }
        // Replaces any earlier activity. slidable is reset before the walk so a previous
        // activity's result does not carry over.
        activityRef = new WeakReference<>(activity);

        // 默认是可以侧滑的
        slidable = true;
        findCloneVideos(getActivityDecorView());

        // True when at least one listener reports it actually stopped; listeners returning false,
        // true and false give true.
        boolean isStopVideo = false;
        for (CloneVideoListener listener : cloneVideoHandlers) {
            if (updateCloneVideo(listener, false)) {
                isStopVideo = true;
            }
        }
        return isStopVideo;
    }

    /**
     * 重新恢复需要重新播放的克隆视频，并清除总集合
     */
    public void resumeAllCloneVideos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31061, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        for (CloneVideoListener listener : cloneVideoHandlers) {
            updateCloneVideo(listener, true);
        }
        // Because the list is cleared after resuming, a second resume call does nothing.
        cloneVideoHandlers.clear();
    }

    public boolean isSlidable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31061, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return slidable;
    }

    /**
     * 查找所有克隆视频 View
     */
    public final void findCloneVideos(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31061, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view);
            return;
        }
        if (view == null) {
            return;
        }

        // Checked before TextureView and ViewGroup, so a view implementing CloneVideoListener is
        // collected and its children are not searched.
        if (view instanceof CloneVideoListener) {
            CloneVideoListener videoListener = (CloneVideoListener) view;
            logSlideTrace("    #findVideoViews, find a video view: %s", ViewUtils.getViewDebugName(view));
            cloneVideoHandlers.add(videoListener);
        } else if (view instanceof TextureView) {
            /**
             * TextureView 用于 CloneVideo，如果有 TextureView 没有实现 CloneVideoListener 就禁止侧滑联动<br/>
             */
            Activity activity = activityRef != null ? activityRef.get() : null;
            String errorMsg = String.format(Locale.CHINA, "警告：已禁止侧滑联动\n" +
                    "Activity（%s）中含有未处理的视频（%s）", ViewUtils.getActivitySimpleName(activity), ViewUtils.getViewSimpleName(view));

            logSlideMessage(errorMsg);
            // Only sliding is blocked here; the parent's loop continues with sibling views, so
            // other listeners are still collected.
            slidable = false;
            // Debug builds also print a stack trace and show the warning as a toast.
            if (AppUtil.isDebugMode()) {
                new Throwable().printStackTrace();
                ToastHelper2.getInstance().showIfEnabledFor(errorMsg, 1);
            }
        } else if (view instanceof ViewGroup) {
            // Depth-first, in child index order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findCloneVideos(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * 更新克隆视频的状态
     */
    public final boolean updateCloneVideo(CloneVideoListener moveVideoHandler, boolean restore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31061, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, new Object[]{this, moveVideoHandler, Boolean.valueOf(restore)});
        }
        if (moveVideoHandler == null) {
            return false;
        }

        // Stopping returns the listener's answer, while resuming always returns false, so the
        // result only matters when stopping.
        if (!restore) {
            return moveVideoHandler.stopCloneVideo(this);
        } else {
            moveVideoHandler.resumeCloneVideo(this);
            return false;
        }
    }

    /**
     * Null when no activity was recorded or the referenced activity has been collected.
     */
    public final View getActivityDecorView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31061, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, this);
        }
        View decorView = null;
        if (activityRef != null && activityRef.get() != null) {
            decorView = activityRef.get().getWindow().getDecorView();
        }
        return decorView;
    }

    /**
     * 侧滑跟踪日志，默认不输出
     */
    public static void logSlideTrace(String msg, Object... args) {
        // Without a redirector, this logs nothing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31061, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, msg, args);
        }
    }

    /**
     * 用于记录并在Log上显示的消息，如果格式化出现异常就输出原始消息。
     */
    public static void logSlideMessage(String msg, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31061, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, msg, args);
            return;
        }
        // If the format and the arguments do not match, for example a %d given a String,
        // String.format throws and the raw message is logged together with the error text.
        try {
            LogUtils.logWarn("SlidingCloneVideoHandler", String.format(Locale.CHINA, msg, args));
        } catch (Throwable e) {
            LogUtils.logWarn("SlidingCloneVideoHandler", "日志输出错误：" + msg + "，msg："
                    + e.getMessage());
        }
    }

    /**
     * 处理克隆视频
     */
    public interface CloneVideoListener {

        /**
         * 处理克隆视频，视频需要 stop，但是因为同一时间只能有一个正在播放的视频，所以不一定stop，需要看视频的状态。
         *
         * @return 是否已经 stop
         */
        boolean stopCloneVideo(SlidingCloneVideoHandler slidingCloneVideoHandler);

        /**
         * 是否需要恢复播放克隆视频。非克隆视频可能不做任何处理
         */
        void resumeCloneVideo(SlidingCloneVideoHandler slidingCloneVideoHandler);
    }
}
