package com.tencent.qqlive.module.videoreport.common;

import java.util.HashMap;
import java.util.Map;

/**
 * One custom event as handed to VideoReport.reportEvent(EventData): the object it is reported
 * against, its id, its params and how soon it is to leave.
 */
public class EventData {

    private final Object source;
    private final String id;
    private final Map<String, Object> params;
    private final EventAgingType type;

    private EventData(Builder builder) {
        this.source = builder.source;
        this.id = builder.id;
        this.params = builder.params;
        this.type = builder.type;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Object getSource() {
        return source;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public EventAgingType getType() {
        return type;
    }

    public static class Builder {
        private Object source;
        private String id;
        private final Map<String, Object> params = new HashMap<>();
        private EventAgingType type = EventAgingType.NORMAL;

        public Builder withSource(Object source) {
            this.source = source;
            return this;
        }

        public Builder withId(String id) {
            this.id = id;
            return this;
        }

        public Builder withParams(Map<String, ?> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public Builder withType(EventAgingType type) {
            if (type != null) {
                this.type = type;
            }
            return this;
        }

        public EventData build() {
            return new EventData(this);
        }
    }
}
