/*
 * Static helpers that send publish-flow analytics events. Each report method builds a
 * BeaconEventBuilder named after its event, adds its string fields or a whole property set, and
 * calls report. No state is kept between calls, so the report methods can be called in any order.
 * When a redirector is registered for a method, the call goes to it and no event is built here.
 */
package com.tencent.news.topic.pubweibo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

import java.util.Properties;

public class PubWeiboReporter {

    /**
     * 发布按钮点击
     */
    public static void reportPubBtnClick(String location, PropertiesSafeWrapper properties) {
        // A registered redirector takes the whole call, so in that case this method sends no
        // Beacon event of its own.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19540, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, location, properties);
            return;
        }
        // The location key is added first, then the caller's wrapped properties are attached
        // before reporting.
        new BeaconEventBuilder("weibo_pub_btn_click")
                .put2("location", location)
                .withProperties(properties)
                .report();
    }

    /**
     * 发布进度点击上报
     *
     * @param status 发布状态
     */
    public static void reportProgressClick(String status) {
        // The status string is sent unchanged under the key pubStatus.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19540, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, status);
            return;
        }
        new BeaconEventBuilder("weibo_pub_progress_click")
                .put2("pubStatus", status)
                .report();
    }

    /**
     * 发布进度曝光上报
     */
    public static void reportProgressExposure() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19540, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21);
            return;
        }
        // Carries no fields; only the event name is sent.
        new BeaconEventBuilder("weibo_pub_progress_exp")
                .report();
    }

    /**
     * 队列发布取消点击
     */
    public static void reportQueueCancelClick(String hasImg, String hasVideo) {
        // hasImg and hasVideo are strings sent unchanged under the keys hasImage and hasVideo; the
        // cancel, check and retry queue events share this shape and differ only by event name.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19540, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, hasImg, hasVideo);
            return;
        }
        new BeaconEventBuilder("weibo_queue_cancel_click")
                .put2("hasImage", hasImg)
                .put2("hasVideo", hasVideo)
                .report();
    }

    /**
     * 队列发布查看点击
     */
    public static void reportQueueCheckClick(String hasImg, String hasVideo) {
        // Same two keys as the cancel event, sent under the check event name.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19540, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, hasImg, hasVideo);
            return;
        }
        new BeaconEventBuilder("weibo_queue_check_click")
                .put2("hasImage", hasImg)
                .put2("hasVideo", hasVideo)
                .report();
    }

    /**
     * 队列发布重试点击
     */
    public static void reportQueueRetryClick(String hasImg, String hasVideo) {
        // Same two keys as the cancel event, sent under the retry event name.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19540, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, hasImg, hasVideo);
            return;
        }
        new BeaconEventBuilder("weibo_queue_retry_click")
                .put2("hasImage", hasImg)
                .put2("hasVideo", hasVideo)
                .report();
    }

    /**
     * 编辑图片曝光上报
     *
     * @param localtion    位置参数
     */
    public static void reportEditPicExposure(String localtion) {
        // The localtion argument is sent under the key location.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19540, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, localtion);
            return;
        }
        new BeaconEventBuilder("weibo_edit_pic_exp")
                .put2("location", localtion)
                .report();
    }

    /**
     * 发布成功上报Action
     *
     * @param props 包含信息的properties
     */
    public static void reportPubTextSuccess(Properties props) {
        // The caller's Properties are attached as they are, with no extra keys added here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19540, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, props);
            return;
        }
        new BeaconEventBuilder("weibo_pub_text_success")
                .withProperties(props)
                .report();
    }

    /**
     * 发文点击上报
     */
    public static void reportPubTextClick(Properties props) {
        // As with the success event, all fields come from the caller's Properties.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19540, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, props);
            return;
        }
        new BeaconEventBuilder("weibo_pub_text_click")
                .withProperties(props)
                .report();
    }

    /**
     * 视频发布成功上报
     */
    public static void reportPubVideoSuccess(Properties props) {
        // The video success event carries only the caller's Properties.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19540, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, props);
            return;
        }
        new BeaconEventBuilder("weibo_pub_video_success")
                .withProperties(props)
                .report();
    }

    /**
     * 视频发布点击上报
     */
    public static void reportPubVideoClick(Properties props) {
        // The video click event carries only the caller's Properties.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19540, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, props);
            return;
        }
        new BeaconEventBuilder("weibo_pub_video_click")
                .withProperties(props)
                .report();
    }

    /**
     * 发布图文按钮点击上报
     *
     * @param localtion    位置参数
     */
    public static void reportTypePicClick(String localtion) {
        // The localtion argument is sent under the key location, as in the video type event below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19540, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, localtion);
            return;
        }
        new BeaconEventBuilder("weibo_type_pic_click")
                .put2("location", localtion)
                .report();
    }

    /**
     * 发布视频按钮点击上报
     *
     * @param localtion    位置参数
     */
    public static void reportTypeVideoClick(String localtion) {
        // Same key as the picture type event, under the video type event name.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19540, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, localtion);
            return;
        }
        new BeaconEventBuilder("weibo_type_video_click")
                .put2("location", localtion)
                .report();
    }

    public static void clearPubState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19540, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19);
        }
    }
    public static void markPubStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19540, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
        }
    }
    public static void  markPubEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19540, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18);
        }
    }
}
