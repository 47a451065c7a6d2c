/*
 * Chained builder around one VBLogConfig that is created in the constructor, with each setter
 * writing straight through to it.
 */
package com.tencent.qqlive.modules.vb.log;

import android.app.Application;

public class VBLogConfigBuilder {

    public VBLogConfig config;

    public VBLogConfigBuilder() {
        config = new VBLogConfig();
    }

    /**
     * 构建VBLogConfig
     */
    public VBLogConfig build() {
        // Returns the builder's own instance rather than a copy, so setter calls made after build
        // still change a config that was already handed out.
        return config;
    }

    /**
     * 设置application
     */
    public VBLogConfigBuilder setApplication(Application application) {
        config.setApplication(application);
        return this;
    }

    /**
     * 设置是否开启debug模式
     *
     * @param debug debug:true
     *              release:false
     */
    public VBLogConfigBuilder setDebug(boolean debug) {
        config.setDebug(debug);
        return this;
    }

    /**
     * 设置日志存储目录
     */
    public VBLogConfigBuilder setLogDir(String dir) {
        config.setLogDir(dir);
        return this;
    }

    /**
     * 设置日志文件前缀名
     */
    public VBLogConfigBuilder setFilePrefix(String filePrefix) {
        config.setFilePrefix(filePrefix);
        return this;
    }

}
