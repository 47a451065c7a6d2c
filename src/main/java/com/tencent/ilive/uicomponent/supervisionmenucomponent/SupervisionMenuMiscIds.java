/*
 * Two fixed int ids, named as the supervision menu's item style and dialog style.
 */
package com.tencent.ilive.uicomponent.supervisionmenucomponent;

public final class SupervisionMenuMiscIds {
	public static final int menuItemStyle = 2131821384;
	public static final int menuDialogStyle = 2131821592;

	private SupervisionMenuMiscIds() {
	}
}
