/*
 * Builds and sends audio analytics events. createEvent starts each event from a fresh
 * AudioEventReporter preloaded with buildCommonParams, which reads the static source fields, speed
 * and time-of-day codes, foreground state, top page type and experiment id at that moment. Callers
 * add event-specific keys with put2 and then call report(). recordAppStart writes the static
 * fields and clearPlayStartInfo resets the start fields, so only events created after those calls
 * see the new values. Each method and the static block first ask PatchRedirectCenter for a
 * redirector; when one is returned, the call goes to the redirector instead of running the body.
 */
package com.tencent.news.audio.report;

import android.app.Activity;
import android.app.ActivityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.manager.AudioSpeedSetting;
import com.tencent.news.framework.entry.ActivityProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.report.ReportSender;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 音乐埋点
 */
public class AudioReportHelper {

    // 最新一次唤醒的来源信息，每次启动都会更新
    public static String activeFrom;
    /**
     * Overwritten together with activeFrom on each recordAppStart call. It can hold null, because
     * the article id argument is nullable.
     */
    public static String activeArticleId;
    public static String activeExtra;
    /**
     * recordAppStart stores "" here rather than null when it receives a null channel.
     */
    public static String activeChannelId;

    // 首次启动的来源信息，会话结束时清空
    public static String startFrom;
    /**
     * Set together with startFrom, and only while startFrom is empty. It can hold null, because
     * the argument is nullable.
     */
    public static String startArticleId;
    public static String startChannelId;
    public static String startExtra;
    /**
     * buildCommonParams sends this as "1" or "0" under audioIsEntryStart. The static block sets it
     * to false, and clearPlayStartInfo leaves it unchanged.
     */
    public static boolean isEntryStart;

