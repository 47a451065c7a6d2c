/*
 * Supplies VIP badge resources from a remote config table. Each Data row gives a type code, a
 * description, a Lottie resource, and day and night icon pictures. When parsing finishes,
 * onParseFinish indexes the rows by their raw vip_type string in mDataMap. getVipResource(int)
 * passes to getResource(int), which turns the code into a string and reads the map of the instance
 * held by the config manager. Data getters turn null fields into empty strings, and the night icon
 * falls back to the day icon. Methods consult PatchRedirectCenter first and delegate to any
 * redirector it returns.
 */
package com.tencent.news.portrait.config;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.portrait.api.info.VipResourceProvider;
import com.tencent.news.portrait.api.vip.VipStyle;
import com.tencent.news.portrait.api.vip.VipType;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@SaveConfig
@WuWeiKey(value = "wuwei_ww_user_v_flag_6180", batchLoad = true)
public class VipResourceConfig extends BaseWuWeiConfig<VipResourceConfig.Data> implements VipResourceProvider {
    private static final long serialVersionUID = 8985276669197648076L;

    /**
     * Holds one VIP type's resources and exposes them through VipStyle.
     */
    public static class Data extends WuWeiConfigRow implements VipStyle {
        private static final long serialVersionUID = -5704635051223862351L;

        /**
         * Kept as text: it is used unchanged as the map key and parsed to an int only in
         * getVipType.
         */
        public String vip_type;
        public String desc;
        public String vip_icon_lottie_android;
        public String vip_icon_pic_day;
        public String vip_icon_pic_night;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31436, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        @NotNull
        public VipType getVipType() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31436, (short) 2);
            if (redirector != null) {
                return (VipType) redirector.redirect((short) 2, this);
            }
            // 0 is the fallback passed to parseIntOr for a missing or non-numeric vip_type, and
            // the resulting code goes through ofCode.
            return VipStyle.VipTypeFactory.ofCode(StringUtil.parseIntOr(vip_type, 0));
        }

        @NotNull
        public String getDesc() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31436, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this);
            }
            // A missing desc becomes an empty string.
            return StringUtil.nullToEmpty(desc);
        }

        @Override
        @NotNull
        public String getIcon() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31436, (short) 4);
            if (redirector != null) {
                return (String) redirector.redirect((short) 4, this);
            }
            return StringUtil.nullToEmpty(vip_icon_pic_day);
        }

        @Override
        @NotNull
        public String getIconNight() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31436, (short) 5);
            if (redirector != null) {
                return (String) redirector.redirect((short) 5, this);
            }
            // An empty night picture falls back to the day one, so the night getter returns
            // whatever getIcon returns in that case.
            return StringUtil.defaultIfEmpty(vip_icon_pic_night, getIcon());
        }

        @Override
        @NotNull
        public String getLottie() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31436, (short) 6);
            if (redirector != null) {
                return (String) redirector.redirect((short) 6, this);
            }
            return StringUtil.nullToEmpty(vip_icon_lottie_android);
        }
    }

    /**
     * Keyed by the raw vip_type string and filled only by toMap.
     */
    public Map<String, Data> mDataMap;

    public VipResourceConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31437, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        mDataMap = new HashMap<>();
    }

    public static VipResourceConfig getConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31437, (short) 5);
        if (redirector != null) {
            return (VipResourceConfig) redirector.redirect((short) 5);
        }
        return AppEnv.getConfig().getConfigManager().getConfig(VipResourceConfig.class);
    }

    @Override
    public void onParseFinish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31437, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The index is built once the table is parsed; before that, lookups find nothing.
        toMap();
    }

    @Override
    public void onConfigResolved() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31437, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    private void toMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31437, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Cleared so that types removed from a new table stop resolving.
        mDataMap.clear();

        if (CollectionUtils.isEmpty(getConfigTable())) {
            return;
        }

        for (Data data : getConfigTable()) {
            final String key = data.vip_type;
            // Rows without a type are skipped, since no code could reach them.
            if (StringUtil.isEmpty(key)) {
                continue;
            }

            // With duplicate types, the later row replaces the earlier one.
            mDataMap.put(key, data);
        }
    }

    @Override
    public VipStyle getVipResource(int vipCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31437, (short) 6);
        if (redirector != null) {
            return (VipStyle) redirector.redirect((short) 6, this, vipCode);
        }
        // Delegates to the static lookup, so the answer comes from the manager's instance rather
        // than from this object.
        return getResource(vipCode);
    }

    @Nullable
    public static Data getResource(int vipCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31437, (short) 7);
        if (redirector != null) {
            return (Data) redirector.redirect((short) 7, new Object[]{Integer.valueOf(vipCode)});
        }
        // Lookup is by exact string. Code 1 looks up "1", so a row whose vip_type is "01" is not
        // found here, even though getVipType parses it to 1.
        return getResource(String.valueOf(vipCode));
    }

    @Nullable
    public static Data getResource(String vipCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31437, (short) 8);
        if (redirector != null) {
            return (Data) redirector.redirect((short) 8, vipCode);
        }
        // Without an instance from the manager there is nothing to search.
        if (getConfig() == null) {
            return null;
        }

        // Returns null when the code has no row.
        return getConfig().mDataMap.get(vipCode);
    }
}
