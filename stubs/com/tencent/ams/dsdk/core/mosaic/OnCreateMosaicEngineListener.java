package com.tencent.ams.dsdk.core.mosaic;

import com.tencent.ams.dsdk.core.DKEngine;

/**
 * Stands in for the dynamic ad SDK's listener of a Mosaic script engine's creation: the native
 * library load and then the engine's start, each reported once.
 */
public interface OnCreateMosaicEngineListener extends DKEngine.OnCreateEngineListener {

    void onWillCreateEngine();

    void onSoLoadStart();

    void onSoLoadSuccess(int state);

    void onSoLoadFailed(int state);

    void onEngineInitialized();

    void onEngineInitializeError(int errorCode);
}
