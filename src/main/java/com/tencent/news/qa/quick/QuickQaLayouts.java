package com.tencent.news.qa.quick;

/**
 * The quick qa cell's layout: QuickQaCellCreator registers it for pic show type 614 and
 * QuickQaItemModel reports it as its view type (the list inflates the view type).
 */
public final class QuickQaLayouts {
    public static final int quickQaCell = com.tencent.news.qa.R.layout.qa_quick_qa_cell;
}
