package com.tencent.qqlive.tvkplayer.report.capability;

import com.tencent.qqlive.tvkplayer.report.api.ReportCallback;
import com.tencent.qqlive.tvkplayer.report.api.TVKBeaconReporter;
import com.tencent.qqlive.tvkplayer.report.capability.spatialaudio.SpatialAudioCapabilityReportGenerator;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device capability report: on flush it gathers the capabilities of each provider (spatial
 * audio) and sends them as one event, each provider's array under its key.
 */
public class DefaultCapabilityReport implements ReportCallback {

    private static final String TAG = "TVKDefaultCapabilityReport";
    private static final String EVENT_CODE = "player_device_capability";

    private final List<String> keys = new ArrayList<>();
    private final List<ReportCapabilityProvider> providers = new ArrayList<>();

    public DefaultCapabilityReport() {
        addProvider("spatial_audio", new SpatialAudioCapabilityReportGenerator());
    }

    public final void addProvider(String key, ReportCapabilityProvider provider) {
        keys.add(key);
        providers.add(provider);
    }

    @Override
    public void flush() {
        Map<String, String> eventData = new HashMap<>();
        for (int i = 0; i < providers.size(); i++) {
            JSONArray capabilities = providers.get(i).getCapabilities();
            if (capabilities != null) {
                eventData.put(keys.get(i), capabilities.toString());
            }
        }
        if (eventData.isEmpty()) {
            Logger2.info(TAG, "flush, no capability to report");
            return;
        }
        TVKBeaconReporter.sendEvent(EVENT_CODE, eventData);
    }
}
