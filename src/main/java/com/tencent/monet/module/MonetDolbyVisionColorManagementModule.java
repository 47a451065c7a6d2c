/*
 * Wraps a single color-management operator as a module and turns its configuration into process
 * params keyed by that operator's identifier. setup must be called exactly once with a license, a
 * config buffer and a PQ mode. The next getModuleProcessParams call then emits those three setup
 * params a single time, and later calls emit a PQ mode param only after setPQMode has been called.
 * parseParameters separately maps chosen entries of a caller's string map onto operator param
 * keys, skipping missing or empty values. Setup state and the PQ change flag are read and written
 * under the instance lock.
 */
package com.tencent.monet.module;

import android.opengl.GLES20;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.monet.api.module.singleinput.IMonetDolbyVisionColorManagementModule;
import com.tencent.monet.util.LogUtil;
import com.tencent.monet.module.operator.common.MonetOperator;
import com.tencent.monet.module.operator.common.MonetOperatorData;
import com.tencent.monet.module.operator.dolbyvision.MonetDolbyVisionColorManagementOperator;
import com.tencent.monet.process.core.MonetProcessParams;

import java.util.ArrayList;
import java.util.Map;

@MonetModuleInner.ModuleAnnotation("MonetDolbyVisionColorManagementModule")
public class MonetDolbyVisionColorManagementModule extends MonetModuleInner implements
        IMonetDolbyVisionColorManagementModule {
    private static final String TAG = "MonetDolbyVisionColorManagementModule";

    private static final String MODULE_NAME = "DolbyVisionColorManagement";
    private static final String MODULE_INPUT = "dolby_vision_input";
    private static final MonetOperatorData INPUT_DATA =
            new MonetOperatorData(MODULE_INPUT,
                    GLES20.GL_RGBA, 1, 2);

    /**
     * Set only by a successful setup, and never cleared; setPQMode and getPQMode require it.
     */
    private boolean mDVMASetuped = false;
    private String mDVMALicense = null;
    private String mDVMAConfigBuffer = null;
    /**
     * Becomes true once the setup params are emitted, so they are sent only one time.
     */
    private boolean mDVMASetupParamConfiged = false;
    private int mPQMode = 0;
    /**
     * Set by every setPQMode call and cleared when getDVMANormalParams emits the mode.
     */
    private boolean mIsPQModeChanged = false;

    private MonetDolbyVisionColorManagementOperator mDolbyVisionColorManagementOperator;

    /**
     * The operator is created once here and reused by build and by every param, so all params
     * target the same operator identifier.
     */
    public MonetDolbyVisionColorManagementModule() {
        super(MODULE_NAME, INPUT_DATA);
        setupOps();
    }

    private void setupOps() {
        mDolbyVisionColorManagementOperator = new MonetDolbyVisionColorManagementOperator();
        mDolbyVisionColorManagementOperator.addInput(INPUT_DATA);
    }

    @Override
    public ArrayList<MonetOperator> build() {
        // create ops
        ArrayList<MonetOperator> ops = new ArrayList<>();

        try {
            ops.add(mDolbyVisionColorManagementOperator);
        } catch (Exception e) {
            LogUtil.error(TAG, "build protocol, ex=" + e.toString());
        }

        return ops;
    }

    @Override
    public ArrayList<MonetProcessParams> getModuleProcessParams() {
        ArrayList<MonetProcessParams> allParams = new ArrayList<>();

        allParams.addAll(getDVMASetupParams());
        allParams.addAll(getDVMANormalParams());

        return allParams;
    }

    private synchronized ArrayList<MonetProcessParams> getDVMANormalParams() {
        ArrayList<MonetProcessParams> params = new ArrayList<>();

        // This read-and-clear runs under the lock, so a setPQMode call cannot interleave with it
        // and lose its change flag.
        if (mIsPQModeChanged) {
            MonetProcessParams param = createMonetParam(
                    mDolbyVisionColorManagementOperator,
                    "dolby_vision_pq_mode",
                    Integer.toString(mPQMode)
            );
            params.add(param);

            mIsPQModeChanged = false;
        }

        return params;
    }

    private synchronized ArrayList<MonetProcessParams> getDVMASetupParams() {
        ArrayList<MonetProcessParams> params = new ArrayList<>();

        // Before setup this emits nothing, and after the first emission it emits nothing again.
        if (mDVMASetuped && !mDVMASetupParamConfiged) {
            MonetProcessParams param1 = createMonetParam(mDolbyVisionColorManagementOperator,
                    "dolby_vision_license", mDVMALicense);
            params.add(param1);

            MonetProcessParams param2 = createMonetParam(mDolbyVisionColorManagementOperator,
                    "dolby_vision_config_buffer", mDVMAConfigBuffer);
            params.add(param2);

            MonetProcessParams param3 = createMonetParam(mDolbyVisionColorManagementOperator,
                    "dolby_vision_pq_mode", Integer.toString(mPQMode));
            params.add(param3);

            mDVMASetupParamConfiged = true;
        }

        return params;
    }

    private MonetProcessParams createMonetParam(@NonNull MonetOperator op, String key, String value) {
        MonetProcessParams param = new MonetProcessParams(op.getOpIdentifier(), key, value);

        return param;
    }

    /**
     * A null map yields an empty list. Each of the five source keys is checked on its own and
     * renamed to the operator's key, in a fixed order. Example: a codec_flush of "1" and an empty
     * packet_pts_ms give a single codec-flush param.
     */
    @Override
    public ArrayList<MonetProcessParams> parseParameters(@Nullable Map<String, String> params) {
        ArrayList<MonetProcessParams> paramsList = new ArrayList<>();
        if (params == null) {
            return paramsList;
        }

        String dvProfile = params.get("input_dolby_vision_profile");
        if (!TextUtils.isEmpty(dvProfile)) {
            MonetProcessParams m1 =
                    createMonetParam(
                            mDolbyVisionColorManagementOperator,
                            "dolby_vision_profile",
                            dvProfile
                    );
            paramsList.add(m1);
        }
        String dvCCID = params.get("input_dolby_vision_ccid");
        if (!TextUtils.isEmpty(dvCCID)) {
            MonetProcessParams m2 =
                    createMonetParam(
                            mDolbyVisionColorManagementOperator,
                            "dolby_vision_ccid",
                            dvCCID
                    );
            paramsList.add(m2);
        }
        String codecFlush = params.get("codec_flush");
        if (!TextUtils.isEmpty(codecFlush)) {
            MonetProcessParams m3 =
                    createMonetParam(
                            mDolbyVisionColorManagementOperator,
                            "dolby_vision_codec_flush",
                            codecFlush
                    );
            paramsList.add(m3);
        }
        String packetPtsMillis = params.get("packet_pts_ms");
        if (!TextUtils.isEmpty(packetPtsMillis)) {
            MonetProcessParams m4 =
                    createMonetParam(
                            mDolbyVisionColorManagementOperator,
                            "dolby_vision_packet_pts_ms",
                            packetPtsMillis
                    );
            paramsList.add(m4);
        }
        String matrix = params.get("surface_texture_transform_matrix");
        if (!TextUtils.isEmpty(matrix)) {
            MonetProcessParams m5 =
                    createMonetParam(
                            mDolbyVisionColorManagementOperator,
                            "dolby_vision_transform_matrix", matrix
                    );
            paramsList.add(m5);
        }

        return paramsList;
    }

    /**
     * Returns the same string as the module annotation.
     */
    public String getModuleType() {
        return TAG;
    }

    @Override
    public void moduleWillRemove() {

    }

    @Override
    public synchronized void setup(@NonNull String license,
                                   @NonNull String configBuffer,
                                   int pqMode) {
        if (mDVMASetuped) {
            throw new IllegalStateException("call setup more than once");
        }
        if (null == license || license.isEmpty() || null == configBuffer || configBuffer.isEmpty()) {
            throw new IllegalArgumentException("license or configBuffer is null or empty");
        }
        if (pqMode < 0 || pqMode > 2) {
            throw new IllegalArgumentException("invalid pqMode=" + pqMode);
        }

        mDVMALicense = license;
        mDVMAConfigBuffer = configBuffer;
        mPQMode = pqMode;
        mDVMASetuped = true;
    }

    @Override
    public synchronized void setPQMode(int pqMode) {
        if (!mDVMASetuped) {
            throw new IllegalStateException("setup module first");
        }
        if (pqMode < 0 || pqMode > 2) {
            throw new IllegalArgumentException("invalid pqMode=" + pqMode);
        }

        mPQMode = pqMode;
        mIsPQModeChanged = true;
    }

    /**
     * Returns the latest mode, including a change that has not yet been emitted.
     */
    public synchronized int getPQMode() {
        if (!mDVMASetuped) {
            throw new IllegalStateException("setup module first");
        }

        return mPQMode;
    }
}
