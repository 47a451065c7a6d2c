package com.tencent.monet.util;

import android.opengl.Matrix;

/**
 * The view matrices of the VR panorama: a perspective camera at the centre of the cube, turned by
 * the user's rotation (degrees about x, y and z), with the model turned by the calibration
 * callback for the azimuth difference; and the flat matrix of the barrel-distortion pass. The
 * motion sensor is not read here: a sensor-driven view only follows the given rotation.
 */
public class MonetVRMatrixCalculator {

    /** Turns the model for a difference of azimuth (degrees). */
    public interface MonetVRCalibrationCallback {
        float[] calibrateModelWithAziDiff(float aziDiff);
    }

    private static final float FIELD_OF_VIEW = 90f;

    private final float[] cubeMvpMatrix = new float[16];
    private final float[] barrelDistortionMvpMatrix = new float[16];
    private MonetVRCalibrationCallback calibrationCallback;
    private int surfaceWidth = 1;
    private int surfaceHeight = 1;
    private float rotateX;
    private float rotateY;
    private float rotateZ;
    private float aziDiff;
    private boolean sensorEnabled = true;

    public MonetVRMatrixCalculator() {
        Matrix.setIdentityM(cubeMvpMatrix, 0);
        Matrix.setIdentityM(barrelDistortionMvpMatrix, 0);
    }

    public synchronized void setCalibrationCallback(MonetVRCalibrationCallback callback) {
        calibrationCallback = callback;
    }

    public synchronized void setSurfaceSize(int width, int height) {
        surfaceWidth = Math.max(1, width);
        surfaceHeight = Math.max(1, height);
    }

    public synchronized void rotate(float x, float y, float z) {
        rotateX = x;
        rotateY = y;
        rotateZ = z;
    }

    public synchronized void setSensorEnabled(boolean enabled) {
        sensorEnabled = enabled;
        if (!enabled) {
            aziDiff = 0f;
        }
    }

    public synchronized boolean isSensorEnabled() {
        return sensorEnabled;
    }

    public synchronized void stopSensor() {
        sensorEnabled = false;
        aziDiff = 0f;
    }

    /** Works the matrices out anew from the surface size, the rotation and the calibration. */
    public synchronized void updateMatrix() {
        float[] projection = new float[16];
        Matrix.perspectiveM(projection, 0, FIELD_OF_VIEW, (float) surfaceWidth / surfaceHeight, 0.1f, 100f);
        float[] view = new float[16];
        Matrix.setIdentityM(view, 0);
        Matrix.rotateM(view, 0, rotateX, 1f, 0f, 0f);
        Matrix.rotateM(view, 0, rotateY, 0f, 1f, 0f);
        Matrix.rotateM(view, 0, rotateZ, 0f, 0f, 1f);
        float[] model = calibrationCallback == null ? null : calibrationCallback.calibrateModelWithAziDiff(aziDiff);
        if (model == null || model.length < 16) {
            model = new float[16];
            Matrix.setIdentityM(model, 0);
        }
        float[] viewModel = new float[16];
        Matrix.multiplyMM(viewModel, 0, view, 0, model, 0);
        Matrix.multiplyMM(cubeMvpMatrix, 0, projection, 0, viewModel, 0);
        Matrix.setIdentityM(barrelDistortionMvpMatrix, 0);
    }

    public synchronized float[] getCubeMvpMatrix() {
        return cubeMvpMatrix.clone();
    }

    public synchronized float[] getBarrelDistortionMvpMatrix() {
        return barrelDistortionMvpMatrix.clone();
    }
}
