package com.tencent.qqlive.module.videoreport.dtreport.audio.data;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app tells the report SDK about one audio player (VideoReport.bindAudioPlayerInfo): the
 * content, its page, the play type and custom params.
 */
public class AudioEntity {

    private final String contentId;
    private final Object page;
    private final int playType;
    private final Map<String, Object> customParams;

    private AudioEntity(Builder builder) {
        this.contentId = builder.contentId;
        this.page = builder.page;
        this.playType = builder.playType;
        this.customParams = new HashMap<>(builder.customParams);
    }

    public static class Builder {
        private String contentId;
        private Object page;
        private int playType;
        private final Map<String, Object> customParams = new HashMap<>();

        public Builder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder setPage(Object page) {
            this.page = page;
            return this;
        }

        public Builder setPlayType(int playType) {
            this.playType = playType;
            return this;
        }

        public Builder addCustomParams(Map<String, ?> params) {
            if (params != null) {
                customParams.putAll(params);
            }
            return this;
        }

        public AudioEntity build() {
            return new AudioEntity(this);
        }
    }
}
