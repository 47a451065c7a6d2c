package com.tencent.qmethod.pandoraex.api;

/**
 * The rule for one monitored API of a module, as the host hands it to Pandora.
 */
public class ConfigSettings {

    public final String module;
    public final String api;
    public final String rule;

    public ConfigSettings(String module, String api, String rule) {
        this.module = module;
        this.api = api;
        this.rule = rule;
    }
}
