package com.tencent.monet.api.module.singleinput;

import androidx.annotation.NonNull;

import com.tencent.monet.api.module.IMonetModule;

/**
 * The TVM super resolution module: set up from a model folder; it can show the original and the
 * enhanced picture side by side (separate mode, the split position as a ratio, and a line at the
 * split).
 */
public interface IMonetTVMSuperResolutionModule extends IMonetModule {

    /** Loads the model of the folder; false when it cannot be used. */
    boolean setup(@NonNull String modelDirectory);

    void setSeparateMode(int separateMode);

    void setSeparateRatio(float position);

    void showSeparateLine(boolean show);
}
