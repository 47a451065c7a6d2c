/*
 * Declares a configuration source that can accept a BuilderAccessTag and return one.
 */
package com.tencent.rmonitor.base.config.impl;

public interface ConfigProvider {

    boolean accept(BuilderAccessTag builderAccessTag);

    BuilderAccessTag getConfig();
}
