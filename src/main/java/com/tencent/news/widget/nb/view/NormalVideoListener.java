/*
 * Receives player events for one Item in a ModuleVideoContainer and forwards them to the
 * container's access$200 and access$600 helpers. Every callback except onCpError and
 * onVideoStartRender asks PatchRedirectCenter for a redirector under id 15967 and its own index,
 * and gives the call to it when one is returned. Otherwise the local body runs. Start and stop
 * also set the static ShortVideoPlayState flag. They post a NormalVideoPlayedTask or a
 * NormalVideoPlayedRepeatTask onto the container with a 2000 ms delay, and each of those tasks
 * marks the container's mVideoItem as played.
 */
package com.tencent.news.widget.nb.view;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.ui.listitem.ShortVideoPlayState;
import com.tencent.news.video.manager.VideoPlayer;
import com.tencent.news.video.videointerface.VideoEventNotifier;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

public class NormalVideoListener implements VideoPlayerCallback {
    /**
     * Owning container. The callbacks use its accessors, mBottomView and videoStop, and the tasks
     * read mVideoItem through it.
     */
    public final ModuleVideoContainer this$0;
    /**
     * Handed to mBottomView.onVideoStart. The played tasks mark the container's mVideoItem rather
     * than this item.
     */
    public final Item item;

    public NormalVideoListener(ModuleVideoContainer this$0, Item item) {
        this.this$0 = this$0;
        this.item = item;
        // The fields are set before the check, so a redirected constructor still sees a wired
        // instance.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15967, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, this$0, item);
        }
    }

    @Override
    public void onVideoPrepared() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15967, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Every forward to the access$200 target is null-checked, so when it is absent only the
        // local steps of a callback run.
        if (ModuleVideoContainer.access$200(this.this$0) != null) {
            ModuleVideoContainer.access$200(this.this$0).onVideoPrepared();
        }
    }

    @Override
    public void onVideoStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15967, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        if (ModuleVideoContainer.access$200(this.this$0) != null) {
            ModuleVideoContainer.access$200(this.this$0).onVideoStart();
        }
        // The flag is static, shared through ShortVideoPlayState rather than held by this
        // container.
        ShortVideoPlayState.setPlaying(true);
        // Posts NormalVideoPlayedTask. With a start at t=0, mVideoItem is marked as played at
        // about t=2 s.
        this.this$0.postDelayed(new NormalVideoPlayedTask(this), 2000L);
        this.this$0.mBottomView.onVideoStart(this.item);
        // If access$300 is present and access$400 is false, start() is called. If access$300 is
        // present and access$400 is true, nothing else happens. If access$300 is absent,
        // access$500 is run with the container.
        if (ModuleVideoContainer.access$300(this.this$0) != null) {
            if (!ModuleVideoContainer.access$400(this.this$0)) {
                ModuleVideoContainer.access$300(this.this$0).start();
                return;
            }
            return;
        }
        ModuleVideoContainer.access$500(this.this$0);
    }

    @Override
    public void onVideoStop(int type, int duration, String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15967, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(type), Integer.valueOf(duration), message});
            return;
        }
        if (ModuleVideoContainer.access$200(this.this$0) != null) {
            ModuleVideoContainer.access$200(this.this$0).onVideoStop(type, duration, message);
        }
        // Stop schedules its own played mark, through NormalVideoPlayedRepeatTask, 2000 ms after
        // the stop.
        this.this$0.postDelayed(new NormalVideoPlayedRepeatTask(this), 2000L);
        ShortVideoPlayState.setPlaying(false);
        // The helper is told about the stop before videoStop runs. onVideoComplete uses the
        // reverse order.
        this.this$0.videoStop();
    }

    @Override
    public void onVideoPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15967, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Pause clears the flag and forwards the event, with no posted task and no videoStop call.
        ShortVideoPlayState.setPlaying(false);
        if (ModuleVideoContainer.access$200(this.this$0) != null) {
            ModuleVideoContainer.access$200(this.this$0).onVideoPause();
        }
    }

    @Override
    public void onVideoComplete(boolean isPlayNext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15967, (short) 6);
        if (redirector != null) {
            // isPlayNext is passed only to the redirector. The local path drops it and calls
            // onVideoComplete() with no argument.
            redirector.redirect((short) 6, this, isPlayNext);
            return;
        }
        ShortVideoPlayState.setPlaying(false);
        this.this$0.videoStop();
        if (ModuleVideoContainer.access$200(this.this$0) != null) {
            ModuleVideoContainer.access$200(this.this$0).onVideoComplete();
        }
    }

    @Override
    public void onCaptureScreen(Bitmap bmp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15967, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, bmp);
            return;
        }
        // Captured frames go to the access$600 target, not to access$200.
        if (ModuleVideoContainer.access$600(this.this$0) != null) {
            ModuleVideoContainer.access$600(this.this$0).onCaptureScreen(bmp);
        }
    }

    @Override
    public void onStatusChanged(int status) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15967, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, status);
            return;
        }
        // The status value is forwarded unchanged.
        if (ModuleVideoContainer.access$200(this.this$0) != null) {
            ModuleVideoContainer.access$200(this.this$0).onStatusChanged(status);
        }
    }

    @Override
    public boolean onAdExitFullScreenClick(VideoPlayer videoPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15967, (short) 9);
        if (redirector != null) {
            // Returns the redirector's result cast to Boolean. Otherwise the method returns false.
            return (Boolean) redirector.redirect((short) 9, this, videoPlayer);
        }
        return false;
    }

    @Override
    public void onViewConfigChanged(VideoViewConfig videoViewConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15967, (short) 10);
        if (redirector != null) {
            // No return follows the redirect, but nothing comes after it, so the outcome matches
            // the other callbacks.
            redirector.redirect((short) 10, this, videoViewConfig);
        }
    }

    @Override
    public void onCpError(boolean showToast, Item item, String errCode, int errType, int code, boolean stopPlay, View.OnClickListener onCpPlayNormalSub, View.OnClickListener onCpPlayNormalUnsub, View.OnClickListener onCpOpenTx, View.OnClickListener onCpSubOnly) {
        // Not redirected: this listener and every argument are passed to
        // CpErrorCallbackKt.dispatchCpError.
        CpErrorCallbackKt.dispatchCpError(this, showToast, item, errCode, errType, code, stopPlay, onCpPlayNormalSub, onCpPlayNormalUnsub, onCpOpenTx, onCpSubOnly);
    }

    @Override
    public void onVideoStartRender() {
        // Not redirected: the start of rendering is announced through VideoEventNotifier, with
        // this listener as the source.
        VideoEventNotifier.notifyVideoStartRender(this);
    }
}
