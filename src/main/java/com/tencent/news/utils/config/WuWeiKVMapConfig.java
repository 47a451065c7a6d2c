/*
 * Turns a list of key/value rows into a string map after parsing and offers string and long
 * lookups on that map. onParseFinish triggers cacheToMap, which walks getConfigTable and calls
 * putData for each row with a non-empty key. putData writes dataMap and also forwards the pair to
 * a ConfigManager2, fetched lazily from AppEnv and kept in a static field shared by all
 * subclasses. Read values come from dataMap alone, so lookups before onParseFinish find nothing
 * unless putData was called.
 */
package com.tencent.news.utils.config;

import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将节点作为字段名的model
 * 1. 满足data的对象可以直接反序列化
 * 2. 满足field分别是 key,value的可以反序列化
 */
public abstract class WuWeiKVMapConfig<T extends WuWeiKVMapConfig.Data> extends BaseWuWeiConfig<T> {

    private static final long serialVersionUID = 894299923531358503L;

    // Nullable
    @VisibleForTesting
    public static ConfigManager2 sWuWei;

    /**
     * Filled by cacheToMap and putData. Subclasses pass this same map to other components after
     * parsing.
     */
    public Map<String, String> dataMap;

    static {
        // Starts sWuWei as null unless a redirector takes over static initialization.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36903, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
        } else {
            sWuWei = null;
        }
    }

    /**
     * Row type with string key and value. cacheToMap reads it only through getKey and getValue, so
     * subclasses can override those to filter rows.
     */
    public static class Data extends WuWeiConfigRow {
        private static final long serialVersionUID = -3023619079418633759L;
        public String key;
        public String value;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36902, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public String getKey() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36902, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            return key;
        }

        public String getValue() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36902, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this);
            }
            return value;
        }
    }

    public WuWeiKVMapConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36903, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        dataMap = new HashMap<>();
    }

    /**
     * 把config缓存起来
     */
    private void cacheToMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36903, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Builds the map only once: a non-empty map means rows were already cached or putData
        // already ran, so a second onParseFinish does not re-read the table.
        if (!CollectionUtils.isEmptyMap(dataMap)) {
            return;
        }
        final List<T> list = getConfigTable();
        if (list == null) {
            return;
        }
        // Rows with an empty key are dropped, and a repeated key keeps its last value: rows
        // (a,1),(a,2) leave a=2. Every accepted row also goes through putData's forwarding.
        for (T row : list) {
            String key = row.getKey();
            if (!StringUtil.isEmpty(key)) {
                putData(key, row.getValue());
            }
        }
    }

    public boolean containsKey(final String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36903, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, key);
        }
        return dataMap.containsKey(key);
    }

    /**
     * 获取value
     */
    public String getData(final String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36903, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this, key);
        }
        // The returned value comes only from dataMap, so a missing key yields null.
        String ret = dataMap.get(key);

        ConfigManager2 configManager2 = getWuWei();
        if (configManager2 != null) {
            configManager2.getString(key);
        }

        return ret;
    }

    /**
     * @see #getData(String)
     */
    public String getData(final String key, final String defaultValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36903, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this, key, defaultValue);
        }
        final String value = getData(key);
        // An empty stored value also falls back: a stored "" with default "x" returns "x".
        if (StringUtil.isEmpty(value)) {
            return defaultValue;
        }
        return value;
    }

    /**
     * @see #getData(String)
     * @see #getData(String, String)
     */
    public long getData(final String key, final long defaultValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36903, (short) 8);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 8, new Object[]{this, key, Long.valueOf(defaultValue)});
        }
        final String value = getData(key);
        // A missing key passes null to parseLongSafe, along with defaultValue as the fallback.
        return StringUtil.parseLongSafe(value, defaultValue);
    }

    /**
     * 写入value
     */
    public void putData(String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36903, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, key, value);
            return;
        }
        // Writes the local map first. If no manager is available, only dataMap changes.
        dataMap.put(key, value);

        ConfigManager2 configManager2 = getWuWei();
        if (configManager2 != null) {
            // getClass() passes the runtime subclass, not WuWeiKVMapConfig itself.
            configManager2.updateConfig(getClass(), key, value);
        }
    }

    /**
     * 解析数据直接缓存起来
     *
     * @see #cacheToMap()
     */
    @Override
    public void onParseFinish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36903, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.onParseFinish();
        // Runs after super so the base hook finishes before the table is read into the map.
        cacheToMap();
    }

    private ConfigManager2 getWuWei() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36903, (short) 9);
        if (redirector != null) {
            return (ConfigManager2) redirector.redirect((short) 9, this);
        }
        // A null result is not remembered, so each call asks AppEnv again until a manager is
        // returned.
        if (sWuWei == null) {
            // 可能为null
            sWuWei = AppEnv.getConfig().getConfigManager();
        }
        return sWuWei;
    }

}
