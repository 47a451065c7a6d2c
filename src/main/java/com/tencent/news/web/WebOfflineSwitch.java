/*
 * Remote config table of key/value rows that steers offline web resources. After each resolve,
 * rows whose key contains min_ver_ become per-resource minimum versions in DownloadMinVerControl.
 * The disableResIds row answers whether a resource id is blocked. An empty table, a table with no
 * valid version rows, or a config clear all wipe the stored minimum versions through clear8.
 */
package com.tencent.news.web;

import android.util.Pair;

import androidx.annotation.VisibleForTesting;

import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.ConfigClearedCallback;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

@SaveConfig
@WuWeiKey(value = "wuwei_ww_app_web_offline_switch", batchLoad = true)
public class WebOfflineSwitch extends BaseWuWeiConfig<WebOfflineSwitch.Data> implements ConfigClearedCallback {

    private static final long serialVersionUID = 7234698266398104017L;

    @VisibleForTesting
    public static final String MIN_VER_PREFIX = "min_ver_";

    private static final String DISABLE_RES_IDS = "disableResIds";

    @Override
    public void onConfigResolved() {
        updateMinVerConfig();
    }

    /**
     * Valid pairs are gathered first and written only after the whole scan, so a table with no
     * usable rows falls through to clear8. When some rows are valid, putInt2 is called for each,
     * and no clear happens beforehand.
     */
    private void updateMinVerConfig() {
        if (CollectionUtils.isEmpty(getConfigTable())) {
            DownloadMinVerControl.getInstance().clear8();
            return;
        }

        List<Pair<String, Integer>> list = new ArrayList<>();
        for (Data data : getConfigTable()) {
            if (data != null
                    && data.key != null
                    && data.value != null
                    && data.key.contains(MIN_VER_PREFIX)) {

                // replace strips every occurrence of the prefix, so key min_ver_foo gives resName
                // foo.
                String resName = data.key.replace(MIN_VER_PREFIX, "");
                // value 按逗号分隔，取第二项作为最低版本号
                int version = StringUtil.parseIntOrZero(CollectionUtils.safeGet(data.value.split(","), 1));
                // For example, value "x,12" gives version 12; rows with an empty name or a version
                // of zero or less are skipped.
                if (!StringUtil.isEmpty(resName) && version > 0) {
                    list.add(Pair.create(resName, version));
                }
            }
        }

        if (CollectionUtils.isEmpty(list)) {
            DownloadMinVerControl.getInstance().clear8();
        } else {
            for (Pair<String, Integer> pair : list) {
                DownloadMinVerControl.getInstance().putInt2(pair.first, pair.second);
            }
        }
    }

    /**
     * Returns true only when a row keyed exactly disableResIds lists resId as one of its
     * comma-separated items. Matching compares whole items, so "12" does not match "123". Every
     * disableResIds row is checked, and an empty table or empty resId gives false.
     */
    public boolean disableResId(String resId) {
        if (CollectionUtils.isEmpty(getConfigTable())
                || StringUtil.isEmpty(resId)) {
            return false;
        }

        for (Data data : getConfigTable()) {
            if (data == null
                    || StringUtil.isEmpty(data.value)) {
                continue;
            }

            if (DISABLE_RES_IDS.equals(data.key)) {
                // value 为逗号分隔的资源 id 列表
                String[] resIds = data.value.split(",");
                for (String id : resIds) {
                    if (StringUtil.isEqual(id, resId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onConfigCleared() {
        // Clearing the table also drops the minimum versions derived from it.
        DownloadMinVerControl.getInstance().clear8();
    }

    /**
     * One config row; key and value may be null, and both readers above check for that before use.
     */
    public static class Data extends WuWeiConfigRow {

        private static final long serialVersionUID = 1549972620428519071L;

        public String key;

        public String value;
    }
}
