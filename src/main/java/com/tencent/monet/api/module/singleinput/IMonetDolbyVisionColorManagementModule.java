package com.tencent.monet.api.module.singleinput;

import androidx.annotation.NonNull;

import com.tencent.monet.api.module.IMonetModule;

/**
 * The Dolby Vision colour module: set up once with the licence, the config and the PQ mode (0 to
 * 2); the PQ mode can change later.
 */
public interface IMonetDolbyVisionColorManagementModule extends IMonetModule {

    void setup(@NonNull String license, @NonNull String configBuffer, int pqMode);

    void setPQMode(int pqMode);
}
