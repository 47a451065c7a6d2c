/*
 * Report proxy that reads a source, single params, param maps and all params, builds a URL from a
 * scene and Bundle, and says whether it is enabled.
 */
package com.tencent.falco.base.libapi.hostproxy;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Map;

public interface TrackProxy {
    @NonNull
    String getSource();

    String getParam(String key);

    Map<String, String> getParamMap(String key);

    Map<String, String> getParams();

    String buildUrl(String scene, Bundle bundle);

    boolean isEnabled();

}
