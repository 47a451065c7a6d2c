package com.tencent.news.qa.quick;

/**
 * The QuickQaView inside the quick qa cell (QuickQaCell, layout QuickQaLayouts.quickQaCell).
 */
public final class QuickQaIds {
    public static final int quickQaView = com.tencent.news.qa.R.id.quick_qa_view;
}
