/*
 * Maps channel ids to display names from remote config, and answers whether a channel has an entry
 * and what it is called. toMap copies the rows into dataMap. It runs after parsing through
 * onParseFinish, and runs again lazily from getMap whenever the map is empty. The static lookups
 * fetch the current instance from the config manager and query that map. Each method hands off to
 * a PatchRedirectCenter redirector (class id 22966) when one is registered.
 */
package com.tencent.news.audio.list.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

@WuWeiKey(value = "wuwei_ww_hot_spot_channel_list", batchLoad = true)
@SaveConfig
public class HotSpotChannelListConfig extends BaseWuWeiConfig<HotSpotChannelListConfig.Data> {

    /**
     * Channel id to channel name, rebuilt from the config table; a later row with the same id
     * overwrites an earlier one.
     */
    public Map<String, String> dataMap;

    public HotSpotChannelListConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22966, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        dataMap = new HashMap<>();
    }

    /**
     * Returns "" when no config is loaded, but null when the config exists and the id is not in
     * the map.
     */
    public static String getChannelName(String chlid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22966, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, chlid);
        }
        HotSpotChannelListConfig config = getConfig();
        if (config == null) {
            return "";
        }
        return config.getMap().get(chlid);
    }

    public static class Data extends BaseWuWeiConfig.WuWeiConfigRow {
        public String chlid;
        public String chlname;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22965, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    public static HotSpotChannelListConfig getConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22966, (short) 3);
        if (redirector != null) {
            return (HotSpotChannelListConfig) redirector.redirect((short) 3);
        }
        return AppEnv.getConfig().getConfigManager().getConfig(HotSpotChannelListConfig.class);
    }

    /**
     * True only when the id maps to a non-null name, so a row that has an id but a null chlname
     * counts as absent.
     */
    public static boolean hasHotSpot(String chlid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22966, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, chlid);
        }
        HotSpotChannelListConfig config = getConfig();
        if (config == null) {
            return false;
        }

        return config.getMap().get(chlid) != null;
    }

    private void toMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22966, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Clears the map first so that rows dropped from the config do not linger.
        dataMap.clear();
        if (CollectionUtils.isEmpty(getConfigTable())) {
            return;
        }
        for (HotSpotChannelListConfig.Data item : getConfigTable()) {
            String chlid = item.chlid;
            // Rows with an empty or null chlid are left out of the map.
            if (!StringUtil.isEmpty(chlid)) {
                dataMap.put(chlid, item.chlname);
            }
        }
    }

    public Map<String, String> getMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22966, (short) 6);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 6, this);
        }
        // An empty map triggers a rebuild on every call, so a config with no usable rows is
        // scanned again each time.
        if (dataMap.isEmpty()) {
            toMap();
        }

        return dataMap;
    }

    @Override
    public void onParseFinish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22966, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Builds the map once parsing has filled the config table, so most later reads skip the
        // rebuild.
        toMap();
    }

    @Override
    public void onConfigResolved() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22966, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }
}
