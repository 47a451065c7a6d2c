package com.tencent.qqlive.module.videoreport.dtreport.video.data;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app tells the report SDK about one video player (VideoReport.bindVideoPlayerInfo /
 * updateVideoPlayerInfo): the content, its page, play and content types, duration, custom params,
 * the view it plays in, whether the app is ready for its events and whether they are ignored.
 */
public class VideoEntity {

    private final String contentId;
    private final Object page;
    private final int playType;
    private final int contentType;
    private final int videoDuration;
    private final Map<String, Object> customParams;
    private final String identifier;
    private final View videoView;
    private final boolean bizReady;
    private final boolean ignoreReport;

    private VideoEntity(Builder builder) {
        this.contentId = builder.contentId;
        this.page = builder.page;
        this.playType = builder.playType;
        this.contentType = builder.contentType;
        this.videoDuration = builder.videoDuration;
        this.customParams = new HashMap<>(builder.customParams);
        this.identifier = builder.identifier;
        this.videoView = builder.videoView;
        this.bizReady = builder.bizReady;
        this.ignoreReport = builder.ignoreReport;
    }

    public static class Builder {
        private String contentId;
        private Object page;
        private int playType;
        private int contentType;
        private int videoDuration;
        private final Map<String, Object> customParams = new HashMap<>();
        private String identifier;
        private View videoView;
        private boolean bizReady;
        private boolean ignoreReport;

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

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
            return this;
        }

        public Builder addCustomParams(Map<String, ?> params) {
            if (params != null) {
                customParams.putAll(params);
            }
            return this;
        }

        public Builder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder setVideoView(View videoView) {
            this.videoView = videoView;
            return this;
        }

        public Builder bizReady(boolean ready) {
            this.bizReady = ready;
            return this;
        }

        public Builder ignoreReport(boolean ignore) {
            this.ignoreReport = ignore;
            return this;
        }

        public VideoEntity build() {
            return new VideoEntity(this);
        }
    }
}
