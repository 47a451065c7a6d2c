/*
 * Holds baseIconSlot as a literal int and leftQuote's view ID from the module's R.
 */
package com.tencent.news.qa.base;

/**
 * 资源 ID 常量
 */
public final class QaBaseIds {
    public static final int baseIconSlot = 2131233252;

    public static final int leftQuote = com.tencent.news.qa.base.R.id.leftQuote;
}
