package com.tencent.halley;

import com.tencent.halley.downloader.DownloaderTaskCategory;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the Halley download SDK's configuration (outside code): the builder keeps each
 * setting the app gives it.
 */
public class QDDownloaderConfig {

    public static class Builder {
        boolean fileLog;
        boolean fileLogVerbose;
        int progressInterval = 500;
        final Map<DownloaderTaskCategory, Integer> taskNums = new EnumMap<>(DownloaderTaskCategory.class);
        boolean multiThreadDownOpen;
        long multiThreadDownFileSize;
        int enhanceThreadNums;
        boolean scheduleSwitch;

        public Builder setFileLog(boolean enable, boolean verbose) {
            this.fileLog = enable;
            this.fileLogVerbose = verbose;
            return this;
        }

        public Builder setProgressInterval(int intervalMillis) {
            this.progressInterval = intervalMillis;
            return this;
        }

        public Builder setTaskNumForCategory(DownloaderTaskCategory category, int num) {
            taskNums.put(category, num);
            return this;
        }

        public Builder setMultiTheadDownOpen(boolean open) {
            this.multiThreadDownOpen = open;
            return this;
        }

        public Builder setMultiThreadDownFileSize(long size) {
            this.multiThreadDownFileSize = size;
            return this;
        }

        public Builder setEnhanceThreadNums(int nums) {
            this.enhanceThreadNums = nums;
            return this;
        }

        public Builder setScheduleSwitch(boolean on) {
            this.scheduleSwitch = on;
            return this;
        }

        public int getProgressInterval() {
            return progressInterval;
        }
    }
}
