/*
 * Wraps a V2TXLivePusher as a screen-capture video source. setEngine must run first: it rejects
 * anything but an EngineContext that holds a pusher, caches that pusher and moves sourceState to
 * state 1. The capture calls then forward to the cached pusher, each one first scheduling an
 * initialization check on mHandler. resetSource moves the state to 2 and drops the pusher
 * reference, so setEngine is needed again before capturing.
 */
package com.tencent.rtcengine.core.rtmp.video.videosource.screen;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtcengine.api.video.videosource.IRTMPScreenCaptureSource;
import com.tencent.rtcengine.core.common.engine.EngineContextProvider;
import com.tencent.rtcengine.core.common.opengl.GLTextureSource;
import com.tencent.rtcengine.core.common.video.videosource.FrameCallback;
import com.tencent.rtcengine.core.common.video.videosource.SourceState;
import com.tencent.rtcengine.core.common.video.videosource.VideoSource;
import com.tencent.rtcengine.core.rtmp.engine.EngineContext;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.rtcengine.core.utils.thread.ThreadUtils;

/**
 * 屏幕分享视频源
 */
public class RTMPScreenCaptureSource implements VideoSource, IRTMPScreenCaptureSource {

  private static final String TAG = "RTMPScreenCaptureSource";

  /**
   * Handler that checkInitedAsync posts its check to; it stays null until setHandler is called.
   */
  public Handler mHandler;

  public SourceState sourceState;

  /**
   * Pusher cached by setEngine and cleared by resetSource; all four capture calls go through it.
   */
  public V2TXLivePusher livePusher;

  public RTMPScreenCaptureSource() {
    Logger2.info(TAG, "RTMPScreenCaptureSource constructor.");
    sourceState = new SourceState();
  }

  @Override
  public void setEngine(@Nullable EngineContextProvider engineContextProvider)
      throws IllegalArgumentException {
    // A source that is already running keeps its current pusher; a second call only logs and
    // returns.
    if (sourceState.isRunning()) {
      Logger2.warn(TAG, "initSource: already inited");
      return;
    }
    // The instanceof test alone also rejects null, so both bad inputs end in the same
    // IllegalArgumentException.
    if (engineContextProvider == null || !(engineContextProvider instanceof EngineContext)) {
      Logger2.error(TAG, "initSource: invalid context, engineContext is null or not IRTMPEngineContext");
      throw new IllegalArgumentException("initSource: invalid context, init failed.");
    }
    EngineContext engineContext = (EngineContext) engineContextProvider;
    if (engineContext.getPusher() == null) {
      Logger2.error(TAG, "initSource: Reference to V2TXLivePusher is null, init failed.");
      throw new IllegalArgumentException("initSource: Reference to V2TXLivePusher is null, init failed.");
    }
    Logger2.info(TAG, "initSource.");
    livePusher = engineContext.getPusher();
    sourceState.setState(1);
  }

  @Override
  public void setGlContext(GLTextureSource glContext) {
  }

  @Override
  public void setFrameCallback(FrameCallback callback) {
  }

  /**
   * Frame rate, pixel format and size are only checked against the init state; their values are
   * not stored or passed to the pusher.
   */
  @Override
  public void setFrameRate(int fps) throws IllegalStateException {
    checkInitedAsync();
  }

  @Override
  public void setPixelFormat(int pixelFormat) throws IllegalStateException {
    checkInitedAsync();
  }

  @Override
  public void setSize(int width, int height) throws IllegalStateException, IllegalArgumentException {
    checkInitedAsync();
  }

  @Override
  public void setHandler(@NonNull Handler handler) {
    mHandler = handler;
  }

  @Override
  public void resetSource() {
    // Resetting a source that is not running only logs and leaves the state unchanged.
    if (!sourceState.isRunning()) {
      Logger2.warn(TAG, "resetSource: not inited");
      return;
    }
    Logger2.info(TAG, "resetSource.");
    sourceState.setState(2);
    if (livePusher != null) {
      livePusher = null;
    }
  }

  /**
   * Hands checkInited to ThreadUtils.runOnHandler with mHandler, so any IllegalStateException is
   * raised wherever that utility runs the lambda.
   */
  public final void checkInitedAsync() throws IllegalStateException {
    ThreadUtils.runOnHandler(mHandler, () -> {
      checkInited();
    });
  }

  private void checkInited() {
    if (!sourceState.isRunning()) {
      throw new IllegalStateException("not init. please call setVideoSource by IVideoSourceCtrl.");
    }
  }

  @Override
  public void startScreenCapture() throws IllegalStateException {
    checkInitedAsync();
    Logger2.info(TAG, "startScreenCapture.");
    livePusher.startScreenCapture();
  }

  @Override
  public void pauseScreenCapture() throws IllegalStateException {
    checkInitedAsync();
    Logger2.info(TAG, "pauseScreenCapture.");
    livePusher.pauseVideo();
  }

  @Override
  public void resumeScreenCapture() throws IllegalStateException {
    checkInitedAsync();
    Logger2.info(TAG, "resumeScreenCapture.");
    livePusher.resumeVideo();
  }

  @Override
  public void stopScreenCapture() throws IllegalStateException {
    checkInitedAsync();
    Logger2.info(TAG, "stopScreenCapture.");
    livePusher.stopScreenCapture();
  }
}
