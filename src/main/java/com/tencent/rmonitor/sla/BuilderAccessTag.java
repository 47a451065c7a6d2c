package com.tencent.rmonitor.sla;

import com.tencent.rmonitor.base.config.data.BaseConfig2;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The "atta" config: the share (0 to 1) of each Atta event that is reported, with one share for
 * events that have none of their own.
 */
public class BuilderAccessTag extends BaseConfig2 {

    public static final float DEFAULT_SAMPLE_RATE = 0.0f;

    public volatile float defaultSampleRate = DEFAULT_SAMPLE_RATE;
    public final ConcurrentHashMap<String, Float> sampleRates = new ConcurrentHashMap<>();

    @Override
    public String getName() {
        return ATTA_CONFIG_KEY;
    }

    @Override
    public void parsePluginConfig(JSONObject config) {
        if (config == null) {
            return;
        }
        if (config.has(SAMPLE_RATION_KEY)) {
            defaultSampleRate = (float) config.optDouble(SAMPLE_RATION_KEY, defaultSampleRate);
        }
        JSONObject features = config.optJSONObject(FEATURES_KEY);
        if (features != null) {
            sampleRates.clear();
            Iterator<String> keys = features.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                sampleRates.put(key, (float) features.optDouble(key, defaultSampleRate));
            }
        }
    }

    public float getSampleRate(String attaKey) {
        Float rate = attaKey == null ? null : sampleRates.get(attaKey);
        return rate != null ? rate : defaultSampleRate;
    }

    public void update(BuilderAccessTag config) {
        if (config == null || config == this) {
            return;
        }
        defaultSampleRate = config.defaultSampleRate;
        sampleRates.clear();
        sampleRates.putAll(config.sampleRates);
    }
}
