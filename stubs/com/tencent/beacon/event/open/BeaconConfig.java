package com.tencent.beacon.event.open;

/**
 * Stands in for the outside beacon reporting SDK's start options: the device values and
 * connection mode the app hands over before start.
 */
public class BeaconConfig {

    private final String androidId;
    private final String model;
    private final boolean socketMode;
    private final int longConnectionType;

    private BeaconConfig(Builder builder) {
        this.androidId = builder.androidId;
        this.model = builder.model;
        this.socketMode = builder.socketMode;
        this.longConnectionType = builder.longConnectionType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String androidId;
        private String model;
        private boolean socketMode;
        private int longConnectionType;

        public Builder setAndroidID(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setIsSocketMode(boolean socketMode) {
            this.socketMode = socketMode;
            return this;
        }

        public Builder setLongConnectionType(int type) {
            this.longConnectionType = type;
            return this;
        }

        public BeaconConfig build() {
            return new BeaconConfig(this);
        }
    }
}
