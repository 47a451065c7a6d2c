/*
 * Decides per key whether a tracking event should be sampled. On each check it tries to pull the
 * "atta" config from ConfigProxy until one has been applied, and calling applyConfig directly also
 * ends that loading.
 */
package com.tencent.rmonitor.sla;

import com.tencent.rmonitor.base.config.ConfigProxy;
import com.tencent.rmonitor.base.config.data.BaseConfig2;
import com.tencent.rmonitor.common.util.StateUtil;

/**
 * 埋点采样器
 */
public class AttaSampler {

    /**
     * 是否已应用配置
     */
    public boolean configApplied = false;

    public final BuilderAccessTag config = new BuilderAccessTag();

    public static AttaSampler getInstance() {
        return SamplerHolder.getInstance();
    }

    /**
     * Does nothing until StateUtil reports ready, and skips the lookup once a config is applied. A
     * missing config, or one that is not a BuilderAccessTag, leaves configApplied false, so later
     * calls retry.
     */
    public void loadConfig() {
        if (!StateUtil.isReady()) {
            return;
        }
        if (!configApplied) {
            BaseConfig2 loaded = ConfigProxy.INSTANCE.getConfig().getConfigByName("atta");
            if (loaded instanceof BuilderAccessTag) {
                applyConfig((BuilderAccessTag) loaded);
            }
        }
    }

    public boolean shouldSample(String attaKey) {
        loadConfig();
        // Math.random() lies in [0,1), so a rate of 0.25 passes about one call in four, a rate of
        // 0 never passes, and a rate of 1 always passes.
        return Math.random() < config.getSampleRate(attaKey);
    }

    public void applyConfig(BuilderAccessTag newConfig) {
        config.update(newConfig);
        configApplied = true;
    }

    public static class SamplerHolder {
        public static final AttaSampler instance = new AttaSampler();

        public static AttaSampler getInstance() {
            return instance;
        }
    }

}
