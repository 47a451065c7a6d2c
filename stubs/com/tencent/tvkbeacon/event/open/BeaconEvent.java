package com.tencent.tvkbeacon.event.open;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the player SDK's beacon copy: one event, with its code, type, app key and
 * parameters.
 */
public class BeaconEvent {

    private final String code;
    private final String appKey;
    private final EventType type;
    private final Map<String, String> params;

    private BeaconEvent(Builder builder) {
        this.code = builder.code;
        this.appKey = builder.appKey;
        this.type = builder.type;
        this.params = new HashMap<>(builder.params);
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getCode() {
        return code;
    }

    public String getAppKey() {
        return appKey;
    }

    public EventType getType() {
        return type;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public static class Builder {
        private String code;
        private String appKey;
        private EventType type = EventType.NORMAL;
        private final Map<String, String> params = new HashMap<>();

        public Builder withCode(String code) {
            this.code = code;
            return this;
        }

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder withType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder withParams(Map<String, String> values) {
            if (values != null) {
                params.putAll(values);
            }
            return this;
        }

        public BeaconEvent build() {
            return new BeaconEvent(this);
        }
    }
}
