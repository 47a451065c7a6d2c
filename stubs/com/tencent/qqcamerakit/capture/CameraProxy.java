package com.tencent.qqcamerakit.capture;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;

import com.tencent.qqcamerakit.common.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the QQ camera kit's camera proxy (a device). It keeps the observers, size and frame rate it
 * is given; no camera is opened, so no frame or event is sent.
 */
public class CameraProxy {
    public enum CameraType {
        Camera1,
        Camera2
    }

    /** Told when a focus request finishes; no camera, so never. */
    public interface CameraAutoFocusCallBack {
    }

    private static CustomFpsStrategy customFpsStrategy;
    private final List<Observer> observers = new ArrayList<>();
    private boolean fixedFpsMode;
    private CameraSize size;
    private int fps;

    public CameraProxy(Context context, Handler handler) {
    }

    public static void setCustomFpsStrategy(CustomFpsStrategy strategy) {
        customFpsStrategy = strategy;
    }

    public CameraType getCurrentCameraType() {
        return CameraType.Camera1;
    }

    public void setFixedFpsMode(boolean fixed) {
        fixedFpsMode = fixed;
    }

    public void setParams(CameraSize size, int fps) {
        this.size = size;
        this.fps = fps;
    }

    public void registerNotify(Observer observer) {
        observers.add(observer);
    }

    public void unRegisterNotify(Observer observer) {
        observers.remove(observer);
    }

    /** No camera device: nothing opens. */
    public void openCamera(int cameraId) {
    }

    public void stopPreview(boolean sync) {
    }

    public void closeCamera(boolean sync) {
    }

    public void requestCameraFocus(Matrix matrix, CameraAutoFocusCallBack callBack, int orientation, int screenWidth,
            int screenHeight, int x, int y) {
    }


    /**
     * Picks the preview frame rate range; the kit asks it when a camera opens, which never happens
     * here.
     */
    public interface CustomFpsStrategy {
    }
}
