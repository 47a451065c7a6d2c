package com.tencent.ktsdkbeacon.event.open;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the outside beacon report SDK's event: ʽ() starts a builder that takes the event
 * code ʽ, the kind ʿ, the app key ʼ and the parameters ʾ, and ʻ() builds the event.
 */
public class b {
    public String code;
    public EventType type;
    public String appKey;
    public Map<String, String> params = new HashMap<>();

    public static Builder ʽ() {
        return new Builder();
    }

    public static class Builder {
        private final b event = new b();

        public Builder ʽ(String code) {
            event.code = code;
            return this;
        }

        public Builder ʿ(EventType type) {
            event.type = type;
            return this;
        }

        public Builder ʼ(String appKey) {
            event.appKey = appKey;
            return this;
        }

        public Builder ʾ(Map<String, String> params) {
            event.params = params == null ? new HashMap<>() : new HashMap<>(params);
            return this;
        }

        public b ʻ() {
            return event;
        }
    }
}
