package com.tencent.news.kkvideo.report;

/**
 * Video report values shared by the pages of one launch.
 */
public class VideoReport {
    /**
     * The channel the app was launched into (empty when the launch named none).
     */
    public static String launchChannel = "";

    public static void setLaunchChannel(String channel) {
        launchChannel = channel;
    }
}
