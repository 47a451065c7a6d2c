package com.tencent.monet.api.inputstream;

/**
 * The Dolby Vision description of a video packet: profile, level and compatibility id (ccid).
 */
public class DolbyVisionInfo {

    private final int profile;
    private final int level;
    private final int ccid;

    private DolbyVisionInfo(Builder builder) {
        this.profile = builder.profile;
        this.level = builder.level;
        this.ccid = builder.compatibilityId;
    }

    public int getProfile() {
        return profile;
    }

    public int getLevel() {
        return level;
    }

    public int getCcid() {
        return ccid;
    }

    public static class Builder {
        private int profile;
        private int level;
        private int compatibilityId;

        public Builder setProfile(int profile) {
            this.profile = profile;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setCompatibilityId(int compatibilityId) {
            this.compatibilityId = compatibilityId;
            return this;
        }

        public DolbyVisionInfo build() {
            return new DolbyVisionInfo(this);
        }
    }
}
