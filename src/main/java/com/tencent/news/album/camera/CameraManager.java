/*
 * Owns one android.hardware.Camera and one MediaRecorder for a preview-plus-recording screen,
 * working in VIDEO or IMAGE mode. The caller sets the preview surface and facing, then calls
 * openCamera, which picks a camera of that facing, configures it and binds the preview texture.
 * Camera.Parameters are cached per Camera instance, so every configuration step edits one shared
 * object before it is sent back with setParameters. Recording is started through observeAutoFocus:
 * focus runs first, then prepareRecording unlocks the camera into a new MediaRecorder, and
 * releaseRecorder tears it down and reconnects the camera. Open and error events reach
 * RecordCallback through a posted task, not inline.
 */
package com.tencent.news.album.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.TextureView;

import com.tencent.news.album.utils.CamcorderHelper;
import com.tencent.news.album.utils.CameraUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.qmethod.pandoraex.monitor.AnimEndCallback;
import com.tencent.qmethod.pandoraex.monitor.RecorderMonitor;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class CameraManager {
    private static final String TAG = "CameraManager";

    public static final int VIDEO = 0;
    public static final int IMAGE = 1;
    public Camera camera = null;
    public MediaRecorder mediaRecorder;
    public int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    public Context context;
    public SurfaceTexture surfaceTexture;
    /**
     * Compared against VIDEO and IMAGE; any other value gets only the display orientation and no
     * size, focus or profile setup.
     */
    public int mode;
    public CamcorderProfile camcorderProfile = null;
    public String outputPath = "";
    /**
     * Set before the recorder is built, so releaseRecorder also cleans up after a failed prepare;
     * releaseRecorder clears it first, which makes repeat calls return at once.
     */
    public boolean recording;
    public int frontCameraCount;
    public int backCameraCount;
    public TextureView textureView;
    /**
     * Applied to the recorder only for the back camera; the front camera always gets 270.
     */
    public int orientationHint = 90;
    public RecordCallback callback = null;
    /**
     * Keyed by Camera instance, so changes made to a returned Parameters object persist until the
     * next setParameters; it is cleared wherever the camera is released.
     */
    public HashMap<Camera, Camera.Parameters> parametersCache = new HashMap<>();

    public CameraManager(int mode, String outputPath, Context context) {
        this.mode = mode;
        this.context = context;
        this.outputPath = outputPath;
        // Counting here gives the front and back totals before any camera is opened.
        countCameras();
    }

    // Lets the auto-focus forwarder start recording once focusing has succeeded
    public static boolean tryPrepareRecording(CameraManager manager) {
        return manager.prepareRecording();
    }

    public void setPreviewSurface(SurfaceTexture surfaceTexture, TextureView textureView) {
        this.surfaceTexture = surfaceTexture;
        this.textureView = textureView;
    }

    public void setFrontFacing() {
        this.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void setBackFacing() {
        this.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * The counters are added to, not reset, so each call adds the device's cameras again.
     */
    public final void countCameras() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            try {
                Camera.getCameraInfo(i, info);
            } catch (Exception ex) {
            }
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontCameraCount++;
            } else {
                backCameraCount++;
            }
        }
    }

    /**
     * Precondition: setPreviewSurface must come first, since configuration reads the TextureView's
     * size and the preview binds to its SurfaceTexture.
     */
    public void openCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            // After the loop breaks, cameraInfo still holds the info of the camera just opened,
            // which configureParameters needs for orientation.
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                boolean success = false;
                try {
                    camera = AnimEndCallback.open(i);
                    if (camera != null) {
                        parametersCache.put(camera, camera.getParameters());
                    }
                    // The open event is posted before configuration, so a later failure can be
                    // followed by an error event as well.
                    notifyCameraOpened();
                    success = true;
                } catch (Exception e) {
                }
                if (success) {
                    break;
                }
            }
        }
        if (null == camera) {
            notifyCameraError();
            return;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                camera.enableShutterSound(false);
            }
            // If configuration or binding throws, the camera is released, the cache emptied and an
            // error is posted, leaving camera null.
            configureParameters(cameraInfo);
            camera.setPreviewTexture(surfaceTexture);
        } catch (Throwable e) {
            camera.release();
            camera = null;
            parametersCache.clear();
            notifyCameraError();
            LogUtils.logError(TAG, e.getMessage(), null);
        }
    }

    public int getFrontCameraCount() {
        return frontCameraCount;
    }

    public boolean isBackCamera() {
        return facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public void startPreview() {
        if (null == camera) {
            return;
        }
        camera.startPreview();
    }

    public void restartPreview() {
        if (null == camera) {
            return;
        }
        camera.stopPreview();
        camera.startPreview();
    }

    /**
     * The preview callback is cleared in its own try so a failure there does not stop the
     * stop/release sequence.
     */
    public void releaseCamera() {
        if (null == camera) {
            return;
        }

        try {
            camera.setPreviewCallback(null);
        } catch (Exception ignore) {
        }
        try {
            camera.stopPreview();
            camera.lock();
            camera.release();
            camera = null;
            parametersCache.clear();
        } catch (Exception ignore) {
        }
    }

    /**
     * Release must come before open so the new facing's camera can be acquired; restartPreview
     * does nothing if opening failed.
     */
    public void switchCamera() {
        if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            setFrontFacing();
        } else if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            setBackFacing();
        }
        releaseCamera();
        openCamera();
        restartPreview();
    }

    /**
     * Hardware focus runs only when the current focus mode is FOCUS_MODE_AUTO; with no camera, no
     * parameters or a continuous mode, the callback is told success at once with a null camera.
     */
    public void autoFocus(final Camera.AutoFocusCallback autoFocusCallback) {
        try {
            // A null focus mode throws here and is reported as a failed focus by the catch.
            if (null == camera || null == getParameters() || !getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
                autoFocusCallback.onAutoFocus(true, null);
                return;
            }
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    autoFocusCallback.onAutoFocus(success, camera);
                }
            });
        } catch (Throwable throwable) {
            if (null != autoFocusCallback) {
                autoFocusCallback.onAutoFocus(false, camera);
            }
        }
    }

    /**
     * 准备后台录像资源
     *
     * @return true 准备录像成功，false 准备录像失败
     */
    public final boolean prepareRecording() {
        // A profile exists only after setupVideoParameters found one or one was set from outside,
        // so IMAGE mode normally returns false here.
        if (null == camera || null == getCamcorderProfile()) {
            return false;
        }
        recording = true;
        mediaRecorder = new MediaRecorder();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                camera.enableShutterSound(false);
            }
            // The camera must be unlocked before MediaRecorder.setCamera can take it over.
            camera.unlock();
        } catch (Exception ex) {
            try {
                camera.release();
                camera.unlock();
            } catch (Exception ignore) {
            }
            camera = null;
            parametersCache.clear();
            releaseRecorder();
            resetRecordingState();
            return false;
        }
        // MediaRecorder requires this order: camera and sources, then profile, then output file,
        // then prepare, then start.
        mediaRecorder.setCamera(camera);
        if (isBackCamera()) {
            mediaRecorder.setOrientationHint(orientationHint);
        } else {
            mediaRecorder.setOrientationHint(270);
        }
        RecorderMonitor.setAudioSource(mediaRecorder, 0);
        AnimEndCallback.setVideoSource(mediaRecorder, 1);
        // The profile was checked for null at the top, before the camera was unlocked.
        mediaRecorder.setProfile(getCamcorderProfile());
        mediaRecorder.setOutputFile(outputPath);
        // On a prepare failure the recorder is released (recording is already true, so
        // releaseRecorder proceeds) and the partial output file is removed.
        try {
            mediaRecorder.prepare();
        } catch (Exception ex) {
            releaseRecorder();
            deleteOutputFile();
            resetRecordingState();
            return false;
        }
        try {
            RecorderMonitor.start(mediaRecorder);
            System.currentTimeMillis();
        } catch (Exception e) {
            deleteOutputFile();
            resetRecordingState();
            return false;
        }
        return true;
    }

    public final void resetRecordingState() {
    }

    /**
     * Stops, resets and releases the recorder, then reconnects the camera so the app can use it
     * again after the recorder held it.
     */
    public void releaseRecorder() {
        if (!recording) {
            return;
        }
        recording = false;
        System.currentTimeMillis();
        if (null == mediaRecorder) {
            return;
        }
        try {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            mediaRecorder.setPreviewDisplay(null);
            // stop() throws if no valid data was recorded; the finally block still resets and
            // releases the recorder.
            mediaRecorder.stop();
        } catch (Exception ignore) {
        } finally {
            try {
                mediaRecorder.reset();   // You can reuse the object by going back to setAudioSource() step
                mediaRecorder.release(); // Now the object cannot be reused
                mediaRecorder = null;
            } catch (Exception ignore) {
            }
            // camera is null after an unlock failure in prepareRecording, so the reconnect is
            // skipped on that path.
            if (null != camera) {
                try {
                    camera.reconnect();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * The path is cleared afterwards, so getOutputPath no longer names the removed file.
     */
    public void deleteOutputFile() {
        File mediaFile = new File(outputPath);
        if (mediaFile.exists()) {
            mediaFile.delete();
        }
        outputPath = "";
    }

    public String getOutputPath() {
        return outputPath;
    }

    public boolean checkCameraSupport(Context context) {
        return CameraUtils.hasFlash(context, camera);
    }

    public Camera getCamera() {
        return camera;
    }

    public CameraManager setCamcorderProfile(CamcorderProfile camcorderProfile) {
        this.camcorderProfile = camcorderProfile;
        return this;
    }

    public CamcorderProfile getCamcorderProfile() {
        return camcorderProfile;
    }

    /**
     * Torch mode keeps the light on continuously; the change goes into the cached parameters even
     * if setParameters then throws.
     */
    public void setFlashEnabled(boolean enabled) {
        if (null == camera) {
            return;
        }
        if (enabled) {
            Camera.Parameters parameters = getParameters();
            if (null != parameters) {
                try {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                } catch (Exception ignore) {
                }
            }
        } else {
            Camera.Parameters parameters = getParameters();
            if (null != parameters) {
                try {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Edits one cached Parameters object in steps and sends it to the camera once at the end, so
     * each setup helper only mutates it.
     */
    public final void configureParameters(Camera.CameraInfo cameraInfo) {
        if (null == cameraInfo) {
            return;
        }
        Camera.Parameters parameters = getParameters();
        if (null == parameters) {
            return;
        }

        // In IMAGE mode the JPEG rotation is set to the sensor's mounting orientation.
        if (mode == IMAGE) {
            parameters.setRotation(cameraInfo.orientation);
        }

        CameraUtils.setCameraDisplayOrientation(context, camera, cameraInfo);
        if (mode == IMAGE) {
            setupImageParameters(parameters);
        }

        if (mode == VIDEO) {
            setupVideoParameters(parameters);
        }
        camera.setParameters(parameters);
    }

    /**
     * Sorts the candidate list in place by width, widest first, then returns the first entry
     * within 0.1 of width/height that also appears in previewSizes. Failing that, it returns the
     * first entry found in previewSizes at all. Because the height check passes for any int, size
     * closeness has no effect. Example: for 1080x1920 the target is 0.5625, so 1920x1080 (1.78) is
     * skipped and 1280x720 (1.78) is also skipped, while 720x1280 (0.5625) is accepted if
     * previewSizes contains it. If height is 0 the target is infinite, every ratio is skipped, and
     * the fallback pass decides.
     */
    public static Camera.Size chooseOptimalSize(final List<Camera.Size> videoSizes, final List<Camera.Size> previewSizes, final int width, final int height) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) width / height;

        // When the device reports no video or picture sizes, the preview list becomes the
        // candidate list itself.
        List<Camera.Size> list = videoSizes;
        if (list == null) {
            list = previewSizes;
        }
        if (null != list) {
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object obj1, Object obj2) {
                    return compareSizes((Camera.Size) obj1, (Camera.Size) obj2);
                }

                public int compareSizes(Camera.Size a, Camera.Size b) {
                    return b.width - a.width;
                }
            });
        }

        Camera.Size optimalSize = null;
        // Try to find an size match aspect ratio and size
        if (null != list) {
            for (Camera.Size item : list) {
                double ratio = (double) item.width / item.height;
                if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                    continue;
                }
                if (Math.abs(item.height - height) < Double.MAX_VALUE) {
                    if (null != previewSizes && previewSizes.contains(item)) {
                        optimalSize = item;
                        Math.abs(item.height - height);
                        break;
                    }
                }
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null && null != list) {
            for (Camera.Size item : list) {
                if (Math.abs(item.height - height) < Double.MAX_VALUE) {
                    if (null != previewSizes
                            && previewSizes.contains(item)) {
                        optimalSize = item;
                        Math.abs(item.height - height);
                        break;
                    }
                }
            }
        }
        // Null when neither list is available or no candidate is in previewSizes.
        return optimalSize;
    }

    /**
     * Reads the camera's "video-size" entry, formatted WxH, and if its orientation is the opposite
     * of the chosen size, overwrites the chosen Size in place with W and H. Example: "1920x1080"
     * (ratio 1.78) against a chosen 720x1280 (ratio 0.5625) changes the size to 1920x1080. It
     * returns early when the entry is missing or empty.
     */
    public final void applyVideoSize(Camera.Size size, Camera.Parameters parameters, String header) {
        if (size != null && parameters != null) {
            try {
                String str = parameters.get("video-size");
                if (StringUtil.isEmpty(str)) {
                    return;
                }
                if (str.contains("x")) {
                    String[] result = str.split("x");
                    if (result.length == 2) {
                        int w = StringUtil.parseIntOrDefault(result[0], 0);
                        int h = StringUtil.parseIntOrDefault(result[1], 0);
                        if (w > 0 && h > 0) {
                            double ratio = (double) w / (double) h;
                            double ratio2 = (double) size.width / (double) size.height;
                            boolean adapted = false;
                            // Only a portrait/landscape mismatch triggers the overwrite; square
                            // sizes (ratio exactly 1.0) never do.
                            if (ratio < 1.0 && ratio2 > 1.0) {
                                adapted = true;
                            } else {
                                if (ratio > 1.0 && ratio2 < 1.0) {
                                    adapted = true;
                                } else {
                                    adapted = false;
                                }
                            }
                            if (adapted) {
                                size.width = w;
                                size.height = h;
                            }
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Prefers continuous video focus over AUTO, so autoFocus skips hardware focusing whenever
     * continuous mode was set.
     */
    public final void setupVideoParameters(Camera.Parameters parameters) {
        logDebug("->setupCameraParameters4Video()-----------------------------");
        if (parameters == null) {
            return;
        }

        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();

        // Reads the TextureView's size, so setPreviewSurface must have been called with a non-null
        // view.
        final Camera.Size videoSize = chooseOptimalSize(videoSizes, previewSizes, textureView.getWidth(), textureView.getHeight());

        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        // The profile stored here is what prepareRecording requires before recording can start.
        CamcorderProfile profile = CamcorderHelper.getCamcorderProfile();
        if (null != profile) {
            // These give 8,192,000 bits/s for video and 65,536 bits/s for audio, with the frame
            // rate taken from the helper.
            profile.videoBitRate = 8192 * 1000;
            profile.audioBitRate = 64 * 1024;
            profile.videoFrameRate = CamcorderHelper.getFrameRate();
            profile.videoCodec = MediaRecorder.VideoEncoder.H264;
            profile.audioCodec = MediaRecorder.AudioEncoder.AAC;
            if (AppUtil.isDebugMode()) {
                logDebug("[record profile], w:" + profile.videoFrameWidth + " h:" + profile.videoFrameHeight + " bitrate:" + profile.videoBitRate + " framerate:"
                        + profile.videoFrameRate);
            }
            setCamcorderProfile(profile);
        }

        if (videoSize != null) {
            applyVideoSize(videoSize, parameters, "setupCameraParameters4Video");
        }
    }

    /**
     * After the chosen size is reconciled with the camera's "video-size" orientation, it becomes
     * both the picture size and the preview size, so the preview matches captured photos.
     */
    public final void setupImageParameters(Camera.Parameters parameters) {
        if (parameters == null) {
            return;
        }
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        Camera.Size pictureSize = chooseOptimalSize(pictureSizes, previewSizes, textureView.getWidth(), textureView.getHeight());

        // Continuous picture focus is preferred, which likewise makes autoFocus report success
        // without a hardware focus.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        if (parameters.getSupportedPictureFormats().contains(ImageFormat.JPEG)) {
            parameters.setPictureFormat(ImageFormat.JPEG);
        }
        if (pictureSize != null) {
            applyVideoSize(pictureSize, parameters, "setupCameraParameters4Image");
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            parameters.setPreviewSize(pictureSize.width, pictureSize.height);
        }
    }

    public static void logDebug(String log) {
    }

    /**
     * Returns the cached object for the current camera, fetching and caching it on first use; a
     * getParameters failure yields null, which callers treat as nothing to configure.
     */
    public final Camera.Parameters getParameters() {
        if (null == camera) {
            return null;
        }
        try {
            if (parametersCache.get(camera) != null) {
                return parametersCache.get(camera);
            }
            Camera.Parameters parameters = camera.getParameters();
            parametersCache.put(camera, parameters);
            return parameters;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Delivered through the task dispatcher, so the callback runs later and off the calling stack.
     */
    public final void notifyCameraOpened() {
        if (null != callback) {
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    callback.onCameraOpened();
                }
            });
        }
    }

    public final void notifyCameraError() {
        if (null != callback) {
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    callback.onCameraError();
                }
            });
        }
    }

    public CameraManager setCallback(RecordCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Each subscription starts its own focus attempt. It emits true only if focus succeeded and
     * recording started, then completes.
     */
    public Observable<Boolean> observeAutoFocus() {
        return Observable.create(new AutoFocusOnSubscribe(this));
    }

    public interface RecordCallback {
        void onCameraOpened();

        void onCameraError();
    }
}
