/*
 * Maps string keys to label sizes from a remote config table and serves them as pixel sizes
 * through SizeLookup. When parsing finishes, onParseFinish rebuilds mDataMap from the table rows.
 * getSize then reads the map of the instance held by the config manager, not the map of this
 * object, and converts the stored width and height with DimenUtils.dpToPx. Methods consult
 * PatchRedirectCenter first and delegate to any redirector it returns.
 */
package com.tencent.news.portrait.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.portrait.api.size.Size;
import com.tencent.news.portrait.api.size.SizeLookup;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;

import java.util.HashMap;
import java.util.Map;

@SaveConfig
@WuWeiKey(value = "wuwei_ww_user_flag_v_size_6200", batchLoad = true)
public class VipLabelSizeConfig extends BaseWuWeiConfig<VipLabelSizeConfig.Data> implements SizeLookup {
    private static final long serialVersionUID = -6272093956644563347L;

    public static class Data extends WuWeiConfigRow {
        private static final long serialVersionUID = 1091087027264312233L;
        public String key;
        /**
         * Stored unconverted; getSize converts it to pixels on every lookup.
         */
        public Size value;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31434, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * Maps each key to its size and is filled only by toMap, so it stays empty until the table has
     * been parsed.
     */
    public Map<String, Size> mDataMap;

    public VipLabelSizeConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31435, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        mDataMap = new HashMap<>();
    }

    public static VipLabelSizeConfig getConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31435, (short) 5);
        if (redirector != null) {
            return (VipLabelSizeConfig) redirector.redirect((short) 5);
        }
        return AppEnv.getConfig().getConfigManager().getConfig(VipLabelSizeConfig.class);
    }

    /**
     * The map is built here, after the table is parsed, so getSize finds data only once this has
     * run.
     */
    @Override
    public void onParseFinish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31435, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        toMap();
    }

    /**
     * Does no work beyond the redirector check.
     */
    @Override
    public void onConfigResolved() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31435, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    private void toMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31435, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Cleared first so that keys dropped from a new table no longer resolve.
        mDataMap.clear();

        if (CollectionUtils.isEmpty(getConfigTable())) {
            return;
        }

        for (Data data : getConfigTable()) {
            final String key = data.key;
            // Rows with a null or empty key could never be looked up, so they are skipped.
            if (StringUtil.isEmpty(key)) {
                continue;
            }

            // A later row with the same key replaces the earlier one.
            mDataMap.put(key, data.value);
        }
    }

    @Override
    @Nullable
    public Size getSize(@NonNull String sizeKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31435, (short) 6);
        if (redirector != null) {
            return (Size) redirector.redirect((short) 6, this, sizeKey);
        }
        // Reads the manager's instance, so the result does not depend on which VipLabelSizeConfig
        // object getSize is called on.
        if (getConfig() == null) {
            return null;
        }

        Size size = getConfig().mDataMap.get(sizeKey);
        if (size == null) {
            return null;
        }

        // A new Size is returned each time, leaving the stored dp value unchanged for the next
        // call.
        return new Size(
                DimenUtils.dpToPx(size.getWidth()),
                DimenUtils.dpToPx(size.getHeight())
        );
    }
}
