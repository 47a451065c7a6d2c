/*
 * Turns a camera proxy into a video source whose camera work runs on its own handler thread.
 * setEngine must be called first: it marks the source running and builds the thread, proxy, FPS
 * strategy, focus operator, state checker and orientation listener, and most public calls throw
 * through checkInitialized before that. startCapture sets mirroring on the caller's thread, then
 * posts internalStartCapture, which starts the GL source; the GL surface-created callback posts
 * camera registration and opening. Stop, switch and reset are posted to the same thread, so they
 * run in the order they were posted. A switch stops and restarts on the opposite camera and keeps
 * the size lock.
 */
package com.tencent.rtcengine.core.common.video.videosource.camera;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.OrientationEventListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.qqcamerakit.capture.CameraPreviewCallBack;
import com.tencent.qqcamerakit.capture.CameraProxy;
import com.tencent.qqcamerakit.capture.CameraSize;
import com.tencent.qqcamerakit.capture.cameraextend.FocusOperator;
import com.tencent.qqcamerakit.common.Observer;
import com.tencent.rtcengine.api.video.videosource.ICameraEventListener;
import com.tencent.rtcengine.api.video.videosource.IRTCCameraCaptureSource;
import com.tencent.rtcengine.api.video.videosource.IRTMPCameraCaptureSource;
import com.tencent.rtcengine.core.common.data.BooleanFlag;
import com.tencent.rtcengine.core.common.engine.EngineContextProvider;
import com.tencent.rtcengine.core.common.opengl.GLTextureSource;
import com.tencent.rtcengine.core.common.opengl.SurfaceCreatedListener;
import com.tencent.rtcengine.core.common.video.videosource.FrameCallback;
import com.tencent.rtcengine.core.common.video.videosource.SourceState;
import com.tencent.rtcengine.core.common.video.videosource.VideoSource;
import com.tencent.rtcengine.core.utils.DeviceInfoUtil2;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.rtcengine.core.utils.thread.ThreadUtils;

