/*
 * Holds the app-wide SettingInfo in a single shared instance, building it on first access from the
 * settings SharedPreferences and telling registered SettingUpdateListener objects, through the
 * base class, when updateData replaces it. getSettingInfo creates the object and loadSettings then
 * fills each field, reading the stick notification flag first and falling back to a default
 * whenever a key is absent. A nested event class posts theme and customize mode changes as integer
 * codes on RxBus, separately from the listener list.
 */
package com.tencent.news.system.observable;

import android.content.SharedPreferences;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.tencent.news.model.SettingInfo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.serivces.ActiveStateApi;
import com.tencent.news.service.ApkLinkPolicy;
import com.tencent.news.shareprefrence.SettingPrefs;
import com.tencent.news.system.observer.SettingUpdateListener;
import com.tencent.news.textsize.TextSizeSettings;
import com.tencent.news.utils.status.ImmersiveBlackConfig;

import rx.Subscription;
import rx.functions.Action1;

public class SettingObservable extends AbstractSettingObservable<SettingInfo, SettingUpdateListener> {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    public static SettingObservable instance = new SettingObservable();

    private volatile boolean settingsLoaded;

    public SettingObservable() {
    }

    public static synchronized SettingObservable getInstance() {
        return instance;
    }

    @Override
    public void notifyObserver(SettingUpdateListener update, SettingInfo settingData) {
        // updateObserver skips null listeners, which arrive here when the base class finds a weak
        // reference already cleared.
        updateObserver(update, settingData);
    }

    /**
     * 获取全局保存配置信息
     *
     * @return SettingInfo
     */
    @NonNull
    public SettingInfo getSettingInfo() {
        // Double-checked init relies on settingData being volatile in the base class. loadSettings
        // runs inside the lock, so only one thread fills the new object, and callers wait until
        // settingsLoaded is set after loading ends.
        if (settingData == null || !settingsLoaded) {
            synchronized (this) {
                if (settingData == null) {
                    settingsLoaded = false;
                    // Assigned before loadSettings because loadSettings and loadStickNotify write
                    // straight into settingData and would fail on null.
                    settingData = new SettingInfo();
                    loadSettings();
                }
                settingsLoaded = true;
            }
        }
        return settingData;
    }

