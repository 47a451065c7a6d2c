/*
 * Turns one RGBA input into a VR view by chaining a cube operator into a barrel distortion
 * operator, and hands out each operator's per-frame parameters. setCommonParameters stores the
 * surface size and the rotation and sensor calls feed MonetVRMatrixCalculator.
 * getModuleProcessParams then reads the size, refreshes the matrices and packs everything into
 * parameters keyed by operator identifier. Both surface keys must hold integer strings before
 * getModuleProcessParams is called.
 */
package com.tencent.monet.module;

import android.opengl.GLES20;
import android.opengl.Matrix;

import androidx.annotation.NonNull;

import com.tencent.monet.api.module.singleinput.IMonetVRPanoramaModule;
import com.tencent.monet.util.LogUtil;
import com.tencent.monet.util.MonetVRMatrixCalculator;
import com.tencent.monet.module.operator.common.MonetOperator;
import com.tencent.monet.module.operator.common.MonetOperatorData;
import com.tencent.monet.module.operator.vr.MonetVRBarrelDistortionOperator;
import com.tencent.monet.module.operator.vr.MonetVRCubeOperator;
import com.tencent.monet.process.core.MonetProcessParams;

import java.util.ArrayList;
import java.util.Arrays;

@MonetModuleInner.ModuleAnnotation("MonetVRCubeModule")
public class MonetVRCubeModule extends MonetModuleInner implements IMonetVRPanoramaModule {
    private static final String TAG = "MonetVRCubeModule";
    private static final String MODULE_NAME = "MonetVRCube";
    private static final String MODULE_INPUT = "vr_cube_input";
    /**
     * One shared instance, passed both to the superclass as the module input and to the cube
     * operator as its input.
     */
    private static final MonetOperatorData INPUT_DATA = new MonetOperatorData(MODULE_INPUT, GLES20.GL_RGBA);
    private static final float CONSTANT_ANGLE_MIN = 0.03f;

    private MonetVRCubeOperator mCubeOperator = new MonetVRCubeOperator();
    private MonetVRBarrelDistortionOperator mBarrelDistortionOperator = new MonetVRBarrelDistortionOperator();
    private MonetVRMatrixCalculator mVRMatrixCalculator;
    /**
     * Only the value 2 turns barrel distortion on; any other value, including the default 1, turns
     * it off.
     */
    private int mVRType = 1;

    public MonetVRCubeModule() {
        super(MODULE_NAME, INPUT_DATA);
        setUpOps();
        setUpVRMatrix();
    }

    /**
     * Sends the same surface width and height to both operators, and the matrices as
     * Arrays.toString text such as "[1.0, 0.0, ...]".
     */
    private ArrayList<MonetProcessParams> getVRParamsList() {
        ArrayList<MonetProcessParams> ret = new ArrayList<>();
        int enableBarrelDistortion = 0;
        // The barrel operator always stays in the chain; the type only switches its flag, for
        // example type 2 gives "1" and type 1 gives "0".
        if (mVRType == 2) {
            enableBarrelDistortion = 1;
        }
        ret.add(createMonetParam(mBarrelDistortionOperator, "enable_barrel_distortion", Integer.toString(enableBarrelDistortion)));
        ret.add(createMonetParam(mCubeOperator, "cube_vr_width", mModuleCommonParams.get("surface_width")));
        ret.add(createMonetParam(mCubeOperator, "cube_vr_height", mModuleCommonParams.get("surface_height")));
        ret.add(createMonetParam(mBarrelDistortionOperator, "barrel_distortion_width", mModuleCommonParams.get("surface_width")));
        ret.add(createMonetParam(mBarrelDistortionOperator, "barrel_distortion_height", mModuleCommonParams.get("surface_height")));
        ret.add(createMonetParam(mCubeOperator, "cube_vr_mvp_matrix", Arrays.toString(mVRMatrixCalculator.getCubeMvpMatrix())));
        ret.add(createMonetParam(mBarrelDistortionOperator, "barrel_distortion_mvp_matrix", Arrays.toString(mVRMatrixCalculator.getBarrelDistortionMvpMatrix())));
        return ret;
    }

    /**
     * The barrel operator reads the cube operator's first output, so the cube pass must run first.
     */
    private void setUpOps() {
        mCubeOperator.addInput(INPUT_DATA);
        mBarrelDistortionOperator.addInput(mCubeOperator.getOutput().get(0));
    }

    private void setUpVRMatrix() {
        mVRMatrixCalculator = new MonetVRMatrixCalculator();
        mVRMatrixCalculator.setCalibrationCallback(new MonetVRMatrixCalculator.MonetVRCalibrationCallback() {
            @Override
            public float[] calibrateModelWithAziDiff (float aziDiff) {
                // rotateM post-multiplies, so the result is Rz(aziDiff)·Rx(90): a vertex is turned
                // 90 degrees about X, then by aziDiff degrees about Z.
                float [] modelMatrix = new float[16];
                Matrix.setIdentityM(modelMatrix, 0);
                Matrix.rotateM(modelMatrix, 0, aziDiff, 0, 0, 1.0f);
                Matrix.rotateM(modelMatrix, 0, 90, 1.0f, 0, 0);
                return modelMatrix;
            }
        });
    }

    private void updateSurfaceSize() {
        // Reads back the strings stored by setCommonParameters and passes them on as integers.
        int width = Integer.parseInt(mModuleCommonParams.get("surface_width"));
        int height = Integer.parseInt(mModuleCommonParams.get("surface_height"));
        mVRMatrixCalculator.setSurfaceSize(width, height);
    }

    @NonNull
    @Override
    public ArrayList<MonetOperator> build() {
        // The list order, cube then barrel, matches the wiring in setUpOps.
        ArrayList<MonetOperator> tmp = new ArrayList<>();
        try {
            tmp.add(mCubeOperator);
            tmp.add(mBarrelDistortionOperator);

        } catch (Exception ex) {
            LogUtil.e(TAG, "build protocol, ex=" + ex.toString());
        }
        return tmp;
    }

    public MonetProcessParams createMonetParam(@NonNull MonetOperator monetOperator, String key, String value) {
        return new MonetProcessParams(monetOperator.getOpIdentifier(), key, value);
    }

    @Override
    public void setCommonParameters(@NonNull String key, String value) {
        // Keys other than the two surface sizes are dropped without notice.
        if (key.equals("surface_width") || key.equals("surface_height")) {
            mModuleCommonParams.put(key, value);
        }
    }

    @Override
    public void doRotate(float x, float y, float z) {
        mVRMatrixCalculator.rotate(x, y, z);
    }

    @Override
    public void enableSensor(boolean enable) {
        mVRMatrixCalculator.setSensorEnabled(enable);
    }

    @Override
    public synchronized void setVRType(int type) {
        // Takes effect at the next getModuleProcessParams, when the distortion flag is rebuilt.
        mVRType = type;
    }

    @Override
    public void moduleWillRemove() {
        LogUtil.i(TAG, "module will remove, stop sensor");
        // Stops the calculator's sensor when the module is taken out.
        mVRMatrixCalculator.stopSensor();
    }

    public String getModuleType() {
        // Returns TAG, not MODULE_NAME.
        return TAG;
    }

    @Override
    public ArrayList<MonetProcessParams> getModuleProcessParams() {
        // The size is set before updateMatrix, so the matrices read by getVRParamsList match the
        // current surface and rotation.
        updateSurfaceSize();
        mVRMatrixCalculator.updateMatrix();
        return getVRParamsList();
    }
}
