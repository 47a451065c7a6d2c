/*
 * Default implementation of VideoPlayerCallback in which most methods only look up a redirector
 * from PatchRedirectCenter under id 29840, each with its own index, and hand the call to it when
 * one is registered. With no redirector those methods return without effect. Two methods forward
 * elsewhere instead: render start goes through VideoEventNotifier, and CP errors go through
 * CpErrorCallbackKt.
 */
package com.tencent.news.video.videointerface;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.video.manager.VideoPlayer;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

public class DefaultVideoListener implements VideoPlayerCallback {

    public DefaultVideoListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29840, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onVideoPrepared() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29840, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
        }
    }

    @Override
    public void onVideoStartRender() {
        // Delegates to VideoEventNotifier, which itself only acts when its own redirector is
        // registered.
        VideoEventNotifier.notifyVideoStartRender(this);
    }

    @Override
    public void onCpError(boolean isPlayPreContent, Item item, String videoUrl, int errorCode, int errorTipTag, boolean showRetry,
                          View.OnClickListener retryClickListener, View.OnClickListener backClickListener, View.OnClickListener startPlayListener, View.OnClickListener loginListener) {
        // All ten arguments, including the four click listeners, are passed through unchanged,
        // with this listener as the receiver.
        CpErrorCallbackKt.dispatchCpError(this, isPlayPreContent, item, videoUrl, errorCode, errorTipTag, showRetry, retryClickListener, backClickListener, startPlayListener, loginListener);
    }

    @Override
    public void onViewConfigChanged(VideoViewConfig videoViewConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29840, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, videoViewConfig);
        }
    }

    @Override
    public void onStatusChanged(int status) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29840, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, status);
        }
    }

    @Override
    public boolean onAdExitFullScreenClick(VideoPlayer player) {
        // With no redirector this returns false; when one is registered, its result is unboxed as
        // a Boolean, so it must hand back a non-null Boolean.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29840, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, player);
        }
        return false;
    }

    @Override
    public void onCaptureScreen(Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29840, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, bitmap);
        }
    }
}
