package com.tencent.monet.api.config;

/**
 * Builds a MonetConfig: off with empty black lists unless set.
 */
public class ConfigBuilder {

    private final MonetConfig.BuilderAccessTag builder = new MonetConfig.BuilderAccessTag();

    public ConfigBuilder withEnabled(boolean enabled) {
        builder.setEnabled(enabled);
        return this;
    }

    public ConfigBuilder withBlackList(String blackList) {
        builder.setBlackList(blackList);
        return this;
    }

    public ConfigBuilder withManufacturerBlackList(String manufacturerBlackList) {
        builder.setManufacturerBlackList(manufacturerBlackList);
        return this;
    }

    public MonetConfig build() {
        return builder.build();
    }
}
