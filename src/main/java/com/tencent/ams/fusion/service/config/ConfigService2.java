/*
 * Configuration service that reads integer and string values, each requested through a ConfigItem
 * carrying the key and a default.
 */
package com.tencent.ams.fusion.service.config;

import com.tencent.ams.fusion.service.Service2;

public interface ConfigService2 extends Service2 {

    int getIntConfig(ConfigItem configItem);
    String getStringConfig(ConfigItem configItem);

    class ConfigItem {
        public String key;
        public int intValue;
        public String stringValue;

        /**
         * Only intValue is set, so items made here keep stringValue null; ofString likewise leaves
         * intValue at 0.
         */
        public static ConfigItem ofInt(String key, int defValue) {
            ConfigItem item = new ConfigItem();
            item.key = key;
            item.intValue = defValue;
            return item;
        }

        public static ConfigItem ofString(String key, String defValue) {
            ConfigItem item = new ConfigItem();
            item.key = key;
            item.stringValue = defValue;
            return item;
        }

        public int getIntValue() {
            return intValue;
        }

        public String getStringValue() {
            return stringValue;
        }

        public String getKey() {
            return key;
        }
    }
}
