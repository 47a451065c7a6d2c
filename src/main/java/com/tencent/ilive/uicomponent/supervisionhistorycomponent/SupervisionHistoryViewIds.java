/*
 * View ids for the supervision history screen, read from R.id: the title text, close button, list
 * view, empty view and container. Each must exist as an id in the resources for this to compile.
 */
package com.tencent.ilive.uicomponent.supervisionhistorycomponent;

public final class SupervisionHistoryViewIds {
	public static final int historyTitleText = R.id.supervision_history_title_text;
	public static final int historyCloseButton = R.id.supervision_history_close_button;
	public static final int historyListView = R.id.supervision_history_list_view;
	public static final int historyEmptyView = R.id.supervision_history_empty_view;
	public static final int historyContainer = R.id.supervision_history_container;

	private SupervisionHistoryViewIds() {
	}
}
