/*
 * Builds a super-resolution processing module whose setup scans a model directory for ".xnet"
 * model files and one ".json" description, keeps the description's "default" mode entry, loads the
 * native library, opens a session on the super-resolution operator and wires the operator graph.
 * Frames flow from the shared RGBA input through a 90-degree rotation and padding, then split into
 * an RGB2X branch and the super-resolution branch. These are merged with the original input,
 * cropped and rotated back by 270 degrees. setup must succeed before build or
 * getModuleProcessParams, because setup creates every operator. Setters only record values and
 * mark them dirty; getModuleProcessParams later turns pending changes into one-shot parameters for
 * the operators.
 */
package com.tencent.monet.module;

import android.opengl.GLES20;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.monet.api.module.singleinput.IMonetTVMSuperResolutionModule;
import com.tencent.monet.device.DeviceCapability;
import com.tencent.monet.util.LogUtil;
import com.tencent.monet.utils.HandlerUtil;
import com.tencent.monet.module.operator.common.MonetOperator;
import com.tencent.monet.module.operator.common.MonetOperatorData;
import com.tencent.monet.module.operator.tvmsr.MonetTVMCropOperator;
import com.tencent.monet.module.operator.tvmsr.MonetTVMMergeYOperator;
import com.tencent.monet.module.operator.tvmsr.MonetTVMPaddingOperator;
import com.tencent.monet.module.operator.tvmsr.MonetTVMRGB2XOperator;
import com.tencent.monet.module.operator.tvmsr.MonetTVMRotation270Operator;
import com.tencent.monet.module.operator.tvmsr.MonetTVMRotation90Operator;
import com.tencent.monet.module.operator.tvmsr.MonetTVMSuperResolutionOperator;
import com.tencent.monet.process.common.MonetNativeLibraryLoader;
import com.tencent.monet.process.common.ContextHolder;
import com.tencent.monet.process.core.MonetProcessParams;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under the annotation's name, while getModuleType reports TAG and the superclass
 * receives MODULE_NAME.
 */
