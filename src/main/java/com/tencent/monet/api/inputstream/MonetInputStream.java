package com.tencent.monet.api.inputstream;

import android.graphics.SurfaceTexture;

/**
 * Where Monet takes its frames from: the surface texture the decoder draws into; a panoramic (VR)
 * input is mapped whole.
 */
public interface MonetInputStream extends InputStreamSource {

    SurfaceTexture getSurfaceTexture();

    void setPanoramaEnabled(boolean enabled);
}
