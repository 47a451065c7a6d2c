/*
 * Four fixed int ids named for the supervision history header, empty, loading and error texts.
 * They are consecutive literals, not R references.
 */
package com.tencent.ilive.uicomponent.supervisionhistorycomponent;

public final class SupervisionHistoryStringIds {
	public static final int historyHeaderText = 2131495810;
	public static final int historyEmptyText = 2131495811;
	public static final int historyLoadingText = 2131495812;
	public static final int historyErrorText = 2131495813;

	private SupervisionHistoryStringIds() {
	}
}
