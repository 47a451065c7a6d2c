package com.tencent.qqlive.modules.vb.tquic.impl;

/**
 * Stands in for the options of the native QUIC engine (timeouts, 0-RTT, congestion tuning). The
 * values are kept; no engine reads them here.
 */
public class TnetConfig {

    private final int connectTimeoutMillis;
    private final int idleTimeoutMillis;
    private final int totalTimeoutMillis;
    private final boolean forceZeroRTT;
    private final boolean congestionOptimization;
    private final int congestionType;
    private final int quicVersion;

    private TnetConfig(Builder builder) {
        this.connectTimeoutMillis = builder.connectTimeoutMillis;
        this.idleTimeoutMillis = builder.idleTimeoutMillis;
        this.totalTimeoutMillis = builder.totalTimeoutMillis;
        this.forceZeroRTT = builder.forceZeroRTT;
        this.congestionOptimization = builder.congestionOptimization;
        this.congestionType = builder.congestionType;
        this.quicVersion = builder.quicVersion;
    }

    public static class Builder {
        private int connectTimeoutMillis;
        private int idleTimeoutMillis;
        private int totalTimeoutMillis;
        private boolean forceZeroRTT;
        private boolean congestionOptimization;
        private int congestionType;
        private int quicVersion;

        public Builder setConnectTimeoutMillis(int millis) {
            this.connectTimeoutMillis = millis;
            return this;
        }

        public Builder setIdleTimeoutMillis(int millis) {
            this.idleTimeoutMillis = millis;
            return this;
        }

        public Builder setTotalTimeoutMillis(int millis) {
            this.totalTimeoutMillis = millis;
            return this;
        }

        public Builder setForceZeroRTT(boolean force) {
            this.forceZeroRTT = force;
            return this;
        }

        public Builder enableCongetionOptimization(boolean enable) {
            this.congestionOptimization = enable;
            return this;
        }

        public Builder setCongestionType(int type) {
            this.congestionType = type;
            return this;
        }

        public Builder setQuicVersion(int version) {
            this.quicVersion = version;
            return this;
        }

        public TnetConfig build() {
            return new TnetConfig(this);
        }
    }
}
