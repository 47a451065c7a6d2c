/*
 * Builds a one-element JSON array reporting whether the device supports spatial audio, as answered
 * by the SpatialAudioHelper singleton. getCapabilities calls createCapabilityArray, which wraps
 * the object from createSupportJson; a JSONException is logged and turned into a null result
 * instead of being thrown.
 */
package com.tencent.qqlive.tvkplayer.report.capability.spatialaudio;

import com.tencent.qqlive.tvkplayer.report.capability.ReportCapabilityProvider;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.SpatialAudioHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpatialAudioCapabilityReportGenerator implements ReportCapabilityProvider {
    @Override
    public JSONArray getCapabilities() {
        JSONArray capabilityArray = null;
        try {
            capabilityArray = createCapabilityArray();
        } catch (JSONException e) {
            Logger2.e("TVKDeviceSpatialAudioCapabilityReportGenerator", e,
                    "[generateDeviceCapability] there is a exception: ");
        }
        // Null when building the JSON failed, so callers must handle a null array.
        return capabilityArray;
    }

    /**
     * 创建空间音频支持情况的json对象
     *
     * @return 空间音频支持情况的json对象
     */
    public final JSONObject createSupportJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("support", SpatialAudioHelper.getInstance().isSupported());
        return json;
    }

    public final JSONArray createCapabilityArray() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(createSupportJson());
        return jsonArray;
    }
}
