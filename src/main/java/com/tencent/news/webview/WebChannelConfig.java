/*
 * Holds a configuration table whose rows map a channel id to a web page URL and an H5 cell display
 * type. The annotations give the key the config manager loads it under, turn on batch loading and
 * mark the config for saving. getConfig fetches the loaded instance from the app's config manager
 * and scans its rows for the requested channel.
 */
package com.tencent.news.webview;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;
import com.tencent.news.utils.lang.ObjectUtils;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

@SaveConfig
@WuWeiKey(batchLoad = true, value = "wuwei_ww_app_web_channel_config")
public class WebChannelConfig extends BaseWuWeiConfig<WebChannelConfig.Data> {
    private static final long serialVersionUID = 1363025783098263970L;

    /**
     * One row of the table. equals and hashCode both use channelId, htmlUrl and h5CellShowType, so
     * rows that are equal by value also hash alike and behave consistently in hash-based
     * collections.
     */
    public static class Data extends BaseWuWeiConfig.WuWeiConfigRow {
        private static final long serialVersionUID = 1475124191955710750L;
        public String channelId;
        public int h5CellShowType;
        public String htmlUrl;

        public Data() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21038, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, (Object) this);
            }
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21038, (short) 2);
            if (iPatchRedirector != null) {
                return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this, obj)).booleanValue();
            }
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            Data data = (Data) obj;
            return this.h5CellShowType == data.h5CellShowType && ObjectUtils.objectsEqual(this.channelId, data.channelId) && ObjectUtils.objectsEqual(this.htmlUrl, data.htmlUrl);
        }

        @Override // java.lang.Object
        public int hashCode() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21038, (short) 3);
            if (iPatchRedirector != null) {
                return ((Integer) iPatchRedirector.redirect((short) 3, (Object) this)).intValue();
            }
            return ObjectUtils.hashValues(this.channelId, this.htmlUrl, Integer.valueOf(this.h5CellShowType));
        }
    }

    public WebChannelConfig() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21039, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    @Nullable
    public static Data getConfig(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21039, (short) 3);
        if (iPatchRedirector != null) {
            return (Data) iPatchRedirector.redirect((short) 3, (Object) str);
        }
        WebChannelConfig config = AppEnv.getConfig().getConfigManager().getConfig(WebChannelConfig.class);
        if (config == null) {
            return null;
        }
        List<Data> configTable = config.getConfigTable();
        if (CollectionUtils.isEmpty(configTable)) {
            return null;
        }
        for (Data data : configTable) {
            if (data != null && StringUtil.isEqualNonEmpty(data.channelId, str)) {
                return data;
            }
        }
        return null;
    }

    @Override // com.tencent.news.utils.config.BaseWuWeiConfig
    public List<Data> getConfigTable() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21039, (short) 2);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 2, (Object) this);
        }
        return super.getConfigTable();
    }
}
