/*
 * Reads a remotely configured list of channel ids stored under a WuWei key, and falls back to a
 * built-in default list. getConfig uses only the first table row, splits its channel_ids on commas
 * and returns a new list. A missing config, an empty table or a blank field yields the default
 * instead.
 */
package com.tencent.news.ui.behavior.removerepeat24hour;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.wuwei.WuWeiConfigs;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SaveConfig
@WuWeiKey(value = "wuwei_ww_app_24hour_eliminate_repeat_channel_config", batchLoad = true)
public class RemoveRepeat24HourChannelConfig extends BaseWuWeiConfig<RemoveRepeat24HourChannelConfig.Data> {

    private static final long serialVersionUID = -2390010745302408877L;

    /**
     * This is an inner, non-static row class, so its constructor hands the enclosing config to the
     * redirector along with itself. channel_ids holds ids separated by commas.
     */
    public class Data extends BaseWuWeiConfig.WuWeiConfigRow {
        private static final long serialVersionUID = 4465461970580185268L;
        public String channel_ids;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15293, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, RemoveRepeat24HourChannelConfig.this);
            }
        }
    }

    private static List<String> DEF_CHANNEL;

    static {
        // If a redirector exists, the default list is not built here and stays null unless the
        // patch fills it.
        IPatchRedirector ipr = PatchRedirectCenter.getRedirector(15294, (short) 3);
        if (ipr != null) {
            ipr.redirect((short) 3);
        } else {
            DEF_CHANNEL = new ArrayList<>();
            DEF_CHANNEL.add("news_news_top");
        }
    }

    public RemoveRepeat24HourChannelConfig() {
        IPatchRedirector ipr = PatchRedirectCenter.getRedirector(15294, (short) 1);
        if (ipr != null) {
            ipr.redirect((short) 1, this);
        }
    }

    @NonNull
    public static List<String> getConfig() {
        IPatchRedirector ipr = PatchRedirectCenter.getRedirector(15294, (short) 2);
        if (ipr != null) {
            return (List<String>) ipr.redirect((short) 2);
        }
        RemoveRepeat24HourChannelConfig config = WuWeiConfigs.getConfig(RemoveRepeat24HourChannelConfig.class);
        if (config == null) {
            // Returns the shared DEF_CHANNEL object itself, so any change a caller makes to it
            // carries over to later calls.
            return DEF_CHANNEL;
        }
        List<Data> data = config.getConfigTable();
        if (CollectionUtils.isEmpty(data) || StringUtil.isBlank(data.get(0).channel_ids)) {
            return DEF_CHANNEL;
        }

        // split drops trailing empty strings and does not trim, so "a,,b," gives [a, , b]. Copying
        // into an ArrayList makes the result modifiable.
        return new ArrayList<>(Arrays.asList(data.get(0).channel_ids.split(",")));
    }
}