@MonetModuleInner.ModuleAnnotation("MonetTMESuperResolutionModule")
public class MonetTVMSuperResolutionModule extends MonetModuleInner implements
        IMonetTVMSuperResolutionModule {
    /**
     * Mode value that setup requires; its entry supplies the model file, shape text and engine
     * config for the session.
     */
    private static final String TVM_DEFAULT_MODEL_MODE = "default";
    /**
     * Flag that parseEngineConfig sets to true only when shared-texture memory is not available.
     */
    private static final String TVM_GPU_MODE = "enable_gpu";
    private static final String TVM_SHARE_TEXTURE_MODE = "enable_gpu_shared_mem";
    /**
     * When this flag is true in a model's engine config, parseEngineConfig leaves the GPU and
     * shared-memory flags untouched.
     */
    private static final String TVM_NPU_MODE = "enable_npu";
    /**
     * Matched against the text from the last dot of a file name, so "a.b.xnet" counts as a model.
     */
    private static final String MODEL_SUFFIX = ".xnet";
    private static final String DESC_SUFFIX = ".json";
    /**
     * The description file's value under this key must equal 2, or parsing fails.
     */
    private static final String TVM_VERSION_KEY = "monet_tvm_sr_version";
    private static final String TVM_MODELS_KEY = "models";
    private static final String TVM_MODEL_CONFIG_KEY = "model_config";
    private static final String TVM_FILE_NAME_KEY = "file_name";
    private static final String TVM_MODEL_MODE_KEY = "model_mode";
    private static final String TVM_ENGINE_CONFIG_KEY = "engine_config";
    // shared texture device blacklist
    private static final String TVM_SHARED_TEXTURE_INNER_DEVICE_BLACK_LIST = "";
    private static final String TAG = "MonetTVMSuperResolutionModule";
    private static final String MODULE_NAME = "SuperResolution_TVM";
    /**
     * One static input object feeds the rotation-90, merge and rotation-270 operators, so all
     * instances share it.
     */
    private static final MonetOperatorData INPUT_DATA;
    private static final String TVM_MODEL_SHAPE_KEY = "model_shape_key";
    private static final String TVM_SEPARATE_MODE_KEY = "tvm_separate_mode_key";
    private static final String TVM_SESSION_ID_KEY = "sr_session_id";
    private static final String TVM_SEPARATE_LINE_ENABLE_KEY = "tvm_separate_line_enable_key";
    private static final String TVM_SEPARATE_RATIO_KEY = "tvm_separate_ratio_key";
    /**
     * Split ratios below this value switch the module into bypass instead of updating the split
     * position.
     */
    private static final float TVM_ENGINE_SHUT_DOWN_POSITION = 0.01f;

    /**
     * Static, so the first instance to need it fixes the directory for all later instances.
     */
    private static String mCacheDirectory = null;

    static {
        INPUT_DATA = new MonetOperatorData(
                "super_resolution_input_TVM", GLES20.GL_RGBA);
    }

    /**
     * Holds the last ".json" file the directory scan found; empty means no description was seen.
     */
    private String mModelDescFilePath = "";
    /**
     * Keyed by model mode, so a later entry with the same mode replaces an earlier one.
     */
    private final HashMap<String, TVMModelDescription> mModelDescriptionMap = new HashMap<>();
    private MonetOperator mRotation270Op;
    private MonetOperator mRotation90Op;
    private MonetOperator mPaddingOp;
    private MonetOperator mRGB2xOp;
    private MonetTVMSuperResolutionOperator mTvmSrOp;
    private MonetOperator mMergeOp;
    private MonetOperator mCropOp;
    /**
     * True only after setup obtained a non-zero native session id; it gates the one-time setup
     * parameters.
     */
    private boolean mTVMSettled = false;
    /**
     * Set once the shape and session id have been emitted, so they are sent exactly once per
     * module.
     */
    private boolean mTVMSetupParamConfigured = false;
    private long mTVMSessionId = 0L;
    private String mTVMModelShape;
    /**
     * Each value below has a dirty flag that is cleared when getTVMNormalParams emits it.
     */
    private boolean mIsSeparatePositionChanged = false;
    private float mDisplaySeparatePosition = 1.0f;
    private boolean mIsSeparateLineChanged = false;
    private int mSeparateLineEnable = 0;
    /**
     * Only 1 or 2 are accepted by setSeparateMode.
     */
    private int mDisplaySeparateMode = 1;
    private boolean mIsSeparateModeChanged = false;

    public MonetTVMSuperResolutionModule() {
        super(MODULE_NAME, INPUT_DATA);
    }

    /**
     * Tags the key/value pair with the operator's identifier so the parameter reaches that
     * operator.
     */
    private MonetProcessParams createMonetParam(@NonNull MonetOperator monetOperator,
            String key, String value) {
        return new MonetProcessParams(monetOperator.getOpIdentifier(), key, value);
    }

    /**
     * Lazily builds "<app cache>/TVMSRCacheDir/" once and creates the single directory level if
     * absent; it fails fast when no context has been registered.
     */
    private String getCacheDirectory() {
        if (!TextUtils.isEmpty(mCacheDirectory)) {
            return mCacheDirectory;
        }
        if (ContextHolder.getContext() == null) {
            throw new IllegalStateException("call MonetSDK.init(context) first!");
        }
        mCacheDirectory = ContextHolder.getContext().getCacheDir().getAbsolutePath()
                + "/TVMSRCacheDir/";
        final File file = new File(mCacheDirectory);
        if (!file.exists()) {
            file.mkdir();
        }
        return mCacheDirectory;
    }

    /**
     * Emits only the values changed since the last call, all addressed to the merge operator, and
     * clears their flags. A second call with no setter in between returns an empty list.
     */
    private ArrayList<MonetProcessParams> getTVMNormalParams() {
        ArrayList<MonetProcessParams> params = new ArrayList<>();
        if (mIsSeparatePositionChanged) {
            params.add(createMonetParam(mMergeOp, TVM_SEPARATE_RATIO_KEY,
                    Float.toString(mDisplaySeparatePosition)));
            mIsSeparatePositionChanged = false;
        }
        if (mIsSeparateLineChanged) {
            params.add(createMonetParam(mMergeOp, TVM_SEPARATE_LINE_ENABLE_KEY,
                    Integer.toString(mSeparateLineEnable)));
            mIsSeparateLineChanged = false;
        }
        if (mIsSeparateModeChanged) {
            params.add(createMonetParam(mMergeOp, TVM_SEPARATE_MODE_KEY,
                    Integer.toString(mDisplaySeparateMode)));
            mIsSeparateModeChanged = false;
        }
        return params;
    }

    /**
     * Shares the instance monitor with setup, so it never sees a half-finished setup. It returns
     * the model shape for padding and the session id for the super-resolution operator once, and
     * only after a successful setup.
     */
    private synchronized ArrayList<MonetProcessParams> getTVMSetupParams() {
        ArrayList<MonetProcessParams> params = new ArrayList<>();
        if (mTVMSettled && (!mTVMSetupParamConfigured)) {
            params.add(createMonetParam(mPaddingOp, TVM_MODEL_SHAPE_KEY, mTVMModelShape));
            params.add(createMonetParam(mTvmSrOp, TVM_SESSION_ID_KEY, String.valueOf(mTVMSessionId)));
            mTVMSetupParamConfigured = true;
        }
        return params;
    }

    /**
     * The inner blacklist check runs first; only devices not matched there fall through to the
     * capability query.
     */
    private boolean isSharedTextureSupported() {
        if (HandlerUtil.isInBlacklist(TVM_SHARED_TEXTURE_INNER_DEVICE_BLACK_LIST)) {
            LogUtil.e(TAG, "[supportsSharedTexture] device model is in inner blacklist.");
            return false;
        }
        return DeviceCapability.isSharedTextureSupported();
    }

    /**
     * Rebuilds the file text line by line with "\n" separators; closing the buffered reader also
     * closes the file stream.
     */
    private String loadModelDescriptionJsonFile(String path) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(path);
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader bufferedReader =
                     new BufferedReader(new InputStreamReader(fileInputStream))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * A null config yields "", which later causes parseModelDescriptionJsonFile to drop that
     * model. Otherwise, unless NPU is requested, it sets exactly one of the shared-memory and GPU
     * flags. For example, {} becomes {"enable_gpu_shared_mem":true,"enable_gpu":false} on a
     * supporting device.
     */
    private String parseEngineConfig(JSONObject engineConfigObject) {
        if (engineConfigObject == null) {
            return "";
        }
        try {
            // optBoolean yields false when the key is missing, so a config without the NPU flag
            // gets the GPU choice.
            if (!engineConfigObject.optBoolean(TVM_NPU_MODE)) {
                boolean sharedTextureSupported = isSharedTextureSupported();
                if (sharedTextureSupported) {
                    engineConfigObject.put(TVM_SHARE_TEXTURE_MODE, true);
                    engineConfigObject.put(TVM_GPU_MODE, false);
                } else {
                    engineConfigObject.put(TVM_SHARE_TEXTURE_MODE, false);
                    engineConfigObject.put(TVM_GPU_MODE, true);
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "parseEngineConfig:" + e.toString());
        }
        return engineConfigObject.toString();
    }

    /**
     * Fills mModelDescriptionMap from the "models" array and succeeds only if a "default" mode
     * entry survived; read and JSON errors are logged and return false.
     */
    private boolean parseModelDescriptionJsonFile(String path) {
        try {
            JSONObject jsonObject = new JSONObject(loadModelDescriptionJsonFile(path));
            LogUtil.i(TAG, "desc json: " + jsonObject.toString());
            // optInt yields 0 when the key is missing, so a description without a version fails
            // the comparison below.
            int monetVersion = jsonObject.optInt(TVM_VERSION_KEY);
            int packageVersion = Integer.parseInt("2");
            if (monetVersion != packageVersion) {
                LogUtil.e(TAG, "monet_tvm_sr_version is not match or modelConfig is null!");
                return false;
            }
            JSONArray jsonArray = jsonObject.optJSONArray(TVM_MODELS_KEY);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject modelObject =  jsonArray.optJSONObject(i);
                if (modelObject == null) {
                    continue;
                }
                JSONObject modelConfigObject = modelObject.optJSONObject(TVM_MODEL_CONFIG_KEY);
                TVMModelDescription modelDescription = new TVMModelDescription();
                modelDescription.file = modelConfigObject.optString(TVM_FILE_NAME_KEY);
                modelDescription.mode = modelConfigObject.optString(TVM_MODEL_MODE_KEY);
                // The whole model_config object text is kept as the shape string, later sent to
                // the padding operator.
                modelDescription.shapes = modelConfigObject.toString();
                String engineConfig =
                        parseEngineConfig(modelObject.optJSONObject(TVM_ENGINE_CONFIG_KEY));
                modelDescription.engineConfig = engineConfig;
                // Entries missing a mode, a file name or an engine config are skipped rather than
                // failing the parse.
                if (!TextUtils.isEmpty(modelDescription.mode) &&
                        !TextUtils.isEmpty(modelDescription.file) &&
                        !TextUtils.isEmpty(modelDescription.engineConfig)) {
                    mModelDescriptionMap.put(modelDescription.mode, modelDescription);
                }
            }
            return !mModelDescriptionMap.isEmpty() &&
                    mModelDescriptionMap.containsKey(TVM_DEFAULT_MODEL_MODE);
        } catch (JSONException | IOException e) {
            LogUtil.e(TAG, "parseModelDescriptionJsonFile:" + e.toString());
        }
        return false;
    }

    /**
     * Creates the other operators and links outputs to inputs; mTvmSrOp must already exist, which
     * setup guarantees by creating it first.
     */
    private void setUpOps() {
        mRotation90Op = new MonetTVMRotation90Operator();
        mPaddingOp = new MonetTVMPaddingOperator();
        mRGB2xOp = new MonetTVMRGB2XOperator();
        mMergeOp = new MonetTVMMergeYOperator();
        mCropOp = new MonetTVMCropOperator();
        mRotation270Op = new MonetTVMRotation270Operator();

        mRotation90Op.addInput(INPUT_DATA);
        // Padding works on the rotated frame, and both the RGB2X and super-resolution branches
        // read the padded output.
        mPaddingOp.addInput(mRotation90Op.getOutput().get(0));
        mRGB2xOp.addInput(mPaddingOp.getOutput().get(0));
        mTvmSrOp.addInput(mPaddingOp.getOutput().get(0));
        mMergeOp.addInput(mRGB2xOp.getOutput().get(0));
        mMergeOp.addInput(mTvmSrOp.getOutput().get(0));
        // The merge gets the RGB2X result, the super-resolution result and the untouched input, in
        // that input order.
        mMergeOp.addInput(INPUT_DATA);
        // Crop receives the rotated, unpadded frame alongside the merged result.
        mCropOp.addInput(mRotation90Op.getOutput().get(0));
        mCropOp.addInput(mMergeOp.getOutput().get(0));
        // Rotation back by 270 degrees takes the original input plus the cropped result.
        mRotation270Op.addInput(INPUT_DATA);
        mRotation270Op.addInput(mCropOp.getOutput().get(0));
    }

    /**
     * Returns file name to absolute path for each ".xnet" file at the top level; as a side effect
     * it records the ".json" path in mModelDescFilePath. A missing directory gives an empty map.
     */
    private HashMap<String, String> traverseModelDirectory(String path) {
        HashMap<String, String> modelMap = new HashMap<>();
        File directory = new File(path);
        if (!directory.exists()) {
            LogUtil.e(TAG, "directory isEmpty! " + path);
            return modelMap;
        }
        File[] files = directory.listFiles();
        for (File file : files) {
            if (!file.isFile() || !file.exists()) {
                continue;
            }
            String fileName = file.getName();
            if (TextUtils.isEmpty(fileName) || (fileName.lastIndexOf(".") < 0)) {
                continue;
            }
            // Example: "sr_model.xnet" yields ".xnet" and is added to the map under its full name.
            String suffixName = fileName.substring(fileName.lastIndexOf("."));
            if (MODEL_SUFFIX.equals(suffixName)) {
                modelMap.put(fileName, file.getAbsolutePath());
            }
            if (DESC_SUFFIX.equals(suffixName)) {
                mModelDescFilePath = file.getAbsolutePath();
            }
        }
        return modelMap;
    }

    @Override
    public ArrayList<MonetOperator> build() {
        ArrayList<MonetOperator> operators = new ArrayList<>();
        try {
            operators.add(mRotation90Op);
            operators.add(mPaddingOp);
            operators.add(mRGB2xOp);
            operators.add(mTvmSrOp);
            operators.add(mMergeOp);
            operators.add(mCropOp);
            operators.add(mRotation270Op);
        } catch (Exception exp) {
            LogUtil.e(TAG, "build protocol, ex=" + exp.toString());
        }
        return operators;
    }

    @Override
    public ArrayList<MonetProcessParams> getModuleProcessParams() {
        ArrayList<MonetProcessParams> params = new ArrayList<>();
        params.addAll(getTVMSetupParams());
        params.addAll(getTVMNormalParams());
        return params;
    }

    public String getModuleType() {
        return TAG;
    }

    @Override
    public void setSeparateMode(int separateMode) {
        // Any value other than 1 or 2 is ignored without marking a change.
        if (separateMode == 1 || separateMode == 2) {
            mDisplaySeparateMode = separateMode;
            mIsSeparateModeChanged = true;
        }
    }

    @Override
    public void setSeparateRatio(float position) {
        if (position > 1f || position < 0f) {
            return;
        }
        if (position < TVM_ENGINE_SHUT_DOWN_POSITION) {
            super.setBypassEnabled(true);
        } else {
            super.setBypassEnabled(false);
            mDisplaySeparatePosition = position;
            mIsSeparatePositionChanged = true;
        }
    }

    @Override
    public synchronized boolean setup(@NonNull String modelDirectory) {
        if (mTVMSettled) {
            throw new IllegalStateException("call setup more than once");
        }
        LogUtil.i(TAG, "start initialize tvm sr engine, version:2");
        HashMap<String, String> tvmModelMap = traverseModelDirectory(modelDirectory);
        // Needs both a description file and at least one model file in the directory.
        if (TextUtils.isEmpty(mModelDescFilePath) || (tvmModelMap.size() == 0)) {
            LogUtil.e(TAG, "model directory empty:" + modelDirectory);
            return false;
        }
        if (!parseModelDescriptionJsonFile(mModelDescFilePath)) {
            LogUtil.e(TAG, "parseModelDescriptionJsonFile failed!");
            return false;
        }
        TVMModelDescription defaultTVMModelDescription = mModelDescriptionMap.get(TVM_DEFAULT_MODEL_MODE);
        if (defaultTVMModelDescription == null) {
            LogUtil.e(TAG, "default model description is null!");
            return false;
        }
        // The description's file name must equal a scanned ".xnet" file name, suffix included.
        String defaultModelFilePath = tvmModelMap.get(defaultTVMModelDescription.file);
        if (TextUtils.isEmpty(defaultModelFilePath)) {
            LogUtil.e(TAG, "defaultModelFilePath is null or empty");
            return false;
        }
        if (!MonetNativeLibraryLoader.loadExternalLib()) {
            LogUtil.e(TAG, "loadExternalLib is failed.");
            return false;
        }
        mTVMModelShape = defaultTVMModelDescription.shapes;
        mTvmSrOp = new MonetTVMSuperResolutionOperator();
        // The returned session id decides success: zero means the native engine failed to start.
        mTVMSessionId = mTvmSrOp.setup(defaultModelFilePath, getCacheDirectory(), defaultTVMModelDescription.engineConfig);
        LogUtil.i(TAG, "model path:" + defaultModelFilePath + ",ssid:" + mTVMSessionId);
        // Operators are wired even when the session id is zero, but setup then reports failure.
        setUpOps();
        mTVMSettled = (mTVMSessionId != 0L);
        return mTVMSettled;
    }

    @Override
    public void showSeparateLine(boolean show) {
        // Stored as 1 or 0 because it is sent to the merge operator as an integer string.
        mSeparateLineEnable = show ? 1 : 0;
        mIsSeparateLineChanged = true;
    }

    /**
     * Parsed entry for one model mode: model file name, mode, model_config text and engine config
     * text.
     */
    public static class TVMModelDescription {
        public String file;
        public String mode;
        public String shapes;
        public String engineConfig;
    }
}