public class CameraCaptureVideoSource extends CameraPreviewCallBack implements VideoSource, IRTCCameraCaptureSource, IRTMPCameraCaptureSource, Observer,
    SurfaceCreatedListener {

  /**
   * Gates checkInitialized; setEngine sets 1 and resetSource sets 2 before posting the teardown.
   */
  public SourceState state = new SourceState();
  public Context context;

  /**
   * Read once in setEngine and passed with each touch point to the focus request.
   */
  public int screenWidth = 0;
  public int screenHeight = 0;
  public Matrix matrix = new Matrix();
  public Handler cameraHandler;
  public HandlerThread cameraThread;
  public CameraProxy cameraProxy;
  public CoverSelectorAdapter fpsStrategy;
  public FocusOperator focusOperator;
  public Handler callbackHandler;

  /**
   * Last value from the OrientationEventListener, in degrees; it starts at 0 and is passed to
   * focus requests.
   */
  public int orientation = 0;

  /**
   * Default capture size, restored by a non-switch stop and by a reset.
   */
  public int captureWidth = 1280;
  public int captureHeight = 720;
  // 1: front camera, 2: back camera
  public int cameraId = 1;
  /**
   * mirror is the state in effect; mirrorPreference keeps the user's front-camera choice, so
   * setMirror(true) on the front camera, a switch to the back camera (mirror false) and a switch
   * back (mirror true again) keep the user's choice.
   */
  public boolean mirror = false;
  public boolean mirrorPreference = false;
  public OrientationEventListener orientationListener;
  // ~ switching and locking flag
  public boolean switching = false;
  /**
   * The first setSize call that changes the size sets this lock. Later calls are ignored until a
   * non-switch stop or a reset clears it.
   */
  public boolean sizeLocked = false;

  /**
   * Written by setPixelFormat and reset to 1.
   */
  public int videoResolutionMode = 1;
  /**
   * Never below 20; see setFrameRate.
   */
  public int captureFps = 20;

  public GLTextureSource glContext;

  /**
   * Rebuilt by each setEngine; posted start, stop and switch ask stateChecker before acting.
   */
  public CameraState cameraState;
  public CameraStateChecker stateChecker;

  public boolean fixedFpsMode = false;

  public CameraCaptureVideoSource() {
    Logger2.info("CameraCaptureSource", "CameraCaptureSource constructor.");
    // Read once here; setEngine uses it to choose between fixed-FPS mode and the custom FPS
    // strategy.
    fixedFpsMode = BooleanFlag.getFlag();
  }

  @Override
  public int getCameraId() {
    checkInitialized();
    return cameraId;
  }

  @Override
  public Size getCameraResolution() {
    // Reports the stored size without an init check; setSize, non-switch stops and reset change
    // it.
    return new Size(captureWidth, captureHeight);
  }

  @Override
  public void setFrameCallback(FrameCallback callback) {
    // not implement yet
  }

  @Override
  public boolean isFrontCamera() throws IllegalStateException {
    checkInitialized();
    return cameraId == 1;
  }

  @Override
  public boolean isMirror() {
    return mirror;
  }

  @Override
  public boolean isMirrorSupported() {
    // 仅前置摄像头支持镜像
    return cameraId == 1;
  }

  @Override
  public void onSurfaceCreated() {
    // This source is registered as the GL source's listener in setGlContext; the camera opens from
    // here, using the cameraId held at the time the posted task runs.
    registerAndOpenCamera();
  }

  @Override
  public void pauseCapture() throws IllegalStateException {
    // 暂停摄像头采集，并释放当前摄像头。
    Logger2.info("CameraCaptureSource", "pauseCapture. invoke stopCapture...");
    // Pause is a plain stop, so it also sends the stop event and resets the size unless a switch
    // is in progress.
    stopCapture();
  }

  @Override
  public void resumeCapture() throws IllegalStateException {
    // 继续摄像头采集。
    Logger2.info("CameraCaptureSource", "resumeCapture. invoke startCapture...");
    // Uses the cameraId set by the last completed internalStartCapture, or the default 1.
    this.startCapture(cameraId);
  }

  @Override
  public void setCameraEventListener(ICameraEventListener listener) {
    this.cameraEventListener = listener;
  }

  @Override
  public void setCameraFocusPosition(Point point) throws IllegalStateException {
    checkInitialized();
    // Passes the fixed matrix, current orientation, screen size and touch coordinates to the
    // proxy.
    cameraProxy.requestCameraFocus(matrix, new CameraProxy.CameraAutoFocusCallBack() {
    }, orientation, screenWidth, screenHeight, point.x, point.y);
  }

  @Override
  public void setMirror(boolean mirror) {
    // On the back camera the call is ignored and the preference is not stored.
    if (!isMirrorSupported()) {
      return;
    }
    Logger2.info("CameraCaptureSource", "setMirror" + mirror);
    mirrorPreference = mirror;
    internalSetMirror(mirror);
  }

  @Override
  public void startCapture(int cameraId) throws IllegalStateException {
    checkInitialized();

    // Needed because internalStartCapture calls glContext.start() on the camera thread.
    if (null == glContext) {
      Logger2.error("CameraCaptureSource", "startCapture: No SurfaceProvider to start capture.");
      throw new IllegalStateException("startCapture: No SurfaceProvider to start capture");
    }
    Logger2.info("CameraCaptureSource", "startCapture cameraId:" + cameraId);
    // 根据目标摄像头更新镜像状态
    updateMirrorForCamera(cameraId);
    postStartCapture(cameraId);
  }

  @Override
  public void stopCapture() throws IllegalStateException {
    checkInitialized();

    Logger2.info("CameraCaptureSource", "stopCapture.");
    // The listener runs on the camera thread inside the stop's lock, and only when the state check
    // passes, so a rejected stop sends no event.
    internalStopCaptureAsync(new ExitAnimListener() {
      @Override
      public void onSuccess() {
        notifyEvent(CameraCaptureVideoSource.this, 2, 0);
      }
    });
  }

  @Override
  public void switchCamera() throws IllegalStateException {
    checkInitialized();
    Logger2.info("CameraCaptureSource", "switchCamera.");
    // The whole switch runs on the camera thread, so it sees the camera state left by earlier
    // posted operations.
    post(new Runnable() {
      @Override
      public void run() {
        if (!stateChecker.checkOperation(3)) {
          Logger2.warn("CameraCaptureSource", "switchCamera: state invalid to switch,current state is: " + cameraState.getState());
          return;
        }

        // 切换未完成时再次调用切换摄像头，丢弃此次切换过程
        if (switching) {
          Logger2.warn("CameraCaptureSource", "switchCamera: already switching,can not switch again");
          return;
        }
        // current opposite cameraId
        final int targetCameraId = oppositeCameraId(cameraId);
        Logger2.info("CameraCaptureSource", "switchCamera: current cameraid: " + cameraId + ", target cameraid: " + targetCameraId);

        // This stays true through the stop so the size lock survives. The stop's callback clears it
        // before the restart.
        switching = true;

        Logger2.info("CameraCaptureSource", "switchCamera. invoke internalStopCapture and startCapture...");
        // The stop is posted again, so it runs after this task; startCapture then posts the start
        // behind the finished close.
        stopCaptureWithListener(CameraCaptureVideoSource.this, new ExitAnimListener() {
          @Override
          public void onSuccess() {
            switching = false;
            startCapture(targetCameraId);
          }
        });
      }
    });
  }

  @Override
  public void setHandler(@NonNull Handler callbackHandler) {
    this.callbackHandler = callbackHandler;
  }

  @Override
  public void resetSource() {

    // The state changes at once, and the teardown is queued behind any camera work already posted.
    if (!state.isRunning()) {
      Logger2.warn("CameraCaptureSource", "resetSource. not inited");
      return;
    }
    Logger2.info("CameraCaptureSource", "resetSource.");
    state.setState(2);
    post(() -> resetSourceInternal());
  }

  @Override
  public void setGlContext(GLTextureSource glSource) {
    this.glContext = glSource;
    // Null is accepted, but the next startCapture then throws.
    if (null != glSource) {
      glSource.setOnSurfaceCreatedListener(this);
    }
  }

  public final void disableOrientationListener() {
    // Calling it again is harmless; the listener is dropped after being disabled.
    if (null != orientationListener) {
      orientationListener.disable();
      orientationListener = null;
    }
  }

  @Override
  public void setPixelFormat(int format) throws IllegalStateException {
    checkInitialized();
    Logger2.info("CameraCaptureSource", "setVideoResolutionMode: " + format);
    // Only stores the value; the camera is not reconfigured.
    videoResolutionMode = format;
  }

  public final void updateMirrorForCamera(int cameraId) {
    // The back camera is never mirrored; the front camera goes back to the saved preference; other
    // ids leave mirror unchanged.
    if (cameraId == 2) {
      internalSetMirror(false);
    } else if (cameraId == 1) {
      internalSetMirror(mirrorPreference);
    }
  }

  @Override
  public void setSize(int w, int h) throws IllegalStateException, IllegalArgumentException {
    checkInitialized();

    if (w <= 0 || h <= 0) {
      Logger2.error("CameraCaptureSource", "setCaptureSize: illegal width or height, width:" + w + " x " + h);
      throw new IllegalArgumentException("setCaptureSize: illegal width or height");
    }

    // Setting the size already in use returns before the lock check, so it neither fails nor takes
    // the lock.
    if (w == captureWidth && h == captureHeight) {
      return;
    }

    // Example: setSize(640, 480) takes the lock; setSize(960, 540) is then ignored until a
    // non-switch stop restores 1280x720 and clears the lock.
    if (sizeLocked) {
      Logger2.debug("CameraCaptureSource", "setCaptureSize: already set. ignore!");
      return;
    }

    sizeLocked = true;
    captureWidth = w;
    captureHeight = h;

    Logger2.warn("CameraCaptureSource", "setCaptureSize: " + w + " x " + h);
    // Applied on the caller's thread, not posted.
    cameraProxy.setParams(new CameraSize(captureWidth, captureHeight), captureFps);
  }

  public final void enableOrientationListener(Context context) {
    // Only one listener is created; disableOrientationListener clears it so a later setEngine can
    // make a new one.
    if (null != orientationListener) {
      return;
    }
    orientationListener = new OrientationEventListener(context) {
      @Override
      public void onOrientationChanged(int orientation) {
        CameraCaptureVideoSource.this.orientation = orientation;
      }
    };
    // If orientation can't be detected, the listener is kept but never enabled and orientation
    // stays at its last value.
    if (orientationListener.canDetectOrientation()) {
      orientationListener.enable();
    }
  }

  @Override
  public void setEngine(@NonNull EngineContextProvider engineContextProvider) throws IllegalArgumentException {
    // A second call while running is ignored, with no rebuild.
    if (state.isRunning()) {
      Logger2.warn("CameraCaptureSource", "initSource. already inited");
      return;
    }
    // A reset posted just before this call finishes on its own thread before a new thread is created.
    final HandlerThread pendingThread = cameraThread;
    if (null != pendingThread) {
      pendingThread.quitSafely();
      try {
        pendingThread.join();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    // A null provider keeps the previous context, which is null after a reset.
    if (null != engineContextProvider) {
      this.context = engineContextProvider.getContext();
    }

    Logger2.info("CameraCaptureSource", "initSource.");
    state.setState(1);

    // Made only when no thread exists; after a reset, resetSourceInternal has set it to null.
    if (null == cameraThread) {
      cameraThread = ThreadEx.newHandlerThread("RTC_LIVE_CAMERA_CAPTURE_THREAD");
      cameraThread.start();
      cameraHandler = new Handler(cameraThread.getLooper());
    }
    cameraProxy = new CameraProxy(context, cameraHandler);
    fpsStrategy = new CoverSelectorAdapter(false);
    PipWidget rtmpPip = new PipWidget();
    PipWidget streamPip = new PipWidget();
    // Fixed-FPS mode goes on the proxy; otherwise the strategy is told whether the proxy reports
    // Camera2 and is registered through a static call on CameraProxy.
    if (fixedFpsMode) {
      cameraProxy.setFixedFpsMode(true);
    } else {
      fpsStrategy.setCamera2(CameraProxy.CameraType.Camera2 == cameraProxy.getCurrentCameraType());
      CameraProxy.setCustomFpsStrategy(fpsStrategy);
    }

    focusOperator = new FocusOperator();
    screenWidth = DeviceInfoUtil2.getScreenWidth(context);
    screenHeight = DeviceInfoUtil2.getScreenHeight(context);

    // Fresh state for each init, so checks don't carry over from before a reset.
    cameraState = new CameraState();
    stateChecker = new CameraStateChecker(cameraState);

    enableOrientationListener(context);
  }

  public final void postStartCapture(final int cameraId) {
    post(() -> internalStartCapture(cameraId));
  }

  @Override
  public void setFrameRate(int captureFps) throws IllegalStateException {
    checkInitialized();

    // Floor of 20: a request of 15 becomes 20 and 30 stays 30; the proxy gets the new rate with
    // the current size right away.
    if (captureFps <= 20) {
      this.captureFps = 20;
    } else {
      this.captureFps = captureFps;
    }

    cameraProxy.setParams(new CameraSize(captureWidth, captureHeight), this.captureFps);
    Logger2.warn("CameraCaptureSource", "setCaptureFps: FPS " + captureFps + ", realFPS " + this.captureFps);
  }


  public final void internalSetMirror(boolean mirror) {
    Logger2.info("CameraCaptureSource", "internalSetMirror" + mirror);
    this.mirror = mirror;
  }

  private void internalStartCapture(final int cameraId) {
    // A rejected start only logs; the caller is not told.
    if (!stateChecker.checkOperation(1)) {
      Logger2.warn("CameraCaptureSource", "startCapture: [internalStartCapture] state invalid to start, current state is: " + cameraState.getState());
      return;
    }

    // cameraId is only set here, on the camera thread, after the state check.
    this.cameraId = cameraId;

    glContext.start();

    cameraState.setState(1);
    Logger2.info("CameraCaptureSource", "startCapture: [internalStartCapture] done.");
  }

  private void internalStopCapture(@Nullable final ExitAnimListener listener) {
    // Locks the instance, a different monitor from the class lock in registerAndOpenCamera; the
    // two are kept in order by running on the camera thread.
    synchronized (this) {
      if (!stateChecker.checkOperation(2)) {
        Logger2.warn("CameraCaptureSource", "stopCapture: [internalStopCapture] state invalid to stop,current state is: " + cameraState.getState());
        return;
      }

      // Preview stops before the camera closes.
      cameraProxy.stopPreview(true);
      cameraProxy.closeCamera(true);
      // 释放cameraProxy 对 this的引用
      cameraProxy.unRegisterNotify(this);

      cameraState.setState(5);

      if (!switching) {
        // 非切换摄像头时，重置分辨率，允许再次调用setCaptureSize
        sizeLocked = false;
        captureWidth = 1280;
        captureHeight = 720;
      }

      // Runs still inside the lock, after the state is set to 5 and the size may be reset; a
      // switch's listener clears switching and restarts from here.
      if (listener != null) {
        listener.onSuccess();
      }

      Logger2.info("CameraCaptureSource", "stopCapture: [internalStopCapture] done.");
    }
  }

  public final void internalStopCaptureAsync(@Nullable final ExitAnimListener listener) {
    post(() -> internalStopCapture(listener));
  }

  public final void registerAndOpenCamera() {
    post(new Runnable() {
      @Override
      public void run() {
        // Holds the class lock while registering and opening, so the proxy gets this observer
        // before the open starts.
        synchronized (CameraCaptureVideoSource.class) {
          cameraProxy.registerNotify(CameraCaptureVideoSource.this);
          cameraProxy.openCamera(cameraId);
        }
      }
    });
  }

  public static void stopCaptureWithListener(CameraCaptureVideoSource cameraCaptureSource, final ExitAnimListener listener) {
    cameraCaptureSource.internalStopCaptureAsync(listener);
  }

  public final void post(Runnable runnable) {
    // Needs setEngine to have created cameraHandler.
    cameraHandler.post(runnable);
  }

  public final int oppositeCameraId(int cid) {
    // 1 maps to 2, and any other id maps to 1.
    return cid == 1 ? 2 : 1;
  }

  public final void checkInitialized() throws IllegalStateException {
    if (!state.isRunning()) {
      throw new IllegalStateException("not init. please call setVideoSource by RTCVideoCtrl.");
    }
  }

  /**
   * Set with no init check; each event reads it once.
   */
  public ICameraEventListener cameraEventListener;


  public final void notifyCameraEvent(int eventId, int extra) {
    // A local copy, so a listener replaced between the null check and delivery doesn't change the
    // target.
    final ICameraEventListener listener = cameraEventListener;
    if (listener == null) {
      Logger2.debug("CameraCaptureSource", "onCameraEvent: listener is null.[missing event:" + eventId + "/" + extra + "]");
      return;
    }
    // The listener runs on the handler given to setHandler.
    ThreadUtils.runOnHandler(callbackHandler, () -> listener.onCameraEvent(eventId, extra));
  }

  public static void notifyEvent(CameraCaptureVideoSource cameraCaptureVideoSource, int eventId, int extra) {
    cameraCaptureVideoSource.notifyCameraEvent(eventId, extra);
  }

  private void resetSourceInternal() {
    // Stops with no listener, so a reset sends no stop event.
    internalStopCapture(null);
    // References are dropped so the next setEngine builds new ones.
    cameraProxy = null;
    cameraState.reset();
    stateChecker = null;
    this.context = null;
    fpsStrategy = null;

    // reset mirror
    mirror = false;
    mirrorPreference = false;

    cameraId = 1;
    captureFps = 20;
    captureWidth = 1280;
    captureHeight = 720;
    videoResolutionMode = 1;
    sizeLocked = false;
    disableOrientationListener();
    // Runs on this thread itself; quit() drops any messages still queued behind this task.
    if (null != cameraThread) {
      cameraThread.quit();
      cameraThread = null;
    }
    Logger2.info("CameraCaptureSource", "resetSource. Runnable done.");
  }
}
