/*
 * Provides the "sp_setting" preferences file and copies a settings snapshot into it. saveSettings
 * reads each switch and the text size from an ISettingData and writes them all through one editor,
 * so they are stored together by a single apply. Both methods first check the redirector under
 * class id 28522.
 */
package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.ISettingData;
import com.tencent.news.utils.AppUtil;

/**
 * 设置相关sp存储
 */
public class SettingPrefs {
    /**
     * 设置项的sp
     */
    public static SharedPreferences getSettingPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28522, (short) 3);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 3);
        }
        // Nothing is cached here; each call asks AppUtil for the file again.
        return AppUtil.getSharedPreferences("sp_setting", Context.MODE_PRIVATE);
    }

    public static void saveSettings(ISettingData item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28522, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, item);
            return;
        }
        // A null item is ignored without error, leaving the settings already saved intact.
        if (item != null) {
            //写入Preference
            SharedPreferences.Editor editor = getSettingPrefs().edit();
            // These key strings are the storage contract: renaming one leaves its old value
            // orphaned under the previous name.
            editor.putBoolean("setting_key_if_auto_load_more", item.isIfAutoLoadMore());
            editor.putBoolean("setting_key_if_customize_open", item.isIfCustomizeOpen());
            editor.putBoolean("setting_key_if_push_new", item.isIfPush());//推送总开关
            editor.putBoolean("setting_key_if_news_push", item.isIfNewsPush());//新闻通知
            editor.putBoolean("setting_key_if_om_push", item.isIfOmPush());//om推送开关
            editor.putBoolean("setting_key_if_channel_push", item.isIfChannelPush());//频道推送开关
            editor.putBoolean("setting_key_if_comment_push", item.isIfCommentPush());//评论推送开关
            editor.putBoolean("setting_key_if_zan_push", item.isIfZanPush());//点赞推送开关
            editor.putBoolean("setting_key_if_fans_push", item.isIfFansPush());//粉丝推送开关
            editor.putBoolean("setting_key_if_topic_push", item.isIfTopicPush());//话题推送开关
            editor.putBoolean("setting_key_if_order_push", item.isIfOrderPush());//订阅推送开关
            editor.putBoolean("setting_key_if_task_push", item.isIfTaskPush());//任务推送接收开关
            editor.putBoolean("setting_key_if_hot_24hour", item.isIfHot24Hour());
            editor.putBoolean("setting_key_if_slide_play", item.isIfSlidePlay());
            // The only int in the batch; every other value is a boolean switch.
            editor.putInt("setting_key_text_size_new", item.getTextSize());
            editor.putBoolean("setting_key_is_video_auto_play", item.isAutoPlay());
            editor.putBoolean("setting_key_if_auto_download", item.isIfAutoDownLoad());

            //视频列表页自动播放状态设置
            editor.putBoolean("setting_key_if_auto_playvideo", item.isIfAutoPlayVideo());
            editor.putBoolean("setting_key_if_auto_play_video_in_mobile", item.isIfAutoPlayVideoIn4G());
            editor.putBoolean("setting_key_if_auto_play_video_in_4G", item.isIfAutoPlayVideoInKing());

            //视频详情页自动播放状态设置
            editor.putBoolean("setting_key_if_auto_playvideo_at_detail", item.isIfAutoPlayVideoAtDetail());
            editor.putBoolean("setting_key_if_auto_play_video_in_mobile_at_detail", item.isIfAutoPlayVideoIn4GAtDetail());

            editor.putBoolean("setting_key_if_auto_share_capture", item.isAutoShareCapture());

            editor.putBoolean("setting_key_if_pro_mode", item.isIfProMode());
            editor.putBoolean("setting_key_major_new_version", item.isMajorNewVersion());
            editor.putBoolean("setting_key_news_top_in_recommend_mode", item.isInNewsTopRecommendMode());
            // Applied directly on the editor here, not through PrefsHelper or SpApi as in the
            // other classes of this package.
            editor.apply();
        }
    }
}
