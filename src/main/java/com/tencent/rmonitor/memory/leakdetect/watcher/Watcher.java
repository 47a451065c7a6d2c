/*
 * Contract for leak watchers: a support check plus start and stop hooks.
 */
package com.tencent.rmonitor.memory.leakdetect.watcher;

/**
 * 泄漏检测接口
 */
public interface Watcher {

    /**
     * 当前的watcher是否支持检测，默认为true
     */
    boolean isSupported();

    void startWatch();

    boolean stopWatch();

}
