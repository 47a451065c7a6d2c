package com.tencent.rmonitor.base.config.impl;

/**
 * The config that a ConfigProvider is asked to accept and hands back.
 */
public class BuilderAccessTag {
}
