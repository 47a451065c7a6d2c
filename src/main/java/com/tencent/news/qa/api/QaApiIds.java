package com.tencent.news.qa.api;

/**
 * 资源 ID 常量
 */
public final class QaApiIds {
    /**
     * Resource ID constant; must match the packaged resource table or lookups fail.
     */
    public static final int apiIconSlot = 2131757484;
}
