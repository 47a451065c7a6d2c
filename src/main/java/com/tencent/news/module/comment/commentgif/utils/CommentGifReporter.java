/*
 * Reports comment gif interactions as Beacon events. reportGifClickIfValid screens out a blank url
 * before reportGifSingleClick builds a "gif_single_click" event, puts the value under "gifId" and
 * reports it straight away.
 */
package com.tencent.news.module.comment.commentgif.utils;

import androidx.annotation.NonNull;

import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.utils.text.StringUtil;

/**
 * 评论表情埋点上报
 */
public class CommentGifReporter {

    // only the second argument is checked and reported as the gif id
    public static void reportGifClickIfValid(String id, String url) {
        // A blank url sends no event at all.
        if (!StringUtil.isBlank(url)) {
            CommentGifReporter.reportGifSingleClick(url);
        }

    }

    /**
     * Each call builds and reports exactly one event. Through reportGifClickIfValid, the value
     * received here is the gif url.
     */
    public static void reportGifSingleClick(@NonNull String gifId) {
        new BeaconEventBuilder("gif_single_click")
                .put2("gifId", gifId)// 「gifId」表情id
                .report();
    }

    public static void reportGifExposure() {

    }

    public static void reportGifPageShow() {

    }



    public static void reportGifSearchClick(String word) {
    }

    public static void reportGifSearchExposure(String word) {
    }

    public static void reportGifGroupClick(String groupId) {
    }

    public static void reportGifGroupExposure(String groupId) {
    }

    public static void reportGifPanelClose() {
    }

    public static void reportGifPanelOpen() {
    }

    public static void reportGifSend() {
    }

    public static void reportGifDelete() {
    }
}
