package com.tencent.rmonitor.base.config;

import com.tencent.rmonitor.base.config.data.BaseConfig2;
import com.tencent.rmonitor.base.config.data.PluginConfig;

/**
 * Makes the default config object of a plugin or of a named config part; null for names it does
 * not know.
 */
public interface ConfigCreator {

    PluginConfig createPluginConfig(String name);

    BaseConfig2 createConfig(String name);
}