    /**
     * Requires settingData to be non-null; each key missing from prefs falls back to the given
     * default, which is true for most flags and false for slide play and pro mode.
     */
    public final void loadSettings() {
        ApkLinkPolicy apkLinkPolicy = Services.get(ApkLinkPolicy.class);
        ActiveStateApi activeStateApi = Services.get(ActiveStateApi.class);

        loadStickNotify();
        SharedPreferences prefs = SettingPrefs.getSettingPrefs();
        settingData.setIfPush(prefs.getBoolean("setting_key_if_push_new", true));
        settingData.setIfNewsPush(prefs.getBoolean("setting_key_if_news_push", true));
        settingData.setIfOmPush(prefs.getBoolean("setting_key_if_om_push", true));
        settingData.setIfChannelPush(prefs.getBoolean("setting_key_if_channel_push", true));
        settingData.setIfCommentPush(prefs.getBoolean("setting_key_if_comment_push", true));
        settingData.setIfTopicPush(prefs.getBoolean("setting_key_if_topic_push", true));
        settingData.setIfFansPush(prefs.getBoolean("setting_key_if_fans_push", true));
        settingData.setIfZanPush(prefs.getBoolean("setting_key_if_zan_push", true));
        settingData.setIfOrderPush(prefs.getBoolean("setting_key_if_order_push", true));
        settingData.setIfTaskPush(prefs.getBoolean("setting_key_if_task_push", true));

        settingData.setIfHot24Hour(prefs.getBoolean("setting_key_if_hot_24hour", true));
        settingData.setIfAutoLoadMore(prefs.getBoolean("setting_key_if_auto_load_more", true));
        settingData.setIfSlidePlay(prefs.getBoolean("setting_key_if_slide_play", false));
        // 字号设置
        settingData.setTextSize(TextSizeSettings.getTextSize(prefs));
        //定制设置
        settingData.setIfCustomizeOpen(prefs.getBoolean("setting_key_if_customize_open", true));
        //专业版
        settingData.setIfProMode(prefs.getBoolean("setting_key_if_pro_mode", false));
        settingData.setMajorNewVersion(prefs.getBoolean("setting_key_major_new_version", true));
        // 自动视频播放
        settingData.setAutoPlay(prefs.getBoolean("setting_key_is_video_auto_play", true));

        //自动下载默认值
        boolean autoDownLoad = prefs.getBoolean("setting_key_if_auto_download", apkLinkPolicy.isPolicyEnabled());
        // Auto download defaults to whether ApkLinkPolicy reports its policy as enabled, so that
        // service decides the value until the key is written.
        settingData.setIfAutoDownLoad(autoDownLoad);

        //if_auto_play_video:是否自动播放视频
        boolean ifAutoPlayVideo = prefs.getBoolean("setting_key_if_auto_playvideo", true);
        settingData.setIfAutoPlayVideo(ifAutoPlayVideo);
        //if_auto_play_video_in_4G:4G网络下是否自动播放视频
        boolean ifAutoPlayVideoIn4G = prefs.getBoolean("setting_key_if_auto_play_video_in_4G", true);
        // The value of the 4G key is stored through setIfAutoPlayVideoInKing, while the mobile key
        // below is stored through setIfAutoPlayVideoIn4G.
        settingData.setIfAutoPlayVideoInKing(ifAutoPlayVideoIn4G);
        //if_auto_play_video_in_mobile:是否打开流量播放视频
        boolean ifAutoPlayVideoInMobile =
                prefs.getBoolean("setting_key_if_auto_play_video_in_mobile", ((activeStateApi != null) ? activeStateApi.isActive() : false));
        // When ActiveStateApi is unavailable, the mobile playback default is false; otherwise it
        // is the result of isActive.
        settingData.setIfAutoPlayVideoIn4G(ifAutoPlayVideoInMobile);
        //详情页视频自动播放与非wifi下自动播放
        boolean ifAutoPlayVideoAtDetail = prefs.getBoolean("setting_key_if_auto_playvideo_at_detail", true);
        settingData.setIfAutoPlayVideoAtDetail(ifAutoPlayVideoAtDetail);
        boolean ifAutoPlayVideoIn4GAtDetail = prefs.getBoolean("setting_key_if_auto_play_video_in_mobile_at_detail", true);
        settingData.setIfAutoPlayVideoIn4GAtDetail(ifAutoPlayVideoIn4GAtDetail);
        //分享是否自动截屏
        settingData.setAutoShareCapture(prefs.getBoolean("setting_key_if_auto_share_capture", true));
        // 推荐模式下, 新闻流置顶
        settingData.setInNewsTopRecommendMode(prefs.getBoolean("setting_key_news_top_in_recommend_mode", true));
    }

    public final void loadStickNotify() {
        // The stick notification default is on only when the config value is exactly 1; for
        // example, 0 or any other number gives false.
        boolean defaultValue = ImmersiveBlackConfig.getIntValue("stick_notify_default_showing") == 1;

        SharedPreferences sp = SettingPrefs.getSettingPrefs();
        boolean isStickNotifyOpen = sp.getBoolean("setting_key_if_stick_notify", defaultValue);
        settingData.setIfStickNotify(isStickNotifyOpen);
    }

    public void updateObserver(SettingUpdateListener listener, SettingInfo settingData) {
        if (listener != null) {
            listener.updateSetting(settingData);
        }
    }


    public static class SettingChangeEvent {
        @EventType
        public int eventType;

        public SettingChangeEvent(@EventType int eventType) {
            this.eventType = eventType;
        }

        /**
         * Each call builds a new event and hands it to RxBus, where only subscribers to
         * SettingChangeEvent receive it.
         */
        public static void post(@EventType int eventType) {
            SettingChangeEvent event = new SettingChangeEvent(eventType);
            RxBus.getInstance().post(event);
        }

        public static Subscription subscribe(final Action1<SettingChangeEvent> listener) {
            // Filters the bus to SettingChangeEvent and forwards each event to listener; the
            // caller keeps the returned Subscription so it can unsubscribe and stop delivery.
            return RxBus.getInstance().toObservable(SettingChangeEvent.class).subscribe(new Action1<SettingChangeEvent>() {
                @Override
                public void call(SettingChangeEvent event) {
                    listener.call(event);
                }
            });
        }

        /**
         * IntDef limits annotated ints to these two codes: 2 for theme mode and 3 for customize
         * mode.
         */
        @IntDef({EventType.THEME_MODE, EventType.CUSTOMIZE_MODE})
        public @interface EventType {
            int THEME_MODE = 2;
            int CUSTOMIZE_MODE = 3;

        }
    }


}
