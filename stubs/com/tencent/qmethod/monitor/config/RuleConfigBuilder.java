package com.tencent.qmethod.monitor.config;

/**
 * Stands in for the privacy-monitor SDK's rule configuration builder (returned by the SDK entry
 * point): sampling rates, the global rule, per-API rules, scenes with their permissions. Each call
 * returns the builder so calls chain.
 */
public class RuleConfigBuilder {

    /** Default sampling rate and count. */
    public RuleConfigBuilder ˏ(double rate, int count) {
        return this;
    }

    /** Sampling rate and count of one event. */
    public RuleConfigBuilder י(String event, double rate, int count) {
        return this;
    }

    /** Global rule. */
    public RuleConfigBuilder ʻ(GlobalConfigType type) {
        return this;
    }

    /** Starts a rule for a module and, optionally, some of its APIs. */
    public RuleConfigBuilder ˑ(String module, String... apis) {
        return this;
    }

    /** The rule of the module or APIs started last. */
    public RuleConfigBuilder ٴ(GeneralRule rule) {
        return this;
    }

    /** Ends the rule started last. */
    public RuleConfigBuilder ˎ() {
        return this;
    }

    /** Starts a scene, or adds a permission to the scene started last. */
    public RuleConfigBuilder ʼ(String name) {
        return this;
    }

    /** Ends the scene started last. */
    public RuleConfigBuilder ʻ() {
        return this;
    }

    /** Ties an API of a module to a permission. */
    public RuleConfigBuilder ˎ(String module, String api, String permission) {
        return this;
    }
}
