/*
 * Reads a config table of key/value rows through the app's config manager and looks values up by
 * key. getValueBy scans the rows for the first match, and getValueSetBy splits that value into a
 * set. Each constructor and method first checks for a PatchRedirectCenter redirector and, if one
 * is found, defers to it.
 */
package com.tencent.news.channel.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;
import com.tencent.news.utils.text.StringUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

@WuWeiKey(value = "wuwei_ww_app_channel_config", batchLoad = true)
@SaveConfig
public class AppChannelConfig extends BaseWuWeiConfig<AppChannelConfig.Data> {

    public AppChannelConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21268, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * One row of the table; lookups compare key and return value.
     */
    public static class Data extends BaseWuWeiConfig.WuWeiConfigRow {
        public String key;
        public String value;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21266, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /** 无惧需要的对应key*/
    public @interface Key {

        /**
         * 需要排除的微视相关频道id
         * format: String
         */
        String HIDE_SMALLVIDEO_WEISHI_CHANNELS = "hide_smallvideo_weishi_channels";

        String NEWSUB_RESET_BY_FOCUS_CHANGE_THRESHOLD = "newsub_reset_by_focus_change_threshold";
    }

    /**
     * 有可能为null
     */
    @Nullable
    public static String getValueBy(@Key String key) {
        // A found redirector supplies the result, and the lookup below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21268, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, key);
        }
        // A missing config object or an empty table both yield null.
        AppChannelConfig config = AppEnv.getConfig().getConfigManager()
                .getConfig(AppChannelConfig.class);
        if (null == config) return null;

        List<Data> list = config.getConfigTable();
        if (CollectionUtils.isEmpty(list)) return null;
        // Null rows are skipped and the first row matching per StringUtil.isEqualNonEmpty wins, so
        // with duplicate keys the later rows are never read.
        for (Data data : list) {
            if (null != data && StringUtil.isEqualNonEmpty(data.key, key)) {
                return data.value;
            }
        }
        return null;
    }

    /**
     * result不为null，不用判null
     */
    @NonNull
    public static Set<String> getValueSetBy(@Key String key, String separator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21268, (short) 3);
        if (redirector != null) {
            return (Set) redirector.redirect((short) 3, key, separator);
        }
        String value = getValueBy(key);
        // A null or empty value gives a new empty set rather than null.
        if (TextUtils.isEmpty(value)) return new HashSet<>();
        // TextUtils.split treats the separator as a regular expression and keeps empty pieces, so
        // "a,,b" with "," yields {"a", "", "b"}, and "a,b,a" collapses to {"a", "b"}.
        String[] split = TextUtils.split(value, separator);
        return new HashSet<>(Arrays.asList(split));
    }
}