    static {
        // When a redirector is returned, it runs instead of the assignments below, so the fields
        // keep the Java defaults (null and false) unless the redirector sets them.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23020, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21);
        } else {
            // Starting every string at "" lets the StringUtil.isEmpty test in recordAppStart treat
            // the first launch as not yet recorded, and it keeps the common parameters non-null
            // until that first call.
            activeFrom = "";
            activeArticleId = "";
            activeExtra = "";
            activeChannelId = "";
            startFrom = "";
            startArticleId = "";
            startChannelId = "";
            startExtra = "";
            isEntryStart = false;
        }
    }

    /**
     * 带公共参数的音频事件上报
     */
    public static class AudioEventReporter extends ReportBuilder {

        /**
         * Java requires super(audioEvent) to come first, so a redirector here runs after the
         * builder is constructed and does not replace the construction.
         */
        public AudioEventReporter(String audioEvent) {
            super(audioEvent);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23019, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, audioEvent);
            }
        }

        /**
         * Runs build(), then the ReportBuilder report, then passes the inherited context, tag and
         * properties to ReportSender.send with false. When a redirector is present, none of these
         * steps run.
         */
        @Override
        public void report() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23019, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            build();
            super.report();
            ReportSender.send(context, tag, false, properties);
        }

        /**
         * Adds nothing to the properties. It only calls isDebugEnabled(), drops the result and
         * returns this, so the builder chain can continue.
         */
        @Override
        public ReportBuilder build() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23019, (short) 3);
            if (redirector != null) {
                return (ReportBuilder) redirector.redirect((short) 3, this);
            }
            isDebugEnabled();
            return this;
        }
    }

    /**
     * 按钮点击事件
     */
    public static ReportBuilder buttonClickEvent(@AudioSubType String type) {
        // Returns the click event unsent, with type under subType on top of the common parameters;
        // the caller must still call report().
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23020, (short) 11);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 11, type);
        }
        return createEvent(AudioEvent.boss_audio_btn_click).put2(AudioParam.subType, type);
    }

    /**
     * 按钮点击事件
     */
    public static ReportBuilder buttonClickWithChannel(@AudioSubType String type, String channel, String configId) {
        // Same as buttonClickEvent, plus audioChannelId and configId. channel and configId are
        // handed to put2 as given, with no null-to-empty conversion.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23020, (short) 10);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 10, type, channel, configId);
        }
        return createEvent(AudioEvent.boss_audio_btn_click).put2(AudioParam.subType, type)
                .put2(AudioParam.audioChannelId, channel)
                .put2(AudioParam.configId, configId);
    }

    /**
     * 按钮曝光事件
     */
    public static ReportBuilder buttonExposeEvent(@AudioSubType String type) {
        // Returns the expose event unsent, with type under subType; nothing goes to ReportSender
        // until report() is called.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23020, (short) 9);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 9, type);
        }
        return createEvent(AudioEvent.boss_audio_btn_expose).put2(AudioParam.subType, type);
    }

    /**
     * 按钮曝光事件
     */
    public static ReportBuilder buttonExposeWithChannel(@AudioSubType String type, String channel, String configId) {
        // Expose counterpart of buttonClickWithChannel, adding the same channel and configId keys
        // to a boss_audio_btn_expose event.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23020, (short) 8);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 8, type, channel, configId);
        }
        return createEvent(AudioEvent.boss_audio_btn_expose).put2(AudioParam.subType, type)
                .put2(AudioParam.audioChannelId, channel)
                .put2(AudioParam.configId, configId);
    }

    /**
     * 埋点
     */
    public static ReportBuilder createEvent(String audioEvent) {
        // The common parameters are captured here, when the event is created. A recordAppStart or
        // clearPlayStartInfo call made after createEvent but before report() does not change this
        // event. The return type is the base ReportBuilder, so callers can chain put2.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23020, (short) 7);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 7, audioEvent);
        }
        return new AudioEventReporter(audioEvent).withMap(buildCommonParams());
    }

    /**
     * Records a launch or wake-up source and reports boss_audio_app_start at once. Example: a
     * first call with ("push", "a1", null, null) sets both the active and the start fields to
     * push, a1, "" and null. A later call with ("icon", "a2", "c", null) changes only the active
     * fields, until clearPlayStartInfo empties startFrom.
     */
    public static void recordAppStart(@NonNull @AudioStartFrom String startFrom, @Nullable String startArticleId,
            @Nullable String startChannelId, @Nullable String startExtra) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23020, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, startFrom, startArticleId, startChannelId, startExtra);
            return;
        }
        // This assigns the parameter, which shadows the static field of the same name. A null
        // channel therefore becomes "" for the fields below and for the report, while the article
        // id and extra are stored as given, nulls included.
        startChannelId = StringUtil.nullToEmpty(startChannelId);
        //app新活跃都需要更新active启动来源，所以不能放在if里面
        AudioReportHelper.activeFrom = startFrom;
        AudioReportHelper.activeArticleId = startArticleId;
        AudioReportHelper.activeChannelId = startChannelId;
        AudioReportHelper.activeExtra = startExtra;
        // Only the first call after startup, or after clearPlayStartInfo, fills the start fields.
        // A startFrom argument of "" leaves the field empty, so the next call records the start
        // source again.
        if (StringUtil.isEmpty(AudioReportHelper.startFrom)) {
            // 记录程序启动来源。程序启动后只会赋值一次
            AudioReportHelper.startFrom = startFrom;
            AudioReportHelper.startArticleId = startArticleId;
            AudioReportHelper.startChannelId = startChannelId;
            AudioReportHelper.startExtra = startExtra;
        }
        // Runs after the fields are set, so this event's common parameters already carry the new
        // active and start values. audioChannelId is not one of the common keys and is added here.
        createEvent(AudioEvent.boss_audio_app_start)
                .put2(AudioParam.audioChannelId, startChannelId)
                .report();
    }

    /**
     * Resets activeFrom and the four start fields to "". activeArticleId, activeChannelId,
     * activeExtra and isEntryStart keep their values. With startFrom empty, the next
     * recordAppStart records a new start source.
     */
    public static void clearPlayStartInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23020, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            return;
        }
        AudioReportHelper.activeFrom = "";
        AudioReportHelper.startFrom = "";
        AudioReportHelper.startArticleId = "";
        AudioReportHelper.startChannelId = "";
        AudioReportHelper.startExtra = "";
    }

    /**
     * Returns the controller click event unsent, so the caller must call report().
     */
    public static ReportBuilder controllerClickEvent(@AudioControllerType String controllerType,
            @AudioControllerType String clickType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23020, (short) 12);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 12, controllerType, clickType);
        }
        return createEvent(AudioEvent.boss_audio_controller_click)
                .put2(AudioParam.controllerType, controllerType)
                .put2(AudioParam.subType, clickType);
    }

    /**
     * Copies the item's subType, categoryId and showTypeId extras into params under the same keys,
     * each only when its value is a String. Any other value, null included, leaves that key
     * untouched. item must be non-null and params must be writable.
     */
    public static void putItemExtraData(Map<String, String> params, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23020, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, params, item);
            return;
        }
        Object subTypeObj = item.getExtraData("subType");
        if (subTypeObj instanceof String) {
            params.put("subType", (String) subTypeObj);
        }
        Object categoryIdObj = item.getExtraData("categoryId");
        if (categoryIdObj instanceof String) {
            params.put("categoryId", (String) categoryIdObj);
        }
        Object showTypeIdObj = item.getExtraData("showTypeId");
        if (showTypeIdObj instanceof String) {
            params.put("showTypeId", (String) showTypeIdObj);
        }
    }

    /**
     * 根据 item 获取音频埋点数据
     *
     * @param item 音频 Item
     * @return 音频埋点数据
     */
    public static Map<String, String> buildAudioReportData(Item item, String channel) {
        // Fills the map returned by item.getFullReportData() in order: first the playing radio
        // info's base report data, then the fixed keys, then the item extras. A later put replaces
        // an earlier value under the same key. For example, an audioType from the full report data
        // is overwritten by String.valueOf(item.getAudioType()), and putItemExtraData has the
        // final say on subType, categoryId and showTypeId.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23020, (short) 18);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 18, item, channel);
        }
        if (item == null) {
            return null;
        }

        Map<String, String> params = item.getFullReportData();
        // 保证数据的完整性
        if (item.getPlayingRadioInfo_2() != null) {
            CollectionUtils.putAllNonBlank(params, item.getPlayingRadioInfo_2().getBaseReportData());
            // For tts (2), audioUrl is not written here but stays as the earlier maps left it. For
            // any other type, voice_url is written even when it is null.
            if (AudioType.tts != item.getAudioType()) {
                // TTS 类型不能传 URL 参数
                params.put("audioUrl", item
                        .getPlayingRadioInfo_2().voice_url);
            }
        }
        params.put("audioType", String.valueOf(item.getAudioType()));
        params.put("audioArticleId", item.getId());
        // channel is stored as given, null included, unlike recordAppStart, which converts a null
        // channel to "".
        params.put("audioChannelId", channel);
        params.put("audioSourceFrom", ItemStaticMethod.getBossAudioSourceFrom(item));
        params.put("audioCategory", ItemStaticMethod.getBossAudioCategory(item));
        putItemExtraData(params, item);
        return params;
    }

    /**
     * Returns a new HashMap on every call, holding 15 keys read from the current state. The active
     * and start values can be null when recordAppStart received a null article id or extra, and
     * the HashMap stores them as null.
     */
    public static Map<String, String> buildCommonParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23020, (short) 6);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 6);
        }
        Map<String, String> params = new HashMap<>();

        params.put(AudioParam.audioSpeedMode, getSpeedMode());//倍速
        params.put(AudioParam.audioTimeArea, getTimeArea());//时段
        // This sends "1" when the app process is not in the foreground, and "0" otherwise.
        params.put(AudioParam.audioIsInBackground, isAppInBackground() ? "1" : "0");
        params.put(AudioParam.audioPageType, String.valueOf(getCurrentPageType()));//页面来源
        // Hard-coded, so every event built by this helper reports qqnews_android whatever the
        // build.
        params.put(AudioParam.audioAppType, AudioAppType.qqnews_android);
        params.put(AudioParam.audioIsEntryStart, isEntryStart ? "1" : "0");
        params.put(AudioParam.audioActiveFrom, activeFrom);
        params.put(AudioParam.audioActiveArticleId, activeArticleId);
        params.put(AudioParam.audioActiveChannelId, activeChannelId);
        params.put(AudioParam.audioActiveExtra, activeExtra);
        // 启动来源
        params.put(AudioParam.audioStartFrom, startFrom);
        params.put(AudioParam.audioStartArticleId, startArticleId);
        params.put(AudioParam.audioStartExtra, startExtra);
        params.put(AudioParam.audioStartChannelId, startChannelId);
        params.put(AudioParam.audioExperId, String.valueOf(ClientExpHelper.getAudioExperId()));
        return params;
    }

    /**
     * getMyMemoryState fills info for the calling process. Any importance other than
     * IMPORTANCE_FOREGROUND, such as visible or service, counts as background here.
     */
    private static boolean isAppInBackground() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23020, (short) 22);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 22)).booleanValue();
        }
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * Sorts the local hour (HOUR_OF_DAY, 0 to 23) into four 4-hour bands plus an 8-hour night band
     * that the final else catches. Example: 21:30 gives hour 21, which fails the first three tests
     * and returns "3". 02:00 gives hour 2, which fails all four tests and returns "4".
     */
    public static String getTimeArea() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23020, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16);
        }
        // 0:6点-10点 1:10点-14点 2:14点-18点 3:18点-22点 4:22点-6点
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        if (hours >= 6 && hours < 10) {
            return "0";
        } else if (hours >= 10 && hours < 14) {
            return "1";
        } else if (hours >= 14 && hours < 18) {
            return "2";
        } else if (hours >= 18 && hours < 22) {
            return "3";
        } else {
            return "4";
        }
    }

    /**
     * Turns AudioSpeedSetting's index into the reported code: 1 becomes "2", 2 becomes "3", 3
     * becomes "1", and 0 or any other index becomes "0". Example: a stored index of 3 is reported
     * as "1".
     */
    public static String getSpeedMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23020, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15);
        }
        int speedIndex = 0;
        // 将倍速档位映射为上报值
        switch (AudioSpeedSetting.getSpeedIndex()) {
            case 1:
                speedIndex = 2;
                break;
            case 2:
                speedIndex = 3;
                break;
            case 3:
                speedIndex = 1;
                break;
            case 0:
            default:
                speedIndex = 0;
                break;
        }
        return String.valueOf(speedIndex);
    }

    /**
     * 获取当前页面类型
     */
    public static
    @AudioPageType
    int getCurrentPageType() {
        // Asks the app's top activity for its page type. A null top activity, or one that does not
        // implement AudioPageProvider, gives other (0). An activity returning audioHistory gives
        // 12, which buildCommonParams sends as "12".
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23020, (short) 17);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 17)).intValue();
        }
        Activity activity = ActivityProvider.ActivityProviderHolder.getInstance().getTopActivity();
        if (activity instanceof AudioPageType.AudioPageProvider) {
            return ((AudioPageType.AudioPageProvider) activity).getAudioPageType();
        }
        return AudioPageType.other;
    }

    /**
     * StringUtil.nullToEmpty guards against a null startFrom, for example one left by a redirected
     * static block.
     */
    public static String getStartFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23020, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
        return StringUtil.nullToEmpty(startFrom);
    }

}
