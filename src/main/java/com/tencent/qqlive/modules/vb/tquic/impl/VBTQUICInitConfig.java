/*
 * Holds the five collaborators TQUIC needs at startup: the config, log, executors, library loader
 * and tab implementations. The nested Builder collects them, and its builder() method copies each
 * one into a new instance. The public setters can still replace any of them afterwards. Nothing is
 * checked here; VBTQUICInitTask.init reads these getters and rejects only a null executors
 * implementation.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

public class VBTQUICInitConfig {
    private IVBTQUICConfig mConfigImpl;
    private IVBTQUICLog mLogImpl;
    private IVBQUICExecutors mExecutorsImpl;
    private ILibLoader mLibLoader;
    private IVBTQuicTab mTab;

    /**
     * Private, so instances come only from Builder.builder(); later calls on the Builder change
     * the Builder's fields, not an instance already built.
     */
    private VBTQUICInitConfig(Builder builder) {
        this.mConfigImpl = builder.mConfigImpl;
        this.mLogImpl = builder.mLogImpl;
        this.mExecutorsImpl = builder.mExecutorsImpl;
        this.mLibLoader = builder.mLibLoader;
        this.mTab = builder.mTab;
    }

    public IVBTQUICConfig getConfigImpl() {
        return mConfigImpl;
    }

    public IVBQUICExecutors getExecutorsImpl() {
        return mExecutorsImpl;
    }

    public ILibLoader getLibLoader() {
        return mLibLoader;
    }

    public IVBTQUICLog getLogImpl() {
        return mLogImpl;
    }

    public IVBTQuicTab getTab() {
        return mTab;
    }

    /**
     * These setters matter only before the config is handed to VBTQUICInitTask.init, which passes
     * the current objects on at that call.
     */
    public void setConfigImpl(IVBTQUICConfig mConfigImpl) {
        this.mConfigImpl = mConfigImpl;
    }

    public void setExecutorsImpl(IVBQUICExecutors mExecutorsImpl) {
        this.mExecutorsImpl = mExecutorsImpl;
    }

    public void setLibLoader(ILibLoader mLibLoader) {
        this.mLibLoader = mLibLoader;
    }

    public void setLogImpl(IVBTQUICLog mLogImpl) {
        this.mLogImpl = mLogImpl;
    }

    public void setTab(IVBTQuicTab mTab) {
        this.mTab = mTab;
    }

    public static class Builder {
        private  IVBTQUICConfig mConfigImpl;
        private IVBTQUICLog mLogImpl;
        private IVBQUICExecutors mExecutorsImpl;
        private ILibLoader mLibLoader;
        private IVBTQuicTab mTab;

        public Builder() {

        }

        /**
         * Ends the chain and may be called more than once, each call giving a separate instance
         * with the Builder's current values.
         */
        public VBTQUICInitConfig builder() {
            return new VBTQUICInitConfig(this);
        }

        public Builder setExecutorsImpl(IVBQUICExecutors executorsImpl) {
            this.mExecutorsImpl = executorsImpl;
            return this;
        }

        public Builder setLibLoader(ILibLoader libLoader) {
            this.mLibLoader = libLoader;
            return this;
        }

        public Builder setLogImpl(IVBTQUICLog logImpl) {
            this.mLogImpl = logImpl;
            return this;
        }

        public Builder setTQUICConfigImpl(IVBTQUICConfig configImpl) {
            this.mConfigImpl = configImpl;
            return this;
        }

        public Builder setTab(IVBTQuicTab tab) {
            this.mTab = tab;
            return this;
        }
    }
}
