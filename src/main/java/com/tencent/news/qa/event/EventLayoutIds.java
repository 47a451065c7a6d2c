package com.tencent.news.qa.event;

import com.tencent.news.qa.R;

/**
 * Layouts that the qa event header views inflate into themselves.
 */
public final class EventLayoutIds {
    public static final int headerCellCore = R.layout.qa_event_header_cell_core;
}
