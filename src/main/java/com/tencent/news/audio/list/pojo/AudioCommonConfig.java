/*
 * Reads audio settings from a remote key/value config table in which each Data row holds a key and
 * a value. Each public getter looks up one key through getValue. getValue fetches the current
 * instance from the app's config manager and scans its rows. When the key is missing or empty, the
 * getter falls back to a constant default. Every method first asks PatchRedirectCenter for a
 * redirector under class id 22964 and its own index; if one exists, the call is handed to it and
 * its result is returned instead.
 */
package com.tencent.news.audio.list.pojo;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

@WuWeiKey(value = "wuwei_ww_audio_common_config", batchLoad = true)
@SaveConfig
public class AudioCommonConfig extends BaseWuWeiConfig<AudioCommonConfig.Data> {
    private static final long serialVersionUID = 5338001672233530664L;
    /**
     * Used when the trigger count is missing, empty or not a parseable integer.
     */
    private static final int DEFAULT_ALBUM_GUIDE_TRIGGER_NUM = 2;

    private static final String DEFAULT_TIPS_FINISH = "已听完，更多精彩内容尽在畅听频道";
    private static final String DEFAULT_TIPS_NEXT = "为您继续播报，更多精选内容";

    public AudioCommonConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22964, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * getValue returns "" rather than null for a missing key, so one emptiness check covers both
     * the absent and the blank cases before falling back to the default text.
     */
    public static String getCompleteTipSound() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22964, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7);
        }
        final String result = getValue("complete_tip_sound");
        return StringUtil.isEmpty(result) ? DEFAULT_TIPS_FINISH : result;
    }

    public static String getNextTipSound() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22964, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6);
        }
        final String result = getValue("next_tip_sound");
        return StringUtil.isEmpty(result) ? DEFAULT_TIPS_NEXT : result;
    }

    /**
     * Gives the number of played audios that triggers the album guide. For example, "5" returns 5,
     * while "abc" or a missing key returns 2.
     */
    public static int getPlayedAudiosTriggerAlbumGuide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22964, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8);
        }
        final String result = getValue("audio_num_trigger_album_guide_show");
        if (StringUtil.isEmpty(result)) {
            return DEFAULT_ALBUM_GUIDE_TRIGGER_NUM;
        }
        // Any parse exception, such as from "3.5", falls back to the default instead of
        // propagating to the caller.
        try {
            return Integer.parseInt(result);
        } catch (Exception e) {
            return DEFAULT_ALBUM_GUIDE_TRIGGER_NUM;
        }
    }

    @NonNull
    public static List<String> getDisableHeaderButtons() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22964, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4);
        }
        // Splits on commas, so "a,b" gives a two-item list; getValue never returns null, so split
        // always has a string to act on.
        final String result = getValue("disable_audio_header_buttons");
        return CollectionUtils.toList(result.split(","));
    }

    public static AudioCommonConfig getConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22964, (short) 3);
        if (redirector != null) {
            return (AudioCommonConfig) redirector.redirect((short) 3);
        }
        // Callers below treat a null result as meaning no config is loaded.
        return AppEnv.getConfig().getConfigManager().getConfig(AudioCommonConfig.class);
    }

    @NonNull
    private static String getValue(@NonNull String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22964, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, key);
        }
        BaseWuWeiConfig<AudioCommonConfig.Data> config = AudioCommonConfig.getConfig();
        if (null == config || CollectionUtils.isEmpty(config.getConfigTable())) {
            return "";
        }

        List<AudioCommonConfig.Data> data = config.getConfigTable();
        for (int i = 0; i < data.size(); i++) {
            AudioCommonConfig.Data item = data.get(i);
            if (item != null && key.equals(item.key) && item.value != null) {
                return StringUtil.nullToEmpty(item.value);
            }
        }
        return "";
    }

    @Override
    public void onConfigResolved() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22964, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    /**
     * One row of the remote table: a setting name in key and its text in value.
     */
    public static class Data extends BaseWuWeiConfig.WuWeiConfigRow {
        private static final long serialVersionUID = -8494506733405896832L;
        public String key;
        public String value;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22963, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }
}
