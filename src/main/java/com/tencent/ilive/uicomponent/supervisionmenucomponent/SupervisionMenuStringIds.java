/*
 * Holds one fixed int id, named as the supervision menu item text.
 */
package com.tencent.ilive.uicomponent.supervisionmenucomponent;

public final class SupervisionMenuStringIds {
	public static final int menuItemText = 2131495596;

	private SupervisionMenuStringIds() {
	}
}
